/*
 * Sets the controller contract: init with parameters, send tasks by Task code with a listener,
 * pass activity results through, and query connection and adapter state. Because the lifecycle
 * methods carry @OnLifecycleEvent, an implementation added as an observer of a Lifecycle gets
 * onCreate and onDestroy on those events.
 */
package com.melveren.yongche.common.bluetooth;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Intent;

import com.melveren.yongche.common.bluetooth.listener.TaskListener;
import com.melveren.yongche.common.bluetooth.parameters.Param;

public interface IBluetoothController extends LifecycleObserver{
    void init(Param param);

    void connectedDevice(TaskListener taskListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void executeTask(int task, TaskListener taskListener);

    void cancelConnect();

    boolean isConnect();

    boolean isOpen();

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);
}
