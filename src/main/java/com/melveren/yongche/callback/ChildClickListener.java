/*
 * Callback reporting a click on a child view, with its RecyclerView parent and position.
 */
package com.melveren.yongche.callback;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**<br>
 * Description:子控件点击响应<br>
 */
public interface ChildClickListener {
    void onChildClick(RecyclerView parent, View v, int position);
}
