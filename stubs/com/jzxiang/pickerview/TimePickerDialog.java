/*
 * Wraps the platform DatePickerDialog in a DialogFragment, so the builder's limits and title go
 * straight onto that dialog rather than onto the library's own wheel views.
 */
package com.jzxiang.pickerview;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Stand-in for the jzxiang TimePickerDialog (com.jzxiang.pickerview), which no package registry
 * serves. A DialogFragment that asks for a year, month and day between the builder's minimum and
 * maximum times, starting at the maximum, and hands the picked day (at the current time of day)
 * to the callback as epoch milliseconds.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Stored but never read here, unlike the library, where the type chooses which wheels appear.
     */
    private Type type = Type.YEAR_MONTH_DAY;
    private OnDateSetListener callBack;
    private String title;
    private long minMillseconds;
    private long maxMillseconds = System.currentTimeMillis();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxMillseconds);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, dayOfMonth);
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minMillseconds);
        dialog.getDatePicker().setMaxDate(maxMillseconds);
        dialog.setTitle(title);
        return dialog;
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
