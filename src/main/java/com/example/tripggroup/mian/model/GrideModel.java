/*
 * An immutable value for one grid tile; the constructor sets every field, and getters read them.
 */
package com.example.tripggroup.mian.model;

/**
 * A grid tile: an image URL ("" for a local image), a drawable id, an ARGB colour and two texts.
 */
public class GrideModel {

    private final String imgURL;
    /**
     * Independent of imgURL; which image a tile shows is up to the caller.
     */
    private final int id;
    /**
     * Kept as an int, e.g. 0xFFFF0000 is opaque red.
     */
    private final int color;
    private final String title;
    private final String sub_title;

    public GrideModel(String imgURL, int id, int color, String title, String sub_title) {
        this.imgURL = imgURL;
        this.id = id;
        this.color = color;
        this.title = title;
        this.sub_title = sub_title;
    }

    public String getImgURL() {
        return imgURL;
    }

    public int getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }
}
