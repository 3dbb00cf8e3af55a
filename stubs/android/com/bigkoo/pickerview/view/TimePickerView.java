/*
 * Stand-in for Android-PickerView's TimePickerView: a date picker (the platform DatePicker,
 * limited to the range given to the builder) under a "取消 / 确定" bar; "确定" or returnData()
 * hands the chosen day (at 00:00) to the OnTimeSelectListener. The content text size of the
 * library's wheels has no counterpart on the platform DatePicker and is not applied.
 */
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener timeSelectListener;
    private final DatePicker datePicker;

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context, builder.isDialog);
        this.timeSelectListener = builder.timeSelectListener;
        contentContainer.addView(createDefaultTopBar(null, 0, 0, new Runnable() {
            @Override
            public void run() {
                returnData();
            }
        }));
        datePicker = new DatePicker(context);
        if (builder.startDate != null) {
            datePicker.setMinDate(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null) {
            datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        }
        contentContainer.addView(datePicker);
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    public void setDate(Calendar date) {
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    public void returnData() {
        if (timeSelectListener != null) {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            timeSelectListener.onTimeSelect(chosen.getTime(), null);
        }
    }
}
