/*
 * Builds the personal-profile screen by inflating its layout and wiring views two ways:
 * ButterKnife annotations for some rows, and manual findViewById calls into one shared click
 * listener for the rest. Each onResume refreshes the avatar and nickname from HAccountManager and
 * sends two GET requests, one for the invoice header and one for the contact address. The invoice
 * field switches between an Edit and a Done state, and the current state is read from the text of
 * tv_add_or_modify_invoice. isAdd is set from the invoice query and decides whether a save goes to
 * the add endpoint or the modify endpoint. While the fragment is started, an EventBus registration
 * lets an update notification put a badge on the About label.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.ClipboardManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.infrastructure.activity.BaseFragment;
import com.infrastructure.ui.ReboundScrollView;
import com.infrastructure.utils.ActivityJumpHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.setting.AboutActivity;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.event.NotificationUpdateBean;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.TextWatcherAdapter;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 我的
 */
public class PersonalFragment extends BaseFragment {
    @BindView(R.id.ll_address_management)
    LinearLayout mLlAddressManagement; // 地址管理
    @BindView(R.id.ll_share_app)
    LinearLayout mLlShareApp; // 分享App
    private LinearLayout my_setting, my_share, my_like, my_about_us, my_feedback, my_set, llHelp;
    private RoundedImageView my_head;// 头像
    /**
     * my_about_us_txt gets the update badge in onMessageEvent; tvMyReferee shows the referral code
     * that a tap on tvCopyReferee copies.
     */
    private TextView my_name, buffer_memory, my_about_us_txt, tvMyReferee, tvCopyReferee;// 昵称
    private EditText et_invoice_header;//抬头
    private TextView tv_add_or_modify_invoice;//添加或者修改
    private RelativeLayout my_delete, my_connect_us;//删除 联系客服
    private ReboundScrollView rsv_container;

    /**
     * currentAvatar and currentName hold the last avatar path and nickname applied; onResume
     * compares against them so the image loader and setText run only when the account value
     * changed.
     */
    private String currentAvatar = "";
    private String currentName = "";

    @BindView(R.id.tv_contact_address)
    TextView mTvContactAddress; // 联系地址
    /**
     * Created on the first showDialogSetContactAddress call and reused afterwards, so the text
     * typed into its field stays between openings.
     */
    private AlertDialog dialogContacAddress;

    /**
     * Set by setInvoiceHeader from the query result: true when the server answers code 1, false
     * when data comes back. It defaults to false, so a save made before the query answers goes to
     * the modify endpoint.
     */
    private boolean isAdd; //判断是修改还是添加

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind runs right after inflation so the @BindView fields and the @OnClick
        // handler attach to this view tree before it is returned.
        View PersonalView = inflater.inflate(R.layout.main_personal, container, false);

        //注解控件
        ButterKnife.bind(this, PersonalView);
        // 设置
        my_setting = (LinearLayout) PersonalView.findViewById(R.id.my_setting);
        et_invoice_header = (EditText) PersonalView.findViewById(R.id.et_invoice_header);
        tv_add_or_modify_invoice = (TextView) PersonalView.findViewById(R.id.tv_add_or_modify_invoice);
        my_head = (RoundedImageView) PersonalView.findViewById(R.id.my_head);
        my_name = (TextView) PersonalView.findViewById(R.id.my_name);
        my_share = (LinearLayout) PersonalView.findViewById(R.id.my_share);
        my_like = (LinearLayout) PersonalView.findViewById(R.id.my_like);
        my_delete = (RelativeLayout) PersonalView.findViewById(R.id.my_delete);
        buffer_memory = (TextView) PersonalView.findViewById(R.id.buffer_memory);
        my_about_us = (LinearLayout) PersonalView.findViewById(R.id.my_about_us);
        my_about_us_txt = (TextView) PersonalView.findViewById(R.id.my_about_us_txt);
        my_feedback = (LinearLayout) PersonalView.findViewById(R.id.my_feedback);
        my_connect_us = (RelativeLayout) PersonalView.findViewById(R.id.my_connect_us);
        my_set = (LinearLayout) PersonalView.findViewById(R.id.my_set);
        llHelp = (LinearLayout) PersonalView.findViewById(R.id.llHelp);
        rsv_container = (ReboundScrollView) PersonalView.findViewById(R.id.rsv_container);
        tvMyReferee = (TextView) PersonalView.findViewById(R.id.tvMyReferee);
        tvCopyReferee = (TextView) PersonalView.findViewById(R.id.tvCopyReferee);

        // 设置
        my_setting.setOnClickListener(mOnClickListener);
        // Every row below shares one listener, which compares the clicked view against each field.
        my_share.setOnClickListener(mOnClickListener);
        my_like.setOnClickListener(mOnClickListener);
        my_delete.setOnClickListener(mOnClickListener);
        my_about_us.setOnClickListener(mOnClickListener);
        my_feedback.setOnClickListener(mOnClickListener);
        my_connect_us.setOnClickListener(mOnClickListener);
        my_set.setOnClickListener(mOnClickListener);
        llHelp.setOnClickListener(mOnClickListener);
        rsv_container.setOnClickListener(mOnClickListener);
        tvCopyReferee.setOnClickListener(mOnClickListener);
        tv_add_or_modify_invoice.setOnClickListener(mOnClickListener);

        // The nickname is set here only when it is non-empty, so otherwise the layout's default
        // text stays; onResume checks it again later.
        String name = HAccountManager.sharedInstance().getNikename();
        if (name != null && name.length() > 0) {
            my_name.setText(HAccountManager.sharedInstance().getNikename());
        }

        // The referral code is logged and shown as is; the copy action later reads it back from
        // the TextView, not from the account.
        String referee = HAccountManager.sharedInstance().getRefCode();
        LogManager.getLogger().e("推荐码：%s", referee);
        tvMyReferee.setText(HAccountManager.sharedInstance().getRefCode());

        // 点击非按钮区域，让编辑框失去焦点
        rsv_container.setOnTouchListener(new View.OnTouchListener() {
            // Any touch on the scroll container takes focus away from the invoice field. If
            // editing was in progress (the label reads 完成, Done), a finger-down also saves, as if
            // Done had been tapped. Returning false lets the scroll view still handle the gesture.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_invoice_header.setFocusable(false);
                String tag = tv_add_or_modify_invoice.getText().toString().trim();

                // Testing for ACTION_DOWN makes one gesture send at most one save, rather than one
                // per MOVE or UP event.
                if (tag.equals("完成") && event.getAction() == MotionEvent.ACTION_DOWN) {
                    addOrModifyInvoiceHeader();
                }
                return false;
            }
        });

        return PersonalView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so NotificationUpdateBean events reach
        // this fragment only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationUpdateBean msg) {
        // The event is delivered on the main thread, so the label can be changed directly. The
        // call puts the update drawable to the right of the About text, and nothing in this class
        // removes it.
        my_about_us_txt.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.update, 0);
    }

    // 设置
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 设置
            if (v == my_setting) {
                ActivityJumpHelper.startActivity(PersonalFragment.this, PersonalSettingActivity.class);
            }
            // 分享
            else if (v == my_share) {

            }
            // 好评
            else if (v == my_like) {

            }
            // 清除缓存
            else if (v == my_delete) {

            }
            // 关于
            else if (v == my_about_us) {
                ActivityJumpHelper.startActivity(PersonalFragment.this, AboutActivity.class);
            }
            // 意见反馈
            else if (v == my_feedback) {
                ActivityJumpHelper.startActivity(PersonalFragment.this, FeedbackActivity.class);
            }
            // 联系客服
            else if (v == my_connect_us) {
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            //修改个人信息
            else if (v == my_set) {

            } else if (v == llHelp) {
                startActivity(new Intent(getActivity(), HelpActivity.class));
            }

            //添加或者修改发票抬头
            else if (v == tv_add_or_modify_invoice) {

                // The label text is the state: 编辑 (Edit) means the field is read-only, and 完成
                // (Done) means it is being edited. Tapping Edit makes the field focusable, focuses
                // it and forces the keyboard up; tapping Done saves.
                if (tv_add_or_modify_invoice.getText().toString().trim().equals("编辑")) {
                    tv_add_or_modify_invoice.setText("完成");
                    et_invoice_header.setFocusable(true);
                    et_invoice_header.setFocusableInTouchMode(true);
                    et_invoice_header.requestFocus();

                    //点击自动弹出键盘
                    InputMethodManager inputMgr = (InputMethodManager) (getActivity()).getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);

                } else if (tv_add_or_modify_invoice.getText().toString().trim().equals("完成")) {
                    LogManager.getLogger().e("修改发票抬头");
                    addOrModifyInvoiceHeader();
                }
            } else if (v == tvCopyReferee) {
                LogManager.getLogger().e("复制");
                String referee = tvMyReferee.getText().toString().trim();
                // Only a non-empty code is copied. The copy uses the older
                // android.text.ClipboardManager setText API and then shows a confirmation toast.
                if (referee != null && referee.length() > 0) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cm.setText(referee);
                    ToastTools.showToast("已复制!");
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the page becomes visible, the invoice field is locked again, so returning to this
        // page does not leave it editable.
        if (isVisibleToUser) {
            et_invoice_header.setFocusable(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        LogManager.getLogger().e("PersonalFragment onResume");
        // The header is queried again on each resume, which also resets isAdd from the server's
        // answer.
        setInvoiceHeader();

        // 头像url
        String logoUrl = HAccountManager.sharedInstance().getAvatarUrl();
        // One placeholder covers loading, an empty URI and a failed load, and loaded images are
        // cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.mine_avatar_icon)
                .showImageForEmptyUri(R.drawable.mine_avatar_icon)
                .showImageOnFail(R.drawable.mine_avatar_icon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        if (logoUrl != null && logoUrl.length() > 0) {
            String fullUrl = logoUrl.substring(0, 4).equals("http") ? logoUrl : (NetworkConfig.SERVER + logoUrl);
            // currentAvatar stores the raw account value, not fullUrl, so the next comparison
            // matches what HAccountManager returns.
            if (!currentAvatar.equals(logoUrl)) {
                ImageLoader.getInstance().displayImage(fullUrl, my_head, options);
                currentAvatar = logoUrl;
            }
        } else {
            // An empty URI makes ImageLoader show the showImageForEmptyUri placeholder;
            // currentAvatar is left unchanged.
            ImageLoader.getInstance().displayImage("", my_head, options);
        }

        String name = HAccountManager.sharedInstance().getNikename();
        if (name != null) {
            if (!currentName.equals(name)) {
                my_name.setText(name);
                currentName = name;
            }
        }

        // 联系地址
        MyOkHttpUtils.get(NetworkConfig.QUERY_CONTACT_ADDRESS, null, new StringCallback() {
            // On a network failure only an error toast appears, and the address text keeps its
            // previous value.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastTools.showToastError(84, "异常", new Exception(e));
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("response:%s", response);
                    JSONObject json = JSONObject.parseObject(response);
                    String code = json.getString("code");
                    String statusCode = json.getString("statusCode");
                    // Code 0 fills mTvContactAddress from data.mailingAddress, and statusCode 403
                    // hands off to the host activity's onCookieExpired. A response without a code
                    // makes equals throw, which lands in the catch with the raw response attached
                    // to the error.
                    if (code.equals("0")) {
                        JSONObject jsonData = json.getJSONObject("data");
                        if (jsonData != null) {
                            String mailingAddress = jsonData.getString("mailingAddress");
                            mTvContactAddress.setText(mailingAddress);
                        }
                    } else if ("403".equals(statusCode)) {
                        ((AppBaseActivity) getActivity()).onCookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastError(83, "异常", new Exception(e + response));
                }
            }


        });
    }

    /**
     * Saves the invoice header; it is reached both from the Done tap and from a touch outside the
     * field. A value that is empty after trimming switches the label back to Edit and returns
     * without sending anything.
     */
    private void addOrModifyInvoiceHeader() {
        final String invoiceString = et_invoice_header.getText().toString().trim();
        if (invoiceString.equals("")) {
            tv_add_or_modify_invoice.setText("编辑");
            ToastTools.showToast("发票抬头不能为空");
            return;
        }

        // isAdd picks between the add and modify endpoints; both receive the key "invoice" with
        // the trimmed text.
        String url = isAdd ? NetworkConfig.ADD_INVOICE_HEADER : NetworkConfig.MODIFY_INVOICE_HEADER;
        MyOkHttpUtils.post(url, "invoice", invoiceString,
                new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogManager.getLogger().e("网络、服务器、url");
                        ToastTools.showToastErrorForNet();
                    }


                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            // On success the label returns to Edit and the field stops being
                            // focusable. On any other outcome the label stays on Done, so the user
                            // can try again.
                            if ("0".equals(JSON.parseObject(response).getString("code"))) {
                                //流程请求反馈成功
                                ToastTools.showToast("修改发票抬头成功");
                                tv_add_or_modify_invoice.setText("编辑");
                                et_invoice_header.setFocusable(false);
                            } else if ("403".equals(JSON.parseObject(response).getString("statusCode"))) {
                                //cookie已过期
                                ((MainActivity) context).onCookieExpired();
                            } else {
                                ToastTools.showToastErrorForNet();
                                LogManager.getLogger().e("服务器、url");
                            }

                            LogManager.getLogger().e("添加或者修改发票抬头response:%s", response);
                            if (response == null || response.length() <= 0) {
                                ToastTools.showToastErrorForNet();
                                LogManager.getLogger().e("服务器、url");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastTools.showToastErrorForNet();
                            LogManager.getLogger().e("服务器、url、代码:%s", e.toString());
                        }
                    }
                });
    }

    //发票抬头
    private void setInvoiceHeader() {

        // Code 0 with data fills the field and sets isAdd false. Otherwise statusCode 403 triggers
        // cookie expiry, code 1 means no header exists and sets isAdd true, and anything else
        // shows the network error toast. A parse failure goes to the catch and shows the same
        // toast.
        MyOkHttpUtils.get(NetworkConfig.QUERY_INVOICE_HEADER, null, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogManager.getLogger().e("网络、服务器、url");
                ToastTools.showToastErrorForNet();
            }

            @Override
            public void onResponse(String response, int id) {

                try {

                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(response);
                    //请求成功

                    if ("0".equals(json.getString("code"))) {

                        // data is read as a string and parsed again. When data is absent, the
                        // field and isAdd are left as they were.
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(json.getString("data"));
                        if (jsonObject != null) {
                            et_invoice_header.setText(jsonObject.getString("invoice"));
                            isAdd = false;
                        }
                    } else if ("403".equals(JSON.parseObject(response).getString("statusCode"))) {
                        //cookie已过期
                        ((MainActivity) context).onCookieExpired();
                    } else if ("1".equals(JSON.parseObject(response).getString("code"))) {
                        LogManager.getLogger().e("没有发票抬头");
                        isAdd = true;
                    } else {
                        ToastTools.showToastErrorForNet();
                    }

                    if (response == null || response.length() <= 0) {
                        ToastTools.showToastErrorForNet();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastErrorForNet();
                }
            }

        });

    }

    @OnClick({R.id.ll_address_management, R.id.ll_share_app, R.id.ll_contact_address, R.id.my_invoice_header})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address_management:    // 地址管理
                startActivity(new Intent(context, AddressManagementActivity.class));
                break;
            case R.id.ll_contact_address: // 联系地址
                showDialogSetContactAddress();
                break;
            case R.id.ll_share_app:  // 分享App
                // Shares a web link with a title, a thumbnail and a description. The share board
                // opens centered, with circular item backgrounds, and lists five share targets.
                UMWeb web = new UMWeb("https://active.clewm.net/B3Kyck?qrurl=https://c3.clewm.net/B3Kyck&gtype=1&key=YOUR_KEY");
                web.setTitle("享运物流");
                web.setThumb(new UMImage(context, R.drawable.icon_shipper));
                web.setDescription("大宗工业物流运输领导者");

                ShareBoardConfig config = new ShareBoardConfig();
                config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_CENTER);
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
                // The cast requires the fragment's context to be its host Activity.
                new ShareAction((Activity) context).withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA, SHARE_MEDIA.QZONE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {

                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {

                            }
                        }).open(config);

                break;

            case R.id.my_invoice_header://我的发票抬头
                Intent intent = new Intent(getActivity(), InvoiceTitleActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 弹窗设置联系地址
     */
    public void showDialogSetContactAddress() {
        // The dialog, its views and its listeners are built only on the first call; later calls
        // just show the same dialog again.
        if (dialogContacAddress == null) {
            View viewDia = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_contact_address, null);
            final Button btnCancel = (Button) viewDia.findViewById(R.id.btn_cancel);
            final Button btnConfirm = (Button) viewDia.findViewById(R.id.btn_confirm);
            final EditText etContactAddress = (EditText) viewDia.findViewById(R.id.et_contact_address);
            etContactAddress.addTextChangedListener(new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Confirm is enabled only while the field holds text. Before any typing, its
                    // state is whatever the layout sets.
                    btnConfirm.setEnabled(!TextUtil.isEmpty(charSequence));
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyboard is hidden before dismissing, so it does not stay open over the
                    // fragment.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(etContactAddress.getWindowToken(), 0);
                    }
                    dialogContacAddress.dismiss();
                }
            });

            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The post sends mailingAddress plus type=address. The value is final so the
                    // callback can show it on success without reading the field again.
                    final String mailingAddress = etContactAddress.getText().toString().trim();
                    Map<String, String> postData = new HashMap<>();
                    postData.put("mailingAddress", mailingAddress);
                    postData.put("type", "address");

                    MyOkHttpUtils.post(NetworkConfig.SET_CONTACT_ADDRESS, postData, new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // The dialog is dismissed on failure and, below, on every response,
                            // before the result is examined.
                            dialogContacAddress.dismiss();
                            ToastTools.showToastError(81, "异常");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            dialogContacAddress.dismiss();
                            try {
                                LogManager.getLogger().e("response:%s", response);
                                JSONObject json = JSONObject.parseObject(response);
                                String code = json.getString("code");
                                String statusCode = json.getString("statusCode");
                                // On code 0 the new address is shown locally rather than queried
                                // again; statusCode 403 leads to onCookieExpired.
                                if (code.equals("0")) {
                                    ToastTools.showToast("设置成功");

                                    mTvContactAddress.setText(mailingAddress);
                                } else if ("403".equals(statusCode)) {
                                    ((AppBaseActivity) getActivity()).onCookieExpired();
                                } else {
                                    ToastTools.showToastError(82, "异常");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastTools.showToastError(62, "上传回单异常", new Exception(e + response));
                            }
                        }
                    });
                }
            });
            dialogContacAddress = new AlertDialog.Builder(getActivity()).setView(viewDia).create();
        }
        dialogContacAddress.show();
    }
}
