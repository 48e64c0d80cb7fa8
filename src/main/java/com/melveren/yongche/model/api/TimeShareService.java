package com.melveren.yongche.model.api;

import a.b.d;
import a.b.e;
import a.b.o;
import a.b_2;

import com.melveren.yongche.common.marqueeview.ComplexItemEntity;
import com.melveren.yongche.model.response.BaseResp;
import com.melveren.yongche.model.response.CancelReserveReasons;
import com.melveren.yongche.model.response.CancelSubscribeResponse;
import com.melveren.yongche.model.response.CarNowLocation;
import com.melveren.yongche.model.response.CarParkingPrice;
import com.melveren.yongche.model.response.CarPin;
import com.melveren.yongche.model.response.CouponsCountResponse;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.QueryFeeInfoResponse;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareActivitys;
import com.melveren.yongche.model.response.TimeShareDiscountPayInfo;
import com.melveren.yongche.model.response.TimeShareExtPayParamInfo;
import com.melveren.yongche.model.response.TimeShareNotice;
import com.melveren.yongche.model.response.TimeShareOrderFee;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareOrderList;
import com.melveren.yongche.model.response.TimeSharePayInfo;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.model.response.TimeShareReturnCarCheck;
import com.melveren.yongche.model.response.TimeShareReturnResponse;
import com.melveren.yongche.model.response.TimeShareStartUseingCheck;
import com.melveren.yongche.model.response.TimeShareSubscribePreview;
import com.melveren.yongche.model.response.UserCouponsListResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 分时租车用车流程相关请求接口
 *
 */
public interface TimeShareService {

    /**
     * 分时取消预定
     *
     * deviceToken
     * orderId
     * requestId
     * timestamp
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/cancelOrder")
    b_2<BaseResp> doCancelReserve(@d HashMap<String, String> params);

    /**
     * 分时取消预定 - 获取取消预定类型
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/getAllCancelReason")
    b_2<DataResp<List<CancelReserveReasons>>> getAllCacnelReasons(@d HashMap<String, String> params);

    /**
     * 分时取消预定 - 获取取消预定次数
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/cancelSubscribeTimes")
    b_2<DataResp<CancelSubscribeResponse>> getCancelSubscribeTimes(@d HashMap<String, String> params);


    /**
     * 分时预定
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/subscribe")
    b_2<DataResp<TimeShareOrderInfo>> subscribe(@d HashMap<String, String> params);

    /**
     * 分时预定预览
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/subscribePreview")
    b_2<DataResp<TimeShareSubscribePreview>> subscribePreview(@d HashMap<String, String> params);

    /**
     * 尚未使用的分时获取当前时间点的计费规则
     *
     * deviceToken
     * stationId
     * requestId
     * timestamp
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/getExtraFeeByStation")
    b_2<String> getExtraFeeByStation(@d HashMap<String, String> params);

    /**
     * 用车前检查
     *
     * deviceToken
     * leftLatitude
     * orderId
     * requestId
     * timestamp
     * leftLongitude
     * sign
     * carPropsStatus
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/startUsingPreCheck")
    b_2<DataResp<TimeShareStartUseingCheck>> startUsingPreCheck(@d HashMap<String, String> params);

    /**
     * 获取车辆当前位置
     *
     * deviceToken
     * latitude
     * requestId
     * timestamp
     * longitude
     * sign
     * carId
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/carLocation")
    b_2<DataResp<CarNowLocation>> carLocation(@d HashMap<String, String> params);

    /**
     * 上传用车前照片，位置必须在车辆位置的一定范围内
     *
     * deviceToken
     * leftLatitude
     * orderId
     * requestId
     * timestamp
     * leftLongitude
     * sign
     * carPropsStatus
     * tpaSessionId
     * photos
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/takeCarImages")
    b_2<BaseResp> doBeforeCheckUploadImg(@d HashMap<String, String> params);

    /**
     * 用车前面完成，接通车辆和开始计费
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/startUsing")
    b_2<BaseResp> startUsing(@d HashMap<String, String> params);

    /**
     * 用车中，点击鸣笛查找的接口
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     * carId
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/car/find")
    b_2<BaseResp> carOperatorFind(@d HashMap<String, String> params);

    /**
     * 用车中，车辆开锁
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     * carId
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/car/unlock")
    b_2<DataResp<CarPin>> carOperatorUnlock(@d HashMap<String, String> params);

    /**
     * 用车中，车辆锁车
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     * carId
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/car/lock")
    b_2<BaseResp> carOperatorLock(@d HashMap<String, String> params);

    /**
     * 分时用户公告
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return TimeShareNotice
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/notice/userNotice")
    b_2<DataResp<TimeShareNotice>> userNotice(@d HashMap<String, String> params);

    /**
     * 指定站点预定车查询
     *
     * deviceToken
     * requestId
     * previousStationName 上次站点名
     * timestamp
     * stationLongitude 最少包含2位数量
     * sign
     * stationLatitude  最少包含2位数量
     *
     * @return StationCars
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/station/cars")
    b_2<DataResp<StationCars>> stationCars(@d HashMap<String, String> params);

    /**
     * 获取最近有车站点
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/station/nearHavaCarStation")
    b_2<DataResp<StationCars>> nearHavaCarStation(@d HashMap<String, String> params);

    /**
     * 分时返回分时活动列表
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return List<TimeShareActivitys>
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/activityList")
    b_2<DataResp<ArrayList<TimeShareActivitys>>> activityList(@d HashMap<String, String> params);

    /**
     * 分时滚动公告
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return List<ComplexItemEntity>
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/notice/topNotice")
    b_2<DataResp<ArrayList<ComplexItemEntity>>> topNotice(@d HashMap<String, String> params);

    /**
     * 还车前置检查
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * photographPoint
     *
     * @return TimeShareReturnCarCheck
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/returnCarPreCheck")
    b_2<DataResp<TimeShareReturnCarCheck>> returnCarPreCheck(@d HashMap<String, String> params);

    /**
     * 预存还车网点
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/presetReturnStation")
    b_2<BaseResp> presetReturnStation(@d HashMap<String, String> params);

    /**
     * 还车-上传图片
     *
     * deviceToken
     * orderId
     * requestId
     * timestamp
     * uploadType
     * sign
     * photos
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/returnCarImages")
    b_2<BaseResp> doReturnCheckUploadImg(@d HashMap<String, String> params);

    /**
     * 获取订单实时费用
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     *
     * @return TimeShareOrderFee
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/userOrderFee")
    b_2<DataResp<TimeShareOrderFee>> userOrderFee(@d HashMap<String, String> params);

    /**
     * 订单支付信息
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/orderPayInfo")
    b_2<DataResp<TimeSharePayInfo>> orderPayInfo(@d HashMap<String, String> params);

    /**
     * 订单实时费用明细查询
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     *
     * @return TimeSharePays
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/orderPayInfoList")
    b_2<DataResp<TimeSharePays>> orderPayInfoList(@d HashMap<String, String> params);

    /**
     * 订单支付
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     * orderType
     * fare
     * distance
     * longitude
     * latitude
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/orderPay")
    b_2<BaseResp> orderPay(@d HashMap<String, String> params);

    /**
     * 还车
     *
     * deviceToken
     * requestId
     * timestamp
     * extraCancelReason
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/returnCar")
    b_2<DataResp<TimeShareReturnResponse>> returnCar(@d HashMap<String, String> params);

    /**
     * 订单账户支付
     *
     * deviceToken
     * requestId
     * timestamp
     * total
     * sign
     * orderId
     * orderType
     * payType
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/orderWalletPay")
    b_2<BaseResp> orderWalletPay(@d HashMap<String, String> params);

    /**
     * 获取优惠后需支付的金额
     *
     * @return TimeShareDiscountPayInfo
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/getNeedPayAfterDiscount")
    b_2<DataResp<TimeShareDiscountPayInfo>> getNeedPayAfterDiscount(@d HashMap<String, String> params);

    /**
     * 发起第三方支付-获取支付参数
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * paytype
     * orderId
     * payMoney
     *
     * @return TimeShareExtPayParamInfo
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/thirdPayInit")
    b_2<DataResp<TimeShareExtPayParamInfo>> thirdPayInit(@d HashMap<String, String> params);

    /**
     * 分时租赁查询用户可用优惠券
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     * @return UserCouponsListResponse
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/userCoupons")
    b_2<DataResp<UserCouponsListResponse>> doUserCouponsListResponse(@d HashMap<String, String> params);

    /**
     * 查询用户可用优惠券数量
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/userCouponsCount")
    b_2<DataResp<CouponsCountResponse>> userCouponsCount(@d HashMap<String, String> params);

    /**
     * 首次检测分时扣费和还电池费
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/userUsedCarInfo/firstCheckAndSave")
    b_2<DataResp<String>> firstCheckAndSave(@d HashMap<String, String> params);

    /**
     * 查询费用详情
     *
     * deviceToken
     * requestId
     * stationId
     * timestamp
     * carId
     * sign
     * @return CarParkingPrice
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/carParkingPrice")
    b_2<DataResp<CarParkingPrice>> carParkingPrice(@d HashMap<String, String> params);

    /**
     * 查询费用
     * deviceToken
     * requestId
     * timestamp
     * carId
     * sign
     */
    @e
    @o(a = "/service-order-timeshare/timeshareOrder/app/v30/order/userOrderFee")
    b_2<DataResp<QueryFeeInfoResponse>> QueryFeeInfo(@d HashMap<String, String> params);

    /**
     * 查询小费加价高峰期是否显示P图
     * deviceToken
     * requestId
     * timestamp
     * carId
     * sign
     */

    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/tipNotice")
    b_2<DataResp<ArrayList<String>>> tipNotice(@d HashMap<String, String> params);

    /**
     * 用户订单列表
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * sign
     */

    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/userOrders")
    b_2<DataResp<TimeShareOrderList>> userOrders(@d HashMap<String, String> params);

    /**
     * 用户订单详情
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */

    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/userOrderDetail")
    b_2<DataResp<TimeShareOrderInfo>> userOrderDetail(@d HashMap<String, String> params);

    /**
     * 异常还车
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * carId
     * carNo
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/order/exceptionReturnCar")
    b_2<String> exceptionReturnCar(@d HashMap<String, String> params);

    /**
     * 用户晒一下
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * carId
     * carNo
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/comment/submit")
    b_2<String> submitShortComment(@d HashMap<String, String> params);

    /**
     * 获取晒一晒分享页面信息
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * carId
     * carNo
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-timeshare/timeshareOrder/app/v30/comment/infoByOrderSn")
    b_2<String> showShortComment(@d HashMap<String, String> params);
}
