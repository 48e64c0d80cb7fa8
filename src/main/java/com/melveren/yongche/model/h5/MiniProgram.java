/*
 * Mutable data holder for a shareable item: title, description, thumbnail and web page URLs, a
 * path and an int type, exposed through plain getters and setters with no checks or defaults.
 */
package com.melveren.yongche.model.h5;

public class MiniProgram {

    /**
     * All String fields start as null until set.
     */
    private String title;
    private String description;
    private String thumbBmpUrl;
    private String webpageUrl;
    /**
     * Because it is a primitive int, an unset type reads as 0, not null.
     */
    private int miniprogramType;
    private String path;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumbBmpUrl() {
        return thumbBmpUrl;
    }

    public void setThumbBmpUrl(String thumbBmpUrl) {
        this.thumbBmpUrl = thumbBmpUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
