/*
 * Empty parent class extended by OneManOneCardInfoEvent, PushMsgEvent, UpdatePhotoEvent and
 * UpdateUserInfoEvent.
 */
package com.zalvivan.safetrain.event;

public class BaseEvent {
}
