/*
 * Gathers time-picker settings into a single PickerOptions object through chained setters and
 * passes it to a TimePickerView on build. The context and the time-selected listener are fixed in
 * the constructor. The title, calendar, customerNum, cyclic flag, past-time filtering flag and
 * default selection are each optional and simply overwrite a field. No setter validates its input.
 */
package com.melveren.yongche.common.widgets.timepicker.builder;

import android.content.Context;

import com.melveren.yongche.common.widgets.timepicker.TimePickerView;
import com.melveren.yongche.common.widgets.timepicker.configure.PickerOptions;
import com.melveren.yongche.common.widgets.timepicker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 *
 * 建造者模式，将复杂的构造和使用分开。将构造的权利交给了Builder，Builder类构造复杂的Product。
 * 使用者只需要关注如何使用就可以了。这样做的好处就是，使用者与创建者分离，单一，让责任更分明。
 */

public class TimePickerBuilder {
    private PickerOptions mPickerOptions;

    /**
     * 默认构造器
     *
     * @param context 上下文对象
     * @param listener 选择回调
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // The listener is stored in timeSelectListener, the field the built TimePickerView
        // receives with the rest of the options.
        mPickerOptions = new PickerOptions(2);
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }


    /**
     * 设置头部Title
     */
    public TimePickerBuilder setTitle(String textContentTitle) {
        mPickerOptions.textContentTitle = textContentTitle;
        return this;
    }

    /**
     * 设置日期
     *
     * @param calendar 想要设置的Calendar对象
     */
    public TimePickerBuilder setCalendar(Calendar calendar) {
        // The Calendar reference is stored directly, so changing that Calendar after this call
        // changes what the options hold.
        mPickerOptions.calendar = calendar;
        return this;
    }

    /**
     * 设置customerNum
     */
    public TimePickerBuilder setCustomerNum(int customerNum) {
        mPickerOptions.customerNum = customerNum;
        return this;
    }

    /**
     * 是否循环滚动
     *
     * @param cyclic 是否循环滚动
     */
    public TimePickerBuilder isCyclic(boolean cyclic) {
        mPickerOptions.cyclic = cyclic;
        return this;
    }

    /**
     * 是否过滤当前时间之前的时间
     */
    public TimePickerBuilder filterOverTime(boolean filterOverTime) {
        mPickerOptions.filterOverTime = filterOverTime;
        return this;
    }

    /**
     * 设置默认选中的时间
     */
    public TimePickerBuilder defaultChecked(Calendar defaultChecked) {
        // Like setCalendar, this keeps the caller's Calendar reference rather than copying it.
        mPickerOptions.defaultChecked = defaultChecked;
        return this;
    }

    /**
     * 建造者模式：将对象的构造过程交给Builder
     */
    public TimePickerView build() {
        // The same options object goes to every view this builder creates, so settings changed
        // after build also reach views already built.
        return new TimePickerView(mPickerOptions);

    }


}
