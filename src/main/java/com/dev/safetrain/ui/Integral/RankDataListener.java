/*
 * Callback with one method, select, receiving a name and a page number.
 */
package com.dev.safetrain.ui.Integral;

public interface RankDataListener {
    void select(String name,int pageNum);
}
