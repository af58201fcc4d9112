/*
 * ScrollView that gives over-scroll a rubber-band feel by moving its first child with
 * translationY. dispatchTouchEvent records each event's finger delta in moveY, and onTouchEvent
 * uses it to shift the child at half speed past an edge, then animates it back on release.
 */
package com.infrastructure.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 可回弹的ScrollView：滚到顶部或底部后继续拖动，内容按手指移动距离的一半跟随，松手后回到原位
 */
public class ReboundScrollView extends ScrollView {

    /**
     * Y of the previous event; the ScrollView itself never moves, so the deltas stay consistent.
     */
    private float lastY;
    private float moveY;

    public ReboundScrollView(Context context) {
        super(context);
    }

    public ReboundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 每个事件相对上一事件的移动距离，供onTouchEvent使用
        moveY = ev.getActionMasked() == MotionEvent.ACTION_DOWN ? 0 : ev.getY() - lastY;
        // Recorded in dispatch, before the event is handled, so moveY is current when onTouchEvent
        // reads it.
        lastY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content != null) {
            float offset = content.getTranslationY();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A pull down starts a rebound only when no further upward scroll is possible,
                    // and a pull up only when no further downward scroll is possible.
                    boolean pullDownAtTop = moveY > 0 && !canScrollVertically(-1);
                    boolean pullUpAtBottom = moveY < 0 && !canScrollVertically(1);
                    if (offset != 0 || pullDownAtTop || pullUpAtBottom) {
                        // Half the finger delta: at the top a 20px drag moves the content 10px;
                        // dragging back 30px gives 10 - 15 = -5, which the check below clamps to
                        // 0.
                        float next = offset + moveY / 2;
                        // 往回拖时停在原位，不越到另一侧
                        if (offset * next < 0) {
                            next = 0;
                        }
                        content.setTranslationY(next);
                        // Consuming the move stops ScrollView from scrolling while the content is
                        // displaced.
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (offset != 0) {
                        // Springs back over 300ms; the event still reaches super below so
                        // ScrollView completes its own gesture handling.
                        content.animate().translationY(0).setDuration(300).start();
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
