/*
 * Holds one banner's three strings, set in the constructor and only read afterwards. HomeAdapter
 * binds the id and title to a card and hands the image string to Glide.
 */
package com.pellatec.jeminsight.helpers;

/**
 * Plain holder for one home banner: its id, title and image address.
 */
public class HomeList {

    private String banner_id;
    private String title;
    private String banner_image;

    public HomeList(String banner_id, String title, String banner_image) {
        this.banner_id = banner_id;
        this.title = title;
        this.banner_image = banner_image;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public String getTitle() {
        return title;
    }

    public String getBanner_image() {
        return banner_image;
    }
}
