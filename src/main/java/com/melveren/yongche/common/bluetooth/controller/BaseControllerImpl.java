/*
 * Default controller whose methods do nothing, except two: isOpen reports whether the device's
 * default Bluetooth adapter exists and is enabled, and isConnect always answers false. Subclasses
 * override what they need.
 */
package com.melveren.yongche.common.bluetooth.controller;

import android.arch.lifecycle.LifecycleOwner;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.melveren.yongche.common.bluetooth.IBluetoothController;
import com.melveren.yongche.common.bluetooth.listener.TaskListener;
import com.melveren.yongche.common.bluetooth.parameters.Param;

public class BaseControllerImpl implements IBluetoothController {
    @Override
    public void init(Param param) {

    }

    @Override
    public void connectedDevice(TaskListener taskListener) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void executeTask(int task, TaskListener taskListener) {

    }

    @Override
    public void cancelConnect() {

    }

    @Override
    public boolean isOpen() {
        // getDefaultAdapter returns null on a device without Bluetooth, which reports closed
        // instead of throwing.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }
}
