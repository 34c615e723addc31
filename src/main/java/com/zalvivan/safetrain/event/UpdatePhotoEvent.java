/*
 * Event carrying an image string and an int value, both set by the constructor. Because photoImage
 * is public, it can also be read or changed directly, without the setter, while the int stays
 * behind its accessors.
 */
package com.zalvivan.safetrain.event;

public class UpdatePhotoEvent extends BaseEvent {
    public String photoImage;

    private int isSelectImageNum;

    public UpdatePhotoEvent(String photoImage, int isSelectImageNum) {
        this.photoImage = photoImage;
        this.isSelectImageNum = isSelectImageNum;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }


    public int getIsSelectImageNum() {
        return isSelectImageNum;
    }

    public void setIsSelectImageNum(int isSelectImageNum) {
        this.isSelectImageNum = isSelectImageNum;
    }
}
