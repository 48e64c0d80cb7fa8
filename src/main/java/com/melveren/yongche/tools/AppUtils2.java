/*
 * Static helpers tied to the application instance from MainAppcation.getInstance(): toasts,
 * dp-to-px conversion, package version and manifest meta-data lookups, a market intent, an error
 * log writer, random file names and whole-number text. Each method reads that application context
 * on every call, so it must exist before any of them runs. The only shared state is toastEnabled.
 * showToastOnce turns it off after showing a toast and turns it back on two seconds later through
 * a Handler. When a package lookup fails, the error is printed and a default value is returned
 * instead of the exception.
 */
package com.melveren.yongche.tools;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.app.MainAppcation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

public class AppUtils2 {
    /**
     * Gate that only showToastOnce reads and writes; while it is false, that method's messages are
     * dropped.
     */
    public static boolean toastEnabled = true;
    /**
     * 用来提示各种瞬时间的提示消息,message可以是任意类型变量,只要其对象或子类型对象能够提供描述,内部会调用toString()方法转换成文本,如果可以传null值进来
     * @param message
     */
    public static void showToast(Object message){
        // A null message, or one whose toString() is empty, shows nothing.
        if (null != message && !TextUtils.isEmpty(message.toString())){
            Toast.makeText(MainAppcation.getInstance(),message.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 用来提示各种瞬时间的提示消息,和showToast一样可以是任意类型的提示消息,但一条Toast显示后,约2秒内不再显示新的提示,这是为了防止Toast提示信息太多并且很快的连续响起,给用户体验带来负面影响.
     * @param message
     */
    public static void showToastOnce(Object message){
        if(toastEnabled){
            // A null message is shown as a fixed notice text instead of being skipped.
            message=message==null?"提示消息为null":message;
            Toast.makeText(MainAppcation.getInstance(),message.toString(), Toast.LENGTH_SHORT).show();
            toastEnabled=false;
        }
        // Every call, whether or not it showed a toast, schedules the gate to reopen 2000 ms
        // later. new Handler() binds to the calling thread's Looper, so this must run on a thread
        // that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toastEnabled=true;
            }
        },2000);
    }
    /**
     * 获取dip单位为对应的px
     * @param dpValue : 输入dip单位的值
     * @return 返回px单位的值
     */
    public static int dpToPx(float dpValue) {
        final float scale = MainAppcation.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取当前应用版本名称
     *
     * @return
     */
    public static String getVersionName() {
        // Returned unchanged when the package lookup throws.
        String version = "未获取到版本信息";
        try {
            PackageInfo pInfo = MainAppcation.getInstance().getPackageManager().getPackageInfo(
                    MainAppcation.getInstance().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return version;
    }

    /**
     * 获取当前应用版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Falls back to 1 when the package lookup throws.
        int code = 1;
        try {
            PackageInfo pInfo = MainAppcation.getInstance().getPackageManager().getPackageInfo(
                    MainAppcation.getInstance().getPackageName(), 0);
            code = pInfo.versionCode;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return code;
    }

    /**
     * 获取设备型号 例如小米5 乐视1 三星s6 小米note2
     *
     * @return
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 获取系统版本号 如4.3,5.1
     *
     * @return
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + MainAppcation.getInstance().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The activity is started from the application context rather than an activity, which
            // requires the new-task flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MainAppcation.getInstance().startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            AppUtils2.showToast("跳转应用市场失败!");
        }
    }

    public static String getMetaData(String key){
        ApplicationInfo appInfo = null;
        try {
            // GET_META_DATA is needed for appInfo.metaData to be filled in.
            appInfo = MainAppcation.getInstance().getPackageManager().getApplicationInfo(MainAppcation.getInstance().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        String appBusinessBigCIQ =appInfo.metaData.getString(key);
        return  appBusinessBigCIQ;
    }

    public static void writeErrorLog(String info) {
        StringBuffer stringBuffer = new StringBuffer();

        // 获取程序错误信息
        stringBuffer.append(info);

        //获取日志文件名称
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String date = df.format(new Date());
        String fileName = date + "ServerError.log";

        Calendar time = Calendar.getInstance();
        time.add(time.DATE, -30);

        String Status = Environment.getExternalStorageState();

        // Nothing is written unless external storage is mounted.
        if (Status.equals(Environment.MEDIA_MOUNTED)) {
            try {

                File file = new File(AppConstants.SERVER_DIR);

                if (!file.exists()) {
                    // mkdir creates only the last folder level, so the parent of SERVER_DIR must
                    // already exist.
                    file.mkdir();
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file + "/" + fileName);
                fileOutputStream.write(stringBuffer.toString().getBytes());
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

    }


    /**
     * 生成唯一文件名称
     * @param originName 文件名称
     * @return eg:66837c16e4e7401eb530da7bc460b7ee.jpg
     */
    public static String generateFileName(String originName){
        // Removing the hyphens leaves 32 hex characters.
        String uuid = UUID.randomUUID().toString().replaceAll("\\-", "");
        // The suffix starts at the last '.', dot included, so "a.b.png" gives uuid + ".png". A
        // name without '.' makes lastIndexOf return -1, and substring then throws.
        return uuid + originName.substring(originName.lastIndexOf("."));
    }

    /**
     * 去0小数处理
     * @param value
     * @return
     */
    public static String formatNumber(final double value) {
        // 3.0 becomes "3" and 3.5 stays "3.5".
        if(isWhole(value)) {
            return String.valueOf((int)value);
        } else {
            return Double.toString(value);
        }
    }

    public static boolean isWhole(final double a) {
        // Only the part above floor(a) is compared. 3.00000000001 counts as whole, but
        // 2.9999999999 does not. For a negative value such as -2.5, floor is -3 and the fraction
        // is 0.5.
        return a - Math.floor(a) < 0.0000000001;
    }
}
