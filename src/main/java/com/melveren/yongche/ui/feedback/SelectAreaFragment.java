/*
 * Inflates the area-selection layout, shows a chosen area, and posts that area on the EventBus
 * when the recommend button is clicked. View creation and clicks pass through Sensors analytics
 * aspects. The static initializer builds the join-point metadata once. onCreateView packs its
 * arguments into an OnCreateViewInvoker, and the fragment aspect runs it, which calls createView
 * to inflate and bind. Binding fills areaText and wires the click to recommend, so setArea works
 * only after the view exists.
 */
package com.melveren.yongche.ui.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.message.RecommendAreaEvent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

public class SelectAreaFragment extends Fragment {

    public static final String TAG = "SelectAreaFragment";
    /**
     * Both static parts are filled by the static initializer before any instance exists, and each
     * call wraps one in a fresh join point.
     */
    private static JoinPoint.StaticPart onCreateViewStaticPart = null;
    private static JoinPoint.StaticPart recommendStaticPart = null;
    @BindView(R.id.tv_area)
    TextView areaText;
    private String area;

    static {
        initStaticParts();
    }

    // Join point metadata used by the analytics aspects.
    private static void initStaticParts() {
        Factory factory = new Factory("SelectAreaFragment.java", SelectAreaFragment.class);
        onCreateViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.melveren.yongche.ui.feedback.SelectAreaFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 36);
        recommendStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "recommend", "com.melveren.yongche.ui.feedback.SelectAreaFragment", "", "", "", "void"), 52);
    }

    /**
     * This is the real body of onCreateView, reached only through the closure. Inflating with
     * attachToRoot false leaves attaching the view to the fragment manager, and ButterKnife.bind
     * then sets areaText and the recommend click listener.
     */
    static final View createView(SelectAreaFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        View view = inflater.inflate(R.layout.fragment_select_area, container, false);
        ButterKnife.bind(fragment, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewStaticPart, this, this, new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            // The order here fixes the indexes that OnCreateViewInvoker.run reads back.
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            // The aspect runs the real view creation through the closure.
            return (View) aspectj.fragmentOnCreateViewMethod(new OnCreateViewInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the aspect or from inflation propagates unchanged, checked ones
            // included.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Null and empty both store an empty string, so recommend then posts "". areaText must already
     * be bound, or this throws a NullPointerException.
     */
    public void setArea(String area) {
        if (!TextUtils.isEmpty(area))
            this.area = area;
        else
            this.area = "";
        areaText.setText(this.area);
    }

    @OnClick(R.id.tv_recommend)
    void recommend() {
        try {
            JoinPoint joinPoint = Factory.makeJP(recommendStaticPart, this, this);
            try {
                // area stays null if setArea was never called, and the event then carries that
                // null.
                EventBus.getDefault().post(new RecommendAreaEvent(area));
            } finally {
                // The finally block reports the click to the analytics aspect even when posting
                // throws.
                ViewOnClickListenerAspectj.aspectOf().onButterknifeClickAOP(joinPoint);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
