/*
 * Holds constants used across the app: preference keys, two fixed paths on external storage, and
 * one mutable static that the payment flow sets.
 */
package com.melveren.yongche.app;

import android.os.Environment;

/**
 * App-wide keys and paths.
 */
public class AppConstants {

    /**
     * Preference keys of the newest and oldest message ids seen, per message list.
     */
    public static final String MAX_ACTIVITY_ID_KEY = "max_activity_id";
    /**
     * Each MAX key has a MIN twin for the same list, so a list's range of ids is stored under the
     * two keys together.
     */
    public static final String MIN_ACTIVITY_ID_KEY = "min_activity_id";
    public static final String MAX_SYSTEM_MESSAGE_ID_KEY = "max_system_message_id";
    public static final String MIN_SYSTEM_MESSAGE_ID_KEY = "min_system_message_id";
    public static final String MAX_USER_MESSAGE_ID_KEY = "max_user_message_id";
    public static final String MIN_USER_MESSAGE_ID_KEY = "min_user_message_id";

    /**
     * Preference keys of the message versions read by this client and sent by the server.
     */
    public static final String MESSAGE_CLIENT_NAME = "message_version_client";
    /**
     * The client and server versions are kept under separate keys so they can be compared.
     */
    public static final String MESSAGE_SERVER_NAME = "message_version_server";

    /**
     * Folder of the server error logs, directly on external storage (it is created with mkdir).
     */
    public static final String SERVER_DIR = Environment.getExternalStorageDirectory().getPath() + "/yongche_log";

    /**
     * The one file a compressed photo is written to, directly on external storage.
     */
    public static final String SPARK_IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/yongche_spark.jpg";

    /**
     * WeChat app id of the last WeChat payment; set from the server's pay sign before each payment.
     */
    public static String WX_PAY_APP_ID;
}
