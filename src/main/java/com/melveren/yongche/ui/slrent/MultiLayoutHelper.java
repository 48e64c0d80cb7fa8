/*
 * Builds an expandable menu row inside a caller's LinearLayout: a header with left text, right
 * text and an arrow, plus one hidden sub-row per SubItem placed beneath it. Tapping the header
 * toggles between expand(), which shows every sub-row and points the arrow up, and collapse(),
 * which hides them and points it down. The expanded flag records which of the two ran last.
 * setSubItems rebuilds the sub-rows from scratch and can be called again after construction.
 */
package com.melveren.yongche.ui.slrent;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melveren.yongche.R;
import com.melveren.yongche.tools.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiLayoutHelper implements View.OnClickListener {
    private Context context;
    private final View rootView;
    private final TextView leftText;
    private final TextView rightText;
    private final ImageView arrowView;
    private final LinearLayout subContainer;
    /**
     * Holds the inflated sub-row views in the order of subItems; expand and collapse walk this
     * list, so it must stay in step with subContainer's children.
     */
    private List<FrameLayout> subLayouts;
    private List<? extends SubItem> subItems;
    private boolean expanded = false;

    public MultiLayoutHelper(Context context, LinearLayout rootview, List<? extends SubItem> subItems, String left, String right) {
        this.context = context;
        // Created before setSubItems runs below, which clears this list and would fail on null.
        subLayouts = new ArrayList<>();

        // Inflated without a parent, so the layout's root layout_ attributes are not turned into
        // LayoutParams; addView then gives it LinearLayout defaults.
        rootView = LayoutInflater.from(context).inflate(R.layout.multi_menu_layout, null);
        rootview.addView(rootView);

        leftText = (TextView) rootView.findViewById(R.id.tvLeft);
        rightText = (TextView) rootView.findViewById(R.id.tvRight);
        arrowView = (ImageView) rootView.findViewById(R.id.ivSub);
        subContainer = (LinearLayout) rootView.findViewById(R.id.subFrame);

        setLeftText(left);
        setRightText(right);
        setSubItems(subItems);
        RelativeLayout rlSuperItemText = (RelativeLayout) rootView.findViewById(R.id.rlSuperItem);
        rlSuperItemText.setOnClickListener(this);
    }

    public void setLeftText(String leftStr) {
        this.leftText.setText(ObjectUtils.nullToEmpty(leftStr));
    }

    public void setRightText(String rightStr) {
        this.rightText.setText(ObjectUtils.nullToEmpty(rightStr));
    }

    public void setSubItems(List<? extends SubItem> subItems) {
        this.subItems = subItems;
        // Old rows are dropped first, so repeated calls replace the list rather than append to it;
        // a null or empty list leaves no rows and hides the arrow.
        subContainer.removeAllViews();
        subLayouts.clear();
        if (this.subItems != null && this.subItems.size() > 0) {
            arrowView.setVisibility(View.VISIBLE);
            arrowView.setImageResource(R.drawable.slrent_arrow_down);
            for (SubItem subItem : this.subItems) {
                FrameLayout view = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.multi_menu_sub_item_layout, null);
                TextView tvSubLeft = (TextView) view.findViewById(R.id.tvSubLeft);
                TextView tvSubRight = (TextView) view.findViewById(R.id.tvSubRight);
                tvSubLeft.setText(subItem.getLeftStr());
                tvSubRight.setText(subItem.getRightStr());
                subLayouts.add(view);
                subContainer.addView(view);
                // New rows start hidden, matching the down arrow set above.
                view.setVisibility(View.GONE);
            }

        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    public void expand() {
        expanded = true;
        this.arrowView.setImageResource(R.drawable.slrent_arrow_up);
        for (FrameLayout subLayout : subLayouts) {
            subLayout.setVisibility(View.VISIBLE);
        }
    }

    public void collapse() {
        expanded = false;
        this.arrowView.setImageResource(R.drawable.slrent_arrow_down);
        for (FrameLayout subLayout : subLayouts) {
            subLayout.setVisibility(View.GONE);
        }
    }

    public boolean hasSubItems() {
        // Checks the built rows rather than subItems, so it reflects the last setSubItems call;
        // null or empty input gives false.
        return subLayouts != null && subLayouts.size() > 0;
    }

    @Override
    public void onClick(View view) {

        // Only the header row is registered with this listener in the constructor; any other id
        // falls through and does nothing.
        switch (view.getId()) {
            case R.id.rlSuperItem:
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
                break;
        }
    }

    public interface SubItem {
        String getLeftStr();

        String getRightStr();
    }
}
