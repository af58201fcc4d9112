package com.ralbero.xyshipper.ui.wheelselect;

/**
 * Wheel scrolled listener interface.
 * <p>
 * The onScrollingStarted() method is called when wheel scrolling is started
 * 当滚动开始时调用
 * The onScrollingFinished() method is called when wheel scrolling is ended
 * 当滚动结束时调用
 */
public interface OnWheelScrollListener {
    /**
     * Scrolling started
     * 滚动开始
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);
    /**
     * Scrolling ended
     * 滚动结束
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);

}
