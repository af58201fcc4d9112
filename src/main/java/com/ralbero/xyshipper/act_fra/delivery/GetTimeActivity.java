/*
 * Lets the user pick a year, month, day, hour and minute on five wheels and returns that moment to
 * the caller. setUpDataTime loads the current time into the mCurrent* fields, builds each wheel's
 * adapter and positions it. After that, the shared wheel listener copies each wheel's index into
 * its field, and a year or month change runs updateDay to rebuild the day wheel for that month's
 * length. The label above the wheels mirrors the fields after every change. On confirm, a choice
 * earlier than now is refused and the wheels reset; otherwise the text and the epoch milliseconds
 * go back through setResult.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.ui.wheelselect.OnWheelChangedListener;
import com.ralbero.xyshipper.ui.wheelselect.WheelView;
import com.ralbero.xyshipper.ui.wheelselect.adapters.NumericWheelAdapter;
import com.ralbero.xyshipper.utils.LogManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间选择器
 */
public class GetTimeActivity extends ReceiverBaseActivity {
    private WheelView id_year, id_month, id_day, id_hour, id_minute;// 定义年，月，日，时，分滚动控件
    private Button btn_confirm_time;
    private TextView tvCurrentTime;
    /**
     * Month and day hold 1-based values, and their wheel indexes are these minus one. Hour and
     * minute equal their wheel indexes.
     */
    protected int mCurrentyear, mCurrentmonth, mCurrentday, mCurrenthour, mCurrentminute;// 年，月，日，时，分
    /**
     * Index 1 (February) is rewritten to 28 or 29 whenever the year is set or changes, so the
     * array matches mCurrentyear only.
     */
    private int[] monthDays = {31, 28, 31, 30, 31, 30, 31, 31, 30,
            31, 30, 31};// 每个月份的天数（用于跟wheel_day的滚轮数据进行联动的处理）

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_get_time);

        id_year = (WheelView) findViewById(R.id.id_year);
        id_month = (WheelView) findViewById(R.id.id_month);
        id_day = (WheelView) findViewById(R.id.id_day);
        id_hour = (WheelView) findViewById(R.id.id_hour);
        id_minute = (WheelView) findViewById(R.id.id_minute);
        btn_confirm_time = (Button) findViewById(R.id.btn_confirm_time);
        tvCurrentTime = (TextView) findViewById(R.id.tvCurrentTime);

        // The wheels are positioned before the listeners are attached, so the initial
        // setCurrentItem calls cannot trigger onChanged or updateDay.
        setUpDataTime();
        setUpListener();
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

    private void setUpListener() {
        // 选择年的滑轮监听
        id_year.addChangingListener(mOnWheelChangedListener);
        // 选择月的滑轮监听
        id_month.addChangingListener(mOnWheelChangedListener);
        // 选择日的滑轮监听
        id_day.addChangingListener(mOnWheelChangedListener);
        // 选择时的滑轮监听
        id_hour.addChangingListener(mOnWheelChangedListener);
        // 选择分的滑轮监听
        id_minute.addChangingListener(mOnWheelChangedListener);
        btn_confirm_time.setOnClickListener(mOnClickListener);

    }

    private void setUpDataTime() {
        // 获取当前的年，月，日，时，分
        Calendar calednar = Calendar.getInstance();
        mCurrentyear = calednar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so January (0) is stored as 1.
        mCurrentmonth = calednar.get(Calendar.MONTH) + 1;
        mCurrentday = calednar.get(Calendar.DATE);
        mCurrenthour = calednar.get(Calendar.HOUR_OF_DAY);
        mCurrentminute = calednar.get(Calendar.MINUTE);
        tvCurrentTime.setText(mCurrentyear + "-" + mCurrentmonth + "-"
                + mCurrentday + " " + String.format("%02d", mCurrenthour) + ":"
                + String.format("%02d", mCurrentminute));
        // 判断闰年，设置联动的月份天数
        if ((mCurrentyear % 4 == 0 && mCurrentyear % 100 != 0)
                || mCurrentyear % 400 == 0) {
            // Leap rule: 2024 divides by 4 but not by 100, giving 29; 1900 divides by 100 but not
            // by 400, giving 28; 2000 divides by 400, giving 29.
            monthDays[1] = 29;
        } else {
            monthDays[1] = 28;
        }
        // 设置日的滚轮数据
        id_day.setViewAdapter(new NumericWheelAdapter(context, 1, monthDays[mCurrentmonth - 1], "%d日"));
        // 设置年、月、时、分的滚轮数据
        id_year.setViewAdapter(new NumericWheelAdapter(context, mCurrentyear, mCurrentyear + 1, "%d年"));
        id_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12, "%d月"));
        id_hour.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d点"));
        id_minute.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d分"));
        // 设置可见条目数
        id_year.setVisibleItems(5);
        id_month.setVisibleItems(5);
        id_day.setVisibleItems(5);
        id_hour.setVisibleItems(5);
        id_minute.setVisibleItems(5);
        // 设置当前时间为滑轮的默认数据
        id_year.setCurrentItem(0);
        id_month.setCurrentItem(mCurrentmonth - 1);
        id_day.setCurrentItem(mCurrentday - 1);
        id_hour.setCurrentItem(mCurrenthour);
        id_minute.setCurrentItem(mCurrentminute);
    }

    // 滑轮选择监听事件
    private OnWheelChangedListener mOnWheelChangedListener = new OnWheelChangedListener() {

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // 滚动选择年
            if (wheel == id_year) {
                int years_index = id_year.getCurrentItem();// 获得选择的条目索引
                // The year is rebuilt from the system clock, not from the wheel's label, so index
                // 1 means the year after the moment of the change.
                mCurrentyear = Calendar.getInstance().get(Calendar.YEAR) + years_index;// 从当前系统年份加上条目索引就是选择年
                updateDay();// 滑动完后校准天数
            } else if (wheel == id_month) {
                // 滚动选择了月，条目索引+1即为月份
                int month_index = id_month.getCurrentItem();
                mCurrentmonth = month_index + 1;
                updateDay();
            } else if (wheel == id_day) {
                // 滚动选择了天
                int day_index = id_day.getCurrentItem();
                mCurrentday = day_index + 1;
            } else if (wheel == id_hour) {
                int hour_index = id_hour.getCurrentItem();
                mCurrenthour = hour_index;
            } else if (wheel == id_minute) {
                int minute_index = id_minute.getCurrentItem();
                mCurrentminute = minute_index;
            }
            //滚轮滑动后把选择的时间更改掉
            tvCurrentTime.setText(mCurrentyear + "-" + mCurrentmonth + "-"
                    + mCurrentday + " " + String.format("%02d", mCurrenthour) + ":"
                    + String.format("%02d", mCurrentminute));
        }
    };

    private void updateDay() {
        // 判断闰年，设置联动的月份天数
        if ((mCurrentyear % 4 == 0 && mCurrentyear % 100 != 0)
                || mCurrentyear % 400 == 0) {
            monthDays[1] = 29;
        } else {
            monthDays[1] = 28;
        }
        // 超过当月最后一天时就等于最后一天
        if (mCurrentday > monthDays[mCurrentmonth - 1]) {
            mCurrentday = monthDays[mCurrentmonth - 1];
        }
        // 重新设置日的滚轮数据
        id_day.setViewAdapter(new NumericWheelAdapter(context, 1,
                monthDays[mCurrentmonth - 1], "%d日"));
        // Re-selects the possibly clamped day on the new adapter so the wheel and the field agree.
        id_day.setCurrentItem(mCurrentday - 1);

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_confirm_time) {
                Date currDate = new Date();
                Calendar calendar = Calendar.getInstance();
                // set leaves the seconds and milliseconds from getInstance, which runs after
                // currDate is created, so choosing the current minute is normally not rejected as
                // past.
                calendar.set(mCurrentyear, mCurrentmonth - 1, mCurrentday, mCurrenthour, mCurrentminute);

                // This two-digit-year format is used only for the two log lines.
                SimpleDateFormat format = new SimpleDateFormat("yy/MM/dd HH:mm");
                LogManager.getLogger().e("当前时间：%s", format.format(currDate));
                LogManager.getLogger().e("设定时间时间：%s", format.format(calendar.getTime()));
                if (calendar.getTimeInMillis() < currDate.getTime()) {
                    toast("设置时间不能早于当前时间");
                    // Resets the fields, the label and the wheels to the present moment.
                    setUpDataTime();
                    return;
                }

                Intent data = new Intent();

                // Month and day are not zero-padded, unlike hour and minute: month 3, day 7 at
                // 9:05 gives "…-3-7 09:05".
                data.putExtra("time", mCurrentyear + "-" + mCurrentmonth + "-"
                        + mCurrentday + " " + String.format("%02d", mCurrenthour) + ":"
                        + String.format("%02d", mCurrentminute));
                data.putExtra("milliTime", calendar.getTimeInMillis());
                setResult(RESULT_OK, data);
                finish();
            }

        }

    };
}
