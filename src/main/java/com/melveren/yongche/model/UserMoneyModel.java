/*
 * Wraps the money-related backend calls (payment signatures, refunds, invoices, account records
 * and coupon redemption) as asynchronous requests that report back through callbacks. A caller
 * gets the one shared instance from getInstance, then calls a method with a request object. The
 * method builds parameters from that object with ApiUtils.getParams, sends them through the
 * service returned by ApiManager.getUserMoneyService, and returns at once. When Retrofit answers,
 * handleResponse or handleFailure from BaseModel turn the raw reply or the exception into a
 * DataResp, whose error code decides between success and error on the callback. Some results are
 * handed on as the raw data string, and others are first parsed with fastjson into response types.
 */
package com.melveren.yongche.model;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import com.alibaba.fastjson.JSON;
import com.melveren.yongche.model.api.ApiManager;
import com.melveren.yongche.model.api.ApiUtils;
import com.melveren.yongche.model.request.Apply_invoiceRequest;
import com.melveren.yongche.model.request.Apply_refund_conditionRequest;
import com.melveren.yongche.model.request.Apply_refund_moneyRequest;
import com.melveren.yongche.model.request.BaseRequest;
import com.melveren.yongche.model.request.Cancel_refundRequset;
import com.melveren.yongche.model.request.Get_ali_pay_signRequest;
import com.melveren.yongche.model.request.Get_longrent_order_pay_signRequest;
import com.melveren.yongche.model.request.Get_user_account_recordRequest;
import com.melveren.yongche.model.request.Get_user_invoice_record_listRequsest;
import com.melveren.yongche.model.request.Get_weixin_pay_signRequest;
import com.melveren.yongche.model.request.LongRentSubscribeRequest;
import com.melveren.yongche.model.request.Redeem_electronic_couponsRequest;
import com.melveren.yongche.model.request.RequestRefundDetails;
import com.melveren.yongche.model.request.RequestRefundTotalListDetails;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.Get_user_account_recordResponse;
import com.melveren.yongche.model.response.Get_user_invoice_infoResponse;
import com.melveren.yongche.model.response.Get_user_invoice_record_listResponse;
import com.melveren.yongche.model.response.ResponseApplyRefundCondition;
import com.melveren.yongche.model.response.ResponseMoneyListRefund;
import com.melveren.yongche.model.response.ResponseUserCouponsList;

import java.util.List;

/**
 * Keeps no per-call state. Its only fields are the log tag and the singleton reference, so
 * concurrent requests share nothing through this class except those two values.
 */
public class UserMoneyModel extends BaseModel {

    /**
     * Prefix for the log tags passed to handleResponse and handleFailure. The method name is
     * appended with no separator, so getAliPaySign logs under "UserMoneyModelgetAliPaySign".
     */
    private static final String TAG = "UserMoneyModel";
    /**
     * Filled in lazily by getInstance and reused afterwards. Because it is public, other code can
     * read it directly, and it is null until the first getInstance call.
     */
    public static UserMoneyModel instance;

    /**
     * Private, so other classes can only get an object through getInstance.
     */
    private UserMoneyModel() {
    }

    public static UserMoneyModel getInstance() {
        // The first null test skips locking once the instance exists. The second test, inside the
        // lock, stops two threads that both saw null from each creating an object.
        if (instance == null) {
            // Locks on the class object, so only one thread at a time can run the creation check.
            synchronized (UserMoneyModel.class) {
                if (instance == null) {
                    instance = new UserMoneyModel();
                }
            }
        }
        // Every caller after the first gets the same object back.
        return instance;
    }


    /**
     * 获取支付宝支付签名
     */
    public void getAliPaySign(final Get_ali_pay_signRequest request, final ModelCallBack<String> callBack) {
        // getParams builds the service parameters from the request. enqueue sends the call in the
        // background, so this method returns before either callback method runs, and the caller
        // must wait for success or error.
        ApiManager.getUserMoneyService().getAliPaySign(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // handleResponse, defined in BaseModel, turns the Retrofit response into a
                // DataResp. Here an error code of 0 is the only value treated as success.
                DataResp dataResp = handleResponse(response, TAG + "getAliPaySign");
                if (dataResp.getErrCode() == 0) {
                    // The cast relies on handleResponse storing the payload as a String. The
                    // signature text goes to the caller unchanged.
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    // Any nonzero code reaches the caller together with its message, through error
                    // rather than as an exception.
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Runs when the call could not complete and Retrofit reports a Throwable.
                // handleFailure maps it to a DataResp, so the caller sees the same error(code,
                // message) shape as for a server-reported error.
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getAliPaySign");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }

    /**
     * 获取微信支付签名
     */
    public void getWeixinPaySign(final Get_weixin_pay_signRequest request, final ModelCallBack<String> callBack) {
        // Same flow as getAliPaySign, with a different endpoint and log tag. The returned data
        // string is passed through unparsed.
        ApiManager.getUserMoneyService().getWeixinPaySign(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "getWeixinPaySign");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getWeixinPaySign");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }


    /**
     * 长租订单支付
     */
    public void longRentOrderSubscribePay(final LongRentSubscribeRequest request, final ModelTypeCallback callBack) {
        // Unlike the other methods here, this one does not split success from error. The callback
        // gets the whole DataResp either way, so the caller must check getErrCode itself.
        ApiManager.getUserMoneyService().longRentOrderSubscribePay(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Uses a handleResponse overload with an extra false argument that no other method
                // here passes. What that flag changes is decided in BaseModel.
                callBack.callBack(handleResponse(response, TAG + "longRentOrderSubscribePay", false));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures arrive through the same callBack method as replies. A caller can only
                // tell a network failure from a server error by the code and message inside the
                // DataResp.
                callBack.callBack(handleFailure(t, TAG + "longRentOrderSubscribePay"));
            }
        });
    }


    /**
     * 申请退款条件
     */
    public void applyRefundCondition(final Apply_refund_conditionRequest request, final ModelCallBack<ResponseApplyRefundCondition> callBack) {
        ApiManager.getUserMoneyService().applyRefundCondition(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "applyRefundCondition");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    // The data string is JSON for a single object, which fastjson maps to
                    // ResponseApplyRefundCondition. A null data string makes parseObject return
                    // null instead of throwing, so success can receive null.
                    ResponseApplyRefundCondition responseApplyRefundCondition = JSON.parseObject(string, ResponseApplyRefundCondition.class);
                    callBack.success(responseApplyRefundCondition);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "applyRefundCondition");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }


    /**
     * 取消申请退款
     */
    public void cancelRefund(final Cancel_refundRequset requset, final ModelCallBack<String> callBack) {
        ApiManager.getUserMoneyService().cancelRefund(ApiUtils.getParams(requset)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Cancelling returns only a string payload, which goes to success unparsed. A
                // nonzero code goes to error.
                DataResp dataResp = handleResponse(response, TAG + "cancelRefund");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "cancelRefund");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }


    /**
     * 退款详情
     */
    public void refundDetails(RequestRefundDetails details, final ModelCallBack<String> callBack) {
        // details is not final because the anonymous callback below never reads it; callBack is
        // the only value captured.
        ApiManager.getUserMoneyService().refundDetails(ApiUtils.getParams(details)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "refundDetails");
                if (dataResp.getErrCode() == 0) {
                    // The refund detail data is handed over as the raw string, so parsing it is
                    // left to the caller.
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "refundDetails");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });

    }

    /**
     * 用户账户记录查询
     */
    public void getUserAccountRecord(final Get_user_account_recordRequest request, final ModelCallBack<Get_user_account_recordResponse> callBack) {
        ApiManager.getUserMoneyService().getUserAccountRecord(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "getUserAccountRecord");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    // The account record result is parsed as a single JSON object into
                    // Get_user_account_recordResponse before success is called. A null data string
                    // gives null here as well.
                    Get_user_account_recordResponse get_user_account_recordResponse = JSON.parseObject(string, Get_user_account_recordResponse.class);
                    callBack.success(get_user_account_recordResponse);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getUserAccountRecord");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }

    /**
     * 用户兑换码
     */
    public void redeemElectronicCoupons(final Redeem_electronic_couponsRequest request, final ModelCallBack<ResponseUserCouponsList> callBack) {
        ApiManager.getUserMoneyService().redeemElectronicCoupons(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "redeemElectronicCoupons");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    // Redeeming a code returns data that is parsed into ResponseUserCouponsList,
                    // so the caller receives that object rather than a bare status string.
                    ResponseUserCouponsList responseUserCouponsList = JSON.parseObject(string, ResponseUserCouponsList.class);
                    callBack.success(responseUserCouponsList);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "redeemElectronicCoupons");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }

    /**
     * 申请发票接口
     */
    public void applyInvoice(final Apply_invoiceRequest request, final ModelCallBack<String> callBack) {
        // As with cancelRefund, the invoice application result is a data string passed through
        // without parsing.
        ApiManager.getUserMoneyService().applyInvoice(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "applyInvoice");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "applyInvoice");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }


    /**
     * 获取用户发票信息
     */
    public void getUserInvoiceInfo(final ModelCallBack<Get_user_invoice_infoResponse> callBack) {
        // This call takes no request argument. An empty BaseRequest is passed to getParams so that
        // the same parameter building used by the other calls still runs.
        ApiManager.getUserMoneyService().getUserInvoiceInfo(ApiUtils.getParams(new BaseRequest())).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "getUserInvoiceInfo");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    // Parsed into Get_user_invoice_infoResponse, following the same null rule as
                    // the other parseObject calls in this class.
                    Get_user_invoice_infoResponse get_user_invoice_infoResponse = JSON.parseObject(string, Get_user_invoice_infoResponse.class);
                    callBack.success(get_user_invoice_infoResponse);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getUserInvoiceInfo");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }



    /**
     * 获取用户开票的信息列表
     */
    public void getUserInvoiceRecordList(final Get_user_invoice_record_listRequsest requsest,final ModelCallBack<Get_user_invoice_record_listResponse> callBack) {
        // The request object is turned into parameters the same way as in the other methods. The
        // reply is then parsed into Get_user_invoice_record_listResponse.
        ApiManager.getUserMoneyService().getUserInvoiceRecordList(ApiUtils.getParams(requsest)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "getUserInvoiceRecordList");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    Get_user_invoice_record_listResponse get_user_invoice_record_listResponse = JSON.parseObject(string, Get_user_invoice_record_listResponse.class);
                    callBack.success(get_user_invoice_record_listResponse);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getUserInvoiceRecordList");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }



    /**
     * 获取长租订单支付签名
     */
    public void getLongrentOrderPaySign(final Get_longrent_order_pay_signRequest request, final ModelCallBack<String> callBack) {
        // Same pass-through handling as getAliPaySign and getWeixinPaySign, for the long-rent
        // order payment signature endpoint.
        ApiManager.getUserMoneyService().getLongrentOrderPaySign(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "getLongrentOrderPaySign");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "getLongrentOrderPaySign");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }


    /**
     * 退款列表详情
     */
    public void refundTotalListDetails(RequestRefundTotalListDetails details,final ModelCallBack<List<ResponseMoneyListRefund>> callBack) {
        ApiManager.getUserMoneyService().refundTotalListDetails(ApiUtils.getParams(details)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Here dataResp is declared as DataResp<String>, so getData below returns a String
                // without a cast.
                DataResp<String> dataResp = handleResponse(response, TAG + "refundTotalListDetails");
                if (dataResp.getErrCode() == 0) {
                    // parseArray expects the data to be a JSON array. For example, a data string
                    // holding two objects gives a list of two ResponseMoneyListRefund items in the
                    // same order. A null data string gives null rather than an empty list.
                    List<ResponseMoneyListRefund> responseMoneyListRefunds = JSON.parseArray(dataResp.getData(), ResponseMoneyListRefund.class);
                    callBack.success(responseMoneyListRefunds);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "refundTotalListDetails");
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });

    }

    /**
     * 申请退款
     */
    public void applyRefundMoney(final Apply_refund_moneyRequest request, final ModelCallBack<String> callBack) {
        // Submitting a refund returns a string payload that reaches success unparsed. Its content
        // is whatever the server sends.
        ApiManager.getUserMoneyService().applyRefundMoney(ApiUtils.getParams(request)).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                DataResp dataResp = handleResponse(response, TAG + "applyRefundMoney");
                if (dataResp.getErrCode() == 0) {
                    String string = (String) dataResp.getData();
                    callBack.success(string);
                } else {
                    callBack.error(dataResp.getErrCode(), dataResp.getErrMsg());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                DataResp<String> errorDataResp = handleFailure(t, TAG + "applyRefundMoney");
                // The failure is reported once and the call ends there. Nothing here retries, so a
                // caller that wants another attempt must call applyRefundMoney again.
                callBack.error(errorDataResp.getErrCode(), errorDataResp.getErrMsg());
            }
        });
    }

}
