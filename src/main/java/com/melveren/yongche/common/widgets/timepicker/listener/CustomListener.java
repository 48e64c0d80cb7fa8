package com.melveren.yongche.common.widgets.timepicker.listener;

import android.view.View;

/**
 * 自定义一个布局回调接口
 */
public interface CustomListener {
    /**
     * 自定义布局
     */
    void customLayout(View v);
}
