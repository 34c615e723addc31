/*
 * Callback that receives the from and to adapter positions of one dragged item move.
 */
package com.zalvivan.safetrain.ui.Home.channel.helper;

/**
 * item 移动
 */

public interface OnItemMoveListener {
    void onItemMove(int fromPosition, int toPosition);
}
