/*
 * Makes the status bar translucent on KitKat and later and keeps DrawerLayout content from sitting
 * under it, in one of two ways. applyDrawerStatusBarPadding inserts a coloured view the height of
 * the status bar at the top of the content layer, and for non-linear layouts pads the next child
 * down by that height. applyDrawerTranslucent instead lets the content layer fit system windows
 * itself. Both assume the DrawerLayout's first child is the content ViewGroup and its second the
 * drawer ViewGroup, and both turn off system-window fitting on the drawer.
 */
package com.melveren.yongche.tools;

import android.app.Activity;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * Drawer 状态栏工具类（沉浸式状态栏 + 侧边菜单）
 *
 * 说明：
 * 1) 针对 4.4+ 设备开启“半透明状态栏”（TRANSLUCENT_STATUS）
 * 2) 使用 DrawerLayout 时，需要处理 Drawer 与内容层的 Padding，避免内容被状态栏遮挡
 */
public class StatusBarUtils {
    /**
     * Drawer 沉浸式：内容层/侧边菜单层分别处理 Padding
     *
     * @param activity     当前 Activity
     * @param drawerLayout DrawerLayout 根布局
     * @param colorId      状态栏颜色（内容层会额外添加一个“假状态栏”View）
     */
    public static void applyDrawerStatusBarPadding(Activity activity, final DrawerLayout drawerLayout, int colorId) {
        // 4.4 以下不做特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 开启半透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // 内容层
            ViewGroup contentFrameLayout = (ViewGroup) drawerLayout.getChildAt(0);
            View statusBarTextView = createStatusBarView(activity, colorId);
            // Inserting at index 0 moves the original first child to index 1, which is the view
            // padded below.
            contentFrameLayout.addView(statusBarTextView, 0);

            // In a LinearLayout the inserted view already pushes later children down; in other
            // layouts children can overlap, so the content needs explicit top padding.
            if (!(contentFrameLayout instanceof LinearLayout)
                    && contentFrameLayout.getChildAt(1) != null) {
                // 通过反射读取状态栏高度，作为内容区域的顶部 padding
                int statusBarHeight = 0;
                try {
                    Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                    Object obj = clazz.newInstance();
                    Field field = clazz.getField("status_bar_height");
                    // The field holds a resource id that getDimensionPixelSize turns into pixels;
                    // any failure leaves the padding at 0.
                    int temp = Integer.parseInt(field.get(obj).toString());
                    statusBarHeight = activity.getResources().getDimensionPixelSize(temp);
                } catch (Exception e1) {
                }
                contentFrameLayout.getChildAt(1).setPadding(0, statusBarHeight, 0, 0);
            }

            // 侧边菜单层
            ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);

            // 禁止使用系统 Padding
            drawerLayout.setFitsSystemWindows(false);
            contentFrameLayout.setFitsSystemWindows(false);
            contentFrameLayout.setClipToPadding(true);
            drawer.setFitsSystemWindows(false);
        }
    }

    /**
     * Drawer 沉浸式：简单处理，由内容层自行适配 StatusBar Padding
     */
    public static void applyDrawerTranslucent(Activity activity, DrawerLayout drawerLayout) {
        // 4.4 以下不做特殊处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup rootView = (ViewGroup) drawerLayout.getChildAt(0);
            // With fitsSystemWindows on, the content layer pads itself by the status bar inset.
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);

            ViewGroup drawer = (ViewGroup) drawerLayout.getChildAt(1);
            drawer.setFitsSystemWindows(false);

            drawerLayout.setFitsSystemWindows(false);
        }
    }

    private static View createStatusBarView(Activity activity, int color) {
        // 创建一个和状态栏一样高的 View
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen",  "android");
        // getIdentifier returns 0 when the dimension is missing, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int statusBarHeight = activity.getResources().getDimensionPixelSize(resId);
        View statusBarView = new View(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusBarView.setLayoutParams(params);
        // The value goes straight to setBackgroundColor, so callers must pass a colour int, not a
        // resource id.
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }

}
