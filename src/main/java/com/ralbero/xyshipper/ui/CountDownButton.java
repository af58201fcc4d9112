/*
 * A TextView that counts down to a wall-clock deadline. Each run of tick recomputes the remaining
 * seconds from the current time and reposts itself a second later, so queue delays do not
 * accumulate into the displayed value.
 */
package com.ralbero.xyshipper.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 获取验证码按钮：倒计时到截止时间，期间显示剩余秒数，结束后显示 setTextString 设定的文字
 */
public class CountDownButton extends TextView {
    private long deadline;
    private String textString;
    private boolean countDown;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Rounds up to whole seconds: 59,001 ms left gives (59001+999)/1000 = 60, and 1 ms
            // left gives 1. At 0 ms or less the result is 0, which ends the countdown.
            long left = (deadline - System.currentTimeMillis() + 999) / 1000;
            if (left <= 0) {
                countDown = false;
                if (textString != null) {
                    setText(textString);
                }
                return;
            }
            setText(left + "秒");
            // Reposted on this view's message queue, and it keeps ticking until the deadline is
            // reached.
            postDelayed(this, 1000);
        }
    };

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCountDown() {
        return countDown;
    }

    public void setTextString(String text) {
        textString = text;
    }

    /**
     * @param deadline 结束时刻（System.currentTimeMillis 的毫秒数）
     */
    public void startCountDown(long deadline) {
        this.deadline = deadline;
        countDown = true;
        // Removes a pending tick so that a restart does not leave two chains running. It then runs
        // once immediately to show the first value without waiting a second.
        removeCallbacks(tick);
        tick.run();
    }
}
