/*
 * Adapter that shows one expandable card per goods entry in a ListView and lets the user edit,
 * collapse, expand or delete each card. getView binds a reused ViewHolder, which first makes sure
 * the shared card heights are measured, then sets the card height from the entry's title and
 * content flags and fills in the texts. Click listeners hold the row position from the latest bind
 * and either open input dialogs, start other activities, animate the card height or remove the
 * entry. The adapter and the host share the list, so entries removed here and flags set during
 * animation are seen by the host.
 */
package com.ralbero.xyshipper.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.delivery.SelectCategory2Activity;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;

/**
 * Rows are read straight from the shared list by position, and edits are sent back to the host
 * through the two callback interfaces.
 */
public class ListViewAdapterGoodsDetail2 extends BaseAdapter {

    /**
     * Stays true until the first global layout callback has measured a card; until then heights
     * are taken from the layout pass, not from maxHeight and minHeight.
     */
    private boolean isFirst = true;
    private ArrayList<GoodsSubitemInfoEntity> list;
    private Activity activity;
    /**
     * Shared by every row: maxHeight is the full height of a measured card and minHeight is the
     * height of its title part alone.
     */
    private int maxHeight, minHeight;
    /**
     * Request code passed to startActivityForResult when the category row is tapped, so the host
     * can match the result.
     */
    public final static int GOODS_INFO = 729;
    private ArrayList<Boolean> heightList = new ArrayList<>();
    private ViewHolder holder = null;
    /**
     * Receives the weight or piece count typed into a dialog, together with the row position it
     * belongs to.
     */
    private final InputDoneListener mInputDoneListener;
    /**
     * Called instead of notifyDataSetChanged when a delete leaves the list empty.
     */
    private final DeleteLast mDeleteLast;
    /**
     * Measured height of the common-address block, subtracted from maxHeight when a row other than
     * the last is expanded.
     */
    private int mFlCommonUsedAddressHeight;
    /**
     * Adapter-wide flag, so while one card animates, taps on any card's expand toggle are ignored.
     */
    private boolean isPlayingAnimation;

    /**
     * The list is held, not copied, so removals in the delete dialog change the caller's list too.
     */
    public ListViewAdapterGoodsDetail2(Activity activity, ArrayList<GoodsSubitemInfoEntity> list, InputDoneListener inputDoneListener, DeleteLast deleteLast) {
        mInputDoneListener = inputDoneListener;
        mDeleteLast = deleteLast;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Always returns null; ViewHolder looks up row data by position in list instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * A recycled view keeps its holder in the tag, so the view lookups done in ViewHolder's field
     * initializers run only once per inflated row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            holder = new ViewHolder(position);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Measuring must come first, because setViewVisibility uses maxHeight and minHeight to
        // size the row; on the first bind it is deferred until layout.
        holder.getMaxHeightAndMinHeight(position);
        holder.setData(position);

        return convertView;
    }

    /**
     * Field initializers run in textual order, so root is inflated before the findViewById fields
     * below read from it.
     */
    class ViewHolder {
        // Inflated as a field initializer so the view lookups below can use it
        View root = View.inflate(activity, R.layout.list_goods_detail2, null);

        /**
         * The position argument is not stored; the row position is given again to each bind
         * method.
         */
        public ViewHolder(int position) {
        }

        public View getRoot() {
            return root;
        }

        private LinearLayout llCategoryAndWeight = (LinearLayout) root.findViewById(R.id.llCategoryAndWeight);

        private LinearLayout ll_container = (LinearLayout) root.findViewById(R.id.ll_container);
        private LinearLayout ll_goods_detail = (LinearLayout) root.findViewById(R.id.ll_goods_detail);
        private TextView tvCategoryAndWeight = (TextView) root.findViewById(R.id.tvCategoryAndWeight);
        private TextView number = (TextView) root.findViewById(R.id.number);
        private TextView weight = (TextView) root.findViewById(R.id.weight);
        private LinearLayout llFrom = (LinearLayout) root.findViewById(R.id.llFrom);
        private LinearLayout llTo = (LinearLayout) root.findViewById(R.id.llTo);
        private LinearLayout ll_goods_info = (LinearLayout) root.findViewById(R.id.ll_goods_info);
        private LinearLayout ll_shrink_or_expand = (LinearLayout) root.findViewById(R.id.ll_shrink_or_expand);
        private ImageView iv_arrow = (ImageView) root.findViewById(R.id.iv_arrow);
        private ImageView iv_delete_goods_info = (ImageView) root.findViewById(R.id.iv_delete_goods_info);
        private TextView tv_goods_info = (TextView) root.findViewById(R.id.tv_goods_info);
        private final View mFlCommonUsedAddress = root.findViewById(R.id.fl_common_used_address);
        /**
         * True when the latest toggle expanded the card and false when it collapsed it; the
         * animation listeners read it at start and end.
         */
        boolean isShrink;


        /**
         * Either measures the card after its first layout and then applies visibility, or applies
         * visibility at once when the heights are already known.
         */
        private void getMaxHeightAndMinHeight(final int position) {


            // isFirst only turns false inside the callback, so every row bound before the first
            // layout pass adds its own listener, and the last one to run sets the shared heights.
            if (ListViewAdapterGoodsDetail2.this.isFirst) {

                final ViewTreeObserver vto = ll_container.getViewTreeObserver();

                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        LogManager.getLogger().e("ll_goods_info.getVisibility()%s", ll_goods_info.getVisibility());
                        LogManager.getLogger().e("ll_container.getVisibility()%s", ll_container.getVisibility());
                        ViewTreeObserver obs = ll_container.getViewTreeObserver();
                        // Removed at once so that later layout passes, such as those caused by the
                        // setLayoutParams call in setViewVisibility, do not measure again.
                        obs.removeGlobalOnLayoutListener(this);

                        isFirst = false;
                        // The measurement is taken while the card is in its inflated layout, so
                        // maxHeight includes the detail and common-address parts and minHeight
                        // only the title part.
                        maxHeight = ll_container.getHeight();
                        minHeight = ll_goods_info.getHeight();
                        LogManager.getLogger().e("maxHeight:%s", maxHeight);
                        LogManager.getLogger().e("minHeight:%s", minHeight);
                        mFlCommonUsedAddressHeight = mFlCommonUsedAddress.getHeight();
                        LogManager.getLogger().e("mFlCommonUsedAddressHeight:%s", mFlCommonUsedAddressHeight);

                        setViewVisibility(position);
                    }
                });
            } else {
                setViewVisibility(position);
            }

        }

        /**
         * Also re-attaches all click listeners, so after a delete shifts positions each rebound
         * row's listeners carry its new index.
         */
        public void setViewVisibility(int position) {
            //item点击事件
            llFrom.setOnClickListener(new MyOnClickListener(position));
            llTo.setOnClickListener(new MyOnClickListener(position));
            llCategoryAndWeight.setOnClickListener(new MyOnClickListener(position));
            ll_shrink_or_expand.setOnClickListener(new MyOnClickListener(position));
            iv_delete_goods_info.setOnClickListener(new MyOnClickListener(position));
            mFlCommonUsedAddress.setOnClickListener(new MyOnClickListener(position));
            // Shown on every bind; during an expand animation it is hidden again unless this is
            // the last row.
            mFlCommonUsedAddress.setVisibility(View.VISIBLE);

            LogManager.getLogger().e("position:%s", position);

            //设置显示隐藏，以及设置不同的高度
            int height = 0;

            GoodsSubitemInfoEntity goodsSubitemInfoEntity = list.get(position);

            // With maxHeight 400 and minHeight 100, title only gives 100, content only gives 300
            // and both give 400; if neither flag is set the height stays 0.
            if (goodsSubitemInfoEntity.isTitleViewVisible() && !goodsSubitemInfoEntity.isContentViewVisible()) {
                iv_arrow.setImageResource(R.drawable.arrow_right_grey);
                ll_goods_info.setVisibility(View.VISIBLE);
                ll_goods_detail.setVisibility(View.GONE);
                height = minHeight;
                LogManager.getLogger().e("只显示标题");
            } else if (!goodsSubitemInfoEntity.isTitleViewVisible() && goodsSubitemInfoEntity.isContentViewVisible()) {
                ll_goods_info.setVisibility(View.GONE);
                ll_goods_detail.setVisibility(View.VISIBLE);
                height = maxHeight - minHeight;
                LogManager.getLogger().e("只显示内容");
            } else if (goodsSubitemInfoEntity.isTitleViewVisible() && goodsSubitemInfoEntity.isContentViewVisible()) {
                iv_arrow.setImageResource(R.drawable.arrow_down_grey_normal);
                ll_goods_info.setVisibility(View.VISIBLE);
                ll_goods_detail.setVisibility(View.VISIBLE);
                height = maxHeight;
                LogManager.getLogger().e("同时显示标题和内容");
            }

            LogManager.getLogger().e("TestBean,TestBean,position:%s", position);
            // AbsListView.LayoutParams is used because the container is the row root handed to the
            // ListView, and the fixed height clips whichever parts are not meant to show.
            ll_container.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        }

        /**
         * Fills the edit rows and builds the summary line shown in the collapsed title.
         */
        public void setData(int position) {

            GoodsSubitemInfoEntity goodsSubitemInfoEntity = list.get(position);
            //拼接货物类型和重量
            StringBuilder builder = new StringBuilder();
            // The category label shows the name followed by the weight, and stays blank when there
            // is no name, even if a weight is set.
            if (!TextUtils.isEmpty(goodsSubitemInfoEntity.getGoodsName())) {
                tvCategoryAndWeight.setText(goodsSubitemInfoEntity.getGoodsName() + (TextUtils.isEmpty(goodsSubitemInfoEntity.getGoodsWeight()) ? "" : " " + goodsSubitemInfoEntity.getGoodsWeight()));
                builder.append(goodsSubitemInfoEntity.getGoodsName());
            } else {
                tvCategoryAndWeight.setText("");
            }

            // The summary adds the weight and count with a leading space each, so with no name the
            // summary starts with a space.
            if (!TextUtils.isEmpty(goodsSubitemInfoEntity.getGoodsWeight())) {
                weight.setText(goodsSubitemInfoEntity.getGoodsWeight());
                builder.append(" " + goodsSubitemInfoEntity.getGoodsWeight());
            } else {
                weight.setText("");
            }

            if (!TextUtils.isEmpty(goodsSubitemInfoEntity.getGoodsNumber())) {
                number.setText(goodsSubitemInfoEntity.getGoodsNumber());
                builder.append(" " + goodsSubitemInfoEntity.getGoodsNumber());
            } else {
                number.setText("");
            }

            // When name, weight and count are all empty the title falls back to a fixed label plus
            // the 1-based row number, so row 0 shows the label with 1.
            tv_goods_info.setText(TextUtils.isEmpty(builder) ? "货物信息" + (position + 1) : builder);
        }

        /**
         * A new instance is made for each view on every bind, so the position it holds matches the
         * last bind of this holder.
         */
        private class MyOnClickListener implements View.OnClickListener {

            private AlertDialog dialog;


            public MyOnClickListener(int position) {
                this.position = position;
            }

            private int position;

            @Override
            public void onClick(View v) {

                // The position extra is set for every branch but only the category branch sends
                // this intent.
                Intent intent = new Intent();
                intent.putExtra("position", position);

                if (v == llCategoryAndWeight) {
                    intent.setClass(activity, SelectCategory2Activity.class);
                    activity.startActivityForResult(intent, GOODS_INFO);
                } else if (v == llFrom) {
                    // The numeric input type limits the soft keyboard to digits; the text is
                    // passed on as a String without parsing.
                    final EditText editText = new EditText(activity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    new AlertDialog.Builder(activity).setTitle("请输入货物重量").setIcon(android.R.drawable.ic_dialog_info).setView(
                            editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String museum_name = editText.getText().toString();
                            // An empty weight is rejected with a toast and nothing is stored.
                            if (museum_name.equals("")) {
                                Toast.makeText(activity, "货物重量不能为空！" + museum_name, Toast.LENGTH_LONG).show();
                            } else {
                                weight.setText(museum_name);
                                mInputDoneListener.onInputWeightDone(position, museum_name);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                    editText.requestFocus();
                } else if (v == llTo) {

                    final EditText editText = new EditText(activity);
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    new AlertDialog.Builder(activity).setTitle("请输入货物件数").setIcon(android.R.drawable.ic_dialog_info).setView(
                            editText).setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String museum_name = editText.getText().toString();
                            // An empty piece count is ignored without any message, unlike the
                            // weight dialog.
                            if (!museum_name.equals("")) {
                                number.setText(museum_name);
                                mInputDoneListener.onInputNumberDone(position, museum_name);
                            }
                        }
                    }).setNegativeButton("取消", null).show();
                    editText.requestFocus();
                } else if (v == ll_shrink_or_expand) {
                    shrinkOrExpand(position);
                } else if (v == iv_delete_goods_info) {
                    showDeleteDialog(position);
                } else if (v == mFlCommonUsedAddress) {
                    // Checks every row, not only this one, before allowing an address to be
                    // chosen.
                    if (!isDataComplete()) {
                        ToastTools.showToast("数据不完整！");
                        return;
                    }
                    // The boolean extra opens the address screen in selection mode; it is started
                    // without a request code, so no result comes back here.
                    Intent intent1 = new Intent(activity, AddressManagementActivity.class);
                    intent1.putExtra("select_address_AddressManagementActivity", true);
                    activity.startActivity(intent1);
                }

            }

            /**
             * On confirm the entry is removed from the shared list by the position this listener
             * was bound with.
             */
            private void showDeleteDialog(final int position) {
                dialog = new AlertDialog.Builder(activity).setTitle("是否删除?").setPositiveButton("删除", new
                        DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        list.remove(position);
                        LogManager.getLogger().e("删除：position:%s", position);

                        //检测集合存储的对象
                        for (int i = 0; i < list.size(); i++) {
                            LogManager.getLogger().e(i + String.valueOf(list.get(i)));
                        }

                        // Deleting the final entry hands control to the host instead of redrawing
                        // an empty list.
                        if (list.size() == 0) {
                            mDeleteLast.onDeleteLast();
                        } else {
                            ListViewAdapterGoodsDetail2.this.notifyDataSetChanged();
                        }

                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", null).show();
            }

        }

        /**
         * Animates the card between minHeight and a target height and records the new state in the
         * entry's flags so later binds keep it.
         */
        public void shrinkOrExpand(final int position) {

            int mheight = maxHeight;

            // Only the last row keeps the common-address block when expanded, so other rows
            // subtract it and two 10dp margins; with maxHeight 400, block 60 and 10dp as 30px, the
            // target is 400 - 60 - 60 = 280.
            if (position != list.size() - 1) {
                mheight = maxHeight - mFlCommonUsedAddressHeight - DensityUtil.dip2px(activity, 10) * 2;
            }

            if (isPlayingAnimation) {
                return;
            }

            LogManager.getLogger().e("展开或者收缩" + ll_goods_info.getHeight() + "mheight" + mheight + ",minHeight" + minHeight);

            final ViewGroup.LayoutParams lp = ll_container.getLayoutParams();
            ValueAnimator finalAnimate = null;

            // The direction is chosen by comparing the live container height with minHeight, so a
            // card at any other height is treated as expanded and collapses.
            if (ll_container.getHeight() == minHeight) {//展开
                isShrink = true;
                LogManager.getLogger().e("展开qq" + position);
                finalAnimate = ValueAnimator.ofFloat(minHeight, mheight);
            } else { //收起
                isShrink = false;
                LogManager.getLogger().e("收起来qq" + position);
                finalAnimate = ValueAnimator.ofFloat(mheight, minHeight);
            }
            // Set before the animation starts, so a rebind during the 300ms uses the final state;
            // an expanded card rebinds at maxHeight, a collapsed one at minHeight.
            list.get(position).setTitleViewVisible(true);
            list.get(position).setContentViewVisible(isShrink);

            finalAnimate.setDuration(300);
            final ValueAnimator finalAnimate2 = finalAnimate;
            // Each frame writes the animated value into the same layout params object and
            // reapplies it so the list relayouts the row.
            finalAnimate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (float) animator.getAnimatedValue();
                    lp.height = (int) value;
                    ll_container.setLayoutParams(lp);

                }
            });
            finalAnimate.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    isPlayingAnimation = false;
                    LogManager.getLogger().e("" + ((float) finalAnimate2.getAnimatedValue()));
                    // After a collapse every part is made visible again and the fixed container
                    // height hides the detail; the arrow points right.
                    if (!isShrink) {
                        mFlCommonUsedAddress.setVisibility(View.VISIBLE);
                        ll_goods_detail.setVisibility(View.VISIBLE);
                        ll_goods_info.setVisibility(View.VISIBLE);
                        iv_arrow.setImageResource(R.drawable.arrow_right_grey);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    isPlayingAnimation = true;
                    // The expand work happens at start so the detail part is visible while the
                    // card grows; the arrow points down.
                    if (isShrink) {
                        // The common-address block is hidden on expand except in the last row; it
                        // is shown again after collapse and on every bind.
                        mFlCommonUsedAddress.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
                        ll_goods_detail.setVisibility(View.VISIBLE);
                        ll_goods_info.setVisibility(View.VISIBLE);
                        iv_arrow.setImageResource(R.drawable.arrow_down_grey_normal);
                    }
                }
            });
            finalAnimate.start();
        }
    }

    /**
     * Returns false as soon as any entry lacks a name or weight; an empty list passes, and an
     * exception while iterating is logged and also counts as complete.
     */
    private boolean isDataComplete() {
        try {
            for (GoodsSubitemInfoEntity item : list) {
                if (TextUtils.isEmpty(item.getGoodsName()) || TextUtils.isEmpty(item.getGoodsWeight())) {
                    return false;
                }
            }
        } catch (Exception e) {
            LogManager.getLogger().e("异常");
            ThrowableExtension.printStackTrace(e);
        }
        return true;
    }

    /**
     * Both methods pass the raw dialog text and the row position it was entered for.
     */
    public interface InputDoneListener {
        void onInputWeightDone(int position, String museumName);

        void onInputNumberDone(int position, String museumName);
    }

    /**
     * Lets the host react when the list becomes empty, since the adapter does not notify in that
     * case.
     */
    public interface DeleteLast {
        void onDeleteLast();
    }


}
