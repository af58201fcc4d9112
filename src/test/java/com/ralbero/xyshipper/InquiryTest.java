/*
 * Drives the shipper app's inquiry screens under Robolectric: the history list, online inquiry,
 * voice inquiry, the time picker and the goods pickers. Each test checks the screens' views,
 * toasts, started intents, the greenDAO history table and what api holds once a request is sent.
 * Tests insert history records before opening the inquiry screen. When a child screen finishes,
 * giveBack passes its result to the screen that started it, since nothing delivers it otherwise.
 * The row helpers read a list row's texts from a fresh adapter view, so a check sees the bound
 * data rather than whatever the ListView has laid out.
 */
package com.ralbero.xyshipper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.act_fra.delivery.AddGoodsDetail2Activity;
import com.ralbero.xyshipper.act_fra.delivery.FirstCreateHandlingActivity;
import com.ralbero.xyshipper.act_fra.delivery.GetTimeActivity;
import com.ralbero.xyshipper.act_fra.delivery.InquiryActivity;
import com.ralbero.xyshipper.act_fra.delivery.NoteActivity;
import com.ralbero.xyshipper.act_fra.delivery.OnlineInquiryActivity;
import com.ralbero.xyshipper.act_fra.delivery.SelectCategory2Activity;
import com.ralbero.xyshipper.act_fra.delivery.SelectCategoryActivity;
import com.ralbero.xyshipper.act_fra.delivery.VoiceInquiryActivity;
import com.ralbero.xyshipper.engine.GoodsCategroyManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.entity.GoodsCategoryEntity;
import com.ralbero.xyshipper.model.db.bean.HistoricalInquiry;
import com.ralbero.xyshipper.model.db.greendao.HistoricalInquiryDao;
import com.ralbero.xyshipper.ui.wheelselect.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Inquiry history, online inquiry, voice inquiry. */
public class InquiryTest extends AppTest {

    /**
     * Goes through the application's shared DAO session on each call, so records inserted or
     * loaded here are the ones the screens read and write.
     */
    private static HistoricalInquiryDao dao() {
        return HuApplication.sharedInstance().getDaoSession().getHistoricalInquiryDao();
    }

    /**
     * Logs in, taps the inquiry entry on the main screen and returns the InquiryActivity that tap
     * started; tests later pass this screen to giveBack as the caller.
     */
    private static InquiryActivity openInquiry() {
        MainActivity main = logIn();
        click(main, R.id.tv_inquiry);
        return next(InquiryActivity.class);
    }

    /** The texts of a list's rows, as the adapter draws them. */
    private static String row(ListView list, int position) {
        // Asks the adapter for a view with no recycled one, so click listeners and texts come from
        // getView itself; the texts are joined by single spaces and the trailing space is trimmed.
        StringBuilder texts = new StringBuilder();
        collect(list.getAdapter().getView(position, null, list), texts);
        return texts.toString().trim();
    }

    /**
     * Depth-first in child order: a TextView adds its text and a space, a group recurses, and any
     * other view (an image, say) adds nothing. Buttons are TextViews, so a label such as the
     * delivery button's ends up in the row text.
     */
    private static void collect(View view, StringBuilder into) {
        if (view instanceof TextView) {
            into.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** Hands the result a screen set back to the screen that started it for a result. */
    private static void giveBack(Activity caller, Activity child) {
        // Pops the caller's oldest pending start-for-result and feeds the child's result code and
        // intent to it, which runs the caller's onActivityResult; each pending start can be given
        // back only once.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void inquiryHistoryShowsTheUsersRecordsNewestFirst() {
        // Two records belong to u1 and one to u2, and u2's has the latest timestamp, so the count
        // and order checks below fail unless the list is filtered by user and sorted newest first.
        dao().insert(new HistoricalInquiry(null, 1500000000000L, 447, 0, null, "110105", "北京市", "朝阳区",
                "310115", "上海市", "浦东新区", "钢材", "2.5", "u1"));
        // The voice record's 65000 ms shows as "1m'5s'" (65 s is 1 minute 5 seconds), and its path
        // names a file that is not on disk, so playing it is refused.
        dao().insert(new HistoricalInquiry(null, 1500000100000L, 309, 65000, "/none.mp3", null, null, null,
                null, null, null, null, null, "u1"));
        dao().insert(new HistoricalInquiry(null, 1500000200000L, 447, 0, null, "110105", "北京市", "朝阳区",
                "310115", "上海市", "浦东新区", "水泥", "9", "u2"));
        InquiryActivity inquiry = openInquiry();

        ListView list = inquiry.findViewById(R.id.lv_historical_inquiry);
        // Only u1's two records are listed, and the voice record with the later timestamp is row
        // 0.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(row(list, 0), row(list, 0).endsWith("1m'5s'"));
        assertTrue(row(list, 1), row(list, 1).endsWith("北京市 朝阳区 → 上海市 浦东新区 钢材 2.5 吨 立即发货"));

        // The click listener is bound in getView, so tapping a view built straight from the
        // adapter is enough to play.
        list.getAdapter().getView(0, null, list).findViewById(R.id.fl_play_voice).performClick();
        assertEquals("语音被删除", toast());
        list.getAdapter().getView(1, null, list).findViewById(R.id.tv_delivery).performClick();
        // The delivery tap passes the record's end code and weight on in the extras checked below.
        Intent delivery = nextIntent();
        assertEquals(FirstCreateHandlingActivity.class.getName(), delivery.getComponent().getClassName());
        assertEquals(267, delivery.getIntExtra("intent_flag", 0));
        assertEquals("310115", delivery.getStringExtra(InquiryActivity.END_CODE));
        assertEquals("2.5", delivery.getStringExtra(InquiryActivity.GOODS_WEIGHT));
        // Building the delivery screen from that same intent shows the record's goods and weight
        // prefilled in the goods detail list.
        FirstCreateHandlingActivity first = open(FirstCreateHandlingActivity.class, delivery);
        click(first, R.id.tvGoods);
        AddGoodsDetail2Activity goods = next(AddGoodsDetail2Activity.class);
        ListView rows = goods.findViewById(R.id.lv_goods_detail);
        assertTrue(row(rows, 0), row(rows, 0).startsWith("钢材 2.5"));
        click(goods, R.id.iv_add_goods_detail); // the footer's plus icon adds a row as its container does
        assertEquals(3, rows.getCount()); // two goods rows and the footer
        // A second add while the new row is still empty is refused with a toast that the goods
        // details are incomplete.
        click(goods, R.id.ll_container_add_goods_detail);
        assertEquals("货物明细内容不完整，请填写完整", toast());

        // The inquiry screen is still live beneath the others; ACTION_CALL dials the number at
        // once rather than only showing it.
        click(inquiry, R.id.ll_telephone_inquiry);
        Intent call = nextIntent();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
    }

    @Test
    public void onlineInquiryIsSentAndKeptInHistory() {
        InquiryActivity inquiry = openInquiry();
        click(inquiry, R.id.ll_online_inquiry);
        OnlineInquiryActivity online = next(OnlineInquiryActivity.class);
        // Sending with nothing filled in is refused with a prompt to complete the shipment
        // details.
        click(online, R.id.btn_inquiry);
        assertEquals("请完善发货信息", toast());

        click(online, R.id.tvFrom);
        assertEquals(SelectProvinceCityDistrictActivity.class.getName(),
                shadowOf(online).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        // The district picker's result is faked with only a code_id; the screen turns the code
        // into names itself, giving province, city and district as the text check below shows.
        shadowOf(online).receiveResult(shadowOf(online).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("code_id", "110105"));
        click(online, R.id.tvTo);
        shadowOf(online).receiveResult(shadowOf(online).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("code_id", "310115"));
        assertEquals("北京市 北京市 朝阳区", text(online, R.id.tvFrom));
        // With both ends set, the next check is for the goods type and weight.
        click(online, R.id.btn_inquiry);
        assertEquals("你还没填写货物类型和重量", toast());

        click(online, R.id.tvFromTime);
        GetTimeActivity time = next(GetTimeActivity.class);
        // Confirming the picker's default time is accepted, and after giveBack the same text
        // appears on the online screen.
        click(time, R.id.btn_confirm_time);
        giveBack(online, time);
        assertEquals(text(time, R.id.tvCurrentTime), text(online, R.id.tvFromTime));

        click(online, R.id.tvGoods);
        SelectCategoryActivity category = next(SelectCategoryActivity.class);
        GridView grid = category.findViewById(R.id.gview);
        // The categories arrive asynchronously. Position 4, the last of the five, opens a dialog
        // asking for a typed goods type.
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 4, 4);
        AlertDialog other = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(other.getWindow().getDecorView(), v -> v instanceof EditText)).setText("瓷砖");
        other.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog buttons deliver their clicks through a Handler message, so the main looper
        // must be idled before the typed type is applied.
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 0 afterwards replaces the typed type, which is why the result shows 钢材
        // and not 瓷砖.
        grid.performItemClick(null, 0, 0);
        type(category, R.id.select_weight, "2.5");
        click(category, R.id.btn_confirm);
        giveBack(online, category);
        // The weight comes back with the unit appended and no space: "2.5" becomes "钢材 2.5吨".
        assertEquals("钢材 2.5吨", text(online, R.id.tvGoods));

        click(online, R.id.tvNote);
        NoteActivity note = next(NoteActivity.class);
        type(note, R.id.et_note_length, "6");
        type(note, R.id.et_note_text, "轻放");
        // The finish button is found by its label; the note comes back as "货最长6米 轻放 ", keeping the
        // trailing space.
        find(note.getWindow().getDecorView(),
                v -> v instanceof TextView && "完成".equals(((TextView) v).getText().toString())).performClick();
        giveBack(online, note);
        assertEquals("货最长6米 轻放 ", text(online, R.id.tvNote));

        // Choosing an invoice is what makes billing 1 in the request below.
        click(online, R.id.rb_yes_invoice);
        click(online, R.id.btn_inquiry);
        waitForToast("请稍后，交易员将会为你报价");
        // The first inquiry in api carries the logged-in user's id, the chosen goods and the
        // invoice choice; sbustitude is 0 because no substitute option was changed.
        JSONObject sent = api.list("inquiries").getJSONObject(0);
        assertEquals("u1", sent.getString("shipperId"));
        assertEquals("钢材", sent.getString("goodsName"));
        assertEquals(1, sent.getIntValue("billing"));
        assertEquals(0, sent.getIntValue("sbustitude"));
        // The online screen ends itself with RESULT_OK, and giving that back makes the inquiry
        // screen reload its history.
        assertEquals(Activity.RESULT_OK, shadowOf(online).getResultCode());
        assertTrue(online.isFinishing());

        giveBack(inquiry, online);
        ListView list = inquiry.findViewById(R.id.lv_historical_inquiry);
        // The sent inquiry is stored locally as well, shown with the route, goods and weight the
        // form held.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(row(list, 0), row(list, 0).endsWith("北京市 朝阳区 → 上海市 浦东新区 钢材 2.5 吨 立即发货"));
    }

    @Test
    public void voiceInquiryIsRecordedUploadedAndKept() {
        // Robolectric's MediaPlayer does not decode: it reports the 3 s the recorder stand-in is held for.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Granting the three permissions before the screen opens keeps the permission overlay
        // hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        InquiryActivity inquiry = openInquiry();
        click(inquiry, R.id.ll_voice_inquiry);
        VoiceInquiryActivity voice = next(VoiceInquiryActivity.class);
        assertEquals(View.GONE, voice.findViewById(R.id.view_get_permission).getVisibility());
        View button = voice.findViewById(R.id.btn_voice_inquiry);
        // A press and a small move show the slide-up-to-cancel prompt; moving far above the button
        // and releasing there cancels, so sending then finds no recording.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 2, 2, 0));
        assertEquals("手指上滑，取消录音", text(voice, R.id.tv_voice_prompt));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, -500, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, -500, 0));
        click(voice, R.id.tv_send_voice);
        assertEquals("您还没有录音", toast());

        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Robolectric's SystemClock.sleep moves its clock forward without a real wait, so the
        // press lasts 3000 ms and the duration reads "3s'".
        SystemClock.sleep(3000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("3s'", text(voice, R.id.tv_duration));

        click(voice, R.id.tv_send_voice);
        waitForToast("语音已发送，等待交易员联系");
        // The request gives whenLong in seconds (3), while the local record below keeps
        // milliseconds (3000).
        JSONObject sent = api.list("inquiries").getJSONObject(0);
        assertEquals("sound", sent.getString("type"));
        assertEquals(3, sent.getIntValue("whenLong"));
        // The recorded audio is uploaded with a non-empty body.
        assertTrue(api.uploads.values().iterator().next().length > 0);
        List<HistoricalInquiry> kept = dao().loadAll();
        assertEquals(309, kept.get(0).getType());
        assertEquals(3000, kept.get(0).getDuration());
        // Unlike the missing file in the history test, this recording stays on disk at the stored
        // path, so the history row can play it.
        assertTrue(new File(kept.get(0).getPath()).exists());

        giveBack(inquiry, voice);
        ListView list = inquiry.findViewById(R.id.lv_historical_inquiry);
        assertTrue(row(list, 0), row(list, 0).endsWith("3s'"));
        View played = list.getAdapter().getView(0, null, list);
        played.findViewById(R.id.fl_play_voice).performClick();
        // Playing starts the frame animation on the row's play icon.
        assertTrue(((AnimationDrawable) ((ImageView) played.findViewById(R.id.iv_play_voice)).getDrawable()).isRunning());
    }

    @Test
    public void voiceScreenAsksForPermissionsAndCancelsASlideOff() {
        // Opened with no intent and no permissions granted, so the overlay covers the screen.
        VoiceInquiryActivity voice = open(VoiceInquiryActivity.class, null);
        View overlay = voice.findViewById(R.id.view_get_permission);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        overlay.performClick();
        // Tapping the overlay asks for all three permissions in a single request.
        ShadowActivity.PermissionsRequest asked = shadowOf(voice).getLastRequestedPermission();
        assertEquals(3, asked.requestedPermissions.length);
        int granted = PackageManager.PERMISSION_GRANTED;
        voice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{granted, granted, granted});
        assertEquals(View.GONE, overlay.getVisibility());

        View button = voice.findViewById(R.id.btn_voice_inquiry);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // After 2 s of recording, sliding far up switches the prompt to release-to-cancel;
        // releasing there resets the prompt and leaves no duration, so nothing is kept.
        SystemClock.sleep(2000);
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 1, -500, 0));
        assertEquals("移开手指取消", text(voice, R.id.tv_voice_prompt));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, -500, 0));
        assertEquals("按住说话", text(voice, R.id.tv_voice_prompt));
        assertEquals("", text(voice, R.id.tv_duration));

        // A later result with one of the three denied shows a toast and finishes the screen.
        voice.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{granted, PackageManager.PERMISSION_DENIED, granted});
        assertEquals("请允许应用获取权限", toast());
        assertTrue(voice.isFinishing());
    }

    /** Drags a wheel by whole rows: up (positive) to later items, down to earlier ones. */
    private static void drag(WheelView wheel, int rows) {
        // One row is taken as a fifth of the wheel's height. The press starts at row 2, and
        // positive counts move the finger up. Example: height 250 gives row 50, and rows 1 moves
        // from y 100 to y 50. Counts far beyond the item count leave the wheel at its first or
        // last item, which the test below relies on.
        int row = wheel.getHeight() / 5;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 2 * row - rows * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 2 * row - rows * row, 0));
    }

    @Test
    public void timePickerKeepsDaysInTheMonthAndRefusesAPastTime() {
        GetTimeActivity time = open(GetTimeActivity.class, null);
        // The year is moved one ahead. The day goes to its last item and the month to January,
        // then one month later, so the day must fall back to February's last day.
        drag(time.findViewById(R.id.id_year), 1);
        drag(time.findViewById(R.id.id_day), 40);
        drag(time.findViewById(R.id.id_month), -20);
        drag(time.findViewById(R.id.id_month), 1);
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        String february = year + "-2-" + (new GregorianCalendar().isLeapYear(year) ? 29 : 28);
        assertTrue(text(time, R.id.tvCurrentTime), text(time, R.id.tvCurrentTime).startsWith(february + " "));
        // The day wheel is zero-based, so 29 days puts item 28 on the last day and 28 days puts
        // item 27 there.
        assertEquals(february.endsWith("29") ? 28 : 27, ((WheelView) time.findViewById(R.id.id_day)).getCurrentItem());

        for (int id : new int[]{R.id.id_year, R.id.id_month, R.id.id_day, R.id.id_hour, R.id.id_minute}) {
            // Moving every wheel to its first item gives the first year, which is the current one,
            // at 1 January 00:00; that is in the past and is refused.
            drag(time.findViewById(id), -70);
        }
        assertEquals((year - 1) + "-1-1 00:00", text(time, R.id.tvCurrentTime));
        click(time, R.id.btn_confirm_time);
        assertEquals("设置时间不能早于当前时间", toast());
        // After the refusal the month wheel shows the current month again; Calendar.MONTH is
        // zero-based like the wheel's item index.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), ((WheelView) time.findViewById(R.id.id_month)).getCurrentItem());
        assertFalse(time.isFinishing());
    }

    @Test
    public void goodsPickerChecksTheWeightAndAsksATypeForOther() {
        logIn();
        // The categories loaded after log-in are cleared, so the screen has to fetch them itself
        // to reach five again.
        waitUntil(() -> GoodsCategroyManager.sharedInstance().getGoodsCategoryEntityList().size() == 5);
        GoodsCategroyManager.sharedInstance().setGoodsCategoryEntityList(new ArrayList<>());
        // The position extra is returned unchanged in the result, as the last check below shows.
        SelectCategoryActivity category = open(SelectCategoryActivity.class, new Intent().putExtra("position", 2));
        GridView grid = category.findViewById(R.id.gview);
        waitUntil(() -> grid.getAdapter().getCount() == 5);
        grid.performItemClick(null, 1, 1);
        assertEquals("水泥", text(category, R.id.select_name));
        type(category, R.id.select_weight, "0");
        click(category, R.id.btn_confirm);
        assertEquals("重量不能为0", toast());
        // "0" is refused as zero, and "0.00001" is refused as too small.
        type(category, R.id.select_weight, "0.00001");
        click(category, R.id.btn_confirm);
        assertEquals("发货重量太小", toast());

        grid.performItemClick(null, 4, 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the other dialog with nothing typed gives an empty-type toast and leaves the
        // name unset.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("货物类型不能为空！", toast());
        grid.performItemClick(null, 4, 4);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView(), v -> v instanceof EditText)).setText("瓷砖");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("瓷砖", text(category, R.id.select_name));
        type(category, R.id.select_weight, "3");
        click(category, R.id.btn_confirm);
        Intent picked = shadowOf(category).getResultIntent();
        // For the other entry the result keeps the category name 其它 and carries the typed type
        // apart; the weight travels as a float.
        assertEquals("其它", picked.getStringExtra(SelectCategoryActivity.GOODS_NAME));
        assertEquals("瓷砖", picked.getStringExtra(SelectCategoryActivity.GOODS_TYPE));
        assertEquals(3f, picked.getFloatExtra(SelectCategoryActivity.GOODS_WEIGHT, 0), 0);
        assertEquals(2, picked.getIntExtra("position", -1));

        SelectCategory2Activity list = open(SelectCategory2Activity.class, new Intent().putExtra("position", 1));
        ListView goods = list.findViewById(R.id.goods);
        // The row reads group then name, and tapping it returns the group text under GOODS_ID
        // together with the parcelable entity.
        assertEquals("金属 钢材", row(goods, 0));
        goods.performItemClick(null, 0, 0);
        assertEquals("金属", shadowOf(list).getResultIntent().getStringExtra(SelectCategory2Activity.GOODS_ID));
        assertEquals("钢材", ((GoodsCategoryEntity) shadowOf(list).getResultIntent().getParcelableExtra("goodsCategory")).getName());
    }
}
