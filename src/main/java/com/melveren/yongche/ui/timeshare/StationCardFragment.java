/*
 * Shows one station's cars as swipeable pages and lets a signed-in user choose a return station
 * and reserve the car on the current page. The StationCars data comes from saved state or
 * arguments. updateUI rebuilds the pages, the dot indicator, the return-station row and the
 * subscribe button from that data; it is called from onCreateView and again for each
 * NetworkCarsWrapper event while the fragment is started. The chosen return station's id is kept
 * as a tag on the returnStation view, with -1 meaning none. Reserving takes two requests:
 * subscribePreview fills a fee dialog whose rows are toggled through SendPreviewEvent, and
 * confirming it calls subscribe and opens the order screen.
 */
package com.melveren.yongche.ui.timeshare;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.adapter.MyPagerAdapters;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.message.NetworkCarsWrapper;
import com.melveren.yongche.message.SendPreviewEvent;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.TimeShareModel;
import com.melveren.yongche.model.request.TimeShareSubscribePreviewRequest;
import com.melveren.yongche.model.request.TimeShareSubscribeRequest;
import com.melveren.yongche.model.response.Car;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.StationCars;
import com.melveren.yongche.model.response.TimeShareOrderInfo;
import com.melveren.yongche.model.response.TimeShareSubscribePreview;
import com.melveren.yongche.params.OrderParams;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.ObjectUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.authority.SignInActivity;
import com.melveren.yongche.ui.common.NetworkDetailActivity;
import com.melveren.yongche.ui.timeshare.adapter.PreviewAdapter;
import com.melveren.yongche.ui.timeshare.poi.TSPoiSearchActivity;
import com.melveren.yongche.webview.CommentWebviewActivity;
import com.melveren.yongche.widgets.CommonDialog;
import com.melveren.yongche.widgets.LoadingDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Listens to its own ViewPager's page changes and to the same-as-take checkbox. Both listeners are
 * attached in onCreateView before the first updateUI, so the resets that updateUI performs also
 * pass through onCheckedChanged.
 */
public class StationCardFragment extends Fragment implements ViewPager.OnPageChangeListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = "StationCardFragment";

    /**
     * Bundle key shared by newInstance, onCreate and onSaveInstanceState, so the station data
     * survives recreation of the fragment.
     */
    private static final String STATION_CARS_KEY = "station_cars";

    private static final int REQUEST_CODE_RETURN_STATION = 121;  //选择目的网店返回的Request-Code

    private StationCars stationCars;  //更新UI的数据

    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Child i of this layout is the dot for page i; onPageSelected and updateUI depend on that
     * index match.
     */
    @BindView(R.id.ll_indicator)
    LinearLayout mIndicator;  //标识当前车位


    @BindView(R.id.takeStation)
    LinearLayout takeStation;


    @BindView(R.id.tvTakeStation)
    TextView tvTakeStation;  //出发网点


    @BindView(R.id.sameWithTake)
    LinearLayout sameWithTake;

    @BindView(R.id.checkbox)
    CheckBox checkbox;


    @BindView(R.id.tvSameWithTake)
    TextView tvSameWithTake;

    /**
     * The tag stored under tagTimeShareReturnStationId holds the chosen return station's id, or -1
     * when none is chosen. subscribe casts this tag to int, so updateUI sets it before any tap can
     * occur.
     */
    @BindView(R.id.returnStation)
    LinearLayout returnStation;

    @BindView(R.id.tvReturnStation)
    TextView tvReturnStation;  //目的网店

    @BindView(R.id.ivReturnStationCasual)
    ImageView ivReturnStationCasual;



    @BindView(R.id.tvSubscribe)
    TextView tvSubscribe;  //预定车辆按钮

    /**
     * Its tag holds the recommended NetworkInfo while the banner is shown, and null once the
     * banner is dismissed or used.
     */
    @BindView(R.id.flGuideStation)
    LinearLayout flGuideStation; //推荐还车点的

    @BindView(R.id.tvGuideStationName)
    TextView tvGuideStationName;

    @BindView(R.id.ivGuideClose)
    ImageView ivGuideClose;

    @BindView(R.id.tvCarParkingPriceTip)
    TextView tvCarParkingPriceTip;

    @BindView(R.id.carParkingPriceTipView)
    LinearLayout carParkingPriceTipView;

    @BindView(R.id.ivStationCasual)
    ImageView ivStationCasual;

    /**
     * One StationCarFragment per car, in sorted order; updateUI clears and refills this list
     * before handing it to a new pager adapter.
     */
    private ArrayList<Fragment> fragments;

    /**
     * Created lazily by showLoading and reused by every request after that.
     */
    private LoadingDialog loadingDialog;

    /**
     * Index of the page, and so of the car, in view; updateUI resets it to 0, and subscribe and
     * selectReturnStation read it to pick the car.
     */
    private int currentPosition = 0;

    public StationCardFragment() {
        // Required empty public constructor
    }


    /**
     * @param stationCars 网点及车辆数据
     * @return
     */
    public static StationCardFragment newInstance(StationCars stationCars) {
        // Station data travels as a Parcelable argument, so a recreated fragment can rebuild the
        // card without the caller's help.
        StationCardFragment fragment = new StationCardFragment();
        Bundle args = new Bundle();
        args.putParcelable(STATION_CARS_KEY, stationCars);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over arguments, so data replaced by a later updateUI event
        // and saved in onSaveInstanceState wins over the data the fragment was created with.
        if (savedInstanceState != null) {
            stationCars = savedInstanceState.getParcelable(STATION_CARS_KEY);
        } else {
            if (getArguments() != null) {
                stationCars = getArguments().getParcelable(STATION_CARS_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_network_card, container, false);
        // Views must be bound before the listeners and updateUI below touch them.
        ButterKnife.bind(this, view);
        fragments = new ArrayList<>();
        viewpager.addOnPageChangeListener(this);
        checkbox.setOnCheckedChangeListener(this);
        // Runs the same path a NetworkCarsWrapper event would, wrapping the data restored in
        // onCreate.
        updateUI(new NetworkCarsWrapper(stationCars));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means NetworkCarsWrapper and
        // SendPreviewEvent events arrive only while the fragment is started.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written when no data was ever set, so onCreate then falls back to the
        // arguments.
        if (stationCars != null) {
            outState.putParcelable(STATION_CARS_KEY, stationCars);
        }

    }


    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @OnClick(R.id.flGuideStation)
    void guideStation() {
        // A missing user sends the tap to sign-in instead of applying the recommendation.
        if (MainAppcation.getInstance().getUser_2() == null) {
            startActivity(new Intent(getContext(), SignInActivity.class));
        } else {
            if (flGuideStation.getTag() != null && flGuideStation.getTag() instanceof NetworkInfo) {
                if (stationCars.getCars() == null || stationCars.getCars().size() == 0) {
                    Toast.makeText(getContext(), "没有可用车辆！", Toast.LENGTH_SHORT).show();
                } else {
                    NetworkInfo networkInfo = (NetworkInfo) flGuideStation.getTag();
                    // Applies the recommended station exactly like a manual choice. Hiding the
                    // banner and clearing its tag stops it from being applied twice.
                    returnStation.setTag(R.id.tagTimeShareReturnStationId, networkInfo.getId());
                    tvReturnStation.setText(ObjectUtils.nullToEmpty(networkInfo.getName()));
                    tvReturnStation.setTextColor(getResources().getColor(R.color.text_3d));
                    flGuideStation.setVisibility(View.GONE);
                    flGuideStation.setTag(null);
                    if ("casual".equals(networkInfo.getTypeCode())) {
                        ivReturnStationCasual.setVisibility(View.VISIBLE);
                    } else {
                        ivReturnStationCasual.setVisibility(View.GONE);
                    }

                    // When the recommendation is the take station itself, ticking the box fires
                    // onCheckedChanged. That listener writes the same id and name again from
                    // stationCars and sets the casual icon from the take station's type.
                    if (networkInfo.getId() == stationCars.getId()) {
                        checkbox.setChecked(true);
                    }

                    // Holds latitude then longitude as strings, and stays empty when there is no
                    // location fix; it is passed on to OrderParams.
                    JSONArray jsonArray = new JSONArray();
                    LatLng location = MainAppcation.getInstance().getMyLatLng();
                    if (location != null) {
                        jsonArray.put(String.valueOf(location.latitude));
                        jsonArray.put(String.valueOf(location.longitude));
                    }

                    OrderParams.buildPresetStationParams(getContext(), jsonArray, "预约界面" ,0,
                            stationCars.getSn(), stationCars.getName(), null, null, null, null, null,"casual".equals(stationCars.getTypeCode()) ? "百步亭":"合作网点","猜你喜欢");

                }

            } else {
                Toast.makeText(getContext(), "网点数据为空！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.ivGuideClose)
    void guideClose() {
        // Clearing the tag means a later guideStation finds no station until updateUI supplies a
        // new recommendation.
        flGuideStation.setVisibility(View.GONE);
        flGuideStation.setTag(null);

    }

    @OnClick(R.id.carParkingPriceTipView)
    void clickCarParkingDetail() {
        // Opens the parking-rule page in the web view screen, then records the tap through
        // OrderParams.
        Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
        intent.putExtra("url", "https://h5.carshare.example/app/static/casual-parking-rule/");
        startActivity(intent);

        OrderParams.buildParkingPriceTipParams(getContext());
    }

    @OnClick(value = {R.id.ivStationCasual, R.id.ivReturnStationCasual})
    void ivStationCasual(View view) {
        // Both casual icons lead to the same rule page; the switch only groups the two view ids.
        switch (view.getId()) {
            case R.id.ivStationCasual:
            case R.id.ivReturnStationCasual:
                Intent intent = new Intent(getContext(), CommentWebviewActivity.class);
                intent.putExtra("url", "https://h5.carshare.example/app/static/casual-rule/");
                startActivity(intent);

                OrderParams.buildCasualRuleParams(getContext());
                break;

        }


    }

    @OnClick({R.id.ivStationDetail})
    void stationDetail() {
        takeStationDetail();
    }

    /**
     * 预定车辆: the fees for the car on the current page and the chosen return station are shown to be confirmed
     * (PreviewAdapter); confirming reserves the car and opens its order.
     */
    @OnClick({R.id.tvSubscribe})
    void subscribe() {
        // Reserving needs a signed-in user, so a missing one goes to sign-in and nothing is
        // requested.
        if (MainAppcation.getInstance().getUser_2() == null) {
            startActivity(new Intent(getContext(), SignInActivity.class));
            return;
        }
        // Stops when there is no data or currentPosition lies past the car list; for example, with
        // 2 cars, index 2 is rejected.
        if (stationCars == null || stationCars.getCars() == null || stationCars.getCars().size() <= currentPosition) {
            return;
        }
        TimeShareSubscribePreviewRequest request = new TimeShareSubscribePreviewRequest();
        request.setCarSn(stationCars.getCars().get(currentPosition).getCarSn());
        request.setTakeStationId(stationCars.getId());
        // Sends whatever id the tag holds, which is -1 when no return station has been chosen
        // since updateUI or since the box was unticked.
        request.setReturnStationId((int) returnStation.getTag(R.id.tagTimeShareReturnStationId));
        // The loading dialog is shown before the request and hidden in both callbacks.
        showLoading();
        TimeShareModel.getInstance().subscribePreview(request, new ModelCallBack<TimeShareSubscribePreview>() {
            @Override
            public void success(TimeShareSubscribePreview data) {
                hideLoading();
                showPreview(data);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                AppUtils2.showToast(msg);
            }
        });
    }

    private TimeShareSubscribePreview preview;
    private PreviewAdapter previewAdapter;

    private void showPreview(final TimeShareSubscribePreview data) {
        // Kept in a field so that onPreviewEvent can find and toggle the fee a row event refers
        // to.
        preview = data;
        // A null fee list is replaced with an empty one, so the adapter, the size check in
        // onPreviewEvent and the loop in reserve all work.
        if (data.getRentFees() == null) {
            data.setRentFees(new ArrayList<TimeShareSubscribePreview.RentFee>());
        }
        RecyclerView fees = new RecyclerView(getContext());
        fees.setLayoutManager(new LinearLayoutManager(getContext()));
        previewAdapter = new PreviewAdapter(getContext(), data.getRentFees());
        fees.setAdapter(previewAdapter);
        // Cancel only closes the dialog. Confirm passes this same data object to reserve, so the
        // selections toggled by onPreviewEvent carry over.
        new AlertDialog.Builder(getContext()).setView(fees)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> reserve(data))
                .show();
    }

    /**
     * A tap on a fee's description shows it; a tap on its select icon picks or drops a fee that may be chosen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreviewEvent(SendPreviewEvent event) {
        // Drops events that arrive before any preview or with an out-of-range position; with 3
        // fees, position 3 is ignored.
        if (preview == null || event.getPosition() < 0 || event.getPosition() >= preview.getRentFees().size()) {
            return;
        }
        TimeShareSubscribePreview.RentFee fee = preview.getRentFees().get(event.getPosition());
        // Type 0 means a description tap; any other type is treated as a select tap.
        if (event.getType() == 0) {
            new CommonDialog.Builder(getActivity()).message(fee.getDesc()).bottomText("我知道了", null).build().show();
        } else if (fee.isCanSelect()) {
            // Flips only the local selection, then redraws that single row through
            // notifyItemChanged.
            fee.setLocalSelect(!fee.isLocalSelect());
            previewAdapter.notifyItemChanged(event.getPosition());
        }
    }

    /**
     * Reserves the previewed car with the chosen fees at the phone's position, keeps the reservation's end for
     * TimeShareSubscribeFragment and opens the order.
     */
    private void reserve(TimeShareSubscribePreview data) {
        // Joins the codes of the selected fees with commas. If A and C are selected and B is not,
        // the result is "A,C"; with nothing selected it is an empty string.
        StringBuilder codes = new StringBuilder();
        for (TimeShareSubscribePreview.RentFee fee : data.getRentFees()) {
            if (fee.isLocalSelect()) {
                // A comma goes before every code except the first appended.
                codes.append(codes.length() > 0 ? "," : "").append(fee.getCode());
            }
        }
        // Ids are taken from the preview response rather than from the views, so changing the
        // return station after the preview does not alter this request.
        TimeShareSubscribeRequest request = new TimeShareSubscribeRequest();
        request.setCarSn(data.getCarSn());
        request.setTakeStationId(data.getTakeStationId());
        request.setReturnStationId(data.getReturnStationId());
        LatLng fix = MainAppcation.getInstance().getMyLatLng();
        // Latitude and longitude are sent only when a location fix exists.
        if (fix != null) {
            request.setLat(fix.latitude);
            request.setLng(fix.longitude);
        }
        request.setOrderSource("app");
        request.setSelectFeeCodes(codes.toString());
        showLoading();
        TimeShareModel.getInstance().subscribe(request, new ModelCallBack<TimeShareOrderInfo>() {
            @Override
            public void success(TimeShareOrderInfo order) {
                hideLoading();
                // Stores an absolute expiry in seconds. For example, now = 1,000,000 s and an
                // expire of 900 gives 1,000,900.
                PreferenceHelper.saveLong(TimeShareSubscribeFragment.STOP_TIME_KEY,
                        System.currentTimeMillis() / 1000 + order.getSubscribeOrderExpire());
                Intent intent = new Intent(getContext(), TimeShareOrderActivity.class);
                intent.putExtra(TimeShareOrderActivity.INTENT_ORDER_SN, order.getOrderSn());
                startActivity(intent);
            }

            @Override
            public void error(int code, String msg) {
                hideLoading();
                AppUtils2.showToast(msg);
            }
        });
    }

    @OnClick({R.id.takeStation, R.id.ivArrowTakeStation})
    void takeStationDetail() {
        // Does nothing when there is no station data.
        if (this.stationCars != null) {
            Intent intent = new Intent(getContext(), NetworkDetailActivity.class);
            intent.putExtra(NetworkDetailActivity.INTENT_NETWORK_ID, this.stationCars.getId());
            startActivity(intent);

        }
    }

    @OnClick({R.id.sameWithTake})
    void selectSameStation() {
        if (MainAppcation.getInstance().getUser_2() == null) {
            startActivity(new Intent(getContext(), SignInActivity.class));
        } else {
            if (stationCars == null) {
                Toast.makeText(getContext(), "网店数据为空！", Toast.LENGTH_SHORT).show();
            } else {
                if (stationCars.getCars() == null || stationCars.getCars().size() == 0) {
                    Toast.makeText(getContext(), "没有可用车辆！", Toast.LENGTH_SHORT).show();
                } else {
                    // Sets the id and name first, then ticks the box. If the box was unticked, the
                    // listener repeats these values and also sets the casual icon. If it was
                    // already ticked, no listener call happens.
                    returnStation.setTag(R.id.tagTimeShareReturnStationId, this.stationCars.getId());
                    tvReturnStation.setText(ObjectUtils.nullToEmpty(stationCars.getName()));
                    tvReturnStation.setTextColor(getResources().getColor(R.color.text_3d));
                    checkbox.setChecked(true);

                    JSONArray jsonArray = new JSONArray();
                    LatLng location = MainAppcation.getInstance().getMyLatLng();
                    if (location != null) {
                        jsonArray.put(String.valueOf(location.latitude));
                        jsonArray.put(String.valueOf(location.longitude));
                    }
                }
            }

        }
    }

    @OnClick({R.id.returnStation, R.id.ivArrowReturnStation})
    void selectReturnStation() {
        if (MainAppcation.getInstance().getUser_2() == null) {
            startActivity(new Intent(getContext(), SignInActivity.class));
        } else {
            if (stationCars == null) {
                Toast.makeText(getContext(), "网店数据为空！", Toast.LENGTH_SHORT).show();
            } else {
                if (stationCars.getCars() == null || stationCars.getCars().size() == 0) {
                    Toast.makeText(getContext(), "没有可用车辆！", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes the take station's location and id, plus the current car's sn, to the
                    // search screen; its answer comes back in onActivityResult under
                    // REQUEST_CODE_RETURN_STATION.
                    Intent intent = new Intent(getContext(), TSPoiSearchActivity.class);
                    NetworkInfo takeStation = new NetworkInfo();
                    takeStation.setLocation(stationCars.getLocation());
                    takeStation.setId(stationCars.getId());
                    intent.putExtra("take_station", (Parcelable) takeStation);

                    if (stationCars != null && stationCars.getCars() != null && stationCars.getCars().size() > 0) {
                        intent.putExtra("carSn", stationCars.getCars().get(currentPosition).getCarSn());
                    }
                    startActivityForResult(intent, REQUEST_CODE_RETURN_STATION);
                }

            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for this request code are handled, and the chosen station is read from
        // the "station_info" extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_RETURN_STATION) {
                NetworkInfo returnStation = data.getParcelableExtra("station_info");
                if (returnStation != null) {
                    // Unticking comes first. If the box was ticked, the listener resets the tag to
                    // -1 and shows the placeholder, and the lines below then write the chosen
                    // station. In the reverse order the listener would wipe the choice.
                    checkbox.setChecked(false);
                    this.returnStation.setTag(R.id.tagTimeShareReturnStationId, returnStation.getId());
                    tvReturnStation.setText(ObjectUtils.nullToEmpty(returnStation.getName()));
                    tvReturnStation.setTextColor(getResources().getColor(R.color.text_3d));
                    if ("casual".equals(returnStation.getTypeCode())) {
                        ivReturnStationCasual.setVisibility(View.VISIBLE);
                    } else {
                        ivReturnStationCasual.setVisibility(View.GONE);
                    }

                    // A manual choice dismisses the recommendation banner.
                    flGuideStation.setVisibility(View.GONE);
                    flGuideStation.setTag(null);

                    JSONArray jsonArray = new JSONArray();
                    LatLng location = MainAppcation.getInstance().getMyLatLng();
                    if (location != null) {
                        jsonArray.put(String.valueOf(location.latitude));
                        jsonArray.put(String.valueOf(location.longitude));
                    }

                    // Unlike the recommendation path, this record carries the city and district of
                    // the chosen station.
                    OrderParams.buildPresetStationParams(getContext(), jsonArray, "预约界面" ,0,
                            returnStation.getSn(), returnStation.getName(), String.valueOf(returnStation.getOperationCityId()), returnStation.getOperationCityName(), String.valueOf(returnStation.getDistrictId()), returnStation.getDistrictName(), null,"casual".equals(returnStation.getTypeCode()) ? "百步亭":"合作网点","用户手动选择");
                }
            }
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Turns the old dot off and the new one on before currentPosition moves, which relies on
        // there being one dot per page.
        mIndicator.getChildAt(currentPosition).setEnabled(false);
        mIndicator.getChildAt(i).setEnabled(true);
        currentPosition = i;

        List<Car> cars = stationCars.getCars();

        // cars.size() >= i + 1 means index i is valid; for example, 3 cars allow i from 0 to 2.
        if (cars != null && cars.size() >= (i + 1)) {
            final String carParkingPriceTip = cars.get(i).getCarParkingPriceTip();

            if (!TextUtils.isEmpty(carParkingPriceTip)) {
                // Shows the tip view if it was hidden and plays the switch animation. The new text
                // is set only when the animation ends, so the old text stays visible while it
                // runs.
                if (carParkingPriceTipView.getVisibility() != View.VISIBLE) {
                    carParkingPriceTipView.setVisibility(View.VISIBLE);
                }

                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_timeshare_car_switch);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        tvCarParkingPriceTip.setText(Html.fromHtml(carParkingPriceTip));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                carParkingPriceTipView.startAnimation(animation);

            } else {
                // Hides the tip when the selected car has none.
                carParkingPriceTipView.setVisibility(View.GONE);
            }
        }


        // With no cars, the button gets the same disabled look that setSubscribeEnabled(false)
        // gives.
        if (stationCars == null || stationCars.getCars() == null || stationCars.getCars().size() == 0) {
            tvSubscribe.setClickable(false);
            tvSubscribe.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_rectangle_gray_shape));
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.color_common_rectangle_select));
            tvSubscribe.setText("车辆不可预定");
        } else {

            // An index past the list enables the button. Otherwise the car's soc decides: 30
            // disables it and 31 enables it.
            if ((cars.size() - 1) < i) {
                setSubscribeEnabled(true);
            } else {
                if (cars.get(i).getSoc() <= 30) {
                    setSubscribeEnabled(false);
                } else {
                    setSubscribeEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    //设置ViewPager适配器
    private void setupPager() {
        // Builds a new adapter over the shared fragments list on each call, so the pager shows the
        // list as updateUI last filled it.
        MyPagerAdapters statePagerAdapter = new MyPagerAdapters(null, getFragmentManager(), fragments);
        viewpager.setAdapter(statePagerAdapter);
        statePagerAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUI(NetworkCarsWrapper wrapper) {
        // Resets the page index, the return choice and the banner for the new data; this runs on
        // the first view creation and on every NetworkCarsWrapper event.
        currentPosition = 0;
        stationCars = wrapper.getStationCars();
        tvTakeStation.setText(stationCars.getName());
        // -1 marks that no return station has been chosen.
        returnStation.setTag(R.id.tagTimeShareReturnStationId, -1);
        tvReturnStation.setText("选择还车点");
        tvReturnStation.setTextColor(getResources().getColor(R.color.color_c0));
        // setChecked(false) fires onCheckedChanged only if the box was ticked, and that listener
        // applies the same reset.
        checkbox.setChecked(false);
        ivReturnStationCasual.setVisibility(View.GONE);

        List<NetworkInfo> recommendReturnStations = stationCars.getRecommendReturnStations();
        // Only the first recommended station is offered.
        if (recommendReturnStations != null && recommendReturnStations.size() > 0) {
            flGuideStation.setVisibility(View.VISIBLE);
            NetworkInfo networkInfo = recommendReturnStations.get(0);
            String stationName = "去：" + networkInfo.getName();
            // Keeps the first 13 characters and adds "...". A 15-character name gives 17
            // characters with the prefix, which are cut to the 2-character prefix plus 11
            // characters of the name.
            if (stationName.length() > 13) {
                stationName = stationName.substring(0, 13) + "...";
            }
            tvGuideStationName.setText(stationName);
            flGuideStation.setTag(networkInfo);
        } else {
            flGuideStation.setVisibility(View.GONE);
            flGuideStation.setTag(null);
        }

        final List<Car> cars = stationCars.getCars();

        // With no cars, the pager, the dots and the parking tip are hidden, but the casual icon
        // still follows the station type.
        if (cars == null || cars.size() == 0) {
            carParkingPriceTipView.setVisibility(View.GONE);
            if ("casual".equals(stationCars.getTypeCode())) {
                ivStationCasual.setVisibility(View.VISIBLE);
            } else {
                ivStationCasual.setVisibility(View.GONE);
            }
            viewpager.setVisibility(View.GONE);
            mIndicator.setVisibility(View.GONE);
            tvSubscribe.setText("此网点暂无车辆");
            tvSubscribe.setClickable(false);
            tvSubscribe.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_rectangle_gray_shape));
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.color_common_rectangle_select));
        } else {
            // The parking tip is shown only for casual stations, taken from cars.get(0) and
            // rendered as HTML.
            if ("casual".equals(stationCars.getTypeCode())) {
                ivStationCasual.setVisibility(View.VISIBLE);

                String carParkingPriceTip = cars.get(0).getCarParkingPriceTip();
                if (!TextUtils.isEmpty(carParkingPriceTip)) {
                    carParkingPriceTipView.setVisibility(View.VISIBLE);
                    tvCarParkingPriceTip.setText(Html.fromHtml(carParkingPriceTip));

                } else {
                    carParkingPriceTipView.setVisibility(View.GONE);
                }

            } else {
                carParkingPriceTipView.setVisibility(View.GONE);
                ivStationCasual.setVisibility(View.GONE);
            }
            viewpager.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.VISIBLE);
            tvSubscribe.setText("预定车辆");
            tvSubscribe.setClickable(true);

            // Sorts the station's own list in place by soc, highest first. For example, 20, 80, 50
            // becomes 80, 50, 20, and the pages and dots follow that order.
            Collections.sort(cars, new CarSocComparator());

            int size = cars.size();

            // Old pages and dots are removed so that a repeat update does not append to the
            // previous station's.
            fragments.clear();

            mIndicator.removeAllViews();

            // One page and one dot per car, in the sorted order; only the current page's dot is enabled.
            for (int i = 0; i < size; i++) {
                fragments.add(StationCarFragment.newInstance(cars.get(i)));
                View dot = new View(getContext());
                dot.setBackgroundResource(R.drawable.indicator_background);
                dot.setEnabled(false);
                // Dots are 6dp squares, and every dot after the first gets a 7.5dp left gap.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppUtils2.dpToPx(6f), AppUtils2.dpToPx(6f));
                if (i != 0) {
                    params.leftMargin = AppUtils2.dpToPx(7.5f);
                }
                mIndicator.addView(dot, params);
            }

            // The initial button state comes from page 0's car, which after the sort has the
            // highest soc; a soc of 30 or less disables it.
            if (cars.get(0).getSoc() <= 30) {
                setSubscribeEnabled(false);
            } else {
                setSubscribeEnabled(true);
            }

            // Enables the dot for currentPosition, which is 0 here, to match the first page.
            View indicator = mIndicator.getChildAt(currentPosition);
            if (indicator != null) {
                indicator.setEnabled(true);
            }
            // The pager is attached last, after fragments has been refilled for the new list.
            setupPager();
        }
    }


    /**
     * Orders cars by soc, highest first. Because it is a raw Comparator, compare casts both
     * arguments to Car; it returns 1 when c1 has the lower soc, so c1 sorts after c2.
     */
    private static class CarSocComparator implements Comparator {
        @Override
        public int compare(Object o, Object t1) {
            return compareSoc((Car) o, (Car) t1);
        }

        public int compareSoc(Car c1, Car c2) {
            if (c1.getSoc() < c2.getSoc()) {
                return 1;
            } else if (c1.getSoc() > c2.getSoc()) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ticked means the take station becomes the return station; unticked restores -1 and the
        // placeholder text.
        if (isChecked) {
            // Without data, a toast is shown, the box stays ticked and the return row is left
            // unchanged.
            if (this.stationCars == null) {
                Toast.makeText(getContext(), "网店数据为空！", Toast.LENGTH_SHORT).show();
            } else {
                returnStation.setTag(R.id.tagTimeShareReturnStationId, this.stationCars.getId());
                tvReturnStation.setText(ObjectUtils.nullToEmpty(stationCars.getName()));
                tvReturnStation.setTextColor(getResources().getColor(R.color.text_3d));

                if ("casual".equals(stationCars.getTypeCode())) {
                    ivReturnStationCasual.setVisibility(View.VISIBLE);
                } else {
                    ivReturnStationCasual.setVisibility(View.GONE);
                }
            }
        } else {

            returnStation.setTag(R.id.tagTimeShareReturnStationId, -1);
            tvReturnStation.setText("选择还车点");
            tvReturnStation.setTextColor(getResources().getColor(R.color.color_c0));
            ivReturnStationCasual.setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        // Created once, on the first request.
        if (loadingDialog == null) {

            loadingDialog = new LoadingDialog(getContext());
        }

        // An already visible dialog is dismissed and shown again, so only this one dialog is on
        // screen.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog.show();
    }

    private void hideLoading() {
        // Does nothing if showLoading never ran.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void setSubscribeEnabled(boolean enabled) {
        // Enabled gives a black background, white text and the reserve label; disabled gives a
        // gray background and the not-reservable label, and stops clicks.
        if (enabled) {
            tvSubscribe.setClickable(true);
            tvSubscribe.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_rectangle_black_shape));
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.white));
            tvSubscribe.setText("预定车辆");
        } else {
            tvSubscribe.setClickable(false);
            tvSubscribe.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.common_rectangle_gray_shape));
            tvSubscribe.setTextColor(getContext().getResources().getColor(R.color.color_common_rectangle_select));
            tvSubscribe.setText("车辆不可预定");

        }
    }

}
