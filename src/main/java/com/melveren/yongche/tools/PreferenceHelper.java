/*
 * Wraps the application's default SharedPreferences in static helpers that store and read strings,
 * JSON objects, numbers, booleans and Java-serialized objects, and holds the key names shared with
 * callers. Every method fetches the preferences through MainAppcation.getInstance(), so the
 * application object must exist before any call. Writes stage changes on a new Editor and finish
 * with apply(), which updates the in-memory store at once and writes to disk in the background.
 * The "AndRemove" readers read first and then call remove, so they return the value as it was
 * before deletion. Serializable values become Base64 text of their ObjectOutputStream bytes, and
 * getObject reverses that.
 */
package com.melveren.yongche.tools;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.melveren.yongche.app.MainAppcation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存工具类<br>
 * 实现封装缓存接口
 */

public class PreferenceHelper {

    /**
     * The string, not the constant name, is what is stored, so changing the text loses values
     * already saved under the old key.
     */
    public static final String firstTimeUse = "first_time_use"; //首次使用

    /**
     * 将JSON对象保存
     *
     * @param key
     * @param json
     */
    public static void saveJson(String key, JSONObject json) {
        // Each call uses its own Editor, and apply() does not block the caller on the disk write.
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();

        // The object is stored as its compact JSON text and read back by getJson or
        // getJsonAndRemove.
        editor.putString(key, json.toString());
        editor.apply();

    }

    /**
     * 得到JSON对象
     *
     * @param key
     * @return
     */
    public static JSONObject getJson(String key) {
        JSONObject json = new JSONObject();
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        String str = "";
        // A missing key and a stored empty string both end up as "", which returns null below
        // instead of an empty object.
        if (mySharedPreferences.getString(key, null) == null) {
            str = "";

        } else {
            str = mySharedPreferences.getString(key, null);
        }
        if (str.length() > 0) {
            try {
                // Text that is not valid JSON is logged and also gives null, so callers cannot
                // tell a corrupt entry from a missing one.
                json = new JSONObject(str);
            } catch (JSONException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                json = null;
            }
        } else {
            return null;
        }
        return json;

    }

    /**
     * 得到JSON对象
     *
     * @param key
     * @return
     */
    public static JSONObject getJsonAndRemove(String key, Boolean isRemove) {
        JSONObject json = new JSONObject();
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        String str = "";
        if (mySharedPreferences.getString(key, null) == null) {
            str = "";

        } else {
            str = mySharedPreferences.getString(key, null);
        }
        // isRemove is unboxed here and must not be null; removal happens before parsing, so an
        // entry that fails to parse is still deleted.
        if (isRemove) {
            remove(key);
        }

        try {
            // There is no length check here: for a missing key str is "", new JSONObject("")
            // throws JSONException, and the method returns null, as getJson does.
            json = new JSONObject(str);
        } catch (JSONException e) {
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            json = null;
        }
        return json;

    }


    /**
     * 将字符串Base64编码之后保存
     *
     * @param key
     * @param value
     */

    public static synchronized void saveBase64String(String key, String value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // Encoding uses the platform default charset, the same one getBase64String uses to decode,
        // so a round trip returns the text: "ab" is stored as "YWI=". Being synchronized on the
        // class orders this pair of methods only against each other.
        editor.putString(key, new String(Base64.encodeBase64(value.getBytes())));
        editor.apply();
    }

    /**
     * 得到字符串
     *
     * @param key
     * @return
     */
    public static synchronized String getBase64String(String key) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        String output = null;
        // An empty key, an absent entry or a stored empty string all return null.
        if (!TextUtils.isEmpty(key) && mySharedPreferences.getString(key, null) != null) {
            String str = mySharedPreferences.getString(key, null);
            if (!TextUtils.isEmpty(str)) {
                byte[] input = str.getBytes();
                // The bytes are decoded back to text with the default charset, matching
                // saveBase64String.
                output = new String(Base64.decodeBase64(input));
            }
        }


        return output;
    }


    public static String getStringAndRemove(String key, Boolean isRemove) {
        String str = "";
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // An absent key returns "" rather than null, and the text is returned as stored, without
        // Base64 decoding.
        if (mySharedPreferences.getString(key, null) == null) {
            str = "";

        } else {
            str = mySharedPreferences.getString(key, null);
        }
        // The value is already read, so removing it does not change what is returned.
        if (isRemove) {
            remove(key);
        }
        return str;
    }


    /**
     * 将int保存
     *
     * @param key
     * @param value
     */
    public static void saveInt(String key, Integer value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // The Integer is unboxed, so value must not be null.
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * 得到int
     *
     * @param key
     */
    public static int getInt(String key) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());

        // The default is 0, so a stored 0 and a missing key look the same.
        return mySharedPreferences.getInt(key, 0);
    }

    public static int getIntAndRemove(String key, Boolean isRemove) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // Also 0 for a missing key, unlike getLongAndRemove, which returns null.
        Integer value = mySharedPreferences.getInt(key, 0);
        if (isRemove) {
            remove(key);
        }
        return value;
    }


    /**
     * <p>
     * 批量保存偏好设置<br>
     * key和value的个数必须匹配，否则将放弃保存操作<br>
     */
    public static void saveAll(String[] key, Object[] value) {

        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();

        // With null arrays or unequal lengths nothing is staged and apply is never called, so no
        // pair is written.
        if (key != null && value != null && key.length == value.length) {
            for (int i = 0; i < key.length; i++) {
                String k = key[i];
                Object v = value[i];
                // The order of checks matters: String, Integer, Long, Float and Boolean are all
                // Serializable, and testing them first keeps them as native preference types. A
                // Double such as 1.5 fails all five checks and is stored as Base64 text, which
                // only getObject can read. A null element matches no branch and is skipped.
                if (v instanceof String) {
                    editor.putString(k, (String) v);
                } else if (v instanceof Integer) {
                    editor.putInt(k, (Integer) v);
                } else if (v instanceof Long) {
                    editor.putLong(k, (Long) v);
                } else if (v instanceof Float) {
                    editor.putFloat(k, (Float) v);
                } else if (v instanceof Boolean) {
                    editor.putBoolean(k, (Boolean) v);
                } else if (v instanceof Serializable) {
                    try {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                                byteArrayOutputStream);
                        objectOutputStream.writeObject(v);
                        editor.putString(k, new String(Base64
                                .encodeBase64(byteArrayOutputStream.toByteArray())));
                    } catch (IOException e) {
                        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                    }
                }
            }
            // One apply writes every staged pair together.
            editor.apply();
        }

    }


    /**
     * <p>
     * 保存键值对，存在即覆盖
     *
     * @param key   存储键
     * @param value 存储值，支持常用的基础类型，以及实现序列化的类
     */
    public static void saveValue(String key, Object value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();

        // A null key or null value writes nothing. The type checks follow the same order as in
        // saveAll.
        if (key != null && value != null) {
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Serializable) {
                try {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(
                            byteArrayOutputStream);
                    objectOutputStream.writeObject(value);
                    editor.putString(key, new String(Base64
                            .encodeBase64(byteArrayOutputStream.toByteArray())));
                } catch (IOException e) {
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }
            editor.apply();
        }

    }


    /**
     * <p>
     * 获取对象序列化对象<br>
     * 不存在，则返回默认值，null<br>
     */
    public static Object getObject(String key) {

        Object object = null;
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(MainAppcation.getInstance());
            // The default "" marks a missing key, which returns null without decoding.
            String objectString = sharedPreferences.getString(key, "");
            if (!objectString.equals("")) {
                try {
                    byte[] objectByte = Base64.decodeBase64(objectString
                            .getBytes());
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                            objectByte);
                    ObjectInputStream objectInputStream = new ObjectInputStream(
                            byteArrayInputStream);
                    object = objectInputStream.readObject();

                } catch (Exception e) {
                    Editor editor = sharedPreferences.edit();
                    editor.remove(key);
                    editor.apply();
                    com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                }
            }

        }
        return object;

    }


    /**
     * 将long保存
     *
     * @param key
     * @param value
     */
    public static void saveLong(String key, Long value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // The Long is unboxed, so value must not be null.
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * 得到long
     *
     * @param key
     */
    public static Long getLong(String key) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());

        // A missing key reads as 0L, boxed.
        return mySharedPreferences.getLong(key, 0);
    }

    public static Long getLongAndRemove(String key, Boolean isRemove) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // contains() separates a missing key, which gives null, from a stored 0, so callers must
        // check for null before unboxing.
        Long value = mySharedPreferences.contains(key) ? Long.valueOf(mySharedPreferences.getLong(key, 0L)) : null;

        if (isRemove) {
            remove(key);
        }
        return value;
    }


    /**
     * 将boolean保存
     *
     * @param key
     * @param value
     */
    public static void saveBoolean(String key, Boolean value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // The Boolean is unboxed, so value must not be null.
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * 得到boolean
     *
     * @param key
     */
    public static boolean getBoolean(String key) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // A missing key reads as true here; use getBooleanOrDefault where false should be the
        // default.
        return mySharedPreferences.getBoolean(key, true);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultValue) {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // Same lookup as getBoolean, but the caller chooses the default for a missing key.
        return mySharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * <p>
     * 移除key 对应的sharedPreference<br>
     */
    public static void remove(String key) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // Removing a key that is not present changes nothing.
        editor.remove(key);
        editor.apply();
    }

    /**
     * <p>
     * 清空所有保存的偏好设置
     * <p>
     */
    public static void clear() {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // This clears every entry in the default preferences file, not only the keys declared in
        // this class.
        editor.clear();
        editor.apply();
    }

    /**
     * The keys below are handed by callers to the generic save and get methods, and changing a
     * string orphans the data saved under its old name.
     */
    public static final String token = "token"; // 用户token
    public static final String cityCode = "city_code"; //  当前城市编码
    public static final String regionCode = "region_code"; //  当前region编码
    public static final String cityName = "city_name"; //  当前城市名称
    public static final String bigCustomerStatusInfo = "big_customer_status_info"; // 大客户状态信息
    /**
     * Read and written only through getYbVersionCode and saveYbVersionCode below, as an int.
     */
    public static final String ybVersionCode = "yb_version_code"; //  存储易保升级版本号
    public static final String arrowAnimation = "arrow_animation"; //  存储首页箭头跳动动画
    public static final String showDriverGuide = "show_driver_guide"; //  存储是否显示司驾侧边栏引导

    /**
     * 获取易保版本号
     */
    public static int getYbVersionCode() {
        SharedPreferences mySharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(MainAppcation.getInstance());
        // Works like getInt(ybVersionCode): 0 when nothing has been saved.
        return mySharedPreferences.getInt(ybVersionCode, 0);
    }

    /**
     * 保存易保版本号
     */
    public static void saveYbVersionCode(int value) {
        Editor editor = PreferenceManager.getDefaultSharedPreferences(
                MainAppcation.getInstance()).edit();
        // An int parameter, so unlike saveInt there is no null to unbox.
        editor.putInt(ybVersionCode, value);
        editor.apply();
    }

    //新手引导轮播页
    public static final String showGuideNetGuide = "show_guide_net_guide"; //  存储是否显示新手引导页
    public static final String beforeTakePicture = "before_take_picture"; //  存储是否显示新手引导页
    public static final String afterTakePicture = "after_take_picture"; //  存储是否显示新手引导页
    /**
     * Like the other keys, this is stored only through the generic methods above.
     */
    public static final String sidebarCompanyRemind = "sidebar_company_remind"; //  存储侧边栏企业权限的bug弹出弹窗并退出的key
    public static final String timeshareReturnCarNotResponse = "timeshare_return_car_not_response"; //  时租归还车辆发送指令后不响应
    /**
     * 手机号码
     */
    public static final String savePhone = "save_phone";
    /**
     * APP配置
     */
    public static final String appConfig = "app_config";
    /**
     * 分时租赁开启蓝牙提示时间
     */
    public static final String slrentOpenBluetoothTip = "slrent_open_bluetooth_tip";
    /**
     * 下单通知未开启 提示条 关闭允许再次提示AlertDialog
     */
    public static final String showNotificationCloseTip = "show_notification_close_tip";
}
