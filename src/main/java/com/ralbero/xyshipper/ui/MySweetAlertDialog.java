/*
 * An alert dialog whose setters work both before and after it is shown. Each setter stores its
 * value in a field and updates the view only if onCreate has already bound it. onCreate then
 * replays all stored values onto the freshly inflated views. Setters return the dialog so calls
 * can be chained, and the confirm button calls the registered listener or, without one, just
 * dismisses.
 */
package com.ralbero.xyshipper.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbero.xyshipper.R;

/**
 * 提示弹窗：图标、标题、内容、确认按钮与可选的取消按钮（取消即关闭）
 */
public class MySweetAlertDialog extends Dialog {

    /**
     * Confirm callback that receives the dialog. When a listener is set the default dismiss is
     * skipped, so the listener must dismiss the dialog itself if it should close.
     */
    public interface MyOnSweetClickListener {
        void onClick(MySweetAlertDialog mySweetAlertDialog);
    }

    private ImageView ivIcon;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnConfirm;
    private Button btnCancel;
    /**
     * Stored values are held here until onCreate applies them; an iconId of 0 means no icon.
     */
    private int iconId;
    private String titleText;
    private String contentText;
    private String confirmText;
    private boolean showCancel;
    private MyOnSweetClickListener confirmClickListener;

    public MySweetAlertDialog(Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_my_sweet_alert);
        ivIcon = findViewById(R.id.iv_sweet_icon);
        tvTitle = findViewById(R.id.tv_sweet_title);
        tvContent = findViewById(R.id.tv_sweet_content);
        btnConfirm = findViewById(R.id.btn_sweet_confirm);
        btnCancel = findViewById(R.id.btn_sweet_cancel);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(MySweetAlertDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The views exist only from this point on. Replaying the stored values applies anything
        // that was set before show().
        setDialogIconId(iconId);
        setTitleText(titleText);
        setContentText(contentText);
        setConfirmText(confirmText);
        showCancelButton(showCancel);
    }

    public MySweetAlertDialog setDialogIconId(int iconId) {
        this.iconId = iconId;
        if (ivIcon != null) {
            // Icon resource 0 hides the image view; any other id shows it and loads that drawable.
            ivIcon.setVisibility(iconId == 0 ? View.GONE : View.VISIBLE);
            if (iconId != 0) {
                ivIcon.setImageResource(iconId);
            }
        }
        return this;
    }

    public MySweetAlertDialog setTitleText(String text) {
        titleText = text;
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
        return this;
    }

    public MySweetAlertDialog setContentText(String text) {
        contentText = text;
        if (tvContent != null) {
            // Null or empty content hides the text view so no blank line remains in the dialog.
            tvContent.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            tvContent.setText(text);
        }
        return this;
    }

    public MySweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        // Null confirm text leaves the button's current text, taken from the layout, unchanged.
        if (btnConfirm != null && text != null) {
            btnConfirm.setText(text);
        }
        return this;
    }

    public MySweetAlertDialog showCancelButton(boolean show) {
        showCancel = show;
        if (btnCancel != null) {
            btnCancel.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public MySweetAlertDialog setConfirmClickListener(MyOnSweetClickListener listener) {
        // Only stored here. The confirm click handler reads the field at click time, so the
        // listener may be set before or after show().
        confirmClickListener = listener;
        return this;
    }
}
