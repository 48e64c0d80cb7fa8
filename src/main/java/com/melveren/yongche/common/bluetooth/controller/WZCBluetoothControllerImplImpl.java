/*
 * Sends connect, open and close commands through an a_2 instance built from the WZC parameters,
 * one queued task at a time. executeTask appends a Task to the FIFO mQueue and sends the head.
 * Results arrive as EventBus events on the main thread in onBLEEvent, which pops the head on
 * success or final failure and tells its listener. After init, a failure event re-sends the head
 * up to three times. A send that a(byte) refuses rebuilds the instance and replays the command.
 */
package com.melveren.yongche.common.bluetooth.controller;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Intent;

import cn.feezu.ble_control.a_2;
import cn.feezu.ble_control.state.BLUETOOTH_ENABLE;

import com.melveren.yongche.common.bluetooth.Task;
import com.melveren.yongche.common.bluetooth.listener.TaskListener;
import com.melveren.yongche.common.bluetooth.parameters.Param;
import com.melveren.yongche.common.bluetooth.parameters.ParamType;
import com.melveren.yongche.common.bluetooth.parameters.WZC;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WZCBluetoothControllerImplImpl extends BaseControllerImpl {
    private static final String TAG = "WZCBluetoothControllerImplImpl";

    /**
     * Byte last refused by a(byte) in _executeTask: -1 for connect, 1 for open, 2 for close;
     * sendAgain replays it.
     */
    private byte lastControlType;
    /**
     * Set true by init; while false, a failure event drops the head task with an error instead of
     * retrying it.
     */
    private boolean canRetry = false;
    /**
     * The head is the task in flight; it leaves the queue only in onBLEEvent.
     */
    protected Queue<Task> mQueue = new LinkedBlockingQueue<>();
    private a_2 instance;

    private int retryCount;
    private WZC wzcParam;

    /**
     * Registering here lets events arrive even without a lifecycle owner; the isRegistered check
     * stops a later onCreate from registering twice.
     */
    public WZCBluetoothControllerImplImpl() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void init(Param param) {
        if(param.getType() != ParamType.WZC) {
            throw new RuntimeException("");
        }
        Object obj = param.getData();
        if(!(obj instanceof WZC)) {
            throw new RuntimeException("");
        }
        this.wzcParam = (WZC) obj;
        getAndInitPresenter();
        canRetry = true;
        // tasks asked for before the key was known are sent now
        if (mQueue.peek() != null) {
            instance.b();
            _executeTask();
        }
    }

    @Override
    public void connectedDevice(TaskListener taskListener) {
        super.connectedDevice(taskListener);
        executeTask(Task.TASK_CONNECTED_BLUETOOTH, taskListener);
    }

    @Override
    public void executeTask(int task, TaskListener taskListener) {
        super.executeTask(task, taskListener);
        // Builds the instance when parameters are known but none exists; with no parameters the
        // task is only queued.
        if (instance == null && wzcParam != null) {
            getAndInitPresenter();
        }
        // An unknown task code adds nothing, but the current head is still sent below if an
        // instance exists.
        switch (task) {
            case Task.TASK_CONNECTED_BLUETOOTH:
                mQueue.add(new Task(Task.TASK_CONNECTED_BLUETOOTH, taskListener));
                break;
            case Task.TASK_OPEN_DOOR:
                mQueue.add(new Task(Task.TASK_OPEN_DOOR, taskListener));
                break;
            case Task.TASK_CLOSE_DOOR:
                mQueue.add(new Task(Task.TASK_CLOSE_DOOR, taskListener));
                break;
        }
        if (instance == null) { // no key yet: init sends the task
            return;
        }
        //executeTask
        instance.b();
        // The start callback goes to the queue head, which is the task just added only when the
        // queue was empty.
        if(mQueue.peek() != null && mQueue.peek().getTarget() != null) {
            mQueue.peek().getTarget().onTaskStart();
        }
        _executeTask();
    }

    @Override
    public void cancelConnect() {
        super.cancelConnect();
        if (instance != null) {
            instance.e();
        }
    }

    @Override
    public boolean isConnect() {
        boolean isConnect = false;
        if (instance != null) {
            // Every state other than STATE_CONNECTED counts as not connected, as does a missing
            // instance.
            switch (instance.c()) {
                case STATE_CONNECTED:
                    isConnect = true;
                    break;
            }
        }
        return isConnect;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 111: request code for enabling Bluetooth
        if(requestCode == 111 && resultCode != Activity.RESULT_OK) {
            // instance is not null-checked here, so init must have run before this result comes
            // back.
            instance.a(BLUETOOTH_ENABLE.UNABLE);
        }
    }

    private void _executeTask() {
        // Only peeks: the head stays queued until onBLEEvent reports its result.
        Task task = mQueue.peek();
        if (task != null) {
            switch (task.getTaskType()) {
                case Task.TASK_CONNECTED_BLUETOOTH:
                    // Example: a connect task sends -1; if a returns false, lastControlType
                    // becomes -1, the instance is rebuilt, and sendAgain sends -1 on the new one.
                    if(!(instance.a((byte) -1))) {
                        lastControlType = -1;
                        getAndInitPresenter();
                        sendAgain();
                    }
                    break;
                case Task.TASK_OPEN_DOOR:
                    if (!instance.a((byte) 1)) {
                        lastControlType = 1;
                        getAndInitPresenter();
                        sendAgain();
                    }
                    break;
                case Task.TASK_CLOSE_DOOR:
                    if (!instance.a((byte) 2)) {
                        lastControlType = 2;
                        getAndInitPresenter();
                        sendAgain();
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBLEEvent(cn.feezu.ble_control.e.a_2.a_3 bleEvent) {
        // Events of these types leave the queue and retry count untouched.
        if(_isCallback(bleEvent.a())) {
            return;
        }
        Task task = mQueue.peek();
        if (task != null) {
            switch (task.getTaskType()) {
                case Task.TASK_CONNECTED_BLUETOOTH:
                case Task.TASK_OPEN_DOOR:
                case Task.TASK_CLOSE_DOOR:
                    if (bleEvent.b()) {
                        // Popping does not send the next queued task; it goes out on the next
                        // executeTask call.
                        mQueue.poll();
                        retryCount = 0;
                        if (task.getTarget() != null) {
                            task.getTarget().onTaskSuccess(bleEvent.a(), bleEvent.c());
                        }
                    } else {
                        if(!canRetry) {
                            mQueue.poll();
                            if (task.getTarget() != null) {
                                task.getTarget().onTaskError(bleEvent.a(), bleEvent.c());
                            }
                        } else {
                            // Trace: failure events one to three raise retryCount to 1, 2, 3 and
                            // re-send the head; the fourth makes it 4, resets it to 0, and the
                            // head is popped with onTaskError.
                            if(!_retry()) {
                                mQueue.poll();
                                if (task.getTarget() != null) {
                                    task.getTarget().onTaskError(bleEvent.a(), bleEvent.c());
                                }
                            }
                        }
                    }
                    break;
            }
        }

    }

    /**
     * The key could not send the command, so it was made again: the new key connects and sends it.
     */
    private void sendAgain() {
        instance.b();
        instance.a(lastControlType);
    }

    /**
     * Each task gets three retries; the count starts again when a task succeeds or runs out of them.
     */
    private boolean _retry() {
        retryCount++;
        if(retryCount <= 3) {
            _executeTask();
            return true;
        }
        retryCount = 0;
        return false;
    }

     private void getAndInitPresenter() {
        // The old instance gets d() before it is replaced.
        if(instance != null) {
            instance.d();
            instance = null;
        }
        // wzcParam must be non-null here, so a rebuild after onDestroy has cleared it throws
        // NullPointerException.
        instance = a_2.a(false, "", wzcParam.getMacAdress(), wzcParam
                .getPinCode(), wzcParam.getSecurityCode(), wzcParam.getOwner());
        instance.a();
        instance.b(10 * 1000L);
    }

    private boolean _isCallback(int bleEventType) {
        //蓝牙状态回调过滤
        return bleEventType == -3 || bleEventType == -4;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (instance != null) {
            instance.d();
        }
        wzcParam = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
