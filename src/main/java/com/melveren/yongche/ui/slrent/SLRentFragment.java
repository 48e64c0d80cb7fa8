/*
 * Implements SLRentMainView for SLRentPresenter: the presenter's callbacks switch between the
 * current order and the booking form, while the form talks to SLRentModel directly. The form moves
 * through fixed steps. Stations and dates feed loadCarGenres, a tapped model sets the car genre on
 * the shared order request, confirm prices it into confirmed, submit books it and loads payInfo,
 * and pay charges it. Any change to the stations, dates or period goes back through showCarGenres,
 * which clears the model, coupon, price and payment, so no later step runs on data from an earlier
 * choice.
 */
package com.melveren.yongche.ui.slrent;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.base.BaseActivity;
import com.melveren.yongche.callback.ChildClickListener;
import com.melveren.yongche.model.BaseCallback;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.ModelType3Callback;
import com.melveren.yongche.model.SLRentModel;
import com.melveren.yongche.model.request.CarModelListRequest;
import com.melveren.yongche.model.request.MaterielListRequest;
import com.melveren.yongche.model.request.SLQueryCouponReq;
import com.melveren.yongche.model.request.SLRentConfirmOrderRequest;
import com.melveren.yongche.model.request.SLRentThirdPaySignRequest;
import com.melveren.yongche.model.response.ADInfo;
import com.melveren.yongche.model.response.CouponItem;
import com.melveren.yongche.model.response.DataResp;
import com.melveren.yongche.model.response.LongRentPeriod;
import com.melveren.yongche.model.response.LongRentSubscribeCarGenreList;
import com.melveren.yongche.model.response.MaterielInfo;
import com.melveren.yongche.model.response.NearbyStation;
import com.melveren.yongche.model.response.NetworkInfo;
import com.melveren.yongche.model.response.SLQueryCouponRes;
import com.melveren.yongche.model.response.SLRentConfirmOrder;
import com.melveren.yongche.model.response.SLRentCurrentOrder;
import com.melveren.yongche.model.response.SLRentPayInfo;
import com.melveren.yongche.model.response.SLRentSubmitOrderInfo;
import com.melveren.yongche.model.response.SLRentThirdPaySign;
import com.melveren.yongche.model.response.ShortRentSubscribeCarGenreList;
import com.melveren.yongche.pay.PayCallback;
import com.melveren.yongche.pay.PayManager;
import com.melveren.yongche.pay.PayResultListener;
import com.melveren.yongche.tools.AppUtils2;
import com.melveren.yongche.tools.NumberUtils;
import com.melveren.yongche.tools.PreferenceHelper;
import com.melveren.yongche.ui.slrent.longrent.adapter.LongSelectCarGenreAdapter;
import com.melveren.yongche.ui.slrent.adapter.SelectCarGenreAdapter;
import com.melveren.yongche.ui.slrent.callback.SLRentMainView;
import com.melveren.yongche.ui.slrent.poi.SLRentPoiSearchActivity;
import com.melveren.yongche.ui.slrent.presenter.SLRentPresenter;
import com.melveren.yongche.ui.slrent.time.TimeUtils;
import com.melveren.yongche.ui.slrent.viewhelper.PayViewHelper;
import com.melveren.yongche.widgets.LongRentDateTimePickDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The 长时 tab of the home screen: the current short or long rent order, or else the booking form
 * (快租下单): take and return station, dates or a long-rent period, car model, confirmed price,
 * coupon and payment.
 */
public class SLRentFragment extends Fragment implements SLRentMainView, View.OnClickListener,
        ChildClickListener, PayViewHelper.PayActionListener {

    public static final String TAG = "SLRentFragment";
    /**
     * Request code for the coupon list; onActivityResult checks it together with RESULT_OK.
     */
    private static final int REQUEST_COUPON = 0x004;

    private SLRentPresenter presenter;
    private TextView adText, orderText, materielText, takeStationText, returnStationText, takeDateText,
            returnDateText, carGenreText, couponText, needPayText, payMoneyText;
    private View orderLayout, formLayout, priceLayout, payLayout;
    private LinearLayout periodLayout, feeLayout, payChannelLayout;
    private RecyclerView carGenreList;
    private SuppliesFragment suppliesFragment;

    /**
     * Null until a nearby station arrives or the user picks one; loadCarGenres asks for nothing
     * while either is null.
     */
    private NetworkInfo takeStation, returnStation;
    /**
     * start is the take time and end the return time, both in the China locale. In long rent,
     * showDates derives end from start.
     */
    private final Calendar start = Calendar.getInstance(Locale.CHINA), end = Calendar.getInstance(Locale.CHINA);
    /** The long-rent period chosen, in days; 0 for a short rent between the two dates. */
    private int longRentDays;
    private final ArrayList<ShortRentSubscribeCarGenreList.CarModel> shortModels = new ArrayList<>();
    private final ArrayList<LongRentSubscribeCarGenreList.CarModel> longModels = new ArrayList<>();
    /**
     * A single request object serves both confirm and submit. The model and coupon ids are set as
     * the user picks them, and the times, stations and days are copied in on each confirm.
     */
    private final SLRentConfirmOrderRequest order = new SLRentConfirmOrderRequest();
    /**
     * Set by showPrice and cleared by showCarGenres; the coupon list and submit both need it.
     */
    private SLRentConfirmOrder confirmed;
    /**
     * Set by showPayInfo; pay does nothing while it is null.
     */
    private SLRentPayInfo payInfo;
    private final List<PayViewHelper> payViews = new ArrayList<>();
    /**
     * Pay type code of the selected channel, or null when none is selected; pay refuses to run
     * while it is null.
     */
    private String payType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, because onViewCreated and onHiddenChanged call into it.
        presenter = new SLRentPresenter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slrent, container, false);
        adText = (TextView) view.findViewById(R.id.tvAd);
        orderLayout = view.findViewById(R.id.llCurrentOrder);
        orderText = (TextView) view.findViewById(R.id.tvCurrentOrder);
        materielText = (TextView) view.findViewById(R.id.tvMateriel);
        formLayout = view.findViewById(R.id.llBookingForm);
        takeStationText = (TextView) view.findViewById(R.id.tvTakeStation);
        returnStationText = (TextView) view.findViewById(R.id.tvReturnStation);
        takeDateText = (TextView) view.findViewById(R.id.tvTakeDate);
        returnDateText = (TextView) view.findViewById(R.id.tvReturnDate);
        periodLayout = (LinearLayout) view.findViewById(R.id.llRentPeriod);
        carGenreText = (TextView) view.findViewById(R.id.tvCarGenre);
        carGenreList = (RecyclerView) view.findViewById(R.id.rvCarGenre);
        priceLayout = view.findViewById(R.id.llPrice);
        feeLayout = (LinearLayout) view.findViewById(R.id.llFees);
        couponText = (TextView) view.findViewById(R.id.tvCoupon);
        needPayText = (TextView) view.findViewById(R.id.tvNeedPay);
        payLayout = view.findViewById(R.id.llPay);
        payMoneyText = (TextView) view.findViewById(R.id.tvPayMoney);
        payChannelLayout = (LinearLayout) view.findViewById(R.id.llPayChannels);
        carGenreList.setLayoutManager(new LinearLayoutManager(getContext()));
        // All these controls share onClick, which tells them apart by id; the period chips added
        // later use the same listener but are recognised by their Integer tag.
        for (int id : new int[]{R.id.tvTakeStation, R.id.tvReturnStation, R.id.tvTakeDate, R.id.tvReturnDate,
                R.id.tvConfirm, R.id.tvCoupon, R.id.tvSubmit, R.id.tvPay}) {
            view.findViewById(id).setOnClickListener(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The ad and the current order are both fetched when the view first appears; the order is
        // fetched again every time the tab is shown.
        presenter.loadAd();
        presenter.loadProcessingOrder();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.loadProcessingOrder();
        }
    }

    // ---- SLRentMainView ----

    /**
     * No current order: the booking form (快租下单), starting from the station nearest to the phone.
     */
    @Override
    public void showLoading() {
        orderLayout.setVisibility(View.GONE);
        formLayout.setVisibility(View.VISIBLE);
        // Without a known location, no nearby station is asked for, so the stations stay empty
        // until the user picks them.
        LatLng me = MainAppcation.getInstance().getMyLatLng();
        if (me != null) {
            presenter.loadNearbyStations(me.latitude, me.longitude);
        }
        // Stays -1 when the stored code is missing or not a number (Integer.parseInt throws
        // NumberFormatException for null as well), and the rent periods are still asked for with
        // that value.
        int cityId = -1;
        try {
            cityId = Integer.parseInt(PreferenceHelper.getBase64String("region_code"));
        } catch (NumberFormatException e) {
            // no city located yet
        }
        presenter.loadRentPeriod(cityId);
    }

    @Override
    public void hideLoading() {
        // Only a BaseActivity host has hideLoading; in any other host this does nothing.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideLoading();
        }
    }

    @Override
    public void showCurrentOrder(@NonNull SLRentCurrentOrder current) {
        formLayout.setVisibility(View.GONE);
        orderLayout.setVisibility(View.VISIBLE);
        // Missing order info gives an empty sn, which is still shown and used for the click and
        // for the item lookup.
        String orderSn = current.getOrderInfo() == null ? "" : current.getOrderInfo().getOrderSn();
        orderText.setText("当前订单：" + orderSn);
        orderLayout.setOnClickListener(v -> openOrder(orderSn));
        // Fetched on every call; the text is filled in when the reply arrives.
        SLRentModel.getInstance().materielList(new MaterielListRequest(orderSn), new ModelCallBack<ArrayList<MaterielInfo>>() {
            @Override
            public void success(ArrayList<MaterielInfo> materiels) {
                StringBuilder names = new StringBuilder("随车物品：");
                for (int i = 0; materiels != null && i < materiels.size(); i++) {
                    // Names are joined with 、, so for the names A, B and C the text is 随车物品：A、B、C.
                    // An empty or null list leaves just the label.
                    names.append(i > 0 ? "、" : "").append(materiels.get(i).getMaterielName());
                }
                materielText.setText(names);
            }

            @Override
            public void error(int code, String msg) {
                // On error the text is cleared, so no items from an earlier order remain.
                materielText.setText("");
            }
        });
    }

    @Override
    public void showAd(ADInfo adInfo) {
        adText.setText(adInfo.getName());
        adText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLongRentPeriod(LongRentPeriod period) {
        periodLayout.removeAllViews();
        // Each entry must parse as an int because it becomes the chip's Integer tag, which onClick
        // and showDates rely on; for example "30" gives a chip reading 30天 with tag 30.
        for (String days : period.getRentPeriod()) {
            TextView chip = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_rent_period, periodLayout, false);
            chip.setText(days + "天");
            chip.setTag(Integer.valueOf(days));
            chip.setOnClickListener(this);
            periodLayout.addView(chip);
        }
    }

    /**
     * The form starts over: no station, model, price or payment chosen yet; the take time is the
     * next half hour and the return a day later.
     */
    @Override
    public void showEmpty() {
        takeStation = returnStation = null;
        longRentDays = 0;
        // end is copied from start before a day is added, so both keep the same hour and minute.
        start.setTime(TimeUtils.nextHalfHour().getTime());
        end.setTime(start.getTime());
        end.add(Calendar.DAY_OF_MONTH, 1);
        showStations();
        showDates();
        // With no lists, this clears the model, coupon, price and payment state and puts an empty
        // short-rent adapter in place.
        showCarGenres(null, null);
    }

    @Override
    public void showNearbyStation(NearbyStation nearbyStation) {
        if (nearbyStation == null) {
            return;
        }
        // The supplies child fragment is added only once, for the first station; later stations
        // just update it.
        if (suppliesFragment == null) {
            suppliesFragment = SuppliesFragment.newInstance(nearbyStation);
            // commitNow adds it at once, not at a later frame, before showNetworkInfo is called on
            // it below.
            getChildFragmentManager().beginTransaction().add(R.id.flSupplies, suppliesFragment, SuppliesFragment.TAG).commitNow();
        }
        suppliesFragment.showNetworkInfo(nearbyStation);
        // The nearby station becomes both the take and the return station, replacing any earlier
        // pick.
        takeStation = returnStation = nearbyStation;
        showStations();
        loadCarGenres();
    }

    @Override
    public void showWarning(int status, String toastMessage) {
        AppUtils2.showToast(toastMessage);
    }

    @Override
    public void showError(int status, String toastMessage) {
        AppUtils2.showToast(toastMessage);
    }

    /** The order screen of a booked order. */
    private void openOrder(String orderSn) {
        Intent intent = new Intent(getContext(), SLRentOrderActivity.class);
        intent.putExtra(SLRentOrderActivity.INTENT_ORDER_SN, orderSn);
        startActivity(intent);
    }

    // ---- the booking form ----

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Integer) { // a long-rent period: chosen, or chosen again to go back to short rent
            int days = (Integer) v.getTag();
            // Tapping the chosen period again sets 0, which returns to short rent. With 30 chosen,
            // tapping 30 gives 0 and tapping another chip gives that chip's days.
            longRentDays = longRentDays == days ? 0 : days;
            showDates();
            loadCarGenres();
            return;
        }
        switch (v.getId()) {
            case R.id.tvTakeStation:
            case R.id.tvReturnStation:
                Intent intent = new Intent(getContext(), SLRentPoiSearchActivity.class);
                // Tells the search screen which station it picks; the answer comes back as
                // RESULT_STATION_TYPE.
                intent.putExtra(SLRentPoiSearchActivity.INTENT_STATION_TYPE, v.getId() == R.id.tvTakeStation
                        ? SLRentPoiSearchActivity.STATION_TYPE_TAKE : SLRentPoiSearchActivity.STATION_TYPE_RETURN);
                intent.putExtra(SLRentPoiSearchActivity.INTENT_CITY_ID, PreferenceHelper.getBase64String("region_code"));
                startActivityForResult(intent, SLRentPoiSearchActivity.REQUEST_CODE_FOR_RESULT);
                break;
            case R.id.tvTakeDate:
                // The take day limit is 30 and the return day limit 90, each passed to the
                // dialog's setMaxCalendar.
                pickDate(start, 30);
                break;
            case R.id.tvReturnDate:
                pickDate(end, 90);
                break;
            case R.id.tvConfirm:
                confirm();
                break;
            case R.id.tvCoupon:
                // Does nothing until a price exists, since the extras come from the priced order.
                if (confirmed != null) {
                    Intent coupons = new Intent(getContext(), SLCouponsActivity.class);
                    coupons.putExtra("money", confirmed.getRentTotalFee());
                    coupons.putExtra(SLCouponsActivity.INTENT_CAR_GENRE_ID, order.getCarGenreId());
                    coupons.putExtra(SLCouponsActivity.INTENT_TAKE_STATION_ID, String.valueOf(confirmed.getTakeStationId()));
                    coupons.putExtra(SLCouponsActivity.INTENT_AMOUNT, String.valueOf(confirmed.getRentTotalFee()));
                    // 0L is sent when no coupon is in use.
                    coupons.putExtra(SLCouponsActivity.INTENT_COUPON_ID, order.getUserCouponId() == null ? 0L : order.getUserCouponId());
                    startActivityForResult(coupons, REQUEST_COUPON);
                }
                break;
            case R.id.tvSubmit:
                submit();
                break;
            case R.id.tvPay:
                pay();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns no data changes nothing.
        if (data == null) {
            return;
        }
        if (requestCode == SLRentPoiSearchActivity.REQUEST_CODE_FOR_RESULT
                && data.hasExtra(SLRentPoiSearchActivity.RESULT_NETWORK_INFO)) {
            NetworkInfo station = data.getParcelableExtra(SLRentPoiSearchActivity.RESULT_NETWORK_INFO);
            // Any type other than return, including a missing extra read as -1, is taken as the
            // take station.
            if (data.getIntExtra(SLRentPoiSearchActivity.RESULT_STATION_TYPE, -1) == SLRentPoiSearchActivity.STATION_TYPE_RETURN) {
                returnStation = station;
            } else {
                takeStation = station;
            }
            showStations();
            loadCarGenres();
        } else if (requestCode == REQUEST_COUPON && resultCode == android.app.Activity.RESULT_OK) {
            CouponItem coupon = (CouponItem) data.getSerializableExtra("couponItem");
            // A null coupon clears the coupon id; the order is then priced again so the shown
            // price reflects the choice.
            order.setUserCouponId(coupon == null ? null : coupon.getUserCouponId());
            confirm();
        }
    }

    /** Picks the day of the take or return time; its hour stays that of the take time. */
    private void pickDate(final Calendar time, int maxDays) {
        // The dialog returns the chosen day as yyyy-MM-dd text; text that does not parse returns
        // early and leaves everything unchanged.
        LongRentDateTimePickDialog dialog = new LongRentDateTimePickDialog(getActivity(), (code, value) -> {
            try {
                Calendar day = Calendar.getInstance(Locale.CHINA);
                day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(value));
                // Both take and return use the take time's hour and minute. With a take at 10:30,
                // picking a return day sets the return to 10:30 on that day.
                time.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH),
                        start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
                // Picking a return day leaves long rent, since a period fixes the return day;
                // picking the take day keeps the period, and showDates moves the return with it.
                if (time == end) {
                    longRentDays = 0;
                }
            } catch (ParseException e) {
                return;
            }
            showDates();
            loadCarGenres();
        });
        // The dialog opens on the current day of the time being changed.
        dialog.setInitDateTime(TimeUtils.formatDate(time.getTime(), "yyyy-MM-dd"));
        dialog.setMaxCalendar(maxDays);
        dialog.show();
    }

    private void showStations() {
        takeStationText.setText(takeStation == null ? "选择取车网点" : "取车：" + takeStation.getName());
        returnStationText.setText(returnStation == null ? "选择还车网点" : "还车：" + returnStation.getName());
    }

    private void showDates() {
        // In long rent, end is always start plus the period, so a changed take day moves the
        // return too: a take on day D at 10:00 with 30 days returns on day D+30 at 10:00.
        if (longRentDays > 0) {
            end.setTime(start.getTime());
            end.add(Calendar.DAY_OF_MONTH, longRentDays);
        }
        takeDateText.setText("取车 " + TimeUtils.formatDate(start.getTime(), "MM月dd日 HH:mm"));
        returnDateText.setText("还车 " + TimeUtils.formatDate(end.getTime(), "MM月dd日 HH:mm"));
        for (int i = 0; i < periodLayout.getChildCount(); i++) {
            View chip = periodLayout.getChildAt(i);
            // Chip tags are Integer, so equals with the boxed longRentDays selects only the chip
            // of the chosen period; with 0, no chip is selected.
            chip.setSelected(chip.getTag().equals(longRentDays));
        }
    }

    private int rentDays() {
        // For short rent, TimeUtils.countDays gives the days between the two times, cast to int.
        return longRentDays > 0 ? longRentDays : (int) TimeUtils.countDays(start.getTimeInMillis(), end.getTimeInMillis());
    }

    /** The models the take station can rent out for the chosen time, short or long rent. */
    private void loadCarGenres() {
        // Cleared first, so the old list and any choices made from it are gone while the new list
        // loads, and stay gone if a station is missing.
        showCarGenres(null, null);
        if (takeStation == null || returnStation == null) {
            return;
        }
        CarModelListRequest request = new CarModelListRequest();
        request.setRentStartTime(TimeUtils.formatDate(start.getTime(), "yyyy-MM-dd HH:mm"));
        request.setRentEndTime(TimeUtils.formatDate(end.getTime(), "yyyy-MM-dd HH:mm"));
        request.setRentDays(rentDays());
        request.setTakeStationSn(takeStation.getSn());
        request.setReturnStationSn(returnStation.getSn());
        // Long and short rent use different calls and reply types; the reply decides which adapter
        // showCarGenres builds.
        if (longRentDays > 0) {
            SLRentModel.getInstance().getLongRentStationCarGenreList(request, new ModelCallBack<LongRentSubscribeCarGenreList>() {
                @Override
                public void success(LongRentSubscribeCarGenreList list) {
                    showCarGenres(null, list);
                }

                @Override
                public void error(int code, String msg) {
                    AppUtils2.showToast(msg);
                }
            });
        } else {
            SLRentModel.getInstance().getStationCarGenreList(request, new ModelCallBack<ShortRentSubscribeCarGenreList>() {
                @Override
                public void success(ShortRentSubscribeCarGenreList list) {
                    showCarGenres(list, null);
                }

                @Override
                public void error(int code, String msg) {
                    AppUtils2.showToast(msg);
                }
            });
        }
    }

    /** Fills the model list: the models that can be booked, then a tip and those that can't. */
    private void showCarGenres(ShortRentSubscribeCarGenreList shortList, LongRentSubscribeCarGenreList longList) {
        // Every refill resets the chosen model, coupon, price and payment, because they belong to
        // the old list.
        order.setCarGenreId(0);
        order.setUserCouponId(null);
        confirmed = null;
        payInfo = null;
        carGenreText.setText("请选择车型");
        priceLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        shortModels.clear();
        longModels.clear();
        if (shortList != null) {
            addShort(shortList.getCanUseCarModel(), false);
            addShort(shortList.getCanNotUseCarModel(), true);
        }
        if (longList != null) {
            // Bookable long-rent models get row type 0. Models that cannot be booked also get type
            // 0, after a tip row of type 2. Unsupported models get type 4, after a tip row of type
            // 3.
            addLong(longList.getCanUseCarModel(), 0, 0);
            addLong(longList.getCanNotUseCarModel(), 2, 0);
            addLong(longList.getCarModelNotSupport(), 3, 4);
        }
        // The adapter follows the reply: only a long list gets the long adapter, so the cleared
        // state shows the short one.
        if (longList != null) {
            LongSelectCarGenreAdapter adapter = new LongSelectCarGenreAdapter(getContext(), longModels);
            adapter.setItemClickListener(this);
            carGenreList.setAdapter(adapter);
        } else {
            SelectCarGenreAdapter adapter = new SelectCarGenreAdapter(getContext(), shortModels);
            adapter.setChildClickListener(this);
            carGenreList.setAdapter(adapter);
        }
    }

    private void addShort(List<ShortRentSubscribeCarGenreList.CarModel> models, boolean withTip) {
        if (models == null || models.isEmpty()) {
            return;
        }
        if (withTip) {
            // A blank model with local type 2 serves as the tip row above models that cannot be
            // booked. It sits in shortModels like a model, so it shifts their positions by one.
            ShortRentSubscribeCarGenreList.CarModel tip = new ShortRentSubscribeCarGenreList.CarModel();
            tip.setLocalType(2);
            shortModels.add(tip);
        }
        shortModels.addAll(models);
    }

    /** Adds a group of long-rent models of the given row type, after a tip row of tipType (0: none). */
    private void addLong(List<LongRentSubscribeCarGenreList.CarModel> models, int tipType, int type) {
        if (models == null || models.isEmpty()) {
            return;
        }
        if (tipType != 0) {
            LongRentSubscribeCarGenreList.CarModel tip = new LongRentSubscribeCarGenreList.CarModel();
            tip.setLocalType(tipType);
            // The tip row also carries the current period.
            tip.setRentDays(longRentDays);
            longModels.add(tip);
        }
        for (LongRentSubscribeCarGenreList.CarModel model : models) {
            // The local type is written onto the reply's own model objects.
            model.setLocalType(type);
            longModels.add(model);
        }
    }

    @Override
    public void onChildClick(RecyclerView parent, View v, int position) {
        if (position < 0) {
            return;
        }
        boolean canSelect;
        String name;
        int genreId;
        // The list indexed follows the period, so positions refer to the list that loadCarGenres
        // filled for the current period.
        if (longRentDays > 0) {
            LongRentSubscribeCarGenreList.CarModel model = longModels.get(position);
            canSelect = model.isCanSelect();
            name = model.getCarGenreName();
            genreId = model.getCarGenreId();
        } else {
            ShortRentSubscribeCarGenreList.CarModel model = shortModels.get(position);
            canSelect = model.isCanSelect();
            name = model.getCarGenreName();
            genreId = model.getCarGenreId();
        }
        // A model that cannot be booked is refused with a toast, and any earlier choice stays in
        // place.
        if (!canSelect) {
            AppUtils2.showToast("该车型暂无可租车辆");
            return;
        }
        // Only the id is stored here; the price is asked for when the confirm button is pressed.
        order.setCarGenreId(genreId);
        carGenreText.setText("已选车型：" + name);
    }

    /** Prices the booking of the chosen model. */
    private void confirm() {
        // 0 is the no-model value that showCarGenres sets.
        if (order.getCarGenreId() == 0) {
            AppUtils2.showToast("请选择车型");
            return;
        }
        // Times, stations and days are copied from the form on every confirm, so a repriced order
        // always matches the current form.
        order.setRentStartTime(TimeUtils.formatDate(start.getTime(), "yyyy-MM-dd HH:mm"));
        order.setRentEndTime(TimeUtils.formatDate(end.getTime(), "yyyy-MM-dd HH:mm"));
        order.setTakeStationSn(takeStation.getSn());
        order.setReturnStationSn(returnStation.getSn());
        // Here rentDays is sent as text, whereas the model list request takes it as a number.
        order.setRentDays(String.valueOf(rentDays()));
        ModelCallBack<SLRentConfirmOrder> callBack = new ModelCallBack<SLRentConfirmOrder>() {
            @Override
            public void success(SLRentConfirmOrder confirmOrder) {
                showPrice(confirmOrder);
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        };
        // Long rent is priced by a separate call, but both replies go to the same showPrice.
        if (longRentDays > 0) {
            SLRentModel.getInstance().longRentConfirmOrder(order, callBack);
        } else {
            SLRentModel.getInstance().confirmOrder(order, callBack);
        }
    }

    private void showPrice(SLRentConfirmOrder confirmOrder) {
        confirmed = confirmOrder;
        // A new price hides the payment area left from an earlier submit.
        payLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        feeLayout.removeAllViews();
        // Each MultiLayoutHelper is built only for its effect on feeLayout: first the rent group,
        // titled with the day count such as 租金（3天）, then the deposit group.
        new MultiLayoutHelper(getContext(), feeLayout, confirmOrder.getRentFeeItems(),
                "租金（" + confirmOrder.getRentDays() + "天）", "¥" + NumberUtils.formatNumber(confirmOrder.getRentTotalFee()));
        new MultiLayoutHelper(getContext(), feeLayout, confirmOrder.getRentDepositFeeItems(),
                "押金", "¥" + NumberUtils.formatNumber(confirmOrder.getCarDepositPrice()));
        needPayText.setText("需支付 ¥" + NumberUtils.formatNumber(confirmOrder.getNeedPayMoney()));
        // When a coupon is in use the text only says so; the count of available coupons is asked
        // for only when none is used.
        couponText.setText(order.getUserCouponId() != null ? "已使用优惠券" : "优惠券");
        if (order.getUserCouponId() == null) {
            SLQueryCouponReq req = new SLQueryCouponReq();
            req.setCarGenreId(order.getCarGenreId());
            req.setUserId(String.valueOf(MainAppcation.getInstance().getCurrentUser().getUserId()));
            req.setTakeStationId(String.valueOf(confirmOrder.getTakeStationId()));
            req.setAmount(String.valueOf(confirmOrder.getRentTotalFee()));
            SLRentModel.getInstance().doQueryConpons(req, new ModelCallBack<SLQueryCouponRes>() {
                @Override
                public void success(SLQueryCouponRes res) {
                    // The reply's count replaces the text, for example 优惠券：2张可用.
                    couponText.setText("优惠券：" + res.getCount() + "张可用");
                }

                @Override
                public void error(int code, String msg) {
                    couponText.setText("优惠券");
                }
            });
        }
    }

    /** Books the priced order; its payment follows. */
    private void submit() {
        // Nothing is booked until a price has been shown for the current choices.
        if (confirmed == null) {
            return;
        }
        if (longRentDays > 0) {
            SLRentModel.getInstance().longRentSubmitOrder(order, new ModelType3Callback<DataResp<SLRentSubmitOrderInfo>>() {
                @Override
                public void success(DataResp<SLRentSubmitOrderInfo> resp) {
                    // The long-rent reply wraps its data with an error code; only 0 moves on to
                    // payment, and any other code shows the reply's message.
                    if (resp.getErrCode() == 0) {
                        loadPayInfo(resp.getData().getPayInfo().getOrderSn());
                    } else {
                        AppUtils2.showToast(resp.getErrMsg());
                    }
                }

                @Override
                public void error(int errCode, String errMsg) {
                    AppUtils2.showToast(errMsg);
                }
            });
        } else {
            SLRentModel.getInstance().submitOrder(order, new ModelCallBack<SLRentPayInfo>() {
                @Override
                public void success(SLRentPayInfo info) {
                    // The short-rent reply is itself pay info, but only its sn is used here; the
                    // details are loaded by loadPayInfo, as for long rent.
                    loadPayInfo(info.getOrderSn());
                }

                @Override
                public void error(int code, String msg) {
                    AppUtils2.showToast(msg);
                }
            });
        }
    }

    private void loadPayInfo(String orderSn) {
        SLRentModel.getInstance().payInfo(orderSn, new ModelCallBack<SLRentPayInfo>() {
            @Override
            public void success(SLRentPayInfo info) {
                showPayInfo(info);
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }

    private void showPayInfo(SLRentPayInfo info) {
        // New pay info rebuilds the channel rows and drops any earlier selection.
        payInfo = info;
        priceLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
        payMoneyText.setText("待支付 ¥" + NumberUtils.formatNumber(info.getPayMoney()));
        payChannelLayout.removeAllViews();
        payViews.clear();
        payType = null;
        for (SLRentPayInfo.Channel channel : info.getChannels()) {
            PayViewHelper helper = new PayViewHelper(getActivity(), payChannelLayout, channel, this);
            payViews.add(helper);
            // A channel whose row starts selected becomes the pay type; if several do, the last
            // one wins, and if none does, pay asks the user to choose.
            if (helper.isSelected()) {
                payType = channel.getPayTypeCode();
            }
        }
    }

    @Override
    public void onPaySelected(boolean selected, String payTypeCode) {
        // Deselecting the current channel leaves no pay type; every other row is deselected, so at
        // most the tapped row stays selected.
        payType = selected ? payTypeCode : null;
        for (PayViewHelper helper : payViews) {
            if (!helper.getChannel().getPayTypeCode().equals(payTypeCode)) {
                helper.setSelected(false);
            }
        }
    }

    /** Pays from the wallet, or through Alipay or WeChat. */
    private void pay() {
        if (payInfo == null) {
            return;
        }
        if (payType == null) {
            AppUtils2.showToast("请选择支付方式");
            return;
        }
        final String orderSn = payInfo.getOrderSn();
        // The wallet code pays through SLRentModel.pay alone; every other code first gets a signed
        // request from thirdPayInit.
        if ("wallet".equals(payType)) {
            SLRentModel.getInstance().pay(orderSn, new BaseCallback() {
                @Override
                public void success() {
                    AppUtils2.showToast("支付成功");
                    // After a payment, the current order is fetched again and its order screen is
                    // opened, the same as after a third-party payment.
                    presenter.loadProcessingOrder();
                    openOrder(orderSn);
                }

                @Override
                public void error(int code, String errMsg) {
                    AppUtils2.showToast(errMsg);
                }
            });
            return;
        }
        // The amount sent is the pay info's money, as text.
        SLRentThirdPaySignRequest request = new SLRentThirdPaySignRequest(orderSn, payType, String.valueOf(payInfo.getPayMoney()));
        SLRentModel.getInstance().thirdPayInit(request, new ModelCallBack<SLRentThirdPaySign>() {
            @Override
            public void success(SLRentThirdPaySign sign) {
                // Any code other than alipay goes to WeChat, which receives the whole parameters
                // object rather than only the order info.
                if ("alipay".equals(payType)) {
                    PayManager.getInstance().payWithAlipay(getActivity(), sign.getParameters().getOrderInfo(), new PayResultListener() {
                        @Override
                        public void onSuccess() {
                            presenter.loadProcessingOrder();
                            openOrder(orderSn);
                        }

                        @Override
                        public void onFailure(String msg) {
                            AppUtils2.showToast(msg);
                        }
                    });
                } else {
                    PayManager.getInstance().payWithWeChat(getContext(), sign.getParameters(), new PayCallback() {
                        @Override
                        public void onSuccess() {
                            presenter.loadProcessingOrder();
                            openOrder(orderSn);
                        }

                        @Override
                        public void onFailure(String msg) {
                            AppUtils2.showToast(msg);
                        }
                    });
                }
            }

            @Override
            public void error(int code, String msg) {
                AppUtils2.showToast(msg);
            }
        });
    }
}
