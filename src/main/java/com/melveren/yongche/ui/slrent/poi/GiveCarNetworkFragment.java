/*
 * Shows a return-car station's name and address, a distance taken from route-plan events, and an
 * action button. The station comes from the arguments set by newInstance and is kept across
 * recreation in saved state under the key "bean". showNetworkInfo or updateStation can replace it.
 * The fragment listens to EventBus only between onStart and onStop, formatting each
 * PoiRoutePlanEvent distance into naivTextView. Tapping the button posts the station itself, and
 * tapping the intro area posts a ToNetworkDetailWrapper.
 */
package com.melveren.yongche.ui.slrent.poi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.message.PoiRoutePlanEvent;
import com.melveren.yongche.message.ToNetworkDetailWrapper;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 还车网点信息
 *
 */

public class GiveCarNetworkFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "TSPoiStationFragment";

    private ImageView leftIcon;
    private TextView nameText;
    private TextView addressText;
    private TextView naivTextView;
    private TextView setButton;

    /**
     * The current station, which may be null; name and address then show empty and the set button
     * posts nothing.
     */
    private NetworkInfo networkInfo;

    public GiveCarNetworkFragment() {

    }

    /**
     * Stores the station as a Parcelable under "bean", the same key that onCreate and
     * onSaveInstanceState use.
     */
    public static GiveCarNetworkFragment newInstance(NetworkInfo networkInfo) {

        GiveCarNetworkFragment fragment = new GiveCarNetworkFragment();
        Bundle args = new Bundle();
        args.putParcelable("bean", networkInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over the arguments, so a station set later through
        // showNetworkInfo or updateStation survives recreation.
        if (savedInstanceState != null) {
            networkInfo = savedInstanceState.getParcelable("bean");
        } else if (getArguments() != null) {
            networkInfo = getArguments().getParcelable("bean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is saved when the station is null, and onCreate then falls back to the
        // arguments.
        if (networkInfo != null) {
            outState.putParcelable("bean", networkInfo);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_give_car_coord, container, false);
        leftIcon = (ImageView) view.findViewById(R.id.iv_icon_left);
        leftIcon.setImageResource(R.drawable.coord_huan_icon);

        LinearLayout introLayout = (LinearLayout) view.findViewById(R.id.ll_network_intro);
        introLayout.setOnClickListener(this);

        nameText = (TextView) view.findViewById(R.id.tv_coord_name);
        addressText = (TextView) view.findViewById(R.id.tv_coord_address);

        naivTextView = (TextView) view.findViewById(R.id.tv_naiv_text);

        setButton = (TextView) view.findViewById(R.id.tv_set_give_car_network);
        setButton.setOnClickListener(this);

        // The views must exist before any text is set, so the station read in onCreate is shown
        // only here. For the same reason, showNetworkInfo and updateStation may only be called
        // after onCreateView.
        showNetworkInfo(networkInfo);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop keeps events from reaching the views while
        // the fragment is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because it updates a TextView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveRoutePlan(PoiRoutePlanEvent event) {
        double distance = event.getDistance();
        // Distances are taken as metres: 1500 shows "1.5km", 999.6 shows "999m" after truncation,
        // and 0 or any negative value clears the text.
        if (distance >= 1000) {
            double naiv = distance / 1000;
            naivTextView.setText(String.format(Locale.CHINA, "%.1fkm", naiv));
        } else if (distance > 0) {
            naivTextView.setText(String.format(Locale.CHINA, "%dm", (int) distance));
        } else {
            naivTextView.setText("");
        }
    }

    /**
     * 更新数据
     */
    public void updateStation(NetworkInfo networkInfo, String nav, boolean isNearestStation) {
        // Writes to the views directly, so onCreateView must have run first. The nearest station
        // gets the pick-up icon, and the button gets a fixed background, white text and the nav
        // label.
        this.networkInfo = networkInfo;
        if (this.networkInfo != null) {
            nameText.setText(ObjectUtils.nullToEmpty(this.networkInfo.getName()));
            addressText.setText(ObjectUtils.nullToEmpty(this.networkInfo.getAddress()));
        } else {
            nameText.setText("");
            addressText.setText("");
        }
        if (isNearestStation) {
            leftIcon.setImageResource(R.drawable.coord_qu_icon);
        } else {
            leftIcon.setImageResource(R.drawable.coord_huan_icon);
        }
        // showNetworkInfo never resets these button styles, so they remain after a later call to
        // it.
        setButton.setBackgroundResource(R.color.color_3d);
        setButton.setTextColor(getResources().getColor(R.color.white));
        setButton.setText(ObjectUtils.nullToEmpty(nav));
    }

    /**
     * Handles name and address the same way updateStation does, but leaves the icon and the button
     * untouched.
     */
    public void showNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
        if (this.networkInfo != null) {
            nameText.setText(ObjectUtils.nullToEmpty(this.networkInfo.getName()));
            addressText.setText(ObjectUtils.nullToEmpty(this.networkInfo.getAddress()));
        } else {
            nameText.setText("");
            addressText.setText("");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_set_give_car_network: // 设置还车网点
                // The NetworkInfo itself is the event, posted only when a station is loaded.
                // Subscribers receive it by its type.
                if (networkInfo != null) {
                    EventBus.getDefault().post(networkInfo);
                }
                break;
            case R.id.ll_network_intro: // 简介
                // Posted even when networkInfo is null, so receivers of the wrapper must cope with
                // an empty station.
                EventBus.getDefault().post(new ToNetworkDetailWrapper(networkInfo));
                break;
            default:
                break;
        }
    }
}
