/*
 * Title bar built entirely in code on a RelativeLayout: a square back icon on the left, a centred
 * single-line title and a right-hand text button, white on the app's main colour. Layout
 * attributes are applied only after all three children exist, and the setters below change text
 * and click handling later.
 */
package com.infrastructure.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbero.xyshipper.R;

/**
 * 标题栏：左侧返回（默认结束所在Activity），居中标题，右侧文字按钮。
 * 布局属性：app:title、app:rightText、app:showBack（默认true）
 */
public class TitleBar extends RelativeLayout {

    private ImageView ivBack;
    private TextView tvTitle;
    private TextView tvRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48dp in pixels, e.g. 72px at density 1.5; reused as the back icon's width and height and
        // as the title's side margins.
        int height = dp(48);
        // Only a minimum, so a taller layout_height is still honoured.
        setMinimumHeight(height);
        setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));

        ivBack = new ImageView(context);
        // The support library's back arrow, tinted white by the colour filter below.
        ivBack.setImageResource(R.drawable.abc_ic_ab_back_material);
        ivBack.setColorFilter(Color.WHITE);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(height, height);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(ivBack, backParams);
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the bar's context is itself an Activity; with any other
                // context the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        // Margins equal to the back icon's width keep a long title from running under the icon,
        // with the right margin matching it so the title stays centred; overflow is ellipsized.
        titleParams.leftMargin = height;
        titleParams.rightMargin = height;
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        // 15dp horizontal padding widens the touch area around short right-hand text.
        tvRight.setPadding(dp(15), 0, dp(15), 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(tvRight, rightParams);

        // With the one-argument constructor attrs is null, so every attribute takes its default:
        // no title, no right text, back icon shown.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        tvTitle.setText(a.getString(R.styleable.TitleBar_title));
        tvRight.setText(a.getString(R.styleable.TitleBar_rightText));
        ivBack.setVisibility(a.getBoolean(R.styleable.TitleBar_showBack, true) ? VISIBLE : GONE);
        // A TypedArray must be recycled after reading and is not used again.
        a.recycle();
    }

    private int dp(float value) {
        // The cast truncates toward zero, dropping any fractional pixel.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * resId is a string resource id that TextView resolves.
     */
    public void setTitle(int resId) {
        tvTitle.setText(resId);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * 右侧按钮点击
     */
    public void setRigntOnClickListener(OnClickListener listener) {
        // The right text has no click listener until this is called.
        tvRight.setOnClickListener(listener);
    }

    /**
     * 替换返回按钮默认的结束Activity
     */
    public void setBackOnClickListener(OnClickListener listener) {
        // A view holds one click listener, so this replaces the finish behaviour set in the
        // constructor.
        ivBack.setOnClickListener(listener);
    }
}
