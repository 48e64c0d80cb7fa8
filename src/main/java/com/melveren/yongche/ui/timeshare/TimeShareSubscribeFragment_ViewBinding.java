/*
 * Binds the TimeShareSubscribeFragment layout to its fragment. The constructor looks up each
 * required view under source, assigns the typed views to the fragment's fields and wires five
 * views to fragment click handlers through debouncing listeners. Each clickable view is also kept
 * in a field here so that unbind can detach its listener later. unbind may run only once after
 * construction; it nulls the fragment fields and the listener references so the view tree is no
 * longer reachable from this binding.
 */
package com.melveren.yongche.ui.timeshare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melveren.yongche.R;
import com.melveren.yongche.widgets.MyTimerTextView;

public class TimeShareSubscribeFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being filled. unbind sets it to null, which marks the binding as cleared and
     * makes a second unbind throw.
     */
    private TimeShareSubscribeFragment target;

    /**
     * The view* fields keep every clicked view so unbind can remove its listener. This includes
     * takeStation and navi, which have no field on the fragment.
     */
    private View viewIvStationCasual;

    private View viewFindCar;

    private View viewStartUseing;

    private View viewTakeStation;

    private View viewNavi;

    /**
     * Must run on the main thread. findRequiredView throws with a message naming the field or
     * method when an id is absent from source, so every id used here must exist in the layout.
     */
    @UiThread
    public TimeShareSubscribeFragment_ViewBinding(final TimeShareSubscribeFragment target, View source)
    {
        this.target = target;

        View view;
        // One lookup serves both as the ivStationCasual field and as the click source. castView
        // then fails if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.ivStationCasual, "field 'ivStationCasual' and method 'ivStationCasual'");
        target.ivStationCasual = Utils.castView(view, R.id.ivStationCasual, "field 'ivStationCasual'", ImageView.class);
        viewIvStationCasual = view;
        // DebouncingOnClickListener drops a click while an earlier debounced click is still
        // waiting to be re-enabled on the main thread, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.ivStationCasual();
            }
        });
        target.tvTakeStation = Utils.findRequiredViewAsType(source, R.id.tvTakeStation, "field 'tvTakeStation'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
        target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tvCarModel, "field 'tvCarModel'", TextView.class);
        target.tvSocAndRemainMileage = Utils.findRequiredViewAsType(source, R.id.tvSocAndRemainMileage, "field 'tvSocAndRemainMileage'", TextView.class);
        // The type check demands the app's MyTimerTextView; a plain TextView at this id would fail
        // binding.
        target.timerTextView = Utils.findRequiredViewAsType(source, R.id.timerTextView, "field 'timerTextView'", MyTimerTextView.class);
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
        view = Utils.findRequiredView(source, R.id.tvStartUseing, "field 'tvStartUseing' and method 'startUseing'");
        target.tvStartUseing = Utils.castView(view, R.id.tvStartUseing, "field 'tvStartUseing'", TextView.class);
        viewStartUseing = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.startUseing();
            }
        });
        // takeStation and navi are click targets only, so no field is assigned and no cast is
        // done.
        view = Utils.findRequiredView(source, R.id.takeStation, "method 'takeStationDetail'");
        viewTakeStation = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.takeStationDetail();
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
    }

    @Override
    @CallSuper
    public void unbind()
    {
        TimeShareSubscribeFragment target = this.target;
        // A null target means unbind already ran. Clearing target before anything else makes a
        // repeated call fail here rather than on the already-nulled view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStationCasual = null;
        target.tvTakeStation = null;
        target.tvCarNumber = null;
        target.tvCarModel = null;
        target.tvSocAndRemainMileage = null;
        target.timerTextView = null;
        target.findCar = null;
        target.tvStartUseing = null;

        // Removing each listener drops the anonymous listener, which holds the fragment through
        // the final target parameter; the stored view reference is then released.
        viewIvStationCasual.setOnClickListener(null);
        viewIvStationCasual = null;
        viewFindCar.setOnClickListener(null);
        viewFindCar = null;
        viewStartUseing.setOnClickListener(null);
        viewStartUseing = null;
        viewTakeStation.setOnClickListener(null);
        viewTakeStation = null;
        viewNavi.setOnClickListener(null);
        viewNavi = null;
    }
}
