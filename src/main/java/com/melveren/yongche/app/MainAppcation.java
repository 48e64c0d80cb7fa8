/*
 * Serves as process-wide state reached through the static getInstance. onCreate sets the instance,
 * starts lifecycle tracking and initialises the image loader. The signed-in user is cached in
 * memory and loaded lazily from the preferences. Screens register as BaseInterface so
 * notifyDataSetChanged can pass them data by class. Read marks are kept in a private SQLite file
 * whose tables are created on first use.
 */
package com.melveren.yongche.app;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.base.BaseInterface;
import com.melveren.yongche.base.lifecycle.ActivityLifecycleManager;
import com.melveren.yongche.constants.Constants;
import com.melveren.yongche.model.response.AppConfig;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;

/**
 * The application. It keeps the signed-in user (in the preferences, under Constants.USER_INFO),
 * the last location fix, the live screens that registered with it, and the open activities.
 */
public class MainAppcation extends Application {

    /**
     * Assigned in onCreate, so it is null only before the Application starts.
     */
    private static MainAppcation instance;

    /**
     * Set while the sign-in screen is on top, so a second one is not opened for an expired session.
     */
    public boolean loginIsTop;

    /**
     * In-memory copy of the stored user; null means not loaded yet or nobody signed in.
     */
    private UserInfo user;
    private LatLng myLatLng;
    private double shortRouteDistance;
    private UploadManager uploadManager;
    private SQLiteDatabase readStateDb;
    /**
     * Screens that receive broadcasts, each held once; BaseActivity adds itself in onCreate and
     * removes itself in onDestroy.
     */
    private final ArrayList<BaseInterface> baseInterfaces = new ArrayList<BaseInterface>();
    /**
     * Live activities in creation order, which getTopActivity reads from the end.
     */
    private final ArrayList<Activity> activities = new ArrayList<Activity>();
    private final ArrayList<Integer> udeskSession = new ArrayList<Integer>();

    public static MainAppcation getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set before anything else, so code started below can already use
        // getInstance.
        instance = this;
        // isBackground() counts the started activities seen through this registration.
        ActivityLifecycleManager.getInstance().register(this);
        // Keeps the activities list in step with creation and destruction; the other callbacks do
        // nothing.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
        });
        // The image loader is set up once here with default settings, before any screen displays
        // images.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /* ---------------- signed-in user ---------------- */

    /**
     * Replaces the stored user; null clears it.
     */
    public void saveUser(UserInfo userInfo) {
        // Passing null is the same as calling clearUser.
        if (userInfo == null) {
            clearUser();
            return;
        }
        // The memory copy and the stored copy are replaced together, so a later getUser_2 returns
        // this user without reading the preferences.
        user = userInfo;
        PreferenceHelper.saveValue(Constants.USER_INFO, userInfo);
    }

    public void clearUser() {
        user = null;
        PreferenceHelper.remove(Constants.USER_INFO);
    }

    /**
     * The signed-in user, or null when nobody is signed in. (Named with "_2" because Context
     * already has a getUser().)
     */
    public UserInfo getUser_2() {
        if (user == null) {
            // When nothing is stored, or the stored object is not a UserInfo, user stays null, and
            // the next call reads the preferences again.
            Object stored = PreferenceHelper.getObject(Constants.USER_INFO);
            if (stored instanceof UserInfo) {
                user = (UserInfo) stored;
            }
        }
        return user;
    }

    public UserInfo getCurrentUser() {
        return getUser_2();
    }

    public UserInfo getLoginUser() {
        return getUser_2();
    }

    public UserInfo getUserInfo() {
        return getUser_2();
    }

    /**
     * The signed-in user's id as text, or null when nobody is signed in.
     */
    public String getUid() {
        UserInfo info = getUser_2();
        // For example, a user with id 42 gives "42".
        return info == null ? null : String.valueOf(info.getUserId());
    }

    /* ---------------- live screens ---------------- */

    public void addBaseInterFace(BaseInterface baseInterface) {
        // Duplicates are checked with equals, so registering twice keeps one entry.
        if (baseInterface != null && !baseInterfaces.contains(baseInterface)) {
            baseInterfaces.add(baseInterface);
        }
    }

    public void removeBaseInterFace(BaseInterface baseInterface) {
        baseInterfaces.remove(baseInterface);
    }

    /**
     * Finishes every registered screen and empties the registry.
     */
    public void reMoveAllBaseInterFace() {
        // The list is copied and cleared first, so removals made while screens finish cannot
        // disturb the loop.
        ArrayList<BaseInterface> all = new ArrayList<BaseInterface>(baseInterfaces);
        baseInterfaces.clear();
        for (BaseInterface baseInterface : all) {
            baseInterface.finishActivity();
        }
    }

    public void notifyDataSetChanged(Class<?> target, int updateId) {
        notifyDataSetChanged(target, updateId, null);
    }

    /**
     * Hands updateId and data to dataChang of each registered screen of the target class.
     */
    public void notifyDataSetChanged(Class<?> target, int updateId, Object data) {
        // Iterates over a copy, because a dataChang handler may register or remove screens while
        // this loop runs.
        for (BaseInterface baseInterface : new ArrayList<BaseInterface>(baseInterfaces)) {
            // isInstance also matches subclasses of target.
            if (target.isInstance(baseInterface)) {
                baseInterface.dataChang(updateId, data);
            }
        }
    }

    /**
     * The most recently created activity that is not yet destroyed, or null.
     */
    public Activity getTopActivity() {
        // This is the last activity created and not yet destroyed, which may not be the one in the
        // foreground.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /* ---------------- location ---------------- */

    public void setMyLocation(AMapLocation location) {
        if (location != null) {
            // A null fix leaves the previous position in place.
            myLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
    }

    /**
     * The last location fix, or null before the first one.
     */
    public LatLng getMyLatLng() {
        return myLatLng;
    }

    /**
     * Distance of the shortest route found on the map; -1 when there is none.
     */
    public void setShortRouteDistance(double distance) {
        shortRouteDistance = distance;
    }

    /* ---------------- services ---------------- */

    /**
     * The configuration stored as JSON under PreferenceHelper.appConfig, or null.
     */
    public AppConfig getAppConfig() {
        // Reads and parses the preferences on every call; nothing is cached.
        String json = PreferenceManager.getDefaultSharedPreferences(this).getString(PreferenceHelper.appConfig, null);
        return json == null ? null : JsonUtils.getInstance().fromJson(json, AppConfig.class);
    }

    /**
     * Qiniu's upload host as "host:port", reached over http; null keeps the SDK's own zone and hosts.
     */
    public static String uploadHost;

    public synchronized UploadManager getUploadManager() {
        if (uploadManager == null) {
            // uploadHost is read only when the manager is first built; later changes to it have no
            // effect on this instance.
            uploadManager = uploadHost == null ? new UploadManager() : new UploadManager(new Configuration.Builder()
                    .zone(new FixedZone(new String[]{uploadHost})).useHttps(false).build());
        }
        return uploadManager;
    }

    /**
     * The push registration id, empty while the device is not registered.
     */
    public String getJpush_id() {
        return JPushInterface.getRegistrationID(this);
    }

    /**
     * Ids of the customer-service notifications shown; the caller changes the list in place.
     */
    public ArrayList<Integer> getUdeskSession() {
        return udeskSession;
    }

    /* ---------------- read marks ---------------- */

    /**
     * Marks value as read in the list table; each table holds one column of values.
     */
    public void insertData(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        // Because the column is the primary key, CONFLICT_IGNORE makes marking the same value
        // twice keep one row without error.
        readStateDb(table, column).insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * True when value was marked read with insertData.
     */
    public boolean queryData(String table, String column, String value) {
        // The value is bound as an argument, while the table and column are placed into the SQL
        // text.
        Cursor cursor = readStateDb(table, column).query(table, new String[]{column}, column + " = ?",
                new String[]{value}, null, null, null);
        try {
            // True exactly when at least one row matches.
            return cursor.moveToFirst();
        } finally {
            // Closes the cursor on every path, including when the query or the move throws.
            cursor.close();
        }
    }

    /**
     * Opens the database once per process and runs CREATE TABLE IF NOT EXISTS on every call, so
     * the first insert or query on a new table creates it, and a query on an empty table returns
     * false.
     */
    private synchronized SQLiteDatabase readStateDb(String table, String column) {
        if (readStateDb == null) {
            readStateDb = openOrCreateDatabase("read_state.db", MODE_PRIVATE, null);
        }
        // The table and column names are fixed by the callers, never user input.
        readStateDb.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (" + column + " TEXT PRIMARY KEY)");
        return readStateDb;
    }
}
