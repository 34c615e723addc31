/*
 * Empty supertype extended by the event classes here; it holds no state.
 */
package com.dev.safetrain.event;

public class BaseEvent {
}
