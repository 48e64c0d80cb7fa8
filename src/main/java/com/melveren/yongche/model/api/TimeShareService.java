package com.melveren.yongche.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/cancelOrder")
    Call<BaseResp> doCancelReserve(@FieldMap HashMap<String, String> params);

    /**
     * 分时取消预定 - 获取取消预定类型
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/getAllCancelReason")
    Call<DataResp<List<CancelReserveReasons>>> getAllCacnelReasons(@FieldMap HashMap<String, String> params);

    /**
     * 分时取消预定 - 获取取消预定次数
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/cancelSubscribeTimes")
    Call<DataResp<CancelSubscribeResponse>> getCancelSubscribeTimes(@FieldMap HashMap<String, String> params);


    /**
     * 分时预定
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/subscribe")
    Call<DataResp<TimeShareOrderInfo>> subscribe(@FieldMap HashMap<String, String> params);

    /**
     * 分时预定预览
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/subscribePreview")
    Call<DataResp<TimeShareSubscribePreview>> subscribePreview(@FieldMap HashMap<String, String> params);

    /**
     * 尚未使用的分时获取当前时间点的计费规则
     *
     * deviceToken
     * stationId
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/getExtraFeeByStation")
    Call<String> getExtraFeeByStation(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/startUsingPreCheck")
    Call<DataResp<TimeShareStartUseingCheck>> startUsingPreCheck(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/carLocation")
    Call<DataResp<CarNowLocation>> carLocation(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/takeCarImages")
    Call<BaseResp> doBeforeCheckUploadImg(@FieldMap HashMap<String, String> params);

    /**
     * 用车前面完成，接通车辆和开始计费
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/startUsing")
    Call<BaseResp> startUsing(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/car/find")
    Call<BaseResp> carOperatorFind(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/car/unlock")
    Call<DataResp<CarPin>> carOperatorUnlock(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/car/lock")
    Call<BaseResp> carOperatorLock(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/notice/userNotice")
    Call<DataResp<TimeShareNotice>> userNotice(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/station/cars")
    Call<DataResp<StationCars>> stationCars(@FieldMap HashMap<String, String> params);

    /**
     * 获取最近有车站点
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/station/nearHavaCarStation")
    Call<DataResp<StationCars>> nearHavaCarStation(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/activityList")
    Call<DataResp<ArrayList<TimeShareActivitys>>> activityList(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/notice/topNotice")
    Call<DataResp<ArrayList<ComplexItemEntity>>> topNotice(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/returnCarPreCheck")
    Call<DataResp<TimeShareReturnCarCheck>> returnCarPreCheck(@FieldMap HashMap<String, String> params);

    /**
     * 预存还车网点
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/presetReturnStation")
    Call<BaseResp> presetReturnStation(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/returnCarImages")
    Call<BaseResp> doReturnCheckUploadImg(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/userOrderFee")
    Call<DataResp<TimeShareOrderFee>> userOrderFee(@FieldMap HashMap<String, String> params);

    /**
     * 订单支付信息
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/orderPayInfo")
    Call<DataResp<TimeSharePayInfo>> orderPayInfo(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/orderPayInfoList")
    Call<DataResp<TimeSharePays>> orderPayInfoList(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/orderPay")
    Call<BaseResp> orderPay(@FieldMap HashMap<String, String> params);

    /**
     * 还车
     *
     * deviceToken
     * requestId
     * timestamp
     * extraCancelReason
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/returnCar")
    Call<DataResp<TimeShareReturnResponse>> returnCar(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/orderWalletPay")
    Call<BaseResp> orderWalletPay(@FieldMap HashMap<String, String> params);

    /**
     * 获取优惠后需支付的金额
     *
     * @return TimeShareDiscountPayInfo
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/getNeedPayAfterDiscount")
    Call<DataResp<TimeShareDiscountPayInfo>> getNeedPayAfterDiscount(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/thirdPayInit")
    Call<DataResp<TimeShareExtPayParamInfo>> thirdPayInit(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/userCoupons")
    Call<DataResp<UserCouponsListResponse>> doUserCouponsListResponse(@FieldMap HashMap<String, String> params);

    /**
     * 查询用户可用优惠券数量
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/userCouponsCount")
    Call<DataResp<CouponsCountResponse>> userCouponsCount(@FieldMap HashMap<String, String> params);

    /**
     * 首次检测分时扣费和还电池费
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/userUsedCarInfo/firstCheckAndSave")
    Call<DataResp<String>> firstCheckAndSave(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/carParkingPrice")
    Call<DataResp<CarParkingPrice>> carParkingPrice(@FieldMap HashMap<String, String> params);

    /**
     * 查询费用
     * deviceToken
     * requestId
     * timestamp
     * carId
     * sign
     */
    @FormUrlEncoded
    @POST(value = "/service-order-timeshare/timeshareOrder/app/v30/order/userOrderFee")
    Call<DataResp<QueryFeeInfoResponse>> QueryFeeInfo(@FieldMap HashMap<String, String> params);

    /**
     * 查询小费加价高峰期是否显示P图
     * deviceToken
     * requestId
     * timestamp
     * carId
     * sign
     */

    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/tipNotice")
    Call<DataResp<ArrayList<String>>> tipNotice(@FieldMap HashMap<String, String> params);

    /**
     * 用户订单列表
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * sign
     */

    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/userOrders")
    Call<DataResp<TimeShareOrderList>> userOrders(@FieldMap HashMap<String, String> params);

    /**
     * 用户订单详情
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */

    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/userOrderDetail")
    Call<DataResp<TimeShareOrderInfo>> userOrderDetail(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/order/exceptionReturnCar")
    Call<String> exceptionReturnCar(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/comment/submit")
    Call<String> submitShortComment(@FieldMap HashMap<String, String> params);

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
    @FormUrlEncoded
    @POST(value = "service-order-timeshare/timeshareOrder/app/v30/comment/infoByOrderSn")
    Call<String> showShortComment(@FieldMap HashMap<String, String> params);
}
