/*
 * Declares Retrofit endpoints for the user's money: refund conditions, requests and cancellation,
 * coupon redemption, account and refund records, payment signatures, and invoices. Each is a
 * form-encoded POST whose fields come from the HashMap the caller fills. The documented keys
 * include deviceToken, requestId, timestamp and sign. Every method returns Call<String>, so the
 * response body arrives as unparsed text and the caller decodes it. Because every path begins with
 * "/", Retrofit resolves it from the host root and drops any path segment in the configured base
 * URL.
 */
package com.melveren.yongche.model.api;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.Call;

import java.util.HashMap;

/**
 * Retrofit generates the implementation of this interface. Each method only builds a Call, and
 * nothing is sent until that Call is executed or enqueued. A single Call can run only once, so a
 * retry needs clone() or a new call. The interface does not enforce any order between endpoints,
 * for example applying for a refund before cancelling it. Any such sequencing has to be kept by
 * the code that calls these methods.
 */
public interface UserMoneyService {

    /**
     * 获取申请退款条件
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "/v26/user-money/apply-refund-condition")
    Call<String> applyRefundCondition(@FieldMap HashMap<String, String> params);

    /**
     * 申请退款
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     * refundOption(1  余额（全额退款），2  余额（提现），3  银行卡转账)
     * drawMoney
     */
    @FormUrlEncoded
    @POST(value = "/v26/user-money/apply-refund-money")
    Call<String> applyRefundMoney(@FieldMap HashMap<String, String> params);

    /**
     * 取消退款申请
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @FormUrlEncoded
    @POST(value = "/v26/user-money/cancel-refund")
    Call<String> cancelRefund(@FieldMap HashMap<String, String> params);


    /**
     * 兑换码兑换电子券
     *
     * deviceToken
     * orderId
     * requestId
     * timestamp
     * redeemCode
     * sign
     */
    @FormUrlEncoded
    @POST(value = "/v26/coupons/redeem-electronic-coupons")
    Call<String> redeemElectronicCoupons(@FieldMap HashMap<String, String> params);

    /**
     * 获取账户记录列表
     *
     * deviceToken
     * requestId
     * orderId
     * timestamp
     * pageNo
     * sign
     * pageSize
     */
    @FormUrlEncoded
    @POST(value = "/v26/user/get-user-account-record")
    Call<String> getUserAccountRecord(@FieldMap HashMap<String, String> params);


    /**
     * 获取退款详情
     *
     * deviceToken
     * requestId
     * timestamp
     * total
     * sign
     * pageNum
     * pageSize
     * type 1余额 2押金 3礼物卡 4话费充值卡
     */
    @FormUrlEncoded
    @POST(value = "/v26/user/refund-details")
    Call<String> refundDetails(@FieldMap HashMap<String, String> params);

    /**
     * 获取订单对应余额退款的关联账户列表
     *
     * deviceToken
     * requestId
     * timestamp
     * total
     * sign
     * pageNum
     * pageSize
     */
    @FormUrlEncoded
    @POST(value = "/v26/user-money/refund-total-list-details")
    Call<String> refundTotalListDetails(@FieldMap HashMap<String, String> params);

    /**
     * 长租订单预定支付
     */
    @FormUrlEncoded
    @POST(value = "/v26/user-money/long-term-rent-order-subscription-pay")
    Call<String> longRentOrderSubscribePay(@FieldMap HashMap<String, String> params);

    /**
     * 获取长租订单的支付签名
     */
    @FormUrlEncoded
    @POST(value = "/v26/long-order/get-longrent-order-pay-sign")
    Call<String> getLongrentOrderPaySign(@FieldMap HashMap<String, String> params);

    /**
     * 获取支付宝的支付签名
     */
    @FormUrlEncoded
    @POST(value = "/v26/pay/get-ali-pay-sign")
    Call<String> getAliPaySign(@FieldMap HashMap<String, String> params);

    /**
     * 获取微信的支付签名
     */
    @FormUrlEncoded
    @POST(value = "/v26/pay/get-weixin-pay-sign")
    Call<String> getWeixinPaySign(@FieldMap HashMap<String, String> params);


    /**
     * 申请发票
     */
    @FormUrlEncoded
    @POST(value = "/v26/user/apply-invoice")
    Call<String> applyInvoice(@FieldMap HashMap<String, String> params);


    /**
     * 获取发票信息
     */
    @FormUrlEncoded
    @POST(value = "/v26/user/get-user-invoice-info")
    Call<String> getUserInvoiceInfo(@FieldMap HashMap<String, String> params);

    /**
     * 发票记录
     */
    @FormUrlEncoded
    @POST(value = "/v26/user/get-user-invoice-record-list")
    Call<String> getUserInvoiceRecordList(@FieldMap HashMap<String, String> params);
}
