package com.melveren.yongche;

/**
 * APP配置文件
 */
public final class BuildConfig {

    public final static boolean DEBUG = false;

    public final static String APPLICATION_ID = "com.melveren.yongche.hcd";

    public final static String BUILD_TYPE = "release";
    public final static String FLAVOR = "hcd";
    public final static int VERSION_CODE = 100;
    public final static String VERSION_NAME = "1.0.0-hcd";
    public static final String ANALYTICS_URL = "http://analysis.example:8106/sa?project=default";
    public static final String API_BASE_URL = "https://test.app.example:8543";
    public static final String ACCOUNT_DETAILS_URL = "http://test.h5.example/h5/app/main/#/account-details";
    public static final String TEST_SERVER_URL = "http://test.app.example:8080";
}
