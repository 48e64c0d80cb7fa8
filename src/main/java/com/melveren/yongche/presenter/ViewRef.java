/*
 * Stores the SplashMarker passed in at construction and exposes no accessor for it.
 */
package com.melveren.yongche.presenter;

import com.melveren.yongche.ui.SplashMarker;

public class ViewRef {
    private SplashMarker view;

    public ViewRef(SplashMarker view) {
        this.view = view;
    }
}
