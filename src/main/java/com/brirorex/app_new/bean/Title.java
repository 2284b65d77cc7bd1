package com.brirorex.app_new.bean;

/**
 * One form of address from system/fillInfoCommonList (data.titles).
 */
public class Title {
    /**
     * The id of a form of address; name is the text shown.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
