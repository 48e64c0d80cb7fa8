/*
 * Callback passing a clicked view together with its position.
 */
package com.melveren.yongche.callback;

import android.view.View;

/**<br>
 * Description:view和position的回调<br>
 */
public interface ViewPositionCallback {
    void onPositionClick(View view, int position);
}
