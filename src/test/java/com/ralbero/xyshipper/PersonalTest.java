/*
 * Exercises the personal tab and the screens it opens: profile, contact address, invoice header
 * and titles, settings, nickname, avatar, password, logout, feedback, help and about. Each test
 * logs in through personalTab, acts through views or directly built intents, then checks toasts,
 * views, HAccountManager and the server collections "accounts", "invoiceTitles" and "feedbacks".
 * Robolectric does not return results between screens, so returnResult copies a finished screen's
 * code and intent back to its starter. started and rightButton read the next recorded intent and
 * the title bar's third child, which ties them to that queue and layout.
 */
package com.ralbero.xyshipper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.act_fra.personal.AddInvoiceTitleActivity;
import com.ralbero.xyshipper.act_fra.personal.AddressManagementActivity;
import com.ralbero.xyshipper.act_fra.personal.ChangePassWordActivity;
import com.ralbero.xyshipper.act_fra.personal.FeedbackActivity;
import com.ralbero.xyshipper.act_fra.personal.HelpActivity;
import com.ralbero.xyshipper.act_fra.personal.InvoiceTitleActivity;
import com.ralbero.xyshipper.act_fra.personal.InvoiceTitleDetailActivity;
import com.ralbero.xyshipper.act_fra.personal.ModifyInvoiceTitleActivity;
import com.ralbero.xyshipper.act_fra.personal.PersonalSettingActivity;
import com.ralbero.xyshipper.act_fra.personal.SettingNameActivity;
import com.ralbero.xyshipper.act_fra.setting.AboutActivity;
import com.ralbero.xyshipper.engine.HAccountManager;
import com.ralbero.xyshipper.engine.NetworkConfig;
import com.ralbero.xyshipper.entity.InvoiceTitleBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal tab, settings, invoice titles, feedback, help, about. */
public class PersonalTest extends AppTest {

    private MainActivity personalTab() {
        // Logs in, then selects the personal tab on the main screen. Its views are looked up on
        // the activity itself.
        MainActivity main = logIn();
        click(main, R.id.rdoBtnPersonal);
        return main;
    }

    private static String started() {
        // Takes the next recorded intent as is. An intent with no component, such as a dial
        // request, makes getComponent return null here.
        return nextIntent().getComponent().getClassName();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    private static void returnResult(Activity from, Activity to) {
        // The request intent is rebuilt from the finished screen's class rather than taken from
        // the queue. The code and data are whatever that screen set before finishing.
        shadowOf(to).receiveResult(new Intent(to, from.getClass()), shadowOf(from).getResultCode(),
                shadowOf(from).getResultIntent());
    }

    /** The title bar's right-hand text button. */
    private static View rightButton(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.title_bar)).getChildAt(2);
    }

    private JSONObject title(String id) {
        return api.find("invoiceTitles", "_id", id);
    }

    @Test
    public void personalTabShowsProfileKeepsContactAddressAndInvoiceHeader() {
        MainActivity main = personalTab();
        // The header field fills only after the account's default title loads, so the test waits
        // for it before checking the other profile fields.
        waitUntil(() -> "上海安达物流有限公司".equals(text(main, R.id.et_invoice_header)));
        assertEquals("张三", text(main, R.id.my_name));
        assertEquals("XY1001", text(main, R.id.tvMyReferee));

        click(main, R.id.ll_contact_address);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_contact_address)).setText("上海市徐汇区漕溪路1号");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitForToast("设置成功");
        assertEquals("上海市徐汇区漕溪路1号", text(main, R.id.tv_contact_address));
        assertEquals("上海市徐汇区漕溪路1号", api.find("accounts", "_id", "u1").getString("mailingAddress"));

        // Each edit is bracketed by one click before typing and one after. An empty header is
        // refused with a toast; a non-empty one updates title it1.
        click(main, R.id.tv_add_or_modify_invoice);
        type(main, R.id.et_invoice_header, "");
        click(main, R.id.tv_add_or_modify_invoice);
        assertEquals("发票抬头不能为空", toast());
        click(main, R.id.tv_add_or_modify_invoice);
        type(main, R.id.et_invoice_header, "上海安达供应链有限公司");
        click(main, R.id.tv_add_or_modify_invoice);
        waitForToast("修改发票抬头成功");
        assertEquals("上海安达供应链有限公司", title("it1").getString("invoice"));

        int[] links = {R.id.my_setting, R.id.my_invoice_header, R.id.ll_address_management, R.id.my_feedback,
                R.id.llHelp, R.id.my_about_us};
        Class<?>[] screens = {PersonalSettingActivity.class, InvoiceTitleActivity.class,
                AddressManagementActivity.class, FeedbackActivity.class, HelpActivity.class, AboutActivity.class};
        // Each link is paired by index with the screen it must start, so both arrays must stay the
        // same length and order.
        for (int i = 0; i < links.length; i++) {
            click(main, links[i]);
            assertEquals(screens[i].getName(), started());
        }
        click(main, R.id.my_connect_us);
        // Contact-us starts a dial intent whose data is a tel: URI, not a screen.
        assertEquals("tel:400-000-0000", nextIntent().getData().toString());
    }

    @Test
    public void anAccountWithoutInvoiceHeaderAddsOne() {
        // With no titles stored, saving a header creates one, and that title is marked default
        // with isEmploy 1.
        api.list("invoiceTitles").clear();
        MainActivity main = personalTab();
        settle();
        click(main, R.id.tv_add_or_modify_invoice);
        type(main, R.id.et_invoice_header, "张三个人");
        click(main, R.id.tv_add_or_modify_invoice);
        waitForToast("修改发票抬头成功");
        JSONObject added = (JSONObject) api.list("invoiceTitles").get(0);
        assertEquals("张三个人", added.getString("invoice"));
        assertEquals(1, added.getIntValue("isEmploy"));
    }

    @Test
    public void aTapOnThePageSavesTheNewInvoiceHeaderOnce() {
        api.list("invoiceTitles").clear();
        MainActivity main = personalTab();
        settle();
        click(main, R.id.tv_add_or_modify_invoice);
        type(main, R.id.et_invoice_header, "张三个人");
        View page = main.findViewById(R.id.rsv_container);
        // The page's touch listener is called directly, bypassing dispatch, so only this listener
        // reacts.
        View.OnTouchListener touch = shadowOf(page).getOnTouchListener();
        touch.onTouch(page, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // One DOWN/UP pair at the same point counts as a tap outside the field. It must save once,
        // which leaves exactly one title.
        touch.onTouch(page, MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitForToast("修改发票抬头成功");
        settle();
        assertEquals(1, api.list("invoiceTitles").size());
    }

    @Test
    public void settingsChangeNicknameAvatarAndPassword() throws Exception {
        // authStatus 2 makes the settings screen show the certified text.
        api.find("accounts", "_id", "u1").put("authStatus", 2);
        MainActivity main = personalTab();
        click(main, R.id.my_setting);
        PersonalSettingActivity settings = next(PersonalSettingActivity.class);
        assertEquals("13800000001", text(settings, R.id.phone_number));
        waitUntil(() -> "认证成功".equals(text(settings, R.id.tv_certified_status)));

        click(settings, R.id.my_setting_name);
        SettingNameActivity name = next(SettingNameActivity.class);
        // An empty nickname is refused, and so is one with "!". A name of Chinese characters,
        // digits or Latin letters is accepted and reaches both HAccountManager and the server.
        click(name, R.id.btn_succeeds);
        assertEquals("昵称不能为空,请重新输入", toast());
        type(name, R.id.new_name, "王五!");
        click(name, R.id.btn_succeeds);
        assertEquals("只能输入汉字、数字、英文作为昵称", toast());
        type(name, R.id.new_name, "王五");
        click(name, R.id.btn_succeeds);
        waitUntil(name::isFinishing);
        assertEquals("王五", HAccountManager.sharedInstance().getNikename());
        assertEquals("王五", api.find("accounts", "_id", "u1").getString("nickname"));

        // External storage is marked mounted and a 20x20 PNG is written to public Pictures, so the
        // picker has an image to find.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings, R.id.my_setting_head);
        // The first item of the avatar dialog is chosen. The upload must produce a URL under the
        // server's uploads path, and that URL must match the server record.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitUntil(() -> HAccountManager.sharedInstance().getAvatarUrl().startsWith("http://server.example/shipper/uploads/"));
        assertEquals(HAccountManager.sharedInstance().getAvatarUrl(), api.find("accounts", "_id", "u1").getString("avatar"));

        click(settings, R.id.my_setting_change_password);
        ChangePassWordActivity password = next(ChangePassWordActivity.class);
        type(password, R.id.etOldPassword, "secret123");
        type(password, R.id.etNewPassword, "newpass1");
        // Mismatched new passwords are refused locally. A wrong old password fails on the server
        // and leaves the password at secret123.
        type(password, R.id.etNewPasswordAgain, "newpass2");
        click(password, R.id.btnSucceeds);
        assertEquals("两次输入密码不同!", toast());
        type(password, R.id.etOldPassword, "wrong-old");
        type(password, R.id.etNewPasswordAgain, "newpass1");
        click(password, R.id.btnSucceeds);
        waitForToast("提交失败");
        assertEquals("secret123", api.find("accounts", "_id", "u1").getString("password"));
        type(password, R.id.etOldPassword, "secret123");
        click(password, R.id.btnSucceeds);
        waitForToast("修改密码成功!");
        assertEquals("newpass1", api.find("accounts", "_id", "u1").getString("password"));
        // A successful change sends the user to login with an empty userId.
        assertEquals(LoginActivity.class.getName(), started());
        assertEquals("", HAccountManager.sharedInstance().getUserId());
    }

    @Test
    public void logOutClearsTheAccountAndRestartsTheApp() {
        MainActivity main = personalTab();
        click(main, R.id.my_setting);
        PersonalSettingActivity settings = next(PersonalSettingActivity.class);
        SecurityManager before = System.getSecurityManager();
        int[] exitStatus = {-1};
        // Catches System.exit: checkExit records the status and throws to stop the JVM from
        // exiting. checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exitStatus[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            settings.findViewById(R.id.btn_exit).performClick();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(before);
        }
        // An exit status of 0 proves exit was reached. The account is cleared and the login screen
        // started first.
        assertEquals(0, exitStatus[0]);
        assertEquals("", HAccountManager.sharedInstance().getUserId());
        assertEquals(LoginActivity.class.getName(), started());
    }

    @Test
    public void invoiceTitlesListDetailModifyAndDelete() {
        MainActivity main = personalTab();
        click(main, R.id.my_invoice_header);
        InvoiceTitleActivity list = next(InvoiceTitleActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getChildCount() == 2);
        View first = rows.getChildAt(0);
        assertEquals("上海安达物流有限公司", ((TextView) first.findViewById(R.id.tv_invoice_title_name)).getText().toString());
        // Only the default title shows its tag. The other hides it with INVISIBLE, which keeps its
        // space in the row.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_default).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.tv_default).getVisibility());

        first.performClick();
        InvoiceTitleDetailActivity detail = next(InvoiceTitleDetailActivity.class);
        assertEquals("91310000123456789X", text(detail, R.id.tv_number_tax));
        rightButton(detail).performClick();
        ModifyInvoiceTitleActivity modify = next(ModifyInvoiceTitleActivity.class);
        assertEquals("6222020200001234567", text(modify, R.id.et_bank_account));
        type(modify, R.id.et_bank, "建设银行");
        type(modify, R.id.et_number_of_tax, "913100001234567");
        click(modify, R.id.btn_submit);
        waitUntil(modify::isFinishing);
        // The modify result is handed back to detail so it shows the new bank. The new tax number
        // is already on the server.
        returnResult(modify, detail);
        assertEquals("建设银行", text(detail, R.id.tv_bank));
        assertEquals("913100001234567", title("it1").getString("taxID"));

        click(detail, R.id.bt_delete);
        // Deleting after the positive button removes it1 and finishes detail. Handing that result
        // to the list reloads it to one row.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        assertTrue(detail.isFinishing());
        assertNull(title("it1"));
        returnResult(detail, list);
        waitUntil(() -> rows.getChildCount() == 1);
    }

    @Test
    public void invoiceTitleFormsRefuseWrongFields() {
        MainActivity main = personalTab();
        click(main, R.id.my_invoice_header);
        InvoiceTitleActivity list = next(InvoiceTitleActivity.class);
        rightButton(list).performClick();
        AddInvoiceTitleActivity add = next(AddInvoiceTitleActivity.class);
        // Add rejects an empty name, a bank account with dashes and a 10-digit tax number. An
        // account of digits only and an 18-character tax number with a letter pass.
        click(add, R.id.btn_submit);
        assertEquals("请填写发票抬头名称", toast());
        type(add, R.id.et_name, "安达仓储有限公司");
        type(add, R.id.et_bank_account, "6222-0202");
        click(add, R.id.btn_submit);
        assertEquals("银行账号格式不正确", toast());
        type(add, R.id.et_bank_account, "6222020200009999");
        type(add, R.id.et_number_of_tax, "1234567890");
        click(add, R.id.btn_submit);
        assertEquals("税号格式不正确", toast());
        type(add, R.id.et_number_of_tax, "91310000987654321A");
        ((CheckBox) add.findViewById(R.id.cb_default)).setChecked(true);
        click(add, R.id.btn_submit);
        waitForToast("添加成功");
        // Two titles already exist, so the new one is at index 2.
        JSONObject added = (JSONObject) api.list("invoiceTitles").get(2);
        assertEquals("安达仓储有限公司", added.getString("invoice"));
        assertEquals(1, added.getIntValue("isEmploy"));
        assertEquals(0, title("it1").getIntValue("isEmploy"));
        returnResult(add, list);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitUntil(() -> rows.getChildCount() == 3);

        // The modify screen is opened directly with it2, parsed through fastjson into the bean the
        // screen expects.
        Intent edit = new Intent().putExtra("invoice_title", JSON.parseObject(title("it2").toJSONString(),
                InvoiceTitleBean.DataBean.ListBean.class));
        ModifyInvoiceTitleActivity modify = open(ModifyInvoiceTitleActivity.class, edit);
        // A blank name is refused, and so is an "abc" bank account. An empty account passes, and a
        // 17-digit tax number is refused.
        type(modify, R.id.et_name, " ");
        click(modify, R.id.btn_submit);
        assertEquals("请填写发票抬头名称", toast());
        type(modify, R.id.et_name, "张三");
        type(modify, R.id.et_bank_account, "abc");
        click(modify, R.id.btn_submit);
        assertEquals("银行账号格式不正确", toast());
        type(modify, R.id.et_bank_account, "");
        type(modify, R.id.et_number_of_tax, "12345678901234567");
        click(modify, R.id.btn_submit);
        assertEquals("税号格式不正确", toast());
        // Every submit was refused, so it2 keeps its stored name.
        assertEquals("张三个人", title("it2").getString("invoice"));
    }

    @Test
    public void feedbackHelpAndAbout() {
        MainActivity main = personalTab();
        click(main, R.id.my_feedback);
        FeedbackActivity feedback = next(FeedbackActivity.class);
        // An empty entry is refused. Text entry is stored as the content of the first feedback
        // record, and the screen finishes.
        click(feedback, R.id.feedback_commit);
        assertEquals("请输入反馈信息后提交!", toast());
        type(feedback, R.id.feedback_edit, "司机很准时");
        click(feedback, R.id.feedback_commit);
        waitForToast("提交成功");
        assertTrue(feedback.isFinishing());
        assertEquals("司机很准时", ((JSONObject) api.list("feedbacks").get(0)).getString("content"));

        click(main, R.id.llHelp);
        HelpActivity help = next(HelpActivity.class);
        // Help loads the server's help page in its WebView. About shows the build's version name.
        assertEquals(NetworkConfig.SERVER + "/help.html",
                shadowOf((WebView) help.findViewById(R.id.webView)).getLastLoadedUrl());
        click(main, R.id.my_about_us);
        AboutActivity about = next(AboutActivity.class);
        assertEquals("版本 " + BuildConfig.VERSION_NAME, text(about, R.id.tv_about_version));
    }
}
