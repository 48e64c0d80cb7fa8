/*
 * Builds one selectable row for a payment channel and adds it to a caller-supplied LinearLayout.
 * The constructor inflates and attaches the row, then applies the channel's availability, logo,
 * name and remark, and finally its default selection. Tapping the row toggles the selection and
 * reports it, with the channel's pay type code, to the listener. Tapping the question icon shows
 * the remark in a dialog. Channels whose code is "wallet" get extra handling: the tip is appended
 * to the name, and an unavailable wallet is greyed out and its row made unclickable.
 */
package com.melveren.yongche.ui.slrent.viewhelper;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melveren.yongche.R;
import com.melveren.yongche.model.response.SLRentPayInfo.Channel;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.widgets.CommonDialog;

/**
 * One listener serves both the row container and the question icon, and onClick tells them apart
 * by view id.
 */
public class PayViewHelper implements View.OnClickListener {

    private Activity activity;
    private final FrameLayout parentLayout;
    private final ImageView logoView;
    private final ImageView walletQuestionView;
    private final ImageView checkView;
    private final TextView nameView;

    /**
     * Changes only through setSelected, so it stays false for a channel whose check icon is
     * hidden.
     */
    private boolean selected = false;

    private Channel channel;
    private PayActionListener listener;

    public PayViewHelper(Activity activity, LinearLayout payChannelsLayout, Channel channel, PayActionListener listener) {
        this.activity = activity;
        this.channel = channel;
        this.listener = listener;

        // Inflating with a null root means the item's own layout params are not applied. addView
        // then gives it default LinearLayout params.
        View payChannelView = LayoutInflater.from(activity).inflate(R.layout.item_slrent_pay_view_helper, null);
        parentLayout = (FrameLayout) payChannelView.findViewById(R.id.parent);
        parentLayout.setOnClickListener(this);

        payChannelsLayout.addView(payChannelView);
        logoView = (ImageView) payChannelView.findViewById(R.id.ivLogo);
        nameView = (TextView) payChannelView.findViewById(R.id.tvName);
        walletQuestionView = (ImageView) payChannelView.findViewById(R.id.ivPayWalletQuestion);
        walletQuestionView.setOnClickListener(this);
        checkView = (ImageView) payChannelView.findViewById(R.id.ivCheck);


        // setStatus has to run before the default selection at 56. It decides whether the check
        // icon is visible, and setSelected ignores any request while the icon is hidden.
        setStatus(channel.isStatus());
        loadLogo(channel.getPayTypeUrl());
        setName(channel.getPayTypeName());
        setRemark(channel.getRemark());

        if (channel.isDefaultSelected()) {
            setSelected(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parent:
                // When the check icon is hidden, setSelected leaves the flag unchanged, so the
                // listener receives the current value rather than a toggled one.
                setSelected(!selected);

                if (listener != null) {
                    listener.onPaySelected(selected, channel.getPayTypeCode());
                }
                break;
            case R.id.ivPayWalletQuestion:
                String remark = channel.getRemark();
                // Re-reads the remark from the channel instead of trusting the icon's visibility,
                // so an empty remark never opens an empty dialog.
                if(!TextUtils.isEmpty(remark)) {
                    new CommonDialog.Builder(activity)
                            .message(remark)
                            .bottomText("我知道了", null)
                            .build().show();
                }
                break;
        }
    }

    public Channel getChannel() {
        return channel;
    }

    public void setSelected(boolean selected) {
//        只有status=true的情况下才可以选择（即可用）
        if (checkView.getVisibility() == View.VISIBLE) {
            this.selected = selected;
            if (selected) {
                checkView.setImageResource(R.drawable.slrent_radio_selected);
            } else {
                checkView.setImageResource(R.drawable.slrent_radio_default);
            }
        }
    }

    /**
     * 加载logo方法
     *
     * @param logoUrl logo资源
     */
    public void loadLogo(String logoUrl) {
        // Glide ties the request to the activity's lifecycle and replaces whatever image the view
        // held before.
        Glide.with(activity).load(logoUrl).into(logoView);
    }

    /**
     * 设置支付方式名称
     *
     * @param name 名称
     */
    public void setName(String name) {
        // For the wallet the tip is appended as-is. For example, name "Wallet" and tip " (12.00)"
        // show "Wallet (12.00)". Other channels only pass the name through nullToEmpty.
        if ("wallet".equals(channel.getPayTypeCode())) {
            nameView.setText(name + channel.getTip());
        } else {
            nameView.setText(ObjectUtils.nullToEmpty(name));
        }
    }

    /**
     * 根据备注内容显示或隐藏说明图标
     *
     * @param remark 备注内容
     */
    public void setRemark(String remark) {
        if (TextUtils.isEmpty(remark)) {
            walletQuestionView.setVisibility(View.GONE);
        } else {
            walletQuestionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置支付方式状态
     *
     * @param status 可用状态
     */
    public void setStatus(boolean status) {
        // Only the wallet changes text colour and row clickability. Other channels just show or
        // hide the check icon. INVISIBLE rather than GONE keeps the icon's space, so rows stay
        // aligned.
        if ("wallet".equals(channel.getPayTypeCode())) {
            if (status) {
                nameView.setTextColor(activity.getResources().getColor(R.color.text_3d));
                checkView.setVisibility(View.VISIBLE);
                parentLayout.setClickable(true);
            } else {
                nameView.setTextColor(activity.getResources().getColor(R.color.text_c0));
                checkView.setVisibility(View.INVISIBLE);
                parentLayout.setClickable(false);
            }
        } else {
            if (status) {
                checkView.setVisibility(View.VISIBLE);
            } else {
                checkView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 是否被选中
     *
     * @return 是否选中
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * Called after every row tap, with the resulting selection and the channel's pay type code.
     */
    public interface PayActionListener {
        void onPaySelected(boolean selected, String payTypeCode);
    }
}
