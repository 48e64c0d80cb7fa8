/*
 * Collects the integer codes the app compares response results against, with Chinese user-facing
 * text for some failure codes. Zero means success and -1 is a separate display code. The codes
 * -401 to -406 pair with the message strings declared right after them. 3003 and the nested groups
 * hold server business codes for returning a car, spending limits and orders. Every member is a
 * compile-time constant that javac inlines into callers, so changing a value requires recompiling
 * those callers.
 */
package com.melveren.yongche.model.api;

public final class ApiError {

    public static final int ERROR_SHOW_MSG = -1;

    public static final int SUCCESS = 0;//请求成功,code=0

    //请求异常
    public static final int NULL_DATA = -401;//返回数据data=null
    /**
     * Each *_STR text sits directly under the int code it describes, so add any new failure as
     * such a pair.
     */
    public static final String NULL_DATA_STR = "返回数据 data = null";
    public static final int SERVICE_ERROR = -403;//网络异常,请稍后重试
    public static final String SERVICE_ERROR_STR = "网络异常，请稍后重试";
    public static final int REQUEST_FAILURE = -404;//当前网络不可用,请检查你的网络设置
    public static final String REQUEST_FAILURE_STR = "当前网络不可用，请检查你的网络设置";
    public static final int JSON_ERROR = -405;//json解析异常
    public static final String JSON_ERROR_STR = "JSON解析异常";
    public static final int NETWORT_DISCONNECT = -406;//网络连接失败
    public static final String NETWORK_DISCONNECT_STR = "网络连接失败";

    public static final int CAR_NOT_IN_NETWORK = 3003;//该车辆已不在运营网络

    /**
     * Codes for returning a car fall in the 5100xx range, plus 510500. Its SERVICE_ERROR is a
     * separate constant from the outer -403 one, so inside this class, and when written as
     * ReturnCarError.SERVICE_ERROR, the name means 510500.
     */
    public static final class ReturnCarError {
        /**
         * 执行失败
         */
        public static final int FAILURE = 510001;
        /**
         * 设备离线
         */
        public static final int DEVICE_OFFLINE = 510002;
        /**
         * 服务离线
         */
        public static final int DEVICE_OVER_TIME = 510003;
        /**
         * 设备繁忙
         */
        public static final int DEVICE_BUSY = 510004;
        /**
         * 设备不支持
         */
        public static final int DEVICE_NOT_SUPPORT = 510005;
        /**
         * sn不正确
         */
        public static final int SN_ERROR = 510006;
        /**
         * 服务异常
         */
        public static final int SERVICE_ERROR = 510500;
        /**
         * 车速下降
         */
        public static final int CAR_SPEED_FALLING = 510011;
        /**
         * 预防手刹
         */
        public static final int HAND_BRAKE = 510012;
        /**
         * 非N档
         */
        public static final int NOT_NEUTRAL_GEAR = 510013;
        /**
         * 钥匙未离线
         */
        public static final int KEY_OFFLINE = 510014;
        /**
         * 车门未关闭
         **/
        public static final int DOOR_NOT_CLOSE = 510015;
        /**
         * 车窗未关闭
         **/
        public static final int WINDOW_NOT_CLOSE = 510016;
        /**
         * 点火未熄火
         **/
        public static final int CAR_NOT_FLAMEOUT = 510017;
        /**
         * 大灯未关闭
         **/
        public static final int CAR_LIGHT_NOT_CLOSE = 510018;
        /**
         * 后备箱未关闭
         **/
        public static final int TRUNK_NOT_CLOSE = 510019;
    }

    /**
     * 费用相关错误
     */
    public static final class AmountError {
        /**
         * 可用额度不足
         ***/
        public static final int AMOUNT_NOT_ENOUGH = 100010;
    }

    /**
     * 订单相关错误
     **/

    public static final class OrderError {
        /**
         * 费用发生变动
         **/
        public static final int ORDER_MONEY_CHANGE = 600017;
    }
}
