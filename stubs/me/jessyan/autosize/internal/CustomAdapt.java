// Stand-in for AndroidAutoSize (me.jessyan.autosize, not served by any registry): an Activity that chooses its
// own design size (by width or height, in dp).
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
