/*
 * Measures the screen and system bars and sets the status and navigation bar appearance for an
 * Activity. Screen height and width, status bar height and navigation bar height are cached in
 * static fields after the first successful read. Later calls therefore ignore their context and do
 * not follow rotation or display changes. The appearance methods branch on Build.VERSION.SDK_INT.
 * applyStatusBarStyle chooses a vendor dark-icon call by RomUtils.getRomType and falls back to
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
 */
package com.melveren.yongche.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jaeger.library.StatusBarUtil;
import com.melveren.yongche.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸系统状态栏的帮助类
 */
public class StatusBarHelper {

	/**
	 * For screen size, -1 marks "not yet read". For the bar heights below, 0 plays that role, so a
	 * real height of 0 is measured again on every call.
	 */
	private static int screenHeight = -1, screenWidth = -1;
	private static int statusBarHeight = 0;
	private static int navigationBarHeight = 0;

	/**
	 * 手机的屏幕高度
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		if (screenHeight == -1)
			screenHeight = context.getResources().getDisplayMetrics().heightPixels;
		return screenHeight;
	}

	/**
	 * 手机的屏幕宽度
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(Context context) {
		if (screenWidth == -1)
			screenWidth = (int) (context.getResources().getDisplayMetrics().widthPixels);
		return screenWidth;
	}

	/**
	 * 获取状态栏的高度
	 *
	 * @param context
	 * @return
	 */
	public static int getStatusBarHeight(Context context) {
		if (statusBarHeight == 0) {
			// Looks up the framework dimen by name. If it is missing (id 0), 0 is returned and the
			// lookup is repeated on the next call.
			int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
			if (resourceId > 0)
				statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		}
		return statusBarHeight;
	}

	/**
	 * 获取底部导航栏的高度
	 *
	 * @param context
	 * @return
	 */
	public int getNavigationBarHeight(Context context) {

		// An instance method, unlike the rest of the class, yet it caches in the static field
		// shared by all instances.
		if (navigationBarHeight == 0) {
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			DisplayMetrics point = new DisplayMetrics();
			try {
				@SuppressWarnings("rawtypes")
				Class displayClass = Class.forName("android.view.Display");
				@SuppressWarnings("unchecked")
				Method method = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
				method.invoke(display, point);
				// Real height minus the height the app can use. For example, 2340 real and 2210
				// usable give 130. Any failure stores 0, which stays uncached.
				navigationBarHeight = point.heightPixels - windowManager.getDefaultDisplay().getHeight();

			} catch (Exception e) {
				navigationBarHeight = 0;
				ThrowableExtension.printStackTrace(e);
			}
		}

		return navigationBarHeight;
	}

	/**
	 * 设置沉浸式颜色
	 *
	 * @param activity
	 */
	public static void setStatusBarColor(Activity activity) {
		StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.status_bar_color_1), 0);
	}

	/**
	 * 设置屏幕底部虚拟按钮区域颜色
	 *
	 * @param activity
	 * @param color
	 */
	public static void setNavigationBarColor(Activity activity, int color) {
		// Window.setNavigationBarColor exists only from API 21. Older versions and a null activity
		// do nothing.
		if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setNavigationBarColor(color);
		}
	}

	/**
	 * 隐藏状态栏和导航栏
	 */
	public static void setLightStatusBar(final Activity activity) {
		if (activity == null) {
			return;
		}

		final View decorView = activity.getWindow().getDecorView();
		// SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so API 16 to 18 get the same
		// flags without it. Earlier versions only recolor the status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
			decorView.setSystemUiVisibility(visibility);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			int visibility = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
			decorView.setSystemUiVisibility(visibility);
		} else {
			StatusBarUtil.setColor(activity, activity.getResources().getColor(R.color.status_bar_color_2), 0);
		}
	}

	/**
	 * 透明状态栏
	 */
	public static void setTransparentBars(final Activity activity) {
		if (activity == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The layout flags let content draw behind both bars.
			// FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the transparent colors set next to
			// take effect. Below API 21, the method falls back to the solid color from
			// setStatusBarColor.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setNavigationBarColor(Color.TRANSPARENT);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else {
			setStatusBarColor(activity);
		}
	}

	/**
	 * 更改状态栏图标、文字颜色的方案是否是暗色
	 *
	 * @param activity
	 */
	public static void applyStatusBarStyle(Activity activity) {

		// getRomType is cached, so repeating it costs only one detection. Type 0 and unknown types
		// just set the light-status-bar flag. For TYPE_MIUI the flag is set first, then the vendor
		// call runs, and the flag is set again if that call fails. For TYPE_FLYME the flag is set
		// only when the vendor call fails.
		if (RomUtils.getRomType() == 0) {
			StatusBarHelper.setDarkIconFlag(activity);
		} else if (RomUtils.getRomType() == RomUtils.TYPE_MIUI) {
			StatusBarHelper.setDarkIconFlag(activity);
			if (!StatusBarHelper.setMiuiDarkMode(activity, true)) {
				StatusBarHelper.setDarkIconFlag(activity);
			}

		} else if (RomUtils.getRomType() == RomUtils.TYPE_FLYME) {
			if (!StatusBarHelper.setMeizuDarkMode(activity, true)) {
				StatusBarHelper.setDarkIconFlag(activity);
			}
		} else {
			StatusBarHelper.setDarkIconFlag(activity);
		}
	}

	private static void setDarkIconFlag(Activity activity) {
		if (activity == null) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// Replaces the whole visibility value with only SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
			// Layout or hiding flags set earlier by setTransparentBars or setLightStatusBar are
			// cleared if this runs after them. Below API 23 nothing happens.
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	private static boolean setMiuiDarkMode(Activity activity, boolean darkmode) {
		if (activity == null) {
			return false;
		}
		boolean result = true;
		@SuppressWarnings("rawtypes")
		Class clazz = activity.getWindow().getClass();
		try {
			int darkModeFlag = 0;
			// Reads the flag constant from a vendor class by reflection, then calls
			// setExtraFlags(value, mask) on the window. darkmode true sets the bit and false
			// clears it under the same mask. A missing class, field or method makes the method
			// return false.
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			darkModeFlag = field.getInt(layoutParams);
			Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
			extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
		} catch (Exception e) {
			result = false;
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

	private static boolean setMeizuDarkMode(Activity activity, boolean darkmode) {
		boolean result = true;
		if (activity == null) {
			return false;
		}
		try {
			WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
			// Reads the bit and the current flags from non-public LayoutParams fields, then ORs
			// the bit in or masks it out. setAttributes must be called afterwards so the window
			// applies the changed params. Returns false when the fields do not exist.
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(lp);
			if (darkmode) {
				value |= bit;
			} else {
				value &= ~bit;
			}
			meizuFlags.setInt(lp, value);
			activity.getWindow().setAttributes(lp);
		} catch (Exception e) {
			result = false;
			ThrowableExtension.printStackTrace(e);
		}
		return result;
	}

}
