/*
 * Stand-in for GalleryFinal's FunctionConfig (cn.finalteam.galleryfinal): the options of one
 * pick. The stand-in honours enablePreview (a confirm screen showing the picked picture); the
 * other flags are kept but it offers no editing, rotating or in-gallery camera.
 */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

/** Options of one pick, made with {@link Builder}. */
public class FunctionConfig {

    private final boolean camera;
    private final boolean editPhoto;
    private final boolean enablePreview;
    private final boolean rotate;
    private final List<PhotoInfo> selectedList;

    private FunctionConfig(Builder builder) {
        this.camera = builder.camera;
        this.editPhoto = builder.editPhoto;
        this.enablePreview = builder.enablePreview;
        this.rotate = builder.rotate;
        this.selectedList = builder.selectedList;
    }

    public boolean isCamera() {
        return camera;
    }

    public boolean isEditPhoto() {
        return editPhoto;
    }

    public boolean isEnablePreview() {
        return enablePreview;
    }

    public boolean isRotate() {
        return rotate;
    }

    public List<PhotoInfo> getSelectedList() {
        return selectedList;
    }

    public static class Builder {
        private boolean camera;
        private boolean editPhoto;
        private boolean enablePreview;
        private boolean rotate;
        private List<PhotoInfo> selectedList = new ArrayList<>();

        public Builder enableCamera(boolean camera) {
            this.camera = camera;
            return this;
        }

        public Builder enableEdit(boolean editPhoto) {
            this.editPhoto = editPhoto;
            return this;
        }

        public Builder enablePreview(boolean enablePreview) {
            this.enablePreview = enablePreview;
            return this;
        }

        public Builder enableRotate(boolean rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selectedList) {
            this.selectedList = selectedList == null ? new ArrayList<PhotoInfo>() : new ArrayList<>(selectedList);
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
