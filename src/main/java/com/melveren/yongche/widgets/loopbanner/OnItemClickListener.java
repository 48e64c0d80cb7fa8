/*
 * Called by RollPagerView on a single tap, with the real page position.
 */
package com.melveren.yongche.widgets.loopbanner;

/**
 * A tap on a banner page, with the page's real position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
