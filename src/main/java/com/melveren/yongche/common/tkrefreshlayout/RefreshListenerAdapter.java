/*
 * Callback base with empty defaults, so a subclass overrides only the refresh or load-more hook it
 * needs.
 */
package com.melveren.yongche.common.tkrefreshlayout;

/**
 * Refresh and load-more callbacks of a TwinklingRefreshLayout; override the ones needed.
 */
public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
