/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), which no registry serves: hands
 * on to the platform's DatePickerDialog, within the range set, and reports the pick as
 * zero-padded year, month and day texts.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int[] rangeStart;
    private int[] rangeEnd;
    private int[] selected;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        super(activity);
    }

    /** Month is 1 to 12, as in all of this picker's dates. */
    public void setRangeStart(int year, int month, int day) {
        rangeStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        rangeEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    /** The unit labels after the year, month and day wheels; the platform dialog shows none. */
    public void setLabel(String year, String month, String day) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        Calendar now = Calendar.getInstance();
        int[] date = selected != null ? selected
                : new int[]{now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        final DatePickerDialog dialog = new DatePickerDialog(activity, null, date[0], date[1] - 1, date[2]);
        if (rangeStart != null) {
            dialog.getDatePicker().setMinDate(millis(rangeStart));
        }
        if (rangeEnd != null) {
            dialog.getDatePicker().setMaxDate(millis(rangeEnd));
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, (DialogInterface.OnClickListener) null);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, submitText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                android.widget.DatePicker picker = dialog.getDatePicker();
                if (listener != null) {
                    listener.onDatePicked(String.valueOf(picker.getYear()), twoDigits(picker.getMonth() + 1),
                            twoDigits(picker.getDayOfMonth()));
                }
            }
        });
        dialog.show();
    }

    private static long millis(int[] date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(date[0], date[1] - 1, date[2]);
        return calendar.getTimeInMillis();
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
