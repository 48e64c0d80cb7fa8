package com.melveren.yongche.model.api;

import a.b.d;
import a.b.e;
import a.b.o;
import a.b_2;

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/pay")
    b_2<BaseResp> pay(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/payInfo")
    b_2<DataResp<SLRentPayInfo>> payInfo(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/thirdPayInit")
    b_2<DataResp<SLRentThirdPaySign>> thirdPayInit(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/userCouponsCount")
    b_2<DataResp<SLQueryCouponRes>> doQueryConpons(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/longRent/stationCarGenreList")
    b_2<DataResp<LongRentSubscribeCarGenreList>> getLongRentStationCarGenreList(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/longRent/getRentPeriod")
    b_2<DataResp<LongRentPeriod>> getRentPeriod(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/longRent/submitOrder")
    b_2<DataResp<SLRentSubmitOrderInfo>> longRentSubmitOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/longRent/confirmSubscribe")
    b_2<DataResp<SLRentConfirmOrder>> longRentConfirmOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/car/find")
    b_2<DataResp<SLRentFindCar>> find(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/car/unlock")
    b_2<DataResp<CarPin>> unlock(@d HashMap<String, String> params);

    /**
     * 锁车
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * orderId
     */
    @e
    @o(a = "service-order-short/shortRent/car/lock")
    b_2<BaseResp> lock(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/detailForApp")
    b_2<DataResp<SLRentOrderInfo>> detailForApp(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/orderCancel")
    b_2<BaseResp> orderCancel(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/new/getStationCarGenreList")
    b_2<DataResp<ShortRentSubscribeCarGenreList>> getStationCarGenreList(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/getNearbyStation")
    b_2<DataResp<NearbyStation>> getNearbyStation(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/getProcessingOrder")
    b_2<DataResp<SLRentCurrentOrder>> getProcessingOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/confirmOrder")
    b_2<DataResp<SLRentConfirmOrder>> confirmOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/subscribe/submitOrder")
    b_2<DataResp<SLRentSubmitOrderInfo>> submitOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/app/cancelReason")
    b_2<DataResp<ArrayList<SLCancelReason>>> getSLCancelReson(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/reRent/confirmOrder")
    b_2<DataResp<SLRentAgainDetailRes>> getSLRentAgainDetail(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/reRent/submitOrder")

    b_2<DataResp<SLRentAgainConfirmRes>> doSLConfirmRentAgain(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/new/cancelOrderCheck")
    b_2<DataResp<SLRentCancelOrderCheckData>> cancelOrderCheck(@d HashMap<String, String> params);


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
    @e
    @o(a = "service-order-short/shortRent/order/userCoupons")
    b_2<DataResp<UserCouponsListResponse>> doUserCouponsListResponse(@d HashMap<String, String> params);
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
    @e
    @o(a = "service-order-short/shortRent/order/list")
    b_2<DataResp<SLRentOrderList>> orderList(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/materiel/list")
    b_2<DataResp<ArrayList<MaterielInfo>>> materielList(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/reRent/pay")
    b_2<BaseResp> reRentPay(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/startUsing")
    b_2<BaseResp> startUsing(@d HashMap<String, String> params);

    /**
     * 开始用车前置检查
     *
     * deviceToken
     * requestId
     * timestamp
     * orderId
     * sign
     */
    @e
    @o(a = "service-order-short/shortRent/order/startUsingCheck")
    b_2<BaseResp> startUsingCheck(@d HashMap<String, String> params);

    /**
     * 取消订单
     */
    @e
    @o(a = "service-order-short/shortRent/order/orderCancel")
    b_2<BaseResp> doCancelRentOrder(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/car/getBluetoothKey")
    b_2<DataResp<BluetoothParams>> getBluetoothKey(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/returnCar/check")
    b_2<DataResp<ReturnCarCheckResponse>> returnCarCheck(@d HashMap<String, String> params);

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
    @e
    @o(a = "service-order-short/shortRent/order/returnCar")
    b_2<BaseResp> returnCar(@d HashMap<String,String> params);
}
