/*
 * Hands routes to external map apps through view intents, AMap with its own URI scheme and Baidu
 * Maps with a direction URI, and opens a store page through a market URI. Installation checks ask
 * the package manager for a package name, so callers can test before launching. Coordinates arrive
 * as decimal strings; the Baidu path parses them and converts GCJ-02 to BD-09 first, while the
 * AMap path passes them through unchanged. One shared instance is created on first use.
 */
package com.melveren.yongche.map.navigation;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.tools.AppUtils2;

/**
 * 第三方导航助手
 * 
 */
public class NavigationHelper {
    public static final int MODE_DRIVING = 1;

    public static final int MODE_WALKING = 2;

    public static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    public static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static NavigationHelper instance;

    private NavigationHelper() {
    }

    public static NavigationHelper getInstance() {
        if (instance == null) {
            instance = new NavigationHelper();
        }
        return instance;
    }

    public boolean isAmapInstalled() {
        return isInstalled(AMAP_PACKAGE);
    }

    public boolean isBaiduInstalled() {
        return isInstalled(BAIDU_PACKAGE);
    }

    /**
     * Installation is judged by whether the package manager knows the package. The argument is a
     * package name.
     */
    private boolean isInstalled(final String uri) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, which is the
            // only way this returns false.
            MainAppcation.getInstance().getPackageManager().getPackageInfo(uri, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void navigateByAmap(Context ctx, String sLat, String sLon, String sname, String eLat,
            String elon, String ename, int mode) {
        int t = 0;
        // Mode 1 gives t=0 and mode 2 gives t=2; any other mode keeps t=0, the same value as mode
        // 1.
        switch (mode) {
            case 1:

                t = 0;
                break;
            case 2:
                t = 2;
                break;
            default:
                break;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri aUri = Uri.parse("amapuri://route/plan/?sid=BGVIS1&slat=" + sLat + "&slon=" + sLon
                + "&sname="
                + sname + "&did=BGVIS2"
                + "&dlat=" + eLat + "&dlon=" + elon + "&dname=" + ename + "&dev=0&t="
                + String.valueOf(t));
        intent.setData(aUri);
        // No catch here: without an app handling the amapuri scheme, startActivity throws
        // ActivityNotFoundException to the caller, so isAmapInstalled is the check to run first.
        ctx.startActivity(intent);

    }

    public void navigateByBaidu(Context ctx, String sLat, String sLon, String sname, String eLat,
            String elon, String ename, int mode) {
        String m;
        try {
            // Any mode other than MODE_WALKING is sent as driving.
            m = mode == MODE_WALKING ? "walking" : "driving";
            // Parse failures here and a missing handler at startActivity both land in the catch
            // below, which shows a toast instead of throwing.
            double[] slatlon = gcj02ToBd09(Double.parseDouble(sLat), Double.parseDouble(sLon));
            sLat = String.valueOf(slatlon[0]);
            sLon = String.valueOf(slatlon[1]);
            double[] elatlon = gcj02ToBd09(Double.parseDouble(eLat), Double.parseDouble(elon));
            eLat = String.valueOf(elatlon[0]);
            elon = String.valueOf(elatlon[1]);
            Intent intent = new Intent();
            Uri bUri = Uri
                    .parse("baidumap://map/direction?origin=name:" + sname + "|latlng:" + sLat
                            + "," + sLon
                            + "&destination=name:" + ename + "|latlng:" + eLat + ","
                            + elon + "&mode=" + m);
            intent.setData(bUri);
            ctx.startActivity(intent);
        } catch (Exception e) {
            AppUtils2.showToast("坐标系转换失败！");
            e.printStackTrace();
        }

    }

    public static double PI = 3.14159265358979324;

    /**
     * The factor scaling latitude and longitude inside the small sine and cosine terms of the
     * conversion.
     */
    public static double X_PI = 3.14159265358979324 * 3000.0 / 180.0;

    public static double A_RADIUS = 6378245.0;

    public static double EE = 0.00669342162296594323;

    /**
     * 火星坐标(GCJ-02)转百度坐标(BD-09)，返回 [纬度, 经度]
     */
    public static double[] gcj02ToBd09(double lat, double lng) {
        double x = lng, y = lat;
        // Works in polar form: z is the distance of (lng, lat) from the origin and theta its
        // angle, each nudged slightly, then converted back and shifted by 0.0065 in longitude and
        // 0.006 in latitude. At (0,0), z=0 and theta=0.000003, giving (0.006, 0.0065).
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;

        return new double[] {
                bd_lat, bd_lng
        };
    }

    public void openMarket(Context context, String packageName) {
        // Without an app for market: links, the ActivityNotFoundException is caught and only
        // printed, so nothing visible happens.
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
