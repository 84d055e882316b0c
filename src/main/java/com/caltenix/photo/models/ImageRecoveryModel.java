/*
 * Holds a scanned image's path, fixed at construction, and a mutable select flag. The flag changes
 * on taps, and the adapter reads it when drawing the selection mark.
 */
package com.caltenix.photo.models;

/**
 * One image found by the scan: its absolute path and whether it is selected in the image grid.
 */
public class ImageRecoveryModel {
    private String fullPath;
    private boolean select;

    public ImageRecoveryModel(String fullPath, boolean select) {
        this.fullPath = fullPath;
        this.select = select;
    }

    public String getFullPath() {
        return fullPath;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
