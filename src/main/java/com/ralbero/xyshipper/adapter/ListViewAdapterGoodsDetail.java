/*
 * Backs a list where each row edits one goods entry: its category and weight, departure and
 * destination regions, and street addresses, each picked by launching another activity for a
 * result. getView binds a ViewHolder row in two steps: layout state from the entry's title and
 * content flags, then text from the entry. Row heights come from one measurement of the first
 * laid-out row, kept in adapter fields and shared by every row. Tapping the header animates the
 * row between collapsed and expanded and writes the new state back to the entry, so a recycled row
 * redraws it the same way. Rows can also be deleted.
 */
package com.ralbero.xyshipper.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.act_fra.delivery.InputBaiduAddressActivity;
import com.ralbero.xyshipper.act_fra.delivery.SelectCategoryActivity;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.entity.CityEntity;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;

public class ListViewAdapterGoodsDetail extends BaseAdapter {
    /**
     * Request codes for startActivityForResult; the host activity tells the returning screens
     * apart by them, so the five values must stay distinct.
     */
    public static final int GOODS_INFO = 0x2d9;
    public static final int CITY_FROM = 0x396;
    public static final int CITY_TO = 0x32a;
    public static final int ADDRESS_TO = 0x16d;
    public static final int ADDRESS_FROM = 0x14f;
    /**
     * Backing entries; the adapter reads and writes their fields and removes items from this list
     * directly.
     */
    private ArrayList<GoodsSubitemInfoEntity> list;
    private Activity activity;
    /**
     * Full height of an expanded row's container, measured once and shared by all rows.
     */
    private int maxHeight;
    /**
     * Stays true until the first row's global layout callback has measured the heights; later
     * binds use the stored values right away.
     */
    private boolean isFirst = true;
    private int minHeight;
    /**
     * One flag for the whole adapter, so only one row can animate at a time; a tap on any row
     * during an animation is ignored.
     */
    private boolean isPlayingAnimation;
    /**
     * Height of the common-used-address area, subtracted from the expanded height of every row
     * except the last.
     */
    private int mFlCommonUsedAddressHeight;
    private ArrayList<Boolean> heightList = new ArrayList<>();
    /**
     * Reassigned on every getView call, so it always points at the holder bound most recently.
     */
    private ViewHolder holder = null;

    public ListViewAdapterGoodsDetail(Activity activity, ArrayList<GoodsSubitemInfoEntity> list) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row inflates its views once and keeps the holder in the tag; a recycled row gets
        // the holder back from the tag and is rebound below.
        if (convertView == null) {
            holder = new ViewHolder(position);
            convertView = holder.getRoot();
            convertView.setTag(holder);
        } else {//第二次，当前的Tag标签和View已经绑定在一起了。直接使用即可
            holder = (ViewHolder) convertView.getTag();
        }
        // Layout has to be applied before text because the heights set there depend on the
        // measured values.
        holder.getMaxHeightAndMinHeight(position);
        holder.setData(position);
        return convertView;
    }

    /**
     * Returns false as soon as any entry has an empty name, weight, either region code or either
     * address. An empty list returns true. An exception during the loop is logged and the method
     * then returns true.
     */
    private boolean isDataComplete() {
        try {
            try {
                for (int i = 0; i < list.size(); i++) {
                    GoodsSubitemInfoEntity itemInfo = list.get(i);
                    if (TextUtils.isEmpty(itemInfo.getGoodsName())
                            || TextUtils.isEmpty(itemInfo.getGoodsWeight())
                            || TextUtils.isEmpty(itemInfo.getCityFrom())
                            || TextUtils.isEmpty(itemInfo.getCityTo())
                            || TextUtils.isEmpty(itemInfo.getAddressFrom())
                            || TextUtils.isEmpty(itemInfo.getAddressTo()))
                        return false;
                }
            } catch (Exception e) {
                LogManager.getLogger().e("异常");
                e.printStackTrace();
            }
            return true;
        } finally {
        }
    }

    /**
     * Owns the views of one inflated row and the logic that binds, resizes and animates it; click
     * handling goes through the inner listener, which carries the row position.
     */
    class ViewHolder {
        /**
         * Common-used-address area; its height is measured so non-last rows can expand without it.
         */
        private final View mFlCommonUsedAddress;
        private LinearLayout llFrom;
        private TextView editFromAddress;
        private TextView editToAddress;
        private TextView tvTo;
        private LinearLayout llTo;
        private LinearLayout llCategoryAndWeight;
        private LinearLayout ll_container;
        private TextView tvCategoryAndWeight;
        private TextView tvFrom;
        private LinearLayout ll_goods_info;
        private ImageView iv_arrow;
        private LinearLayout ll_goods_detail;
        private TextView tv_goods_info;
        private ImageView iv_delete_goods_info;
        private LinearLayout ll_shrink_or_expand;
        View root;
        /**
         * True when the last toggle started an expand; the start and end callbacks read it to
         * choose which views to show or hide.
         */
        boolean isShrink;

        public ViewHolder(int position) {
            root = View.inflate(activity, R.layout.list_goods_detail, null);
            llCategoryAndWeight = (LinearLayout) root.findViewById(R.id.llCategoryAndWeight);
            ll_container = (LinearLayout) root.findViewById(R.id.ll_container);
            ll_goods_detail = (LinearLayout) root.findViewById(R.id.ll_goods_detail);
            tvCategoryAndWeight = (TextView) root.findViewById(R.id.tvCategoryAndWeight);
            editFromAddress = (TextView) root.findViewById(R.id.editFromAddress);
            editToAddress = (TextView) root.findViewById(R.id.editToAddress);
            tvFrom = (TextView) root.findViewById(R.id.tvFrom);
            tvTo = (TextView) root.findViewById(R.id.tvTo);
            llFrom = (LinearLayout) root.findViewById(R.id.llFrom);
            llTo = (LinearLayout) root.findViewById(R.id.llTo);
            ll_goods_info = (LinearLayout) root.findViewById(R.id.ll_goods_info);
            ll_shrink_or_expand = (LinearLayout) root
                    .findViewById(R.id.ll_shrink_or_expand);
            iv_arrow = (ImageView) root.findViewById(R.id.iv_arrow);
            iv_delete_goods_info = (ImageView) root.findViewById(R.id.iv_delete_goods_info);
            tv_goods_info = (TextView) root.findViewById(R.id.tv_goods_info);
            mFlCommonUsedAddress = root.findViewById(R.id.fl_common_used_address);
        }

        public View getRoot() {
            return root;
        }

        /**
         * Heights cannot be read before layout, so the first bind waits for a global layout pass
         * on this container. The listener removes itself so it runs once, stores the container
         * height as the expanded height and the header height as the collapsed height, then
         * applies visibility. Until that callback, the row keeps its inflated layout.
         */
        private void getMaxHeightAndMinHeight(final int position) {
            if (isFirst) {
                ll_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        LogManager.getLogger().e("ll_goods_info.getVisibility()%s", ll_goods_info.getVisibility());
                        LogManager.getLogger().e("ll_container.getVisibility()%s", ll_container.getVisibility());
                        ll_container.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        isFirst = false;
                        maxHeight = ll_container.getHeight();
                        minHeight = ll_goods_info.getHeight();
                        LogManager.getLogger().e("maxHeight:%s", maxHeight);
                        LogManager.getLogger().e("minHeight:%s", minHeight);
                        //常用地址View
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
         * 用于设置页面显示内容
         *
         * @param position
         */
        public void setViewVisibility(int position) {
            // A new listener is attached on every bind so a recycled view carries the position it
            // now shows, not the one it was created for.
            llFrom.setOnClickListener(new MyOnClickListener(position));
            llTo.setOnClickListener(new MyOnClickListener(position));
            llCategoryAndWeight.setOnClickListener(new MyOnClickListener(position));
            editFromAddress.setOnClickListener(new MyOnClickListener(position));
            editToAddress.setOnClickListener(new MyOnClickListener(position));
            ll_shrink_or_expand.setOnClickListener(new MyOnClickListener(position));
            iv_delete_goods_info.setOnClickListener(new MyOnClickListener(position));
            mFlCommonUsedAddress.setOnClickListener(new MyOnClickListener(position));
            int height = 0;
            LogManager.getLogger().e("position:%s", position);
            GoodsSubitemInfoEntity currentItemInfo = list.get(position);
            // Three states come from the entry's two flags. With maxHeight 600 and minHeight 100:
            // title only gives 100, content only gives 600 - 100 = 500, both give 600. If neither
            // flag is set, height stays 0 and visibility is left unchanged.
            if (currentItemInfo.isTitleViewVisible() && !currentItemInfo.isContentViewVisible()) {
                iv_arrow.setImageResource(R.drawable.arrow_right_grey);
                ll_goods_info.setVisibility(View.VISIBLE);
                ll_goods_detail.setVisibility(View.GONE);
                height = minHeight;
                LogManager.getLogger().e("只显示标题");
            } else if (!currentItemInfo.isTitleViewVisible() && currentItemInfo.isContentViewVisible()) {
                ll_goods_info.setVisibility(View.GONE);
                ll_goods_detail.setVisibility(View.VISIBLE);
                height = maxHeight - minHeight;
                LogManager.getLogger().e("只显示内容");
            } else if (currentItemInfo.isTitleViewVisible() && currentItemInfo.isContentViewVisible()) {
                iv_arrow.setImageResource(R.drawable.arrow_down_grey_normal);
                ll_goods_info.setVisibility(View.VISIBLE);
                ll_goods_detail.setVisibility(View.VISIBLE);
                height = maxHeight;
                LogManager.getLogger().e("同时显示标题和内容");
            }
            LogManager.getLogger().e("TestBean,TestBean,position:%s", position);
            // Fixes the container to the computed height, so the row shows only the visible part
            // without measuring again.
            ll_container.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, height));
        }

        /**
         * 用于设置内容
         *
         * @param position
         */
        public void setData(int position) {
            GoodsSubitemInfoEntity currentItemInfo = list.get(position);
            StringBuilder stringBuilder = new StringBuilder();
            // The summary text starts with name and weight only when both are non-null; otherwise
            // the category field is cleared and nothing is added.
            if (currentItemInfo.getGoodsName() != null && currentItemInfo.getGoodsWeight() != null) {
                tvCategoryAndWeight.setText(currentItemInfo.getGoodsName() + " " + currentItemInfo.getGoodsWeight() + "吨");
                stringBuilder.append(currentItemInfo.getGoodsName() + " " + currentItemInfo.getGoodsWeight() + "吨");
            } else {
                tvCategoryAndWeight.setText("");
            }

            if (!TextUtils.isEmpty(currentItemInfo.getCityFrom())) {
                String cityFrom = currentItemInfo.getCityFrom();
                LogManager.getLogger().e("cityFrom:%s", cityFrom);
                // Region names come from three lookups of the same code: the full code for the
                // area, the first two characters plus "0000" for the province, and the first four
                // plus "00" for the city. For example "110105" looks up "110000" and "110100". The
                // code needs at least four characters, and each key must be present, because
                // getName is called on every result.
                CityEntity cityEntity = CityCodeManager.sharedInstance().getOriginalCityList().get(cityFrom);
                LogManager.getLogger().e("cityEntity%s", cityEntity);
                String areaName = cityEntity.getName();
                String provinceName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityFrom.substring(0, 2) + "0000").getName();
                String cityName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityFrom.substring(0, 4) + "00").getName();
                tvFrom.setText(provinceName + " " + cityName + " " + areaName);
            } else {
                tvFrom.setText("");
            }

            // The departure address is added to the summary; the destination address further down
            // is not.
            if (currentItemInfo.getAddressFrom() != null) {
                editFromAddress.setText(currentItemInfo.getAddressFrom());
                stringBuilder.append(" " + currentItemInfo.getAddressFrom());
            } else {
                editFromAddress.setText("");
            }

            // Same three-level lookup as for the departure region, applied to the destination
            // code.
            if (!TextUtils.isEmpty(currentItemInfo.getCityTo())) {
                String cityTo = currentItemInfo.getCityTo();
                String areaName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityTo).getName();
                String provinceName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityTo.substring(0, 2) + "0000").getName();
                String cityName = CityCodeManager.sharedInstance().getOriginalCityList().get(cityTo.substring(0, 4) + "00").getName();
                tvTo.setText(provinceName + " " + cityName + " " + areaName);
            } else {
                tvTo.setText("");
            }

            if (currentItemInfo.getAddressTo() != null) {
                editToAddress.setText(currentItemInfo.getAddressTo());
            } else {
                editToAddress.setText("");
            }
            // If no name, weight or departure address went into the summary, the header falls back
            // to a numbered label, so position 0 shows the label followed by 1.
            tv_goods_info.setText(TextUtils.isEmpty(stringBuilder) ? "货物信息" + (position + 1) : stringBuilder);
        }

        public void shrinkOrExpand(final int position) {
            final int height;
            // Only the last row expands to the full height. Other rows leave out the
            // common-address area and two 10dp margins. For example 600 - 80 - 2 × 30 = 460 when
            // 10dp converts to 30px.
            height = position == list.size() - 1 ? maxHeight : maxHeight - mFlCommonUsedAddressHeight - DensityUtil
                    .dip2px(activity, 10) * 2;
            if (!isPlayingAnimation) {
                LogManager.getLogger().e("展开或者收缩" + ll_goods_info.getHeight() + "mheight" + height + ",minHeight" + minHeight + "");
                final ViewGroup.LayoutParams layoutParams = ll_container.getLayoutParams();
                final ValueAnimator animate;
                // A container exactly at the collapsed height expands; any other height collapses,
                // animating from the target height, not from the current height.
                if (ll_container.getHeight() == minHeight) {
                    isShrink = true;
                    animate = ValueAnimator.ofFloat(minHeight, height);
                    LogManager.getLogger().e("展开qq" + position);
                } else {
                    isShrink = false;
                    animate = ValueAnimator.ofFloat(height, minHeight);
                    LogManager.getLogger().e("收起来qq" + position);
                }
                // The entry's flags are written before the animation so any rebind, even during
                // the animation, lays out the final state.
                list.get(position).setTitleViewVisible(true);
                list.get(position).setContentViewVisible(isShrink);
                animate.setDuration(300);
                animate.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float h = ((Float) animation.getAnimatedValue()).floatValue();
                        // Each frame writes the animated value into the shared layout params and
                        // reapplies them, which relayouts the container.
                        layoutParams.height = (int) h;
                        ll_container.setLayoutParams(layoutParams);
                    }
                });
                animate.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isPlayingAnimation = false;
                        LogManager.getLogger().e("" + (Float) animate.getAnimatedValue());
                        // A collapse hides the detail only after the shrink ends, so the content
                        // stays visible while it is being clipped.
                        if (!isShrink) {
                            ll_goods_detail.setVisibility(View.GONE);
                            ll_goods_info.setVisibility(View.VISIBLE);
                            iv_arrow.setImageResource(R.drawable.arrow_right_grey);
                        }
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        isPlayingAnimation = true;
                        // An expand shows the detail before the row grows. The common-address area
                        // is shown only on the last row, matching the shorter target height the
                        // other rows use.
                        if (isShrink) {
                            // 将常用地址布局View隐藏
                            mFlCommonUsedAddress.setVisibility(position == list.size() - 1 ? View.VISIBLE : View.GONE);
                            ll_goods_detail.setVisibility(View.VISIBLE);
                            ll_goods_info.setVisibility(View.VISIBLE);
                            iv_arrow.setImageResource(R.drawable.arrow_down_grey_normal);
                        }
                    }
                });
                animate.start();
            }
        }

        /**
         * Dispatches a click by checking which of the holder's views was clicked. The position is
         * fixed when setViewVisibility attaches it.
         */
        private class MyOnClickListener implements View.OnClickListener {
            private int position;
            private AlertDialog dialog;

            public MyOnClickListener(int position) {
                this.position = position;
            }

            @Override
            public void onClick(final View v) {
                Intent intent = new Intent();
                // Every request carries the row position so the result can be written back to the
                // right entry.
                intent.putExtra("position", position);
                if (v == llCategoryAndWeight) {
                    intent.setClass(activity, SelectCategoryActivity.class);
                    activity.startActivityForResult(
                            intent, GOODS_INFO);
                } else if (v == llFrom) {
                    intent.setClass(activity, SelectProvinceCityDistrictActivity.class);
                    activity.startActivityForResult(
                            intent, CITY_FROM);
                } else if (v == llTo) {
                    intent.setClass(activity, SelectProvinceCityDistrictActivity.class);
                    activity.startActivityForResult(
                            intent, CITY_TO);
                } else if (v == editFromAddress) {
                    // The same address screen serves both ends; this extra and the request code
                    // say which one is being edited.
                    intent.putExtra("isFromAddress", true);
                    intent.setClass(activity, InputBaiduAddressActivity.class);
                    activity.startActivityForResult(
                            intent, ADDRESS_FROM);
                } else if (v == editToAddress) {
                    intent.putExtra("isFromAddress", false);
                    intent.setClass(activity, InputBaiduAddressActivity.class);
                    activity.startActivityForResult(
                            intent, ADDRESS_TO);
                } else if (v == ll_shrink_or_expand) {
                    shrinkOrExpand(position);
                } else if (v == iv_delete_goods_info) {
                    showDeleteDialog(position);
                } else if (v == mFlCommonUsedAddress) {
                    // The address book opens only when every entry is complete, and it is started
                    // without a request code, so no result comes back through this adapter.
                    if (!isDataComplete()) {
                        ToastTools.showToast("数据不完整！");
                        return;
                    }
                    Intent toAddressManagementActivityIntent = new Intent(activity, AddressManagementActivity.class);
                    toAddressManagementActivityIntent.putExtra("select_address_AddressManagementActivity", true);
                    activity.startActivity(toAddressManagementActivityIntent);
                }
            }

            private void showDeleteDialog(final int position) {
                dialog = new AlertDialog.Builder(activity)
                        .setTitle("是否删除?")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removing the item and then notifying rebinds every visible row,
                                // which reattaches listeners with the shifted positions, so later
                                // rows do not keep stale indexes.
                                list.remove(position);
                                LogManager.getLogger().e("删除：position:%s", position);
                                for (int i = 0; i < list.size(); i++) {
                                    LogManager.getLogger().e(i + String.valueOf(list.get(i)));
                                }
                                notifyDataSetChanged();
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            }
        }
    }
}
