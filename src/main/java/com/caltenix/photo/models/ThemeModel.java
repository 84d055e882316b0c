/*
 * Immutable pair of a theme's name and colour. Only the colour is exposed, for the swatches.
 */
package com.caltenix.photo.models;

/**
 * One entry of the themes grid: the theme's name and its colour as an ARGB int.
 */
public class ThemeModel {
    private String name;
    private int color;

    public ThemeModel(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
