package com.melveren.yongche.common.widgets.topbar;

/**
 * 自定义bean实体来自定义TopBar
 */
public interface IBean {
    /**
     * 显示的文字
     *
     * @return str
     */
    String getShowText();

    /**
     * 获取左边的头像 图片地址
     *
     * @return str
     */
    String getLeftImageUrl();

    /**
     * 获取右侧的图标 Res Id
     *
     * @return id
     */
    int getRightIconResId();
}
