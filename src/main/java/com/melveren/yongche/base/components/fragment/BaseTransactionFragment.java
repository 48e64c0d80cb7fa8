/*
 * onHiddenChanged fires only when a transaction hides or shows the fragment, so onStart is needed
 * as well. onStart calls onBecomeVisible even when the fragment starts out hidden.
 */
package com.melveren.yongche.base.components.fragment;

/**
 * Base fragment that calls {@link #onBecomeVisible()} when started or shown again.
 */
public class BaseTransactionFragment extends BaseFragment {

    @Override
    public void onStart() {
        super.onStart();
        onBecomeVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onBecomeVisible();
        }
    }

    protected void onBecomeVisible() {
    }

}
