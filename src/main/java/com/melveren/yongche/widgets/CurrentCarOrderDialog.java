/*
 * Shows the fare estimate for the current car order in a dialog: the billing start time, one row
 * per valuation item and the total amount. The constructor only stores the order money response
 * and car info, and onCreate reads them to fill the views, so the data must be passed in when the
 * dialog is built. The dialog sizes its window to three quarters of the screen width and closes on
 * the close icon, the back key or a touch outside. Tapping the question icon opens a web page
 * activity and passes it the car type and city code as JSON.
 */
package com.melveren.yongche.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.model.h5.CarBillingInfo;
import com.melveren.yongche.model.response.CarInfo;
import com.melveren.yongche.model.response.ResponseUserOrderMoney;
import com.melveren.yongche.tools.TimeFormatter;
import com.melveren.yongche.tools.JsonUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.webview.CommentWebviewActivity;

import java.util.List;
import java.util.Locale;

/**
 * 当前订单车辆信息-估价
 */

public class CurrentCarOrderDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    /**
     * Order estimate data. When it is null, onCreate leaves the start time, the item rows and the
     * total unfilled.
     */
    private ResponseUserOrderMoney mUserOrderMoney;
    /**
     * Holds the per-item rows. onCreate assigns it before any addView call appends to it.
     */
    private LinearLayout mContainer;
    /**
     * Car whose genre id is sent to the price explanation page. When it is null, tapping the
     * question icon does nothing.
     */
    private CarInfo mCarInfo;

    public CurrentCarOrderDialog(@NonNull Context context, ResponseUserOrderMoney userOrderMoney, CarInfo carInfo) {
        super(context, R.style.Dialog);
        this.mContext = context;
        this.mUserOrderMoney = userOrderMoney;
        this.mCarInfo = carInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without a parent, so the root's XML layout parameters are not applied; the
        // width is set on the window further down.
        View viewLayout = inflater.inflate(R.layout.dialog_current_car_order, null);

        TextView tv_start_time = (TextView) viewLayout.findViewById(R.id.tv_start_time);
        mContainer = (LinearLayout) viewLayout.findViewById(R.id.ll_frame);
        TextView tv_price_total = (TextView) viewLayout.findViewById(R.id.tv_price_total);
        ImageView iv_question_price = (ImageView) viewLayout.findViewById(R.id.iv_question_price);
        iv_question_price.setOnClickListener(this);

        ((ImageView) viewLayout.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (mUserOrderMoney != null) {
            String start_billing_time = mUserOrderMoney.getOrderMoneyInfoArr().start_billing_time;
            // A missing or empty start time clears the text instead of being formatted.
            if (!TextUtils.isEmpty(start_billing_time)) {
                tv_start_time.setText(TimeFormatter.formatMonthDayTime(start_billing_time));
            } else {
                tv_start_time.setText("");
            }

            List<ResponseUserOrderMoney.Valuation> valuationList = mUserOrderMoney.getValuationList();
            // Rows are appended in list order. A null or empty list adds no rows, so only the
            // total is shown.
            if (valuationList != null && valuationList.size() > 0) {
                for (int i = 0; i < valuationList.size(); i++) {
                    addView(valuationList.get(i).getMsg(), valuationList.get(i).getPrice());
                }
            }

            double money = mUserOrderMoney.getMoney();
            // Locale.CHINA fixes the decimal separator as '.', so a money of 35.5 shows as
            // "35.50元".
            tv_price_total.setText(String.format(Locale.CHINA, "%.2f元", money));
        }

        // The content view is set before the window attributes are changed.
        setContentView(viewLayout);

        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A screen 1080 px wide gives 810 px; the cast drops any fraction.
            lp.width = (int) (widthPixels * .75);
            dialogWindow.setAttributes(lp);
        }

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Inflates one item row with the description on the left and the price on the right, then
     * appends it to mContainer. It relies on mContainer already being looked up, which onCreate
     * does first. A null or empty msg shows as blank, and the price is set as given.
     */
    private void addView(String msg, String price) {
        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_current_order_detail, null);
        TextView tv_left = (TextView) frameLayout.findViewById(R.id.tv_left);
        TextView tv_right = (TextView) frameLayout.findViewById(R.id.tv_right);
        if (!TextUtils.isEmpty(msg)) {
            tv_left.setText(msg);
        } else {
            tv_left.setText("");
        }
        tv_right.setText(price);
        mContainer.addView(frameLayout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the question icon is handled; clicks on any other view fall through.
            case R.id.iv_question_price:
                if (mCarInfo != null) {
                    CarBillingInfo carBillingInfo = new CarBillingInfo();
                    carBillingInfo.setCarId(mCarInfo.getCar_genre_id());
                    // The city code comes from the stored "city_code" preference, not from the car
                    // info.
                    carBillingInfo.setAreaCode(PreferenceHelper.getBase64String("city_code"));
                    Intent intent = new Intent(mContext, CommentWebviewActivity.class);
                    intent.putExtra("url", "http://test.app.example:8080/price/?from=user_car");
                    // The billing info is serialized to a JSON string so the web page activity
                    // gets it as a plain string extra next to the page address.
                    intent.putExtra("car_billing_info", JsonUtils.getInstance().toJson(carBillingInfo));
                    mContext.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
