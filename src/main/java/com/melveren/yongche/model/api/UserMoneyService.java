package com.melveren.yongche.model.api;

import a.b.d;
import a.b.e;
import a.b.o;
import a.b_2;

import java.util.HashMap;

/**
 * Account money, refunds, coupons, payment signing and invoices. Every method here is typed with
 * String rather than DataResp, so callers parse each reply themselves. All methods take one
 * String-to-String map, so numeric fields such as drawMoney, total, pageNo and pageSize must be
 * passed as text. Refund codes are documented only in the comments below: refundOption is 1, 2 or
 * 3, and refundDetails type is 1 to 4. Nothing here checks them. Paging keys differ:
 * getUserAccountRecord uses pageNo, while refundDetails and refundTotalListDetails use pageNum.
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
    @e
    @o(a = "/v26/user-money/apply-refund-condition")
    b_2<String> applyRefundCondition(@d HashMap<String, String> params);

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
    @e
    @o(a = "/v26/user-money/apply-refund-money")
    b_2<String> applyRefundMoney(@d HashMap<String, String> params);

    /**
     * 取消退款申请
     *
     * deviceToken
     * requestId
     * timestamp
     * sign
     */
    @e
    @o(a = "/v26/user-money/cancel-refund")
    b_2<String> cancelRefund(@d HashMap<String, String> params);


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
    @e
    @o(a = "/v26/coupons/redeem-electronic-coupons")
    b_2<String> redeemElectronicCoupons(@d HashMap<String, String> params);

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
    @e
    @o(a = "/v26/user/get-user-account-record")
    b_2<String> getUserAccountRecord(@d HashMap<String, String> params);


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
    @e
    @o(a = "/v26/user/refund-details")
    b_2<String> refundDetails(@d HashMap<String, String> params);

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
    @e
    @o(a = "/v26/user-money/refund-total-list-details")
    b_2<String> refundTotalListDetails(@d HashMap<String, String> params);

    /**
     * 长租订单预定支付
     */
    @e
    @o(a = "/v26/user-money/long-term-rent-order-subscription-pay")
    b_2<String> longRentOrderSubscribePay(@d HashMap<String, String> params);

    /**
     * 获取长租订单的支付签名
     */
    @e
    @o(a = "/v26/long-order/get-longrent-order-pay-sign")
    b_2<String> getLongrentOrderPaySign(@d HashMap<String, String> params);

    /**
     * 获取支付宝的支付签名
     */
    @e
    @o(a = "/v26/pay/get-ali-pay-sign")
    b_2<String> getAliPaySign(@d HashMap<String, String> params);

    /**
     * 获取微信的支付签名
     */
    @e
    @o(a = "/v26/pay/get-weixin-pay-sign")
    b_2<String> getWeixinPaySign(@d HashMap<String, String> params);


    /**
     * 申请发票
     */
    @e
    @o(a = "/v26/user/apply-invoice")
    b_2<String> applyInvoice(@d HashMap<String, String> params);


    /**
     * 获取发票信息
     */
    @e
    @o(a = "/v26/user/get-user-invoice-info")
    b_2<String> getUserInvoiceInfo(@d HashMap<String, String> params);

    /**
     * 发票记录
     */
    @e
    @o(a = "/v26/user/get-user-invoice-record-list")
    b_2<String> getUserInvoiceRecordList(@d HashMap<String, String> params);
}
