/*
 * Callbacks for car-seeking results: each result method reports a success flag, an int type and a
 * message or payload, and the loading pair shows or hides a progress view.
 */
package com.melveren.yongche.ui.main.view;

import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.ResponseCarStatus;

/**
 * 寻车 未预约，预约之后
 */

public interface SeekCarView {

    void onSeekCarResult(boolean result, Seek_carResponse response, int type,String msg);

    void onCarRequestResult(boolean result, String msg, int type, String content);

    void onCarStatusResult(boolean result,ResponseCarStatus response, int type, String content);

    void onActionResult(boolean result,String msg, int type, String content);

    void hideLoadingView();

    void showLoadingView();

}
