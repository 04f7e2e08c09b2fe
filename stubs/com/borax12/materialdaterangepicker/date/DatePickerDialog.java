// Stand-in for materialdaterangepicker (com.borax12.materialdaterangepicker, not served): a dialog with a
// start and an end DatePicker, reporting both dates to OnDateSetListener.
package com.borax12.materialdaterangepicker.date;

import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth,
                       int yearEnd, int monthOfYearEnd, int dayOfMonthEnd);
    }

    private OnDateSetListener mCallBack;
    private int mYear;
    private int mMonth;
    private int mDay;
    private boolean mVibrate = true;

    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = callBack;
        dialog.mYear = year;
        dialog.mMonth = monthOfYear;
        dialog.mDay = dayOfMonth;
        return dialog;
    }

    public void vibrate(boolean vibrate) {
        mVibrate = vibrate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        TextView startLabel = new TextView(context);
        startLabel.setText("From");
        layout.addView(startLabel);
        DatePicker startPicker = new DatePicker(context);
        startPicker.init(mYear, mMonth, mDay, this::onDateChanged);
        layout.addView(startPicker);

        TextView endLabel = new TextView(context);
        endLabel.setText("To");
        layout.addView(endLabel);
        DatePicker endPicker = new DatePicker(context);
        endPicker.init(mYear, mMonth, mDay, this::onDateChanged);
        layout.addView(endPicker);

        Button okButton = new Button(context);
        okButton.setText(android.R.string.ok);
        okButton.setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.onDateSet(this, startPicker.getYear(), startPicker.getMonth(), startPicker.getDayOfMonth(),
                        endPicker.getYear(), endPicker.getMonth(), endPicker.getDayOfMonth());
            }
            dismiss();
        });
        layout.addView(okButton);

        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        return scrollView;
    }

    private void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mVibrate) {
            // Feedback goes through the picker view here, so the system's touch-feedback setting
            // applies, where the library's dialog drives the vibrator itself.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
}
