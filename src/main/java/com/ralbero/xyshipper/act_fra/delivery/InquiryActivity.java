/*
 * Shows three ways to ask about goods (a recorded voice inquiry, a phone call to customer service
 * and an online form) above a list of the signed-in user's past inquiries, newest first.
 * initVariables loads the records from the database before initViews builds the list adapter. The
 * adapter reads the activity's historicalInquiries field on every call, so replacing that list and
 * notifying the adapter is how a refresh reaches the screen. The voice and online screens are
 * started for a result, and an OK result re-runs the query. Voice rows share one MediaPlayer and
 * one completion-listener field, which onPause and the row clicks use to stop playback and its
 * animation.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;
import com.ralbero.xyshipper.model.db.greendao.HistoricalInquiryDao;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 询货页面
 * 此页面显示提供手机或平台询货, 以及展示历史询货记录
 */

public class InquiryActivity extends AppBaseActivity {

    /**
     * Extra keys under which an online record's start and end codes, goods name and weight are
     * passed to FirstCreateHandlingActivity.
     */
    public static final String START_CODE = "start_code";
    public static final String END_CODE = "end_code";
    public static final String GOODS_ID = "goods_id";
    public static final String GOODS_NAME = "goods_name";
    public static final String GOODS_WEIGHT = "goods_weight";
    @BindView(R.id.ll_voice_inquiry)
    LinearLayout llVoiceInquiry;
    @BindView(R.id.ll_telephone_inquiry)
    LinearLayout llTelephoneInquiry;
    @BindView(R.id.ll_online_inquiry)
    LinearLayout llOnlineInquiry;
    @BindView(R.id.lv_historical_inquiry)
    ListView lvHistoricalInquiry;
    private HistoricalInquiryDao historicalInquiryDao;

    private MyListViewAdapter adapter;

    /**
     * date is one reusable instance: each row sets its millisecond time into it and formats it
     * right away with dateFormat, giving text in the pattern year-month-day hour:minute.
     */
    private SimpleDateFormat dateFormat;
    private SimpleDateFormat dateFormat1;
    private Date date;
    private MediaPlayer mediaPlayer;
    /**
     * Holds the listener of the clip started last, so onPause and a second tap can run it by hand
     * to stop that row's horn animation.
     */
    private MediaPlayer.OnCompletionListener playCompletionListener;
    /**
     * Starts empty so getCount returns zero if the adapter is asked before the query runs; each
     * load replaces it with a new list object.
     */
    private List<HistoricalInquiry> historicalInquiries = new ArrayList<>();

    @Override
    protected void initVariables() {
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat1 = new SimpleDateFormat("mm:ss");
        date = new Date();
        mediaPlayer = new MediaPlayer();

        historicalInquiryDao = HuApplication.sharedInstance().getDaoSession().getHistoricalInquiryDao();
        // Only records whose UserId equals the current account's id are loaded, so history saved
        // under another account is not listed.
        historicalInquiries = historicalInquiryDao.queryBuilder().where(HistoricalInquiryDao.Properties.UserId.eq(HAccountManager.sharedInstance().getUserId())).list();
        Collections.reverse(historicalInquiries);//数据库默认排序是按id,因为id是插入时自增的,所有记录默认id从小到大排序,此处是颠倒记录,让最新的数据放到最前面;
        LogManager.getLogger().e("historicalInquiries:%s", historicalInquiries);
        LogManager.getLogger().e("userId:%s", HAccountManager.sharedInstance().getUserId());


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout has to be set before ButterKnife.bind, which looks the views up in it;
        // lvHistoricalInquiry stays null until then.
        setContentView(R.layout.activity_inquiry);
        ButterKnife.bind(this);

        adapter = new MyListViewAdapter();
        lvHistoricalInquiry.setAdapter(adapter);

        LogManager.getLogger().e("多少条记录：%s", historicalInquiries.size());
    }

    @Override
    protected void loadData() {
    }

    @OnClick({R.id.ll_voice_inquiry, R.id.ll_telephone_inquiry, R.id.ll_online_inquiry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_voice_inquiry:
                // Request code 0 is for the voice screen and 1 for the online one;
                // onActivityResult ignores the code and reloads on any RESULT_OK.
                startActivityForResult(new Intent(InquiryActivity.this, VoiceInquiryActivity.class), 0);
                break;
            case R.id.ll_telephone_inquiry:
                Intent intent = new Intent();
                // The number comes from the account manager and is dialled straight away with the
                // CALL action instead of being shown in the dialer, which Android allows only when
                // the app holds the call-phone permission.
                intent.setData(Uri.parse("tel:" + HAccountManager.sharedInstance().getCustomerServicePhoneNum()));
                intent.setAction("android.intent.action.CALL");
                startActivity(intent);
                break;
            case R.id.ll_online_inquiry:
                startActivityForResult(new Intent(InquiryActivity.this, OnlineInquiryActivity.class), 1);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release frees the player's native resources, after which it cannot be used again, hence
        // the null.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        if (mediaPlayer != null) {
            // stop() does not fire the completion callback, so the stored listener is called by
            // hand to stop the horn animation of the row that was playing.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                if (playCompletionListener != null) {
                    playCompletionListener.onCompletion(mediaPlayer);
                }
            }
        }
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //当询货页面有操作后刷新listView数据
        if (resultCode == RESULT_OK) {
            // Builds a new list instead of editing the old one; this works because the adapter
            // reads the field each time and keeps no copy of its own.
            historicalInquiries = historicalInquiryDao.queryBuilder().where(HistoricalInquiryDao.Properties.UserId.eq(HAccountManager.sharedInstance().getUserId())).list();
            Collections.reverse(historicalInquiries);
            adapter.notifyDataSetChanged();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class MyListViewAdapter extends BaseAdapter {

        /**
         * Values returned by getItemViewType; they must stay between 0 and getViewTypeCount() - 1,
         * which is 1 here.
         */
        private static final int TYPE_VOICE = 0;
        private static final int TYPE_ONLINE = 1;

        @Override
        public int getCount() {
            return historicalInquiries.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A recycled convertView comes from a row of the same type, because getViewTypeCount
            // and getItemViewType make the ListView pool the two kinds apart, so the tag casts
            // below match.
            int type = getItemViewType(position);
            if (type == TYPE_ONLINE) {
                OnlineViewHolder onlineViewHolder = null;
                // New rows inflate their own holder and keep it in the view's tag; reused rows
                // fetch that holder back and only rebind data.
                if (convertView == null) {
                    onlineViewHolder = new OnlineViewHolder();
                    view = onlineViewHolder.getRoot();
                    view.setTag(onlineViewHolder);
                } else {
                    onlineViewHolder = (OnlineViewHolder) convertView.getTag();
                    view = convertView;
                }
                onlineViewHolder.setData(position);

            } else {
                VoiceViewHolder voiceViewHolder = null;
                if (convertView == null) {
                    voiceViewHolder = new VoiceViewHolder();
                    view = voiceViewHolder.getRoot();
                    view.setTag(voiceViewHolder);
                } else {
                    voiceViewHolder = (VoiceViewHolder) convertView.getTag();
                    view = convertView;
                }
                voiceViewHolder.setData(position);

            }
            return view;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Example: a record of type 447 gives TYPE_ONLINE (1); a record of any other type,
            // such as 0, gives TYPE_VOICE (0).
            HistoricalInquiry historicalInquiry = historicalInquiries.get(position);
            int type = historicalInquiry.getType();
            // 447 marks an online inquiry record
            if (type == 447) {
                return TYPE_ONLINE;
            } else {
                return TYPE_VOICE;
            }
        }

        class VoiceViewHolder {

            @BindView(R.id.tv_inquiry_time)
            TextView tvInquiryTime;
            @BindView(R.id.iv_play_voice)
            ImageView ivPlayVoice;
            @BindView(R.id.tv_voice_inquiry_time_length)
            TextView tvVoiceInquiryTimeLength;
            @BindView(R.id.fl_play_voice)
            FrameLayout flPlayVoice;
            private final View root;


            VoiceViewHolder() {
                root = View.inflate(InquiryActivity.this, R.layout.list_historical_voice_inquiry, null);
                // Binding against this root fills the four annotated fields through the matching
                // ViewBinding class.
                ButterKnife.bind(this, root);
            }

            public View getRoot() {
                return root;
            }

            public void setData(int position) {

                HistoricalInquiry historicalInquiry = historicalInquiries.get(position);

                // The inquiry time is a millisecond value, set into the shared date and formatted
                // with the minute-precision pattern.
                date.setTime(historicalInquiry.getInquiryTime());
                tvInquiryTime.setText(dateFormat.format(date));


                int duration = historicalInquiry.getDuration();
                LogManager.getLogger().e("时长：%s", duration);
                // The stored duration is passed as milliseconds to the helper that turns it into
                // minutes and seconds.
                tvVoiceInquiryTimeLength.setText(TimeTools.millisecondToMinutesAndSeconds(duration));

                // A fresh listener is set on every bind, replacing the one from the record this
                // recycled row showed before, so a tap acts on the record now displayed.
                flPlayVoice.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        final String path = historicalInquiry.getPath();
                        File file = new File(path);
                        // Playback needs the recording still on disk; if it is gone a toast is
                        // shown and nothing else happens.
                        if (file == null || !file.exists()) {
                            ToastTools.showToast("语音被删除");
                            return;
                        }
                        // The player is shared by all rows, so a tap on any row while a clip plays
                        // stops that clip instead of starting this one; a second tap plays it.
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                            if (playCompletionListener != null) {
                                playCompletionListener.onCompletion(mediaPlayer);
                            }
                        } else {


                            // reset returns the player to its idle state so a new data source can
                            // be set after an earlier clip; prepare then loads the file
                            // synchronously before start.
                            try {
                                //设置播放中的图标
                                mediaPlayer.reset();
                                mediaPlayer.setDataSource(path);
                                mediaPlayer.prepare();
                                mediaPlayer.start();
                                ivPlayVoice.setImageResource(R.drawable.horn_play);
                                // The horn_play resource is cast to AnimationDrawable, so it must
                                // be an animation list, or this throws ClassCastException.
                                AnimationDrawable drawable = (AnimationDrawable) ivPlayVoice.getDrawable();
                                drawable.start();
                                // The listener is stored in the field as well as on the player,
                                // capturing this row's drawable and icon so whoever ends playback
                                // next can stop the right animation.
                                mediaPlayer.setOnCompletionListener(playCompletionListener = new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        LogManager.getLogger().e("播放结束");
                                        // The isRunning check lets the listener run more than
                                        // once, from the player and by hand, without repeating the
                                        // reset.
                                        if (drawable.isRunning()) {
                                            drawable.stop();
                                            ivPlayVoice.setImageResource(R.drawable.horn_play);
                                        }

                                    }
                                });
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastTools.showToastError(30, "播放失败");
                            }
                        }
                    }
                });
            }
        }


        class OnlineViewHolder {

            @BindView(R.id.tv_inquiry_time)
            TextView tvInquiryTime;
            @BindView(R.id.tv_start_point_city)
            TextView tvStartPointCity;
            @BindView(R.id.tv_start_point_district)
            TextView tvStartPointDistrict;
            @BindView(R.id.tv_end_city)
            TextView tvEndCity;
            @BindView(R.id.tv_end_district)
            TextView tvEndDistrict;
            @BindView(R.id.tv_goods_name)
            TextView tvGoodsName;
            @BindView(R.id.tv_goods_weight)
            TextView tvGoodsWeight;
            @BindView(R.id.tv_delivery)
            TextView mTvDelivery;

            private final View root;


            OnlineViewHolder() {
                root = View.inflate(InquiryActivity.this, R.layout.list_historical_online_inquiry, null);
                ButterKnife.bind(this, root);
            }

            public View getRoot() {
                return root;
            }

            public void setData(int position) {

                // final so the click listener below can read this row's record after setData
                // returns.
                final HistoricalInquiry historicalInquiry = historicalInquiries.get(position);
                date.setTime(historicalInquiry.getInquiryTime());
                tvInquiryTime.setText(dateFormat.format(date));
                tvStartPointCity.setText(historicalInquiry.getStartPointCity());
                tvStartPointDistrict.setText(historicalInquiry.getStartPointDistrict());
                tvEndCity.setText(historicalInquiry.getEndCity());
                tvEndDistrict.setText(historicalInquiry.getEndDistrict());
                tvGoodsName.setText(historicalInquiry.getGoodsName());
                tvGoodsWeight.setText(historicalInquiry.getWeight());
                mTvDelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogManager.getLogger().e("立即发货");
                        // Opens the shipment screen prefilled from this record: intent_flag 267
                        // together with the start and end codes, goods name and weight under the
                        // keys declared at the top of the class.
                        Intent intent = new Intent(context, FirstCreateHandlingActivity.class);
                        intent.putExtra("intent_flag", 267);
                        intent.putExtra(START_CODE, historicalInquiry.getStartPointCode()).putExtra(END_CODE, historicalInquiry.getEndCode()).putExtra(GOODS_NAME, historicalInquiry.getGoodsName()).putExtra(GOODS_WEIGHT, historicalInquiry.getWeight());
                        startActivity(intent);
                    }
                });
            }
        }

    }
}
