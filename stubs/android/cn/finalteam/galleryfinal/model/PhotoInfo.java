/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model): one picked picture,
 * known by its file path.
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

/** A picked picture on local storage. */
public class PhotoInfo implements Serializable {

    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
