/*
 * Base fragment that wraps each subclass layout in a shared frame, keeps page state in its
 * arguments bundle across view destruction, and fetches data lazily once the page is visible.
 * onCreate runs initData and then prepareData. onCreateView hands a CreateViewCall to
 * FragmentAspectj, and that closure's run leads to createView, which builds the views and
 * registers the fragment with MainAppcation. onActivityCreated either restores the state stored
 * under "myStatus" or calls loadData. setUserVisibleHint, onCreateView and onResume each report a
 * join point to FragmentAspectj, and onDestroy and finishActivity remove the registration.
 */
package com.melveren.yongche.base;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.runtime.FragmentAspectj;
import com.melveren.yongche.R;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.widgets.LoadingDialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseFragment extends Fragment implements BaseInterface {
    /**
     * The fragment_base frame built in createView; it stays null until then, so findViewById must
     * not be called earlier.
     */
    protected View rootView;
    /**
     * Set true by createView just before its lazyLoad call and cleared after a visible
     * setUserVisibleHint, so fetchData in lazy mode waits for both a built view and visibility.
     */
    private boolean needLoad = false;
    /**
     * When false, visibility is ignored: setUserVisibleHint skips its tracking and every lazyLoad
     * call fetches at once.
     */
    public boolean lazyLoad = true;
    /**
     * Last bundle captured by showLoadingView or read back by hideLoadingView.
     */
    Bundle savedState;
    public boolean userVisible;
    public LoadingDialog loadingDialog;
    public String tag;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData gets the raw saved instance state before prepareData runs; both run before any
        // view exists.
        initData(savedInstanceState);
        prepareData();
    }

    /**
     * 数据准备
     */
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // hideLoadingView returns true only when the arguments held a "myStatus" bundle and
        // restoreState was called, and in that case loadData is skipped.
        boolean bool = hideLoadingView();
        if (!bool) {
            loadData();
        }
    }

    /**
     * 加载数据
     */
    protected void loadData() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the captured page state into the arguments, which stay with the fragment instance
        // and so outlive the view.
        showLoadingView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Captured again here because the view is going away while the fragment instance, and its
        // arguments, may be shown again.
        showLoadingView();
    }

    /**
     * Saves page state: when a view exists it asks onCaptureState for a fresh bundle, otherwise it
     * keeps the previous savedState. Nothing is stored if the fragment has no arguments.
     */
    private void showLoadingView() {
        if (getView() != null) {
            savedState = captureState();
        }

        if (null != savedState) {
            Bundle args = getArguments();
            if (null != args) {
                args.putBundle("myStatus", savedState);
            }
        }
    }

    /**
     * Reads the bundle stored under "myStatus" and passes it to restoreState(Bundle); returns
     * false when there are no arguments or no stored bundle.
     */
    private boolean hideLoadingView() {
        Bundle args = getArguments();
        if (args != null) {
            savedState = args.getBundle("myStatus");

            if (null != savedState) {
                restoreState();
                return true;
            }
        }
        return false;
    }

    private void restoreState() {
        if (null != savedState) {
            restoreState(savedState);
        }
    }

    /**
     * 还原页面状态
     */
    protected void restoreState(Bundle savedState) {

    }

    private Bundle captureState() {
        Bundle state = new Bundle();
        onCaptureState(state);
        return state;
    }

    /**
     * 储存页面状态
     */
    protected void onCaptureState(Bundle capturedState) {

    }

    /**
     * Static descriptors for the three reported methods, built once by initJoinPoints in the
     * static initializer and reused on every call.
     */
    private static JoinPoint.StaticPart setUserVisibleHintJoinPoint =
            null;

    private static JoinPoint.StaticPart onCreateViewJoinPoint =
            null;

    private static JoinPoint.StaticPart onResumeJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseFragment.java", BaseFragment.class);
        setUserVisibleHintJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "setUserVisibleHint",
                                "com.melveren.yongche.base.BaseFragment",
                                "boolean",
                                "isVisibleToUser",
                                "",
                                "void"),
                        123);
        onCreateViewJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1",
                                "onCreateView",
                                "com.melveren.yongche.base" + ".BaseFragment",
                                "android.view.LayoutInflater:android.view.ViewGroup:android.os" + ".Bundle",
                                "inflater:container:savedInstanceState",
                                "",
                                "android.view.View"),
                        153);
        onResumeJoinPoint =
                factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onResume", "com.melveren.yongche.base.BaseFragment", "", "", "", "void"),
                        241);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // The join point records this fragment and the boxed flag; the finally block hands it
            // to FragmentAspectj even if the platform call throws.
            JoinPoint joinPoint = Factory.makeJP(setUserVisibleHintJoinPoint,
                    this,
                    this,
                    Conversions.booleanObject(isVisibleToUser));
            try {
                super.setUserVisibleHint(isVisibleToUser);
                // Example: with lazyLoad true, a visible hint before the view exists calls
                // lazyLoad while needLoad is false, so nothing is fetched. createView later sets
                // needLoad and fetches, because userVisible is already true. A visible hint after
                // that fetches once more and clears needLoad.
                if (lazyLoad) {
                    if (getUserVisibleHint()) {
                        userVisible = true;
                        lazyLoad();
                        needLoad = false;
                    } else {
                        userVisible = false;
                    }
                }
            } finally {
                FragmentAspectj.aspectOf().setUserVisibleHintMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void lazyLoad() {
        if (lazyLoad) {
            if (needLoad && userVisible) {
                fetchData();
            }
        } else {
            fetchData();
        }
    }

    /**
     * Builds the fragment view: registers the fragment with MainAppcation, inflates fragment_base,
     * and replaces whatever fl_content_container holds with the getLayoutId layout stretched to
     * MATCH_PARENT. Both inflations pass no parent, so the root layout params of each layout are
     * not applied. container, savedInstanceState and joinPoint are not used here.
     */
    static final View createView(final BaseFragment fragment,
                                 LayoutInflater inflater,
                                 ViewGroup container,
                                 Bundle savedInstanceState,
                                 JoinPoint joinPoint) {
        MainAppcation.getInstance().addBaseInterFace(fragment);
        fragment.rootView = inflater.inflate(R.layout.fragment_base, null);
        FrameLayout flContentContainer =
                (FrameLayout) fragment.rootView.findViewById(R.id.fl_content_container);
        View child =
                LayoutInflater
                        .from(fragment.getActivity())
                        .inflate(fragment.getLayoutId(), null);
        flContentContainer.removeAllViews();
        flContentContainer.addView(child,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog and needLoad are set before initViews and lazyLoad, so subclasses can show
        // loading and the first fetch can happen inside this call when the page is already
        // visible.
        fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
        fragment.needLoad = true;
        fragment.initViews();
        fragment.lazyLoad();
        fragment.setListeners();

        // Touches on the root go to onViewTouch, which consumes nothing by default.
        fragment.rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View s, MotionEvent e) {
                return fragment.onViewTouch(s, e);
            }
        });

        fragment.rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so onLayoutReady runs once
                // per created view.
                fragment.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                fragment.onLayoutReady();
            }
        });
        return fragment.rootView;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // Packs this fragment, the three arguments and the join point into a CreateViewCall
            // whose run calls createView. The view returned here is whatever
            // fragmentOnCreateViewMethod returns.
            JoinPoint joinPoint = Factory.makeJP(onCreateViewJoinPoint,
                    this,
                    this,
                    new Object[]{inflater, container, savedInstanceState});
            FragmentAspectj aspectj = FragmentAspectj.aspectOf();
            return (View) aspectj.fragmentOnCreateViewMethod(new CreateViewCall(new Object[]{this,
                    inflater,
                    container,
                    savedInstanceState,
                    joinPoint})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 数据准备
     */
    protected void prepareData() {
    }

    protected boolean onViewTouch(View v, MotionEvent event) {
        return false;
    }

    public void onLayoutReady() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    /**
     * 获取数据;
     */
    protected abstract void fetchData();

    /**
     * 设置付监听事件;
     */
    protected abstract void setListeners();

    /**
     * Searches inside rootView, not the platform view, so it works only after createView.
     */
    public View findViewById(int resID) {
        return rootView.findViewById(resID);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog and drops the registration made in createView.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        MainAppcation.getInstance().removeBaseInterFace(this);
    }

    @Override
    public void onResume() {
        try {
            JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint,
                    this,
                    this);
            try {
                super.onResume();
            } finally {
                FragmentAspectj.aspectOf().onResumeMethod(joinPoint);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * For a fragment this only drops the MainAppcation registration; no activity is finished here.
     */
    @Override
    public void finishActivity() {
        MainAppcation.getInstance().removeBaseInterFace(this);
    }

    @Override
    public Object dataChang(int updateId, Object object) {
        return object;
    }

    protected void showLoading() {
        // Creates the dialog from getContext if createView has not already made one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Rethrows any throwable unchanged without declaring it as checked.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
