package com.melveren.yongche.common.bluetooth;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.d;
import android.arch.lifecycle.e;
import android.arch.lifecycle.l;
import android.content.Intent;

import com.melveren.yongche.common.bluetooth.listener.TaskListener;
import com.melveren.yongche.common.bluetooth.parameters.Param;

public interface IBluetoothController extends d{
    void init(Param param);

    void connectedDevice(TaskListener taskListener);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void executeTask(int task, TaskListener taskListener);

    void cancelConnect();

    boolean isConnect();

    boolean isOpen();

    @l(a = Lifecycle.Event.ON_CREATE)
    void onCreate(e owner);

    @l(a = Lifecycle.Event.ON_DESTROY)
    void onDestroy(e owner);
}
