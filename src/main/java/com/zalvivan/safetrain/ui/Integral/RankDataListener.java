/*
 * Callback that receives a type string and a month number through select.
 */
package com.zalvivan.safetrain.ui.Integral;

public interface RankDataListener {
    void select(String type,int month);
}
