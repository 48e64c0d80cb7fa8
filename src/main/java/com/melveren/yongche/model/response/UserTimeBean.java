/*
 * Adapts a duration option to CustomItemTextBean: getText returns the display name and getId
 * returns the duration value.
 */
package com.melveren.yongche.model.response;

/**
 * 说明：用户时长item数据
 */

public class UserTimeBean implements CustomItemTextBean {

    private static final long serialVersionUID = 2688818381948625760L;

    /**
     * time : 时长
     * name : 时长名称
     */

    public String name;
    public int time;

    @Override
    public String getText() {
        return name;
    }

    @Override
    public int getId() {
        return time;
    }
}
