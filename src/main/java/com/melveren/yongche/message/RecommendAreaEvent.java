/*
 * Event carrying one area string, fixed at construction and read through getArea.
 */
package com.melveren.yongche.message;

/**
 * The area the user chose to recommend.
 */
public class RecommendAreaEvent {
    private String area;

    public RecommendAreaEvent(String area) {
        this.area = area;
    }

    public String getArea() {
        return area;
    }
}
