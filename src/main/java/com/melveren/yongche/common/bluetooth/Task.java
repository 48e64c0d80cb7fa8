/*
 * Pairs one of the three task codes with the listener that hears the task's start, success or
 * error; the WZC controller queues these and reads the head.
 */
package com.melveren.yongche.common.bluetooth;

import com.melveren.yongche.common.bluetooth.listener.TaskListener;

public class Task {
    public static final int TASK_CONNECTED_BLUETOOTH = 0;
    public static final int TASK_OPEN_DOOR = 1;
    public static final int TASK_CLOSE_DOOR = 2;

    /**
     * Nothing checks that the value is one of the codes above.
     */
    private int TaskType;
    private TaskListener target;

    public Task(int taskType, TaskListener target) {
        TaskType = taskType;
        this.target = target;
    }

    public TaskListener getTarget() {
        return target;
    }

    public void setTarget(TaskListener target) {
        this.target = target;
    }

    public int getTaskType() {
        return TaskType;
    }

    public void setTaskType(int taskType) {
        TaskType = taskType;
    }
}
