/*
 * Two callbacks a page receives when it is shown or hidden.
 */
package com.melveren.yongche.ui.main.view;

/**
 * 页面页面与Activity通信Interface
 */

public interface PageCallback {

    void    onPageShown();

    void    onPageHidden();

}
