// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos, not served by any registry):
// result of an album / camera selection.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public interface SelectCallback {
    void onResult(ArrayList<Photo> photos, boolean isOriginal);

    void onCancel();
}
