/*
 * Gathers shared constant values in nested classes grouped by use. The groups cover key names,
 * request and result codes, rent type tokens, order, payment and bike order states, pay channels,
 * car return types, unlock modes, and tracking page codes and names. Every field is static final
 * with a literal value, so Java inlines it into each class that reads it, and changing a value
 * needs those classes rebuilt.
 */
package com.melveren.yongche.constants;

/**
 * 常量类
 */
public class Constants {
    public static final String USER_INFO = "user_info";

    public static final String NEW_ADS_REQUEST_TIME = "new_ads_request_time";

    /**
     * 请求码
     */
    public static final class RequestCodes {
        /**
         * These request codes are distinct int values, which lets a result be matched to the
         * request that started it.
         */
        public static final int CODE_2002 = 2002;

        public static final int CODE_1001 = 1001;

        public static final int CODE_2001 = 2001;

        public static final int CODE_2003 = 2003;
    }

    /**
     * 返回码
     */
    public static final class ResultCodes {
        /**
         * Result codes are six-digit values, so they fall in a range apart from the four-digit
         * request codes above.
         */
        public static final int CODE_100010 = 100010;

        public static final int CODE_100050 = 100050;
    }


    /**
     * 默认值
     */
    public static final class DefaultValues {
        public static final String EMPTY = "";
    }

    /**
     * 订车和租车类型
     */
    public static final class RentTypes {
        /**
         * Lower-case tokens compared as exact strings, and case matters in String.equals.
         */
        public static final String CONTRACT = "contract";

        public static final String CASUAL = "casual";
    }

    /**
     * 订单状态
     */
    public static final class OrderStatuses {
        /**
         * Order states are lower-case while PaymentStatuses below are upper-case, so a comparison
         * in the wrong case never matches.
         */
        public static final String SUBSCRIBED = "subscribed";

        public static final String RENT = "rent";

        public static final String RETURNED = "returned";

        public static final String FINISHED = "finished";

        public static final String CANCEL = "cancel";
    }

    /**
     * 支付状态
     */
    public static final class PaymentStatuses {
        public static final String COMPLETED = "COMPLETED";

        public static final String CHARGING = "CHARGING";

        public static final String UN_PAY = "UN_PAY";
    }

    /**
     * 支付渠道
     */
    public static final class PayChannels {
        /**
         * EMPTY here and in DefaultValues, CarReturnTypes and PageNames are the same string
         * literal, so they compare equal with equals and, because literals are interned, with ==
         * too.
         */
        public static final String EMPTY = "";

        public static final String WALLET = "wallet";

        public static final String ALIPAY = "alipay";

        public static final String COMPANY_WALLET = "companyWallet";
    }

    /**
     * 单车订车状态
     */
    public static final class BikeOrderStates {
        /**
         * This repeats the five OrderStatuses strings exactly and adds LOCKED, so any value that
         * matches an OrderStatuses constant also matches the same-named one here.
         */
        public static final String SUBSCRIBED = "subscribed";

        public static final String RENT = "rent";

        public static final String RETURNED = "returned";

        public static final String FINISHED = "finished";

        public static final String CANCEL = "cancel";

        public static final String LOCKED = "locked";

    }

    /**
     * 车辆还车类型
     */
    public static final class CarReturnTypes {
        public static final String RETURN_CAR = "RETURN_CAR";

        public static final String EMPTY = "";

        public static final String USER = "USER";
    }

    /**
     * 自行车解锁模式
     */
    public static final class UnlockModes {
        /**
         * Upper-case mode names, and these two are the only modes declared.
         */
        public static final String QRCODE = "QRCODE";

        public static final String INPUT_SN = "INPUT_SN";
    }

    /**
     * 埋点数据页面code值，唯一对应
     */
    public static final class PageCodes {
        //租车支付页
        public static final int CODE_12 = 12;
        //时租订单列表页
        public static final int CODE_13 = 13;
        //找车页
        public static final int CODE_14 = 14;
        //追车页
        public static final int CODE_15 = 15;
        //时租计费规则
        public static final int CODE_16 = 16;
    }

    /**
     * Page names are lower-case snake_case tokens, except EMPTY and the two from-parameter
     * prefixes at the end.
     */
    public static final class PageNames {
        //租车订单支付过来的界面
        public static final String SHORT_RENT_ORDER_PAY = "short_rent_order_pay";
        //长租订单支付完成
        public static final String LONG_RENT_ORDER_PAY = "long_rent_order_pay";
        //长租订单，支付之后预约
        public static final String LONG_RENT_ORDER_YUYUE = "long_rent_order_yuyue";
        //生成重新租赁订单
        public static final String LONG_RE_RENT_ORDER = "long_re_rent_order";
        //找车页面埋点
        public static final String SLRENT_FIND_CAR_PAGE = "slrent_find_car_page";
        //主页
        public static final String MAIN = "main";

        public static final String TIMESHARE_ORDER_DETAIL = "timeshare_order_detail";

        public static final String SLRENT_ORDER_DETAIL = "slrent_order_detail";

        public static final String SLRENT_BEFORE_CHECK = "slrent_before_check";

        public static final String SLRENT_PAY = "slrent_pay";

        public static final String MAIN_CARD = "main_card";

        public static final String MAIN_TOPBAR = "main_topbar";

        public static final String NEW_AUTHORIZE_COMPLETE = "new_authorize_complete";
        //订车费用页面
        public static final String SHORT_ORDER_DETAIL = "short_order_detail";

        //时租费用计算规则页面
        public static final String TIME_SHARE_FEE_DETAIL = "time_share_fee_detail";


        public static final String PILE_ORDER_DETAIL = "pile_order_detail";


        public static final String LOGIN = "login";

        public static final String SUBSCRIBE = "subscribe";

        public static final String EMPTY = "";
        //侧滑栏
        public static final String SIDE_BAR = "side_bar";

        public static final String GUIDE_DIALOG = "guide_dialog";

        public static final String EQUIPMENT_DETAIL = "equipment_detail";

        public static final String EQUIPMENT_LIST = "equipment_list";

        public static final String WAIT_CHARGE_RESPONSE = "wait_charge_response";

        /**
         * Which prefix to use depends on whether the URL already has a query string: "page" plus
         * "?from=" plus MAIN gives "page?from=main", while "page?a=1" needs "&from=" to give
         * "page?a=1&from=main".
         */
        public static final String FROM_PARAM_PREFIX = "?from=";
        public static final String FROM_PARAM_AMP_PREFIX = "&from=";
    }

    public static final int PAGE_VERSION = 2;

    /**
     * These two key strings differ only in their suffix, "main" or "left", so they name separate
     * entries.
     */
    public static final String RED_POINT_VERSION_MAIN = "RedPointVersionmain";

    public static final String RED_POINT_VERSION_LEFT = "RedPointVersionleft";
    //支付传递的请求码
    public static final int PAY_REQUEST_CODE = 310;
}
