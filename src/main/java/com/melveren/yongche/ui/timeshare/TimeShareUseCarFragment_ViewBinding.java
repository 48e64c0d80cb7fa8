/*
 * Binds the TimeShareUseCarFragment layout to its fragment. Seventeen views are assigned to
 * fragment fields, and twelve views get debouncing click listeners that call fragment methods such
 * as unlock, lock, returnCar and feeDetail. Some views are both a field and a click source, some
 * are fields only, and some are click sources only. Every click source is kept in a view* field
 * here so unbind can detach it. unbind must follow construction exactly once; it nulls the
 * fragment fields, then clears each listener and stored view.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;

public class TimeShareUseCarFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment receiving the bindings. unbind nulls it, and a second unbind detects that and
     * throws.
     */
    private TimeShareUseCarFragment target;

    /**
     * The twelve view* fields exist only for unbind, which removes each listener; the fragment
     * itself holds no field for stationView, returnStation, navi, drivingGuide or fee.
     */
    private View viewIvStationCasual;

    private View viewChange;

    private View viewFindCar;

    private View viewUnlock;

    private View viewLock;

    private View viewReturnCar;

    private View viewParking;

    private View viewStation;

    private View viewReturnStation;

    private View viewNavi;

    private View viewDrivingGuide;

    private View viewFee;

    /**
     * Must run on the main thread with a fully inflated source. Any id missing from the layout, or
     * any view of the wrong class, makes the Utils lookups throw, and no later binding happens.
     */
    @UiThread
    public TimeShareUseCarFragment_ViewBinding(final TimeShareUseCarFragment target, View source)
    {
        this.target = target;
        View view;
        // Lookup order is free, because each id is resolved on its own against source.
        target.tvReturnStation = Utils.findRequiredViewAsType(source, R.id.tvReturnStation, "field 'tvReturnStation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivStationCasual, "field 'ivStationCasual' and method 'ivStationCasual'");
        target.ivStationCasual = Utils.castView(view, R.id.ivStationCasual, "field 'ivStationCasual'", ImageView.class);
        viewIvStationCasual = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.ivStationCasual();
            }
        });
        // stationOpea must be a FrameLayout and is bound without a listener.
        target.stationOpea = Utils.findRequiredViewAsType(source, R.id.stationOpea, "field 'stationOpea'", FrameLayout.class);
        // The field is tvChange but the handler is change(); the message string names both, so a
        // failure reports which one is bound.
        view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'change'");
        target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
        viewChange = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.change();
            }
        });
        // From here to tvCurrentPrice the views are display-only. Each is type-checked as a
        // TextView and gets no listener.
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
        target.tvSocAndRemainMileage = Utils.findRequiredViewAsType(source, R.id.tvSocAndRemainMileage, "field 'tvSocAndRemainMileage'", TextView.class);
        target.tvCurrentDays = Utils.findRequiredViewAsType(source, R.id.tvCurrentDays, "field 'tvCurrentDays'", TextView.class);
        target.tvDaysUnit = Utils.findRequiredViewAsType(source, R.id.tvDaysUnit, "field 'tvDaysUnit'", TextView.class);
        target.tvCurrentMinute = Utils.findRequiredViewAsType(source, R.id.tvCurrentMinute, "field 'tvCurrentMinute'", TextView.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tvCurrentPrice, "field 'tvCurrentPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.findCar, "field 'findCar' and method 'findCar'");
        target.findCar = Utils.castView(view, R.id.findCar, "field 'findCar'", LinearLayout.class);
        viewFindCar = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.findCar();
            }
        });
        // unlock and lock must both be LinearLayouts. Each is a field and also routes its click to
        // the same-named fragment method.
        view = Utils.findRequiredView(source, R.id.unlock, "field 'unlock' and method 'unlock'");
        target.unlock = Utils.castView(view, R.id.unlock, "field 'unlock'", LinearLayout.class);
        viewUnlock = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.unlock();
            }
        });
        view = Utils.findRequiredView(source, R.id.lock, "field 'lock' and method 'lock'");
        target.lock = Utils.castView(view, R.id.lock, "field 'lock'", LinearLayout.class);
        viewLock = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.lock();
            }
        });
        // The field tvReturnCar and its handler returnCar() have different names, so a rename must
        // update both the field and the method.
        view = Utils.findRequiredView(source, R.id.tvReturnCar, "field 'tvReturnCar' and method 'returnCar'");
        target.tvReturnCar = Utils.castView(view, R.id.tvReturnCar, "field 'tvReturnCar'", TextView.class);
        viewReturnCar = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.returnCar();
            }
        });
        // flParking is cast to FrameLayout, and its clicks call parking().
        view = Utils.findRequiredView(source, R.id.flParking, "field 'flParking' and method 'parking'");
        target.flParking = Utils.castView(view, R.id.flParking, "field 'flParking'", FrameLayout.class);
        viewParking = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.parking();
            }
        });
        // stationLine2 is kept as a plain View with no cast, so any view class at this id is
        // accepted.
        target.stationLine2 = Utils.findRequiredView(source, R.id.stationLine2, "field 'stationLine2'");
        // The layout id stationView feeds the binding field viewStation and the handler
        // selectStation(). The fragment gets no field for it.
        view = Utils.findRequiredView(source, R.id.stationView, "method 'selectStation'");
        viewStation = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.selectStation();
            }
        });
        // returnStation, navi, drivingGuide and fee are click-only. Each handler takes no
        // arguments, so the clicked View is discarded.
        view = Utils.findRequiredView(source, R.id.returnStation, "method 'returnStationDetail'");
        viewReturnStation = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.returnStationDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.navi, "method 'navi'");
        viewNavi = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.navi();
            }
        });
        view = Utils.findRequiredView(source, R.id.drivingGuide, "method 'drivingGuide'");
        viewDrivingGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.drivingGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.fee, "method 'feeDetail'");
        viewFee = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.feeDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TimeShareUseCarFragment target = this.target;
        // A null target signals that bindings were already cleared. Target is nulled before the
        // field clearing so a re-entrant call also fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fragment fields are nulled in the same set that the constructor assigned. A field
        // added to the constructor needs a matching line here.
        target.tvReturnStation = null;
        target.ivStationCasual = null;
        target.stationOpea = null;
        target.tvChange = null;
        target.tvCarNumber = null;
        target.tvCarModel = null;
        target.tvSocAndRemainMileage = null;
        target.tvCurrentDays = null;
        target.tvDaysUnit = null;
        target.tvCurrentMinute = null;
        target.tvCurrentPrice = null;
        target.findCar = null;
        target.unlock = null;
        target.lock = null;
        target.tvReturnCar = null;
        target.flParking = null;
        target.stationLine2 = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // listeners that capture the fragment.
        viewIvStationCasual.setOnClickListener(null);
        viewIvStationCasual = null;
        viewChange.setOnClickListener(null);
        viewChange = null;
        viewFindCar.setOnClickListener(null);
        viewFindCar = null;
        viewUnlock.setOnClickListener(null);
        viewUnlock = null;
        viewLock.setOnClickListener(null);
        viewLock = null;
        viewReturnCar.setOnClickListener(null);
        viewReturnCar = null;
        viewParking.setOnClickListener(null);
        viewParking = null;
        viewStation.setOnClickListener(null);
        viewStation = null;
        viewReturnStation.setOnClickListener(null);
        viewReturnStation = null;
        viewNavi.setOnClickListener(null);
        viewNavi = null;
        viewDrivingGuide.setOnClickListener(null);
        viewDrivingGuide = null;
        viewFee.setOnClickListener(null);
        viewFee = null;
    }
}
