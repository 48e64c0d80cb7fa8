/*
 * Read-only pair of a title and a name; neither field has a setter here.
 */
package com.melveren.yongche.model.h5;

public class TitleBean {

    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }
}
