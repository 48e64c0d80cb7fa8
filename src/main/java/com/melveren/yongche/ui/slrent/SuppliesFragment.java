/*
 * Shows a self-pickup station's name and address and lets the user start navigation to it or open
 * its detail screen. The station travels as a Parcelable under the key "bean": newInstance puts it
 * in the arguments, onCreate restores it, onSaveInstanceState writes the current value back, and
 * showNetworkInfo replaces it and fills the text views. View creation and clicks go through
 * analytics aspects. onCreateView hands a CreateViewAction, whose run calls inflateView, to the
 * fragment aspect, and onClick reports every click to the click aspect after handling it.
 * showNetworkInfo dereferences the views, so it must run after onCreateView.
 */
package com.melveren.yongche.ui.slrent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.model.LatLng;
import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.callback.ValueCallback;
import com.melveren.yongche.map.navigation.NavigationHelper;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.widgets.MapNaivDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 自提网点
 */
public class SuppliesFragment extends Fragment implements View.OnClickListener {
    public static final String TAG = "SuppliesFragment";

    /**
     * Static descriptors of the onCreateView and onClick executions. The static initializer fills
     * them once, and they are reused for every join point built in those methods.
     */
    private static JoinPoint.StaticPart createViewJoinPoint = null;
    private static JoinPoint.StaticPart clickJoinPoint = null;

    private LinearLayout naivLayout; //"导航"布局
    private TextView stationNameView; //网点名称
    private TextView addressView; //网点地址
    private TextView detailView; //查看网点详情

    /**
     * Station shown by this fragment. It is null until the arguments, saved state or
     * showNetworkInfo supply one. While it is null the navigation row does nothing and the detail
     * text only shows a toast.
     */
    private NetworkInfo networkInfo;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("SuppliesFragment.java", SuppliesFragment.class);
        createViewJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.melveren.yongche.ui.slrent.SuppliesFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 71);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.melveren.yongche.ui.slrent.SuppliesFragment", "android.view.View", "v", "",
                "void"), 94);
    }

    /**
     * Uses the key "bean", the same key onCreate and onSaveInstanceState use, so a fragment
     * rebuilt by the system gets its station back.
     */
    public static SuppliesFragment newInstance(NetworkInfo networkInfo) {
        SuppliesFragment fragment = new SuppliesFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", networkInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //优先从保存的状态恢复，否则取创建时传入的参数
        if (savedInstanceState != null) {
            // Saved state wins even when it lacks "bean". A station cleared by
            // showNetworkInfo(null) therefore stays null after recreation instead of falling back
            // to the arguments.
            networkInfo = savedInstanceState.getParcelable("bean");
        } else if (getArguments() != null) {
            networkInfo = getArguments().getParcelable("bean");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null station is not written, which is why onCreate then restores null.
        if (networkInfo != null) {
            outState.putParcelable("bean", networkInfo);
        }
    }

    /**
     * This is static so the closure in CreateViewAction can call it with the fragment passed
     * explicitly. It inflates without attaching to the container and caches the four views. The
     * navigation row and the detail text both route clicks to this fragment's onClick, which tells
     * them apart by view id. The texts are left as inflated; showNetworkInfo fills them.
     */
    static final View inflateView(SuppliesFragment suppliesFragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View inflate = inflater.inflate(R.layout.fragment_supplies, container, false);
        suppliesFragment.naivLayout = (LinearLayout) inflate.findViewById(R.id.ll_naiv);
        suppliesFragment.naivLayout.setOnClickListener(suppliesFragment); //"导航"单独设置点击事件监听
        suppliesFragment.stationNameView = (TextView) inflate.findViewById(R.id.tvStationName);
        suppliesFragment.addressView = (TextView) inflate.findViewById(R.id.tvAddress);
        suppliesFragment.detailView = (TextView) inflate.findViewById(R.id.tvDetail);
        suppliesFragment.detailView.setOnClickListener(suppliesFragment);
        return inflate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // The join point records this call's arguments for the aspect.
            JoinPoint joinPoint = Factory.makeJP(createViewJoinPoint, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The index order here must match what CreateViewAction.run reads: fragment, inflater,
            // container, saved state, join point. A mismatch fails there with a
            // ClassCastException.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            //由埋点切面调用 inflateView 创建视图
            return (View) aspectj.fragmentOnCreateViewMethod(new CreateViewAction(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the aspect or the inflation threw, checked or unchecked, without
            // wrapping it.
            throw rethrow(throwable);
        }
    }

    /**
     * 设置网点信息
     */
    public void showNetworkInfo(NetworkInfo networkInfo) {
        // This also changes the value that onSaveInstanceState will store. The text views are used
        // directly, so onCreateView must have run first or this throws a NullPointerException.
        this.networkInfo = networkInfo;
        if (networkInfo != null) {
            stationNameView.setText(ObjectUtils.nullToEmpty(networkInfo.getName()));
            addressView.setText(ObjectUtils.nullToEmpty(networkInfo.getAddress()));
        } else {
            stationNameView.setText("");
            addressView.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Built before the handler runs so the finally block can report this click even when
            // the handler throws.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
            try {
                switch (v.getId()) {
                    case R.id.ll_naiv:
                        if (networkInfo != null) {
                            // The dialog reports the user's map choice as an integer; any value
                            // other than 1 or 2 is ignored. For each choice, the matching app is
                            // checked first, and if it is missing its app market page is opened
                            // instead.
                            MapNaivDialog naivDialog = new MapNaivDialog(getContext(), new ValueCallback<Integer>() {
                                @Override
                                public void onValue(Integer value) {
                                    if (value == 2) { //百度地图
                                        if (NavigationHelper.getInstance().isBaiduInstalled()) {
                                            // The user's own position comes from the application
                                            // object. Without it, navigation is not started and a
                                            // toast asks the user to retry.
                                            LatLng latLng = MainAppcation.getInstance().getMyLatLng();
                                            if (latLng == null) {
                                                AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                                            } else {
                                                // Origin and destination are both passed latitude
                                                // first, so index 1 of the station's location array
                                                // goes in the latitude slot and index 0 in the
                                                // longitude slot.
                                                NavigationHelper.getInstance().navigateByBaidu(SuppliesFragment.this.getContext(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "我的位置", String.valueOf(SuppliesFragment.this.networkInfo.getLocation()[1]), String.valueOf(SuppliesFragment.this.networkInfo.getLocation()[0]), SuppliesFragment.this.networkInfo.getName(), 2);
                                            }
                                        } else {
                                            NavigationHelper.getInstance().openMarket(SuppliesFragment.this.getContext(), "com.baidu.BaiduMap");
                                        }
                                    } else if (value == 1) { //高德地图
                                        if (NavigationHelper.getInstance().isAmapInstalled()) {
                                            LatLng latLng = MainAppcation.getInstance().getMyLatLng();
                                            if (latLng == null) {
                                                AppUtils2.showToast("找不到您的定位信息，请稍后再试！");
                                            } else {
                                                // Same call shape as the other map branch, with the
                                                // same index order for the station's location.
                                                NavigationHelper.getInstance().navigateByAmap(SuppliesFragment.this.getContext(), String.valueOf(latLng.latitude), String.valueOf(latLng.longitude), "我的位置", String.valueOf(SuppliesFragment.this.networkInfo.getLocation()[1]), String.valueOf(SuppliesFragment.this.networkInfo.getLocation()[0]), SuppliesFragment.this.networkInfo.getName(), 2);
                                            }
                                        } else {
                                            NavigationHelper.getInstance().openMarket(SuppliesFragment.this.getContext(), "com.autonavi.minimap");
                                        }
                                    }
                                }
                            });
                            naivDialog.show();
                        }
                        break;
                    case R.id.tvDetail:
                        if (networkInfo != null) {
                            Intent intent = new Intent(getContext(), NetworkDetailActivity.class);
                            // The cast selects the Parcelable overload of putExtra, so the detail
                            // screen reads the station as a Parcelable.
                            intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_INFO, (Parcelable) networkInfo);
                            intent.putExtra(NetworkDetailActivity.INTENT_TYPE, 3);
                            startActivity(intent);
                        } else {
                            Toast.makeText(getContext(), "网点信息为空！", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
            } finally {
                // Runs after the switch in every case, including when the handler throws, so each
                // click on either view is reported exactly once.
                ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws the given Throwable unchanged. The cast to T is unchecked and erased, so checked
     * exceptions pass through without being declared. The RuntimeException return type only lets
     * callers write "throw rethrow(t)", so the compiler sees that branch end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
