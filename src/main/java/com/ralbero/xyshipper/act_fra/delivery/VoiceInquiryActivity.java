/*
 * Runs a hold-to-talk voice inquiry screen: pressing the button starts an MP3 recording, releasing
 * it stops the recording and shows its length, and sliding the finger off the button before
 * release stops and deletes the take, so no length is shown. The newest recording lives in
 * recordFile; one shared MediaPlayer reads it for its length, for audition playback, and again
 * when sending and saving. Sending uploads the file with its length in seconds; a success reply
 * stores a HistoricalInquiry row, returns RESULT_OK and closes the screen. Storage and audio
 * permissions are asked through the generated dispatcher, and refusing them closes the screen.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.PermissionChecker;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.czt.mp3recorder.MP3Recorder;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.Const;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;
import com.ralbero.xyshipper.model.db.greendao.HistoricalInquiryDao;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TimeTools;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * class describe：语音询价界面
 */
@RuntimePermissions
public class VoiceInquiryActivity extends AppBaseActivity {
    @BindView(R.id.tv_voice_prompt)
    TextView tvVoicePrompt;
    @BindView(R.id.iv_circle_voice)
    ImageView ivCircleVoice;
    @BindView(R.id.view_get_permission)
    View mViewGetPermission;
    @BindView(R.id.btn_voice_inquiry)
    Button btnVoiceInquiry;
    @BindView(R.id.tv_send_voice)
    TextView tvSendVoice;
    @BindView(R.id.ll_audition)
    LinearLayout llAudition;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    //编码：申请权限
    public final int PERMISSION_RECORD = 0x18d;
    /**
     * Created lazily and shared by stopRecord, sendVoice, saveVoice and playVoice, each of which
     * resets it before loading the file; released and cleared in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    private HistoricalInquiryDao historicalInquiryDao;
    /**
     * Replaced with a new instance on every press, so it always refers to the latest recording.
     */
    private MP3Recorder recorder;
    /**
     * 录音的时候是否取消录音
     */
    private boolean isCancleRecord;
    /**
     * Path of the newest recording; null until the first press, and each press deletes the
     * previous file before replacing it.
     */
    private File recordFile;

    @Override
    protected void initVariables() {
        // Fetched once here and used only by saveVoice to write the history row.
        historicalInquiryDao = HuApplication.sharedInstance().getDaoSession().getHistoricalInquiryDao();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_voice_inquiry);
        ButterKnife.bind(this);
        //判断是否有某种权限
        boolean hasPermission = selfPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE) && selfPermissionGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE) && selfPermissionGranted(Manifest.permission.RECORD_AUDIO);
        mViewGetPermission.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        mViewGetPermission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the dispatcher so that held permissions hide the overlay at once
                // and missing ones trigger the system dialog first.
                VoiceInquiryActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(VoiceInquiryActivity.this);
            }
        });
        btnVoiceInquiry.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // Prompt, pulsing circle and recorder all start on the press.
                    case MotionEvent.ACTION_DOWN:
                        LogManager.getLogger().e("按下");
                        isCancleRecord = false;
                        tvVoicePrompt.setText("手指上滑，取消录音");
                        playAnimation();
                        startRecord();
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        isCancleRecord = true;
                    case MotionEvent.ACTION_UP:
                        LogManager.getLogger().e("离开");
                        // The animation is cleared before hiding, because the infinite repeat
                        // would otherwise keep running.
                        ivCircleVoice.clearAnimation();
                        ivCircleVoice.setVisibility(View.INVISIBLE);
                        // isCancleRecord holds the last MOVE decision (a cancelled gesture always
                        // cancels), so where the finger was just before lifting picks between
                        // cancel and stop.
                        if (isCancleRecord) {
                            cancleRecord();
                        } else {
                            stopRecord();
                        }
                        tvVoicePrompt.setText("按住说话");
                        break;
                    case MotionEvent.ACTION_MOVE:
                        LogManager.getLogger().e("移动");
                        // These bounds are the button's position inside its parent, and the touch
                        // point, relative to the button, is moved into the same coordinates.
                        int _left = btnVoiceInquiry.getLeft();
                        int _right = btnVoiceInquiry.getRight();
                        int _top = btnVoiceInquiry.getTop();
                        int _bottom = btnVoiceInquiry.getBottom();

                        int x = (int) event.getX() + _left;
                        int y = (int) event.getY() + _top;
                        LogManager.getLogger().e("left:%s, right:%s, top:%s, bottom:%s", _left, _right, _top, _bottom);
                        if (x < _left || x > _right || y < _top || y > _bottom) {
                            LogManager.getLogger().e("手指移动到控件外面");
                            // The prompt text also serves as state: it switches only between the
                            // two recording prompts, so the idle text is never overwritten.
                            if (tvVoicePrompt.getText().toString().trim().equals("手指上滑，取消录音")) {
                                tvVoicePrompt.setText("移开手指取消");
                            }
                            isCancleRecord = true;
                        } else {
                            isCancleRecord = false;
                            if (tvVoicePrompt.getText().toString().trim().equals("移开手指取消")) {
                                tvVoicePrompt.setText("手指上滑，取消录音");
                            }
                        }
                        break;
                }

                // Returning false lets the Button's own touch handling run too; a Button is
                // clickable, so it takes the down event and MOVE and UP keep reaching this
                // listener.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * 获取权限
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    public void requestPermission() {
        // Reached once all three permissions are held, whether they were already granted or were
        // just allowed in the dialog.
        mViewGetPermission.setVisibility(View.GONE);
    }

    /**
     * 结束录音
     */
    private void stopRecord() {
        // Guards an UP that arrives before any recorder was ever created.
        if (recorder == null) return;
        recorder.stop();
        // The MediaPlayer is used only to read the length; nothing is played here.
        if (recordFile != null && recordFile.exists()) {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            try {
                // reset returns the player to idle so setDataSource works even if it was already
                // prepared or playing.
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordFile.getAbsolutePath());
                mediaPlayer.prepare();
                int duration = mediaPlayer.getDuration();
                // getDuration is in milliseconds; TimeTools turns it into minutes and seconds for
                // display.
                tvDuration.setText(TimeTools.millisecondToMinutesAndSeconds(duration));
            } catch (IOException e) {
                e.printStackTrace();
                LogManager.getLogger().e("异常：%s", e);
            }

        } else {
            LogManager.getLogger().e("录音文件不存在");
        }
    }

    //开始录音
    private void startRecord() {
        //在SD卡上保录音文件
        File parentFile = new File(Const.RECORD_DIR);
        // mkdirs also creates any missing parent folders; its result is not checked.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        //如果存在旧的录音文件，先删除再录音
        if (recordFile != null && recordFile.exists()) {
            // Only one recording is kept per screen, so audition and send always use the latest
            // take.
            recordFile.delete();
        }
        // The current time in milliseconds becomes the file name, so presses at different moments
        // never reuse a name.
        recordFile = new File(Const.RECORD_DIR, System.currentTimeMillis() + ".mp3");
        recorder = new MP3Recorder(recordFile);
        try {
            // If start fails the error is only logged; recordFile still points at the new path,
            // which may never have been written.
            recorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            LogManager.getLogger().e("异常：" + e);
        }
    }

    /**
     * 手指向上滑动之后取消录音
     */
    private void cancleRecord() {
        tvDuration.setText("");
        try {
            // Stops the recorder and deletes the take without loading it or showing a length; any
            // exception is caught and logged.
            recorder.stop();
            recordFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
            LogManager.getLogger().e("异常：" + e);
        }
    }

    /**
     * 播放动画
     */
    private void playAnimation() {
        // Scales from 1x to 1.5x around the image centre (0.5, 0.5 relative to itself) while
        // fading from full to invisible, each over 1000 ms and repeating from the start, which
        // gives an outward pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.5f, 1, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setRepeatMode(Animation.RESTART);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setDuration(1000);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setDuration(1000);
        // false means each child animation keeps its own settings instead of sharing the set's
        // interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(scaleAnimation);
        set.addAnimation(alphaAnimation);
        // Made visible first, since the UP handler leaves it INVISIBLE.
        ivCircleVoice.setVisibility(View.VISIBLE);
        ivCircleVoice.startAnimation(set);
    }

    public boolean selfPermissionGranted(String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;
        // Below Android M, permissions are granted at install, so result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stays 0 if the package lookup fails, which sends the check down the
            // PermissionChecker branch.
            int targetSdkVersion = 0;
            try {
                final PackageInfo info = getPackageManager().getPackageInfo(
                        getPackageName(), 0);
                targetSdkVersion = info.applicationInfo.targetSdkVersion;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (targetSdkVersion >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PermissionChecker.PERMISSION_GRANTED;
            }
        }
        return result;
    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")//由dispatcher进行实现
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The dispatcher matches its own request code and calls requestPermission or
        // refulseGetPermission.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        VoiceInquiryActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnClick({R.id.tv_send_voice, R.id.ll_audition})
    public void onClick(View view) {
        // Bound by @OnClick through the generated ViewBinding, which wires both views to this
        // method.
        switch (view.getId()) {
            case R.id.tv_send_voice:
                sendVoice();
                break;
            case R.id.ll_audition:
                playVoice();
                break;
        }
    }

    /**
     * 发送语音到服务器
     */
    public void sendVoice() {
        // Without a recording there is nothing to upload, so the user is told and nothing is sent.
        if (recordFile == null || !recordFile.exists()) {
            ToastTools.showToast("您还没有录音");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // Stays 0 if the file cannot be prepared, and the upload still goes ahead with a length of
        // 0.
        int duration = 0;
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordFile.toString());
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
            // Integer division truncates to whole seconds, for example 4500 ms becomes 4.
            duration = duration / 1000;
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        HashMap<String, String> map = new HashMap<>();
        LogManager.getLogger().e("recordFile.getAbsoluteFile():", recordFile.getAbsoluteFile());
        // Sent in seconds here, while saveVoice stores milliseconds.
        map.put("whenLong", duration + "");
        map.put("path_name", "sound");
        MyOkHttpUtils.postFile("http://server.example/shipper/order-inquiry/inquiry-sound", map, recordFile.getName(), recordFile, new StringCallback() {

            // Network or transport failure; the recording stays so the user can try again.
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastTools.showToastError(20, "发送失败");
                LogManager.getLogger().e("语音：%s", e);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogManager.getLogger().e("语音：%s", response);
                    JSONObject jsonObject = JSON.parseObject(response);
                    String code = jsonObject.getString("code");
                    // Only code "0" saves history and closes the screen; every other reply leaves
                    // the screen open with the recording kept.
                    if (code.equals("0")) {//发送成功
                        ToastTools.showToast("语音已发送，等待交易员联系");
                        // Runs before finish because it still reads recordFile and mediaPlayer,
                        // which onDestroy releases.
                        saveVoice();
                        setResult(RESULT_OK);
                        finish();
                    } else if ("403".equals(jsonObject.getString("statusCode"))) {
                        onCookieExpired();
                    } else if (code.equals("1")) {
                        ToastTools.showToast(jsonObject.getString("msg"));
                    } else {
                        ToastTools.showToastError(21, "发送失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 保存询价记录
     */
    private void saveVoice() {
        HistoricalInquiry historicalInquiry = new HistoricalInquiry();
        // The file's last-modified time stands for the inquiry time.
        historicalInquiry.setInquiryTime(recordFile.lastModified());
        historicalInquiry.setType(309);
        historicalInquiry.setUserId(HAccountManager.sharedInstance().getUserId());
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordFile.toString());
            mediaPlayer.prepare();
            // Stored in milliseconds; if prepare fails, the row is still inserted without a
            // duration after the error toast.
            int duration = mediaPlayer.getDuration();
            historicalInquiry.setDuration(duration);
            LogManager.getLogger().e("duration:%s", duration);
        } catch (IOException e1) {
            e1.printStackTrace();
            LogManager.getLogger().e("异常:%s", e1);
            ToastTools.showToastError(29, "存储语音历史记录异常");
        }
        historicalInquiry.setPath(recordFile.getAbsolutePath());
        // The absolute path is stored so the history screen can find the same file later.
        historicalInquiryDao.insert(historicalInquiry);
        // Loaded only to log the whole table after the insert.
        List<HistoricalInquiry> historicalInquiries = historicalInquiryDao.loadAll();
        LogManager.getLogger().e("historicalInquiries:%s", historicalInquiries);
    }

    /**
     * 试听语音文件
     */
    public void playVoice() {
        if (recordFile == null || !recordFile.exists()) {
            ToastTools.showToast("您还没有录音");
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        //判断一下是否在播放，正在播放则停止
        if (!mediaPlayer.isPlaying()) {
            // Each play starts from the beginning: reset, then prepare, then start.
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(recordFile.toString());
                mediaPlayer.prepare();
                mediaPlayer.start();
                int duration = mediaPlayer.getDuration();
                LogManager.getLogger().e("语音时长：%s", duration);
            } catch (IOException e) {
                e.printStackTrace();
                LogManager.getLogger().e("异常:%s", e);
            }
        } else {
            // A second tap while playing stops playback; the next tap plays again from the start
            // after reset.
            mediaPlayer.stop();
        }
    }

    @Override
    public void onPause() {
        // Playback stops when the screen leaves the foreground, but the player is kept until
        // onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the native player; clearing the field keeps later code from using a
        // released instance.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 拒绝获取读写SD卡及录音权限
     */
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO})
    public void refulseGetPermission() {
        // Denial of any of the three permissions ends the screen, because recording cannot work
        // without them.
        ToastTools.showToast("请允许应用获取权限");
        this.finish();
    }
}
