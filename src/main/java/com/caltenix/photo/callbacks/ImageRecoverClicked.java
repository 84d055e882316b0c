/*
 * Declares the single callback through which the image grid reports taps.
 */
package com.caltenix.photo.callbacks;

/**
 * Called when a cell of the image grid is tapped, with the image's file name and its position.
 */
public interface ImageRecoverClicked {
    void item_image_clicked_listenner(String name, int po);
}
