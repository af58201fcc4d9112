/*
 * Shows one shipper order's details, fetched from the server by the id passed in the launching
 * intent. initVariables reads that id and initViews binds the views, sizes the progress image and
 * prepares the collapsed goods list with its animations. loadData sends a GET request whose
 * callback fills the status, route, prices, goods rows, scheduler dial action, truck plates and
 * receipt flags. The views must exist before that callback runs. The goods list is toggled by
 * list_on_off through expand and collapse, which share mIsExpand and the two animations. A receipt
 * tap opens ReceiptInfoActivity with the photo list from the response. sendResult posts a confirm
 * or refusal answer, and synCookies copies OkHttp cookies into the WebView cookie store.
 */
package com.ralbero.xyshipper.act_fra.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.TimeUtils;
import com.infrastructure.utils.Tools;
import com.infrastructure.utils.Utility;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.GoodsSubitemInfoEntity;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class OldOrderDetailsActivity extends AppBaseActivity {
    private ImageView car_tag_image,
                      image_view;
    private TextView car_tag_text,
                     city_from,
                     city_to,
                     time,
                     goods_count,
                     goods_weight,
                     controller_phone,
                     price,
                     note,
                     list_on_off,
                     goods_max_len,
                     goods_max_width,
                     order_no,
                     tvStatusTime,
                     tvUnitPrice;
    private ListView listview;
    /**
     * Backing store for MyListAdapter, which reads this list directly. It is cleared and rebuilt
     * on each response that carries a goods array, so any change must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<GoodsSubitemInfoEntity> goodsInfoEntityList = new ArrayList<>();
    private MyListAdapter mMyListAdapter;

    /**
     * Filled from the response. The city and district codes are turned into display names through
     * CityCodeManager, and orderNo gates viewReceipt.
     */
    private String cityFromCode,
                   cityToCode,
                   orderNo,
                   districtFromCode,
                   districtToCode;

    private long isContract = 0;
    private String _id;
    private TitleBar titleBar;

    private LinearLayout llCarInfo;
    private TextView tvCarIds;
    /**
     * Holds the last raw data object from the response. It is assigned before the null check, so
     * it can be null.
     */
    private JSONObject OrderData;

    /**
     * These fields are filled by ButterKnife.bind in initViews; the fields above are filled by
     * findViewById.
     */
    @BindView(R.id.tv_trader_name) TextView mTvTraderName;
    @BindView(R.id.tv_is_cash_on_delivery) TextView tvIsCashOnDelivery;
    @BindView(R.id.tv_is_paid) TextView mTvIsPaid;
    @BindView(R.id.tv_is_invoice) TextView tvIsInvoice;
    @BindView(R.id.tv_money_help_paid) TextView mTvMoneyHelpPaid;
    @BindView(R.id.tv_view_receipt) TextView tvViewReceipt;

    /**
     * Stays null until a response contains a receiptPhoto array; viewReceipt passes it on when it
     * is set.
     */
    private List<String> receiptPhotos;

    @Override
    protected void initVariables() {
        // A null or empty extra falls back to a fixed text, which is then sent as the id query
        // parameter.
        String id = getIntent().getStringExtra("_id");

        if (id != null && id.length() > 0) {
            _id = id;
        } else {
            _id = "没有订单号";
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.old_activity_order_details);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // content that was just set.
        ButterKnife.bind(this);

        car_tag_image = (ImageView) findViewById(R.id.car_tag_image);
        car_tag_text = (TextView) findViewById(R.id.car_tag_text);
        image_view = (ImageView) findViewById(R.id.image_view);
        city_from = (TextView) findViewById(R.id.city_from);
        city_to = (TextView) findViewById(R.id.city_to);
        time = (TextView) findViewById(R.id.time);
        goods_weight = (TextView) findViewById(R.id.goods_weight);
        goods_count = (TextView) findViewById(R.id.goods_count);
        list_on_off = (TextView) findViewById(R.id.list_on_off);
        listview = (ListView) findViewById(R.id.listview);
        goods_max_len = (TextView) findViewById(R.id.goods_max_len);
        goods_max_width = (TextView) findViewById(R.id.goods_max_width);
        note = (TextView) findViewById(R.id.note);
        order_no = (TextView) findViewById(R.id.order_no);
        price = (TextView) findViewById(R.id.price);
        tvStatusTime = (TextView) findViewById(R.id.tvStatusTime);
        tvUnitPrice = (TextView) findViewById(R.id.tvUnitPrice);
        controller_phone = (TextView) findViewById(R.id.controller_phone);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        llCarInfo = (LinearLayout) findViewById(R.id.llCarInfo);
        tvCarIds = (TextView) findViewById(R.id.tvCarIds);

        list_on_off.setOnClickListener(mOnClickListener);

        // The bitmap is decoded only to read its size, so the progress image can be scaled to
        // screen width with the same aspect ratio. Example: a 1080 px screen and a 720x240 bitmap
        // give 1080 * 240 / 720 = 360 px. Multiplying before dividing keeps the integer result
        // exact.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.order_process_two_bg);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int screenWidth = Tools.getScreenWidth(this);
        // v is the same view already held in image_view.
        ImageView v= (ImageView) findViewById(R.id.image_view);
        int destHeight = screenWidth * h / w;
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = destHeight;
        v.setLayoutParams(params);

        mMyListAdapter = new MyListAdapter();
        listview.setAdapter(mMyListAdapter);
        // The list starts hidden (GONE), which matches mIsExpand starting as false.
        Utility.measureListViewHeight(context, listview);
        listview.setVisibility(View.GONE);

        // The animations must be loaded before the first toggle click, because expand and collapse
        // start them.
        initExpandView();
    }

    @Override
    protected void loadData() {
        initData();
    }

    private void initData() {
        // Sends _id as the id query parameter; both callbacks dismiss the loading progress.
        MyOkHttpUtils.get(NetworkConfig.OLD_ORDER_SHIPPER_DETAIL,
                "id", _id,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dismissLoadingProgress();
                        e.printStackTrace();
                        toast("获取列表失败！");
                        LogManager.getLogger().e("onError:%s", e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogManager.getLogger().e("订单详情result：%s", response);


                            JSONObject dataJson = JSON.parseObject(response);

                            // The code is compared as a string. A missing "code" makes getString
                            // return null, and the equals call then throws into the Throwable
                            // catch, which shows the failure toast.
                            if (dataJson.getString("code")
                                    .equals("0")) {
                                JSONObject Data = dataJson.getJSONObject("data");//获取参数.

                                OrderData = Data;

                                if (Data != null) {

                                    cityFromCode = Data.getString("cityFrom");
                                    cityToCode = Data.getString("cityTo");

                                    districtFromCode = Data.getString("districtFrom");
                                    districtToCode = Data.getString("districtTo");

                                    // getIntValue returns 0 for a missing status, which lands in
                                    // the default branch of initStatusView.
                                    int status = Data.getIntValue("status");
                                    initStatusView(status);

                                    // Each city label joins the city name and the district name,
                                    // both looked up from their codes.
                                    city_from.setText(CityCodeManager.sharedInstance().getName(cityFromCode)
                                                      + CityCodeManager.sharedInstance().getName(Data.getString(
                                                "districtFrom")));
                                    city_to.setText(CityCodeManager.sharedInstance().getName(cityToCode)
                                                    + CityCodeManager.sharedInstance().getName(Data.getString(
                                                "districtTo")));

                                    long deliverTime = Data.getLongValue("deliverTime");
                                    // A missing or zero deliverTime leaves the time text as the
                                    // layout set it.
                                    if (deliverTime > 0) {
                                        time.setText(TimeUtils.stampedConvert(Data.getLongValue("deliverTime")));//装货时间
                                    }
                                    //货物总重量
                                    float goodsWeight = Data.getFloatValue("realTotalWeight");
                                    // Shown as Java float text, so 12.5 gives "12.5" and 10 gives
                                    // "10.0".
                                    goods_weight.setText(goodsWeight + "");

                                    String goodsLongest = Data.getString("goodsLongest");
                                    // A missing or empty value shows "--"; the max width below
                                    // follows the same rule.
                                    if (goodsLongest != null && !goodsLongest.equals("")) {
                                        goods_max_len.setText(goodsLongest);
                                    } else {
                                        goods_max_len.setText("--");
                                    }

                                    String goodsMaxWidth = Data.getString("goodsMaxWidth");
                                    if (goodsMaxWidth != null && !goodsMaxWidth.equals("")) {
                                        goods_max_width.setText(goodsMaxWidth);
                                    } else {
                                        goods_max_width.setText("--");
                                    }

                                    note.setText(Data.getString("note"));
                                    //订单编号
                                    orderNo = Data.getString("orderNo");
                                    order_no.setText(orderNo);
                                    //运费价格price:
                                    float totalPrice = Data.getFloatValue("realTotalMoney");
                                    // A zero or missing total sets both labels to the no-quote
                                    // text. Otherwise both are formatted to two decimals, and the
                                    // unit price is total / weight, left empty when the weight is
                                    // 0. Example: total 1500 and weight 12.5 give "1500.00元" and
                                    // "120.00元/吨".
                                    String strPrice = "";
                                    String strUnitPrice = "";
                                    if (totalPrice == 0) {
                                        strPrice = "暂无报价";
                                        strUnitPrice = "暂无报价";
                                    } else {
                                        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
                                        strPrice = decimalFormat.format(totalPrice) + "元";//format 返回的是字符串
                                        if (goodsWeight != 0) {
                                            strUnitPrice = decimalFormat.format(totalPrice / goodsWeight) + "元/吨";//format 返回的是字符串
                                        }
                                    }
                                    price.setText(strPrice);
                                    tvUnitPrice.setText(strUnitPrice);

                                    //当前状态更新时间
                                    JSONArray statusRecords = Data.getJSONArray("statusRecord");
                                    // statusRecord is an array of arrays. Element 1 of the last
                                    // entry is the timestamp shown; a missing or empty array
                                    // leaves the text unchanged.
                                    if (statusRecords != null && statusRecords.size() > 0) {
                                        JSONArray arr = statusRecords.getJSONArray(statusRecords.size() - 1);
                                        tvStatusTime.setText(TimeUtils.stampedConvert(arr.getLong(1)));
                                    }


                                    //商品信息
                                    JSONArray goods = Data.getJSONArray("goods");
                                    // A missing goods array leaves the previous rows in place.
                                    // Otherwise rows are rebuilt in response order. Each item
                                    // needs a category object; without one, the exception ends the
                                    // whole callback in the outer catch, and fields not yet
                                    // applied stay unset.
                                    if (goods != null) {
                                        goodsInfoEntityList.clear();
                                        for (int i = 0; i < goods.size(); i++) {
                                            JSONObject info = goods.getJSONObject(i);
                                            GoodsSubitemInfoEntity entity = new GoodsSubitemInfoEntity();
                                            entity.setAddressFrom(info.getString("addressFrom"));
                                            entity.setAddressTo(info.getString("addressTo"));
                                            //获取货物重量
                                            float count = info.getFloatValue("count");
                                            // The count is stored as float text, for example 3
                                            // becomes "3.0".
                                            entity.setGoodsWeight(count + "");
                                            entity.setGoodsName(
                                                    info.getJSONObject("category").getString("name"));
                                            JSONObject category = info.getJSONObject("category");//获取参数.
                                            entity.setUnit(category.getString("unit"));
                                            entity.setOtherGoodsType(info.getString("goodsType"));

                                            // The city codes on each row are copies of the
                                            // order-level codes.
                                            entity.setCityFrom(Data.getString("cityFrom"));
                                            entity.setCityTo(Data.getString("cityTo"));
                                            entity.setCityTo(Data.getString("cityTo"));

                                            goodsInfoEntityList.add(entity);
                                        }

                                        // The list height is measured again after the refresh, so
                                        // it fits the new number of rows.
                                        mMyListAdapter.notifyDataSetChanged();
                                        Utility.measureListViewHeight(context, listview);
                                    }

                                    //调度员信息
                                    JSONObject schedulerObject = Data.getJSONObject("scheduler");


                                    // The dial action is attached only when the phone is
                                    // non-empty. ACTION_DIAL opens the dialer with the number
                                    // filled in and does not place the call itself.
                                    if (schedulerObject != null) {
                                        String name = schedulerObject.getString("name");
                                        mTvTraderName.setText(name);
                                        String phone = schedulerObject.getString("phone");
                                        controller_phone.setText(phone);
                                        if (phone != null && phone.length() > 0) {
                                            titleBar.setRigntOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(
                                                            "tel:" + phone));
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }

                                    //车辆信息
                                    JSONArray trucks = Data.getJSONArray("truck");
                                    if (trucks != null) {
                                        // Each plate is followed by a space, so ["A","B"] gives "A
                                        // B ". carNos is never null, so the truck block is shown
                                        // only when at least one truck exists; an empty array
                                        // leaves llCarInfo as the layout set it.
                                        String carNos = "";
                                        for (int i = 0; i < trucks.size(); i++) {
                                            carNos += trucks.getJSONObject(i)
                                                    .getString("plateNo") + " ";
                                        }
                                        if (carNos != null && carNos.length() > 0) {
                                            llCarInfo.setVisibility(View.VISIBLE);
                                            tvCarIds.setText(carNos);
                                        }
                                    }



                                    // The array is converted to a List<String> by serialising it
                                    // and parsing it again.
                                    final JSONArray receiptPhoto = Data.getJSONArray("receiptPhoto");
                                    if (receiptPhoto != null) {
                                        receiptPhotos = JSON.parseArray(receiptPhoto.toJSONString(), String.class);
                                    }

                                    // A false or missing flag makes the receipt link INVISIBLE, so
                                    // it keeps its space in the layout.
                                    boolean receipt = Data.getBooleanValue("look_receipt");

                                    tvViewReceipt.setVisibility(receipt ? View.VISIBLE : View.INVISIBLE);

                                    // For both flags, zero or missing shows the "no" label and any
                                    // other value shows "yes".
                                    int billing = Data.getIntValue("billing");
                                    int sbustitude = Data.getIntValue("sbustitude");

                                    tvIsInvoice.setText(billing == 0 ? "否" : "是");
                                    tvIsCashOnDelivery.setText(sbustitude == 0 ? "否" : "是");

                                    // daifu is read as a boxed Long so that a missing value shows
                                    // "0元" instead of throwing.
                                    Long daifu = Data.getLong("daifu");

                                    mTvMoneyHelpPaid.setText(daifu == null ? "0元" : daifu + "元");
                                }
                            } else {
                                // A statusCode of "403" hands off to onCookieExpired. A missing
                                // statusCode throws into the catch and shows the failure toast.
                                if (dataJson.getString("statusCode")
                                        .equals("403")) {
                                    onCookieExpired();
                                }
                                else {
                                    toast("拉取列表失败");
                                }
                            }

                            dismissLoadingProgress();
                            if (response == null || response.length() <= 0) {
                                toast("无列表数据！");
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            LogManager.getLogger().e("exception:%s", e);
                            dismissLoadingProgress();
                            toast("获取列表失败！");
                        }
                    }
                });
    }

    /**
     * Tracks the requested state. It flips when an animation starts, not when it ends.
     */
    private boolean mIsExpand;

    private Animation mExpandAnimation;

    private Animation mCollapseAnimation;

    private void initExpandView() {
        // The expand animation makes the list VISIBLE at its start so the motion can be seen. The
        // collapse animation below hides the list only at its end, so it stays visible while it
        // shrinks.
        mExpandAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.expand);
        mExpandAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                listview.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mCollapseAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.collapse);
        mCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                listview.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Reacts only to list_on_off. It flips the list state and switches the label and arrow icon to
     * match the new state.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == list_on_off) {
                if (isExpand()) {
                    collapse();
                    list_on_off.setText("展开明细");

                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_down_icon);
                    // setCompoundDrawables uses the drawable's own bounds, so the bounds must be
                    // set first or the icon is not drawn.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    list_on_off.setCompoundDrawables(null, null, drawable, null);
                } else {
                    expand();
                    list_on_off.setText("关闭明细");

                    Drawable drawable = getResources().getDrawable(R.drawable.arrow_up_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    list_on_off.setCompoundDrawables(null, null, drawable, null);
                }
            }
        }
    };

    /**
     * ButterKnife routes taps on the receipt link here.
     */
    @OnClick({R.id.tv_view_receipt})
    public void onClick(View view) {
        if (view.getId() ==  R.id.tv_view_receipt) {

            viewReceipt();
        }
    }

    private void viewReceipt() {
        // orderNo is set only by a successful response. Before that, or when the response lacked
        // orderNo, an error toast is shown and nothing opens; the number 41 is passed through as
        // given.
        if (TextUtil.isEmpty(orderNo)) {
            ToastTools.showToastError(41, "订单号没有得到");
            return;
        }

        Intent intent = new Intent(activity, ReceiptInfoActivity.class);

        // The photo extra is left out when no receiptPhoto array has been received.
        if (receiptPhotos != null) {
            intent.putStringArrayListExtra("receiptPhoto", (ArrayList<String>)receiptPhotos);
        }

        startActivity(intent);
    }

    /**
     * Shows one row per goods item and reads goodsInfoEntityList live, so getCount follows every
     * rebuild.
     */
    private class MyListAdapter extends BaseAdapter {

        public MyListAdapter() {
        }

        @Override
        public int getCount() {
            return goodsInfoEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            // An out-of-range position returns null instead of throwing.
            Object obj = null;
            try {
                obj = goodsInfoEntityList.get(position);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
            return obj;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when no recycled view is given. Its child views are
            // cached in a ViewHolder stored as the tag and reused on later calls.
            if (convertView == null) {
                convertView = View.inflate(OldOrderDetailsActivity.this, R.layout.listview_order_details, null);
                holder = new ViewHolder();

                holder.modular_title = (TextView) convertView.findViewById(R.id.modular_title);
                holder.goods_type = (TextView) convertView.findViewById(R.id.goods_type);
                holder.goods_count = (TextView) convertView.findViewById(R.id.goods_count);
                holder.from_address = (TextView) convertView.findViewById(R.id.from_address);
                holder.to_address = (TextView) convertView.findViewById(R.id.to_address);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            try {
                GoodsSubitemInfoEntity entity = goodsInfoEntityList.get(position);
                // Row titles count from 1, so position 0 shows "1".
                holder.modular_title.setText(
                        position + 1 + "");
                holder.from_address.setText(entity.getAddressFrom(),
                        TextView.BufferType.SPANNABLE);
                holder.to_address.setText(entity.getAddressTo(),
                        TextView.BufferType.SPANNABLE);
                String strName = entity.getGoodsName();
                // The category name "其它" shows the item's goodsType in parentheses after it. A
                // null name throws into the empty catch, which leaves whatever text the reused row
                // already had.
                if (strName.equals("其它")) {
                    holder.goods_type.setText("其它(" + entity.getOtherGoodsType() + ")");
                } else {
                    holder.goods_type.setText(strName);
                }
                holder.goods_count.setText(entity.getGoodsWeight() + "");
            } catch (Exception e) {
            }
            return convertView;
        }
    }

    /**
     * Caches the five text views of one row, so getView avoids repeated findViewById calls.
     */
    private class ViewHolder {
        private TextView modular_title,
                         goods_type,
                         goods_count,
                         from_address,
                         to_address;
    }

    /**
     * The mIsExpand guard stops a repeated call from restarting the same animation. clearAnimation
     * stops any running animation before the new one starts; expand below follows the same
     * pattern.
     */
    private void collapse() {
        if (mIsExpand) {
            mIsExpand = false;
            listview.clearAnimation();
            listview.startAnimation(mCollapseAnimation);
        }
    }

    private void expand() {
        if (!mIsExpand) {
            mIsExpand = true;
            listview.clearAnimation();
            listview.startAnimation(mExpandAnimation);
        }
    }

    private boolean isExpand() {
        return mIsExpand;
    }

    /**
     * Shows the progress, then sends id, confirm and refusal as query parameters. A code of "0"
     * shows a toast and closes the activity, and "403" hands off to onCookieExpired.
     */
    private void sendResult(String id,
                            String status,
                            String answer) {
        showLoadingProgress();

        HashMap<String, String> params = new HashMap<String, String>();

        params.put("id", id);
        params.put("confirm", status);
        params.put("refusal", answer);

        MyOkHttpUtils.get(NetworkConfig.ORDER_SHIPPER_CONFIRM
                , params,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        dismissLoadingProgress();
                        toast( (String)
                                HuApplication.sharedInstance()
                                        .getResources()
                                        .getText(R.string.http_send_message_failed));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject dataJson = JSON.parseObject(response);

                            if (dataJson.getString("code")
                                    .equals("0")) {
                                toast("已提交!");
                                finish();
                            } else {
                                if (dataJson.getString("statusCode")
                                        .equals("403")) {
                                    onCookieExpired();
                                }
                                else {
                                    toast((String) HuApplication.sharedInstance()
                                                  .getResources()
                                                  .getText(R.string.http_send_message_failed));
                                }
                            }
                            dismissLoadingProgress();
                            if (response == null || response.length() <= 0) {
                                toast((String) HuApplication.sharedInstance()
                                              .getResources()
                                              .getText(R.string.http_send_message_failed));
                            }

                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Status values 100 through 700, in steps of 100, each pick a label and a progress image.
     */
    private void initStatusView(int status) {
        switch (status) {
            case 100:
                car_tag_text.setText("等待司机接单");
                image_view.setImageResource(R.drawable.order_process_wait_bg);
                break;
            case 200:
                car_tag_text.setText("请确认司机报价");
                image_view.setImageResource(R.drawable.order_process_one_bg);
                break;
            case 300:
                car_tag_text.setText("已确认,等待司机填写车辆信息");
                image_view.setImageResource(R.drawable.order_process_two_bg);
                break;
            case 400:
                car_tag_text.setText("货车提货中");
                image_view.setImageResource(R.drawable.order_process_three_bg);
                break;
            case 500:
                car_tag_text.setText("货物运输中");
                image_view.setImageResource(R.drawable.order_process_four_bg);
                break;
            case 600:
                car_tag_text.setText("货物已送达");
                image_view.setImageResource(R.drawable.order_process_five_bg);
                break;
            case 700:
                car_tag_text.setText("订单已完成!");
                image_view.setImageResource(R.drawable.order_process_six_bg);
                break;
            // Covers 0, which a missing status yields, and any other value. It is the only branch
            // that also changes car_tag_image.
            default:
                car_tag_text.setText("订单未成交!");
                image_view.setImageResource(R.drawable.order_process_fail_bg);
                car_tag_image.setImageResource(R.drawable.tab_truck_icon);
                break;
        }
    }

    /**
     * Loads the cookies OkHttp holds for NetworkConfig.SERVER and sets each one in the WebView
     * CookieManager under the given url, so a WebView loading that url sends the same cookies. The
     * jar is queried for the server address, not for url.
     */
    public void synCookies(String url) {
        // 获取所有cookie
        List<Cookie> cookies = OkHttpUtils.getInstance()
                .getOkHttpClient()
                .cookieJar()
                .loadForRequest(HttpUrl.parse(NetworkConfig.SERVER));

        CookieManager cookieManager = CookieManager.getInstance();
        for (Cookie cookie : cookies) {
            cookieManager.setCookie(url, cookie.toString());
        }
    }
}
