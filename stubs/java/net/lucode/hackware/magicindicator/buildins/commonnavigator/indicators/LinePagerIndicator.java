/* Stand-in for MagicIndicator's LinePagerIndicator: a rounded line at the bottom, under the selected tab. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line has the width set by setLineWidth; otherwise it spans the tab. */
    public static final int MODE_EXACTLY = 2;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineHeight;
    private int mode;
    /**
     * Starts at 0, so MODE_EXACTLY draws nothing until this is set; the library starts it at 10dp.
     */
    private float lineWidth;
    private float roundRadius;
    private int left;
    private int right;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; the library can vary it by page.
        paint.setColor(colors[0]);
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void onTitleSelected(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = (left + right) / 2f;
        float half = mode == MODE_EXACTLY ? lineWidth / 2 : (right - left) / 2f;
        canvas.drawRoundRect(new RectF(center - half, getHeight() - lineHeight, center + half, getHeight()),
                roundRadius, roundRadius, paint);
    }
}
