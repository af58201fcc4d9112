/*
 * Connects the six share icons of Share.ViewHolder to their views and click handling, and later
 * releases them. The constructor looks up each icon by id in the inflated source and casts it to
 * ImageView. It stores the icon on the holder, keeps the same view in a field of its own, and
 * attaches a debouncing listener that forwards the click to the holder's single onClick. unbind
 * undoes all of this and may run only once. It nulls the holder's fields first, then detaches and
 * drops each kept view's listener.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class Share$ViewHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private Share.ViewHolder target;
    /**
     * This field and the five View fields below keep each clicked view, so unbind can still reach
     * it after the holder's own fields are nulled.
     */
    private View view2131296598;

    private View view2131296599;

    private View view2131296588;

    private View view2131296593;

    private View view2131296589;

    private View view2131296568;

    @UiThread
    public Share$ViewHolder_ViewBinding(final Share.ViewHolder target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView fails instead of returning null when the id is missing from source, and
        // the description string names the field and method in that failure. castView then fails
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_wechat_share, "field 'ivWechatShare' and method 'onClick'");
        target.ivWechatShare = Utils.castView(view, R.id.iv_wechat_share, "field 'ivWechatShare'", ImageView.class);
        view2131296598 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // start two shares.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All six icons route to the same onClick, which switches on the view id to choose
                // the action.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wxcircle_share, "field 'ivWxcircleShare' and method 'onClick'");
        target.ivWxcircleShare = Utils.castView(view, R.id.iv_wxcircle_share, "field 'ivWxcircleShare'", ImageView.class);
        view2131296599 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq_share, "field 'ivQqShare' and method 'onClick'");
        target.ivQqShare = Utils.castView(view, R.id.iv_qq_share, "field 'ivQqShare'", ImageView.class);
        view2131296588 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sina_share, "field 'ivSinaShare' and method 'onClick'");
        target.ivSinaShare = Utils.castView(view, R.id.iv_sina_share, "field 'ivSinaShare'", ImageView.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qzone_share, "field 'ivQzoneShare' and method 'onClick'");
        target.ivQzoneShare = Utils.castView(view, R.id.iv_qzone_share, "field 'ivQzoneShare'", ImageView.class);
        view2131296589 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // The cancel icon is wired the same way. Its branch in onClick dismisses the dialog
        // instead of sharing.
        view = Utils.findRequiredView(source, R.id.iv_cancel_share, "field 'ivCancelShare' and method 'onClick'");
        target.ivCancelShare = Utils.castView(view, R.id.iv_cancel_share, "field 'ivCancelShare'", ImageView.class);
        view2131296568 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        // The target is copied to a local and the field nulled before anything else, so a second
        // call throws IllegalStateException before it touches any nulled view field.
        Share.ViewHolder target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivWechatShare = null;
        target.ivWxcircleShare = null;
        target.ivQqShare = null;
        target.ivSinaShare = null;
        target.ivQzoneShare = null;
        target.ivCancelShare = null;

        // Listeners are removed through the kept views rather than the holder fields, because
        // those were nulled just above. Each anonymous listener holds the holder, so clearing it
        // stops the views from keeping the holder reachable.
        view2131296598.setOnClickListener(null);
        view2131296598 = null;
        view2131296599.setOnClickListener(null);
        view2131296599 = null;
        view2131296588.setOnClickListener(null);
        view2131296588 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296589.setOnClickListener(null);
        view2131296589 = null;
        view2131296568.setOnClickListener(null);
        view2131296568 = null;
    }
}
