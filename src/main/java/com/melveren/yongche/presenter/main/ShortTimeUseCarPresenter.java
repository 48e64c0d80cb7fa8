/*
 * Runs three car operations for a SeekCarView through CarModel: fetching a car's status, seeking a
 * car and operating its door. Each result reaches a view callback that takes a success flag, the
 * typed data, an error code and a message. Success passes code 0 and a null message. Failure
 * passes null data with the server's code and message. The loading view is shown before a call and
 * hidden in both branches only when loadingTrigger is true, so the show and hide calls stay
 * paired.
 */
package com.melveren.yongche.presenter.main;

import android.support.annotation.NonNull;

import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.CarModel;
import com.melveren.yongche.model.ModelCallBack;
import com.melveren.yongche.model.request.Get_car_statusRequest;
import com.melveren.yongche.model.request.Handle_car_doorRequest;
import com.melveren.yongche.model.request.Seek_carRequest;
import com.melveren.yongche.model.request.Seek_carResponse;
import com.melveren.yongche.model.response.ResponseCarStatus;
import com.melveren.yongche.model.response.UserInfo;
import com.melveren.yongche.presenter.BasePresenter;
import com.melveren.yongche.ui.main.view.SeekCarView;

@Deprecated
public class ShortTimeUseCarPresenter extends BasePresenter {
    private SeekCarView view;

    public ShortTimeUseCarPresenter(SeekCarView view) {
        this.view = view;
    }

    /**
     * car_id and business are typed as Object and handed straight to Get_car_statusRequest without
     * any checks.
     */
    public void requestCarStatus(Object car_id, Object business, final boolean loadingTrigger) {
        if (loadingTrigger) {
            view.showLoadingView();
        }
        Get_car_statusRequest request = new Get_car_statusRequest(car_id, business);
        CarModel.getInstance().getCarStatus(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                // The cast assumes CarModel delivers a ResponseCarStatus for this request; any
                // other type would throw ClassCastException here, before the loading view is
                // hidden.
                handleSuccess((ResponseCarStatus) o);
            }

            public void handleSuccess(@NonNull ResponseCarStatus data) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                view.onCarStatusResult(true, data, 0, null);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                view.onCarStatusResult(false, null, errorCode, errorMessage);
            }
        });
    }

    /**
     * The caller builds the whole Seek_carRequest; this method only wraps the call with the
     * loading view and maps the callback onto onSeekCarResult.
     */
    public void seekCar(Seek_carRequest request, final boolean loadingTrigger) {
        if (loadingTrigger) {
            view.showLoadingView();
        }
        CarModel.getInstance().seekCar(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                handleSuccess((Seek_carResponse) o);
            }

            public void handleSuccess(@NonNull Seek_carResponse data) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                view.onSeekCarResult(true, data, 0, null);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                view.onSeekCarResult(false, null, errorCode, errorMessage);
            }
        });
    }

    /**
     * Door operations need a cached user. Without one the view gets failure code -999 at once, and
     * neither the loading view nor the request is started.
     */
    public void handleCarDoor(Handle_car_doorRequest request, final boolean loadingTrigger) {
        UserInfo userInfo = MainAppcation.getInstance().getUser_2();
        if (userInfo == null) {
            view.onCarRequestResult(false, null, -999, "您还没有登陆！");
            return;
        }

        if (loadingTrigger) {
            view.showLoadingView();
        }

        CarModel.getInstance().handleCarDoor(request, new ModelCallBack() {
            @Override
            public void success(@NonNull Object o) {
                handleSuccess((String) o);
            }

            public void handleSuccess(@NonNull String data) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                // The door request's raw String payload is passed to the view unparsed.
                view.onCarRequestResult(true, data, 0, null);
            }

            @Override
            public void error(int errorCode, String errorMessage) {
                if (loadingTrigger) {
                    view.hideLoadingView();
                }

                view.onCarRequestResult(false, null, errorCode, errorMessage);
            }
        });
    }
}
