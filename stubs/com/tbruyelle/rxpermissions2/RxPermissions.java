// Stand-in for the RxPermissions library (not served by any registry): asks for runtime
// permissions and emits once whether all of them were granted. The asking is handed on to the
// served AndPermission library.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true when every permission is granted (asking the user for the missing ones), else false. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                // The user is asked through AndPermission here, whereas RxPermissions itself asks
                // through a fragment that it adds to the activity.
                AndPermission.with(activity).runtime().permission(permissions)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> granted) {
                                emitter.onNext(true);
                                emitter.onComplete();
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> denied) {
                                emitter.onNext(false);
                                emitter.onComplete();
                            }
                        })
                        .start();
            }
        });
    }
}
