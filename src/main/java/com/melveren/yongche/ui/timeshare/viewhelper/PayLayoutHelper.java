/*
 * Builds one selectable payment-method row inside a LinearLayout and keeps track of whether it is
 * checked. The constructor inflates the row and appends it to the parent. It then calls
 * updatePayType once to set the logo, label, text colour and the starting enabled and checked
 * state, using the pay type and the currently chosen code. A click on an unchecked, enabled row
 * checks it and notifies the optional listener with the pay type code.
 */
package com.melveren.yongche.ui.timeshare.viewhelper;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.TimeSharePays;
import com.melveren.yongche.tools.ObjectUtils;

public class PayLayoutHelper implements View.OnClickListener {
    private Context context;
    private TimeSharePays.PayType payType;

    private final FrameLayout parentLayout;
    private final ImageView logoView;
    private final TextView nameView;
    private final ImageView checkView;

    private OnPayTypeSelectListener listener;

    /**
     * Holds the checked state apart from the image, because setSelected(true) only swaps the image
     * when the row is clickable.
     */
    private boolean selected = false;

    public PayLayoutHelper(Context context, LinearLayout parentView, TimeSharePays.PayType payType, String currentPayCode, @Nullable OnPayTypeSelectListener listener) {
        this.context = context;
        this.payType = payType;
        View layout = LayoutInflater.from(context).inflate(R.layout.item_pay_ui_company, null);
        parentLayout = (FrameLayout) layout.findViewById(R.id.parent);
        // Registering the listener makes the frame clickable, so this must run before
        // updatePayType, whose setClickable(false) is what keeps disabled rows from reacting to
        // taps.
        parentLayout.setOnClickListener(this);
        this.listener = listener;
        parentView.addView(layout);
        logoView = (ImageView) layout.findViewById(R.id.ivPayLogo);
        nameView = (TextView) layout.findViewById(R.id.tvPayName);
        checkView = (ImageView) layout.findViewById(R.id.ivCheck);
        updatePayType(currentPayCode);
    }

    private void updatePayType(String currentPayType) {
        Glide.with(context).load(payType.getPayTypeUrl()).into(logoView);
        // Only the wallet type gets its tip appended to the name; null parts become empty text.
        if ("wallet".equals(payType.getPayTypeCode())) {
            nameView.setText(ObjectUtils.nullToEmpty(payType.getPayTypeName()) + ObjectUtils.nullToEmpty(payType.getTip()));
        } else {
            nameView.setText(ObjectUtils.nullToEmpty(payType.getPayTypeName()));
        }
        // Disabled types always get text_c0. Among enabled types, only companyWallet gets
        // color_blue, and the rest get text_3d.
        if (payType.isStatus()) {
            if ("companyWallet".equals(payType.getPayTypeCode())) {
                nameView.setTextColor(context.getResources().getColor(R.color.color_blue));
            } else {
                nameView.setTextColor(context.getResources().getColor(R.color.text_3d));
            }
        } else {
            nameView.setTextColor(context.getResources().getColor(R.color.text_c0));
        }
        // A non-empty current code overrides the server default: a row is checked only if its code
        // matches and it is enabled. For example, a matching code with status false leaves the row
        // unclickable, its check hidden and the row unselected.
        if (!TextUtils.isEmpty(currentPayType)) {
            if (payType.getPayTypeCode().equals(currentPayType)) {
                if (payType.isStatus()) {
                    parentLayout.setClickable(true);
                    checkView.setVisibility(View.VISIBLE);
                    setSelected(true);
                } else {
                    parentLayout.setClickable(false);
                    checkView.setVisibility(View.GONE);
                    setSelected(false);
                }
            } else {
                if (payType.isStatus()) {
                    parentLayout.setClickable(true);
                    checkView.setVisibility(View.VISIBLE);
                    setSelected(false);
                } else {
                    parentLayout.setClickable(false);
                    checkView.setVisibility(View.GONE);
                    setSelected(false);
                }
            }
        } else {
            // With no current code, enabled rows take their checked state from isDefaultSelected,
            // and disabled rows stay unchecked whatever the default says.
            if (payType.isStatus()) {
                parentLayout.setClickable(true);
                checkView.setVisibility(View.VISIBLE);
                if (payType.isDefaultSelected()) {
                    setSelected(true);
                } else {
                    setSelected(false);
                }
            } else {
                parentLayout.setClickable(false);
                checkView.setVisibility(View.GONE);
                setSelected(false);
            }
        }
    }

    public TimeSharePays.PayType getPayType() {
        return payType;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        // When selected is true but the row is not clickable, the image is left as it was. This is
        // why updatePayType sets clickability before it calls this method.
        if (selected) {
            if (parentLayout.isClickable()) {
                checkView.setImageResource(R.drawable.slrent_radio_selected);
            }
        } else {
            checkView.setImageResource(R.drawable.slrent_radio_default);
        }
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public void onClick(View view) {
        // A click never unchecks a row: tapping a checked row does nothing and sends no callback,
        // so a row is unchecked only through setSelected(false).
        if (!selected) {
            setSelected(true);
            if (listener != null) {
                listener.onPayTypeSelected(selected, payType.getPayTypeCode());
            }
        }
    }

    public interface OnPayTypeSelectListener {
        void onPayTypeSelected(boolean selected, String key);
    }
}
