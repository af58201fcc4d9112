/*
 * Passes dialog button clicks to the listener carried in each message and never dismisses the
 * dialog itself.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 替换 AlertDialog 内部的按钮 Handler：点按钮只回调监听，不自动关闭对话框，
 * 由监听自己决定何时 dismiss（例如输入为空时留在对话框里）。
 */
public class ButtonHandler extends Handler {

    /**
     * Held weakly so this handler does not keep a closed dialog alive; once the dialog is
     * collected, listeners receive null as the dialog.
     */
    private final WeakReference<DialogInterface> mDialog;

    public ButtonHandler(DialogInterface dialog) {
        mDialog = new WeakReference<>(dialog);
    }

    @Override
    public void handleMessage(Message msg) {
        // For the three button codes, msg.obj must be a DialogInterface.OnClickListener; any other
        // what value is ignored.
        switch (msg.what) {
            case DialogInterface.BUTTON_POSITIVE:
            case DialogInterface.BUTTON_NEGATIVE:
            case DialogInterface.BUTTON_NEUTRAL:
                ((DialogInterface.OnClickListener) msg.obj).onClick(mDialog.get(), msg.what);
                break;
        }
    }
}
