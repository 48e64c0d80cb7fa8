package com.melveren.yongche.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

import com.melveren.yongche.model.response.BaseResp;
import com.melveren.yongche.model.response.BluetoothParams;
import com.melveren.yongche.model.response.CarPin;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.LongRentPeriod;
import com.melveren.yongche.model.response.LongRentSubscribeCarGenreList;
import com.melveren.yongche.model.response.MaterielInfo;
import com.melveren.yongche.model.response.NearbyStation;
import com.melveren.yongche.model.response.ReturnCarCheckResponse;
import com.melveren.yongche.model.response.SLCancelReason;
import com.melveren.yongche.model.response.SLQueryCouponRes;
import com.melveren.yongche.model.response.SLRentAgainConfirmRes;
import com.melveren.yongche.model.response.SLRentAgainDetailRes;
import com.melveren.yongche.model.response.SLRentCancelOrderCheckData;
import com.melveren.yongche.model.response.SLRentConfirmOrder;
import com.melveren.yongche.model.response.SLRentCurrentOrder;
import com.melveren.yongche.model.response.SLRentFindCar;
import com.melveren.yongche.model.response.SLRentOrderInfo;
import com.melveren.yongche.model.response.SLRentOrderList;
import com.melveren.yongche.model.response.SLRentPayInfo;
import com.melveren.yongche.model.response.SLRentSubmitOrderInfo;
import com.melveren.yongche.model.response.SLRentThirdPaySign;
import com.melveren.yongche.model.response.ShortRentSubscribeCarGenreList;
import com.melveren.yongche.model.response.UserCouponsListResponse;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 短租租车订单相关接口
 *
 */
public interface SLRentService {

    /**
     * 短租发起支付
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * paytype
     * orderId
     * content
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/pay")
    Call<BaseResp> pay(@FieldMap HashMap<String, String> params);

    /**
     * 获取短租支付信息
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     * payMoney 支付金额
     *
     * @return SLRentPayInfo
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/payInfo")
    Call<DataResp<SLRentPayInfo>> payInfo(@FieldMap HashMap<String, String> params);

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
     * @return SLRentThirdPaySign
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/thirdPayInit")
    Call<DataResp<SLRentThirdPaySign>> thirdPayInit(@FieldMap HashMap<String, String> params);

    /**
     * 获取用户可用优惠券
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     *
     * @return SLQueryCouponRes
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/userCouponsCount")
    Call<DataResp<SLQueryCouponRes>> doQueryConpons(@FieldMap HashMap<String, String> params);

    /**
     * 获取长租服务预定的所有车型
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return LongRentSubscribeCarGenreList
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/longRent/stationCarGenreList")
    Call<DataResp<LongRentSubscribeCarGenreList>> getLongRentStationCarGenreList(@FieldMap HashMap<String, String> params);

    /**
     * 获取长租类型
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return LongRentPeriod
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/longRent/getRentPeriod")
    Call<DataResp<LongRentPeriod>> getRentPeriod(@FieldMap HashMap<String, String> params);

    /**
     * 创建订单
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * userNoticeId
     * stationCode
     * useTime
     * usePersonCardNo
     * userCouponsId
     * useTimeLong
     * postType 空为0，1为送车上门，2为上门取车
     * destinationAddr destinationLongitude 目的地坐标
     * parkingFee 是否沿途停车 1，0
     * longitude latitude
     * addr 沿途停车地址(parkingFee 为1时,必须带上以下三个字段)
     *
     * @return SLRentSubmitOrderInfo
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/longRent/submitOrder")
    Call<DataResp<SLRentSubmitOrderInfo>> longRentSubmitOrder(@FieldMap HashMap<String, String> params);

    /**
     * 确认订单
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * userNoticeId
     * stationCode (必须)
     * useTime
     * usePersonCardNo
     * userCouponsId
     * useTimeLong
     * orderId (必须)
     *
     * @return SLRentConfirmOrder
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/longRent/confirmSubscribe")
    Call<DataResp<SLRentConfirmOrder>> longRentConfirmOrder(@FieldMap HashMap<String, String> params);

    /**
     * 查找车辆 鸣笛
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     *
     * @return SLRentFindCar
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/car/find")
    Call<DataResp<SLRentFindCar>> find(@FieldMap HashMap<String, String> params);

    /**
     * 开锁
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     *
     * @return CarPin
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/car/unlock")
    Call<DataResp<CarPin>> unlock(@FieldMap HashMap<String, String> params);

    /**
     * 锁车
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/car/lock")
    Call<BaseResp> lock(@FieldMap HashMap<String, String> params);

    /**
     * 订单详情
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     *
     * @return SLRentOrderInfo
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/detailForApp")
    Call<DataResp<SLRentOrderInfo>> detailForApp(@FieldMap HashMap<String, String> params);

    /**
     * 取消订单
     *
     * orderId
     * deviceToken
     * orderCancelReason
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/orderCancel")
    Call<BaseResp> orderCancel(@FieldMap HashMap<String, String> params);

    /**
     * 获取网点可预定的车型
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * stationCode
     *
     * @return ShortRentSubscribeCarGenreList
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/new/getStationCarGenreList")
    Call<DataResp<ShortRentSubscribeCarGenreList>> getStationCarGenreList(@FieldMap HashMap<String, String> params);

    /**
     * 获取附近站点
     *
     * cityCode
     * deviceToken
     * latitude
     * requestId
     * longitude
     * timestamp
     * sign
     *
     * @return NearbyStation
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/getNearbyStation")
    Call<DataResp<NearbyStation>> getNearbyStation(@FieldMap HashMap<String, String> params);

    /**
     * 获取当前正在进行的订单
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return SLRentCurrentOrder
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/getProcessingOrder")
    Call<DataResp<SLRentCurrentOrder>> getProcessingOrder(@FieldMap HashMap<String, String> params);

    /**
     * 提交确认订单
     *
     * deviceToken
     * requestId
     * timestamp
     * userNoticeId
     * stationCode
     * useTime
     * usePersonCardNo
     * userCouponsId
     * useTimeLong
     * postType
     * parkingFee
     * longitude
     * latitude
     * addr
     * destinationAddr
     * destinationLongitude
     * carGenreId
     * destinationLatitude
     * sign
     *
     * @return SLRentConfirmOrder
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/confirmOrder")
    Call<DataResp<SLRentConfirmOrder>> confirmOrder(@FieldMap HashMap<String, String> params);

    /**
     * 提交订单
     *
     * destinationLatitude
     * deviceToken
     * requestId
     * parkingFee
     * timestamp
     * longitude
     * sign
     * userNoticeId
     * destinationLongitude
     * userCouponsId
     * useTimeStr
     * addr
     * destinationAddr
     * postType
     * latitude
     *
     * @return SLRentSubmitOrderInfo
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/subscribe/submitOrder")
    Call<DataResp<SLRentSubmitOrderInfo>> submitOrder(@FieldMap HashMap<String, String> params);

    /**
     * 根据取消类型查找取消原因
     *
     * orderId
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return List<SLCancelReason>
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/app/cancelReason")
    Call<DataResp<ArrayList<SLCancelReason>>> getSLCancelReson(@FieldMap HashMap<String, String> params);

    /**
     * 再次租车确认订单获取车型
     *
     * deviceToken
     * requestId
     * timestamp
     * stationCode
     * sign
     *
     * @return SLRentAgainDetailRes
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/reRent/confirmOrder")
    Call<DataResp<SLRentAgainDetailRes>> getSLRentAgainDetail(@FieldMap HashMap<String, String> params);

    /**
     * 再次租车确认提交
     *
     * destinationLatitude
     * deviceToken
     * requestId
     * parkingFee
     * timestamp
     * longitude
     * sign
     * userNoticeId
     * destinationLongitude
     * userCouponsId
     * useTimeStr
     * addr
     * destinationAddr
     * postType
     * latitude
     *
     * @return SLRentAgainConfirmRes
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/reRent/submitOrder")

    Call<DataResp<SLRentAgainConfirmRes>> doSLConfirmRentAgain(@FieldMap HashMap<String, String> params);

    /**
     * 取消订单前检查
     *
     * orderId
     * deviceToken
     * requestId
     * orderStatus
     * timestamp
     * sign
     *
     * @return SLRentCancelOrderCheckData
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/new/cancelOrderCheck")
    Call<DataResp<SLRentCancelOrderCheckData>> cancelOrderCheck(@FieldMap HashMap<String, String> params);


    /**
     * 预结算查询可用优惠券
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     *
     * @return UserCouponsListResponse
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/userCoupons")
    Call<DataResp<UserCouponsListResponse>> doUserCouponsListResponse(@FieldMap HashMap<String, String> params);
    /**
     * 查询订单列表
     *
     * conditionType 1-成功订单 2-预定订单
     * deviceToken
     * status       状态，0是全部
     * requestId
     * timestamp
     * sign
     *
     * @return SLRentOrderList
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/list")
    Call<DataResp<SLRentOrderList>> orderList(@FieldMap HashMap<String, String> params);

    /**
     * 消耗品列表
     *
     * deviceToken
     * orderId      订单id
     * requestId
     * timestamp
     * sign
     *
     * @return List<MaterielInfo>
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/materiel/list")
    Call<DataResp<ArrayList<MaterielInfo>>> materielList(@FieldMap HashMap<String, String> params);

    /**
     * 短租再租支付
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * paytype
     * orderId
     * content
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/reRent/pay")
    Call<BaseResp> reRentPay(@FieldMap HashMap<String, String> params);

    /**
     * 确认开始用车接口
     *
     * deviceToken
     * requestId
     * timestamp
     * chargingBegin
     * orderId
     * sign
     * photographPoint
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/startUsing")
    Call<BaseResp> startUsing(@FieldMap HashMap<String, String> params);

    /**
     * 开始用车前置检查
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/startUsingCheck")
    Call<BaseResp> startUsingCheck(@FieldMap HashMap<String, String> params);

    /**
     * 取消订单
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/orderCancel")
    Call<BaseResp> doCancelRentOrder(@FieldMap HashMap<String, String> params);

    /**
     * 查看手机蓝牙秘钥
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * stationCode 网点编码
     *
     * @return BluetoothParams
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/car/getBluetoothKey")
    Call<DataResp<BluetoothParams>> getBluetoothKey(@FieldMap HashMap<String, String> params);

    /**
     * 检测是否能还车
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     *
     * @return ReturnCarCheckResponse
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/returnCar/check")
    Call<DataResp<ReturnCarCheckResponse>> returnCarCheck(@FieldMap HashMap<String, String> params);

    /**
     * 还车
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * stationCode
     * photo
     * sign
     * annex[] photo
     * photographPoint
     * dirtyAncillaryEquip
     * returnCarLongitude
     */
    @FormUrlEncoded
    @POST(value = "service-order-short/shortRent/order/returnCar")
    Call<BaseResp> returnCar(@FieldMap HashMap<String,String> params);
}
