/*
 * Event carrying a photo string and an int, both given to the constructor in that order and
 * changeable through setters.
 */
package com.dev.safetrain.event;

public class UpdatePhotoEvent extends BaseEvent{
    private int isSelectImageNum;
    /**
     * Public, so callers can also read or change it directly, bypassing the accessors.
     */
    public String photoImage;
    public UpdatePhotoEvent(String photoImage,int isSelectImageNum){
      this.photoImage=photoImage;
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
