/*
 * Drives the register, password reset, phone binding, region picker and qualification upload
 * screens under Robolectric, and checks each against both what the user sees (toasts, started
 * screens, activity results) and the records the ApiServer keeps in api. The helpers build on each
 * other: requestCode reads back the code the server filed under verifyCodes for a phone, register
 * chains openRegister and requestCode to reach the upload screen, and pickRegion walks the picker
 * and feeds its result back to the upload screen. The assertions rely on accounts present before
 * each test: 13800000001 with password secret123, 13800000002 already bound, user u1, and exactly
 * two accounts in all.
 */
package com.ralbero.xyshipper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralbero.xyshipper.act_fra.common.BindPhoneNumberActivity;
import com.ralbero.xyshipper.act_fra.MainActivity;
import com.ralbero.xyshipper.act_fra.common.SelectProvinceCityDistrictActivity;
import com.ralbero.xyshipper.act_fra.login.LoginActivity;
import com.ralbero.xyshipper.act_fra.register.FindPasswordActivity;
import com.ralbero.xyshipper.act_fra.register.QualificationUploadPersonalActivity;
import com.ralbero.xyshipper.act_fra.register.RegisterActivity;
import com.ralbero.xyshipper.act_fra.setting.PrivacyPolicyActivity;
import com.ralbero.xyshipper.act_fra.setting.UserItemActivity;
import com.ralbero.xyshipper.engine.HAccountManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Register, reset password, bind phone, qualification upload, region picker. */
public class RegisterAndAccountTest extends AppTest {

    /** Taps "get code" and answers the code the stand-in sent to the phone. */
    private String requestCode(Activity screen, String phone) {
        type(screen, R.id.phone_num, phone);
        click(screen, R.id.get_captcha);
        // The code arrives asynchronously, so this polls. Both checks are needed because
        // verifyCodes may not exist at all before the first send.
        waitUntil(() -> api.store.getJSONObject("verifyCodes") != null
                && api.store.getJSONObject("verifyCodes").getString(phone) != null);
        // This is the exact code the server will accept; the tests append "9" to it to get a code
        // that is sure to be wrong.
        return api.store.getJSONObject("verifyCodes").getString(phone);
    }

    private RegisterActivity openRegister() {
        // The register screen is reached only through the login screen's register button, so a new
        // LoginActivity is opened each time.
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.register);
        return next(RegisterActivity.class);
    }

    /**
     * Fills every field with fixed values and submits. Callers must pass a phone that is not yet
     * registered, or the upload screen is never started.
     */
    private QualificationUploadPersonalActivity register(String phone) {
        RegisterActivity screen = openRegister();
        String code = requestCode(screen, phone);
        type(screen, R.id.captcha, code);
        type(screen, R.id.password, "pass1234");
        type(screen, R.id.nickname, "王五");
        type(screen, R.id.et_recommendation_code, "XY1001");
        click(screen, R.id.rb_no_to_company);
        click(screen, R.id.button_login);
        return next(QualificationUploadPersonalActivity.class);
    }

    @Test
    public void registerCreatesTheAccountAndGoesOnToQualification() {
        // The original handler is kept so the wrapper can record the query string and still let
        // the server create the account.
        ApiServer.Handler handler = api.handler("/register");
        // Starts as "unset" rather than null, so a null afterwards shows the request really came
        // in without a query string.
        String[] query = {"unset"};
        api.route("/register", req -> {
            query[0] = req.query;
            return handler.handle(req);
        });
        QualificationUploadPersonalActivity upload = register("13900000003");
        assertNull("the password is sent in the body, not the address", query[0]);
        // The upload screen is told through the is_register extra that it was reached from
        // registration.
        assertTrue(upload.getIntent().getBooleanExtra("is_register", false));
        JSONObject account = api.find("accounts", "phone", "13900000003");
        assertEquals("王五", account.getString("nickname"));
        assertEquals("pass1234", account.getString("password"));
        // The rb_no_to_company choice made in register is stored by the server as the role
        // "company".
        assertEquals("company", account.getString("role"));
        assertEquals("XY1001", account.getString("referee"));
        // The locally stored user id must equal the _id the server gave the new account.
        assertEquals(account.getString("_id"), HAccountManager.sharedInstance().getUserId());
        assertEquals("13900000003", HAccountManager.sharedInstance().getUser());
    }

    @Test
    public void registerRefusesAWrongCodeATakenPhoneAndOpensTheAgreements() {
        RegisterActivity screen = openRegister();
        type(screen, R.id.password, "pass1234");
        type(screen, R.id.nickname, "王五");
        type(screen, R.id.phone_num, "13900000004");
        click(screen, R.id.button_login);
        // The missing code is caught on the device, so the toast is already there and no waiting
        // is needed.
        assertEquals("请填写验证码", toast());

        type(screen, R.id.phone_num, "13800000001");
        type(screen, R.id.captcha, "123456");
        click(screen, R.id.button_login);
        // A number that is already registered is refused even though this code was never sent.
        waitForToast("该手机号已注册");

        String code = requestCode(screen, "13900000004");
        type(screen, R.id.captcha, code + "9");
        click(screen, R.id.button_login);
        waitForToast("验证码错误");
        type(screen, R.id.captcha, code);
        type(screen, R.id.et_recommendation_code, "NOPE");
        click(screen, R.id.button_login);
        waitForToast("推荐码不存在");
        // Still only the two starting accounts, so none of the refused attempts created one.
        assertEquals(2, api.list("accounts").size());

        // The agreement links are tapped on the register screen itself, which stays the current
        // activity for both taps.
        click(screen, R.id.user_item);
        next(UserItemActivity.class);
        click(screen, R.id.privacy_policy);
        next(PrivacyPolicyActivity.class);
    }

    @Test
    public void resetPasswordWithTheSentCode() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.find_password);
        FindPasswordActivity screen = next(FindPasswordActivity.class);
        String code = requestCode(screen, "13800000001");
        // After a send, the get-code button no longer shows 获取, since its label changes once a
        // code has gone out.
        assertFalse(text(screen, R.id.get_captcha).contains("获取"));

        type(screen, R.id.password, "12345");
        click(screen, R.id.button_login);
        // A five-character password is refused on the device before any request is sent.
        assertEquals("密码至少要六位字符", toast());

        type(screen, R.id.password, "newpass1");
        type(screen, R.id.captcha, code + "9");
        click(screen, R.id.button_login);
        waitForToast("验证码错误");
        // A wrong code must leave the stored password at its old value, secret123.
        assertEquals("secret123", api.find("accounts", "phone", "13800000001").getString("password"));

        type(screen, R.id.captcha, code);
        click(screen, R.id.button_login);
        // A successful reset returns to the login screen and stores the new password locally as
        // well as on the server.
        next(LoginActivity.class);
        assertEquals("newpass1", api.find("accounts", "phone", "13800000001").getString("password"));
        assertEquals("newpass1", HAccountManager.sharedInstance().getPass());
    }

    @Test
    public void bindPhoneNumberChecksTheCodeAndTheNumber() {
        logIn();
        BindPhoneNumberActivity screen = open(BindPhoneNumberActivity.class, null);
        String code = requestCode(screen, "13900000009");
        waitForToast("发送成功!");
        // The code field is still empty, so the empty-code check happens locally.
        click(screen, R.id.tv_binding_phone_number);
        assertEquals("验证码不能为空", toast());

        type(screen, R.id.captcha, code + "9");
        click(screen, R.id.tv_binding_phone_number);
        waitForToast("验证码错误");

        type(screen, R.id.phone_num, "13800000002");
        // The code is still wrong at this point, so the bound-number refusal is expected to come
        // before the server checks the code.
        click(screen, R.id.tv_binding_phone_number);
        waitForToast("该手机号已被绑定");

        type(screen, R.id.phone_num, "13900000009");
        type(screen, R.id.captcha, code);
        click(screen, R.id.tv_binding_phone_number);
        // On success the screen finishes with RESULT_OK, and both the local account and the server
        // record u1 now carry the new number.
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13900000009", HAccountManager.sharedInstance().getUser());
        assertEquals("u1", api.find("accounts", "phone", "13900000009").getString("_id"));
    }

    /** Clicks the row of a picker list that shows this name. */
    private static void pick(Activity picker, int listId, String name) {
        ListView list = picker.findViewById(listId);
        // Only row views the ListView has already created are searched, so the wanted name must be
        // among the visible rows.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.tv_name);
            if (name.equals(row.getText().toString())) {
                list.getChildAt(i).performClick();
                // Running the main looper lets the work posted by the click finish, so the next
                // list is filled before the next pick.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no row showed the name.
        fail("no row " + name);
    }

    /** Opens the region picker from the upload screen, picks, and hands the picker's answer back. */
    private void pickRegion(QualificationUploadPersonalActivity upload) {
        click(upload, R.id.registerCity);
        // The launch intent is kept so the picker is opened with its extras, and so the result can
        // later be matched to the same request.
        Intent started = nextIntent();
        SelectProvinceCityDistrictActivity picker = open(SelectProvinceCityDistrictActivity.class, started);
        pick(picker, R.id.lv_province, "江苏省");
        pick(picker, R.id.lv_city, "苏州市");
        pick(picker, R.id.lv_district, "吴中区");
        // The picker finishes by itself once a district is chosen and returns the district code,
        // 320506 for 吴中区.
        assertTrue(picker.isFinishing());
        assertEquals("320506", shadowOf(picker).getResultIntent().getStringExtra("code_id"));
        // The picker's result is delivered to the upload screen by hand, as the upload screen's
        // own result handling would receive it.
        shadowOf(upload).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void regionPickerSearchesDistrictsByName() {
        QualificationUploadPersonalActivity upload = open(QualificationUploadPersonalActivity.class, null);
        click(upload, R.id.registerCity);
        Intent started = nextIntent();
        assertEquals(SelectProvinceCityDistrictActivity.class.getName(), started.getComponent().getClassName());
        // The extra position 3 is added only to check that the picker copies it unchanged into its
        // result.
        SelectProvinceCityDistrictActivity picker = open(SelectProvinceCityDistrictActivity.class, started.putExtra("position", 3));
        // a new province highlights its first city, whose districts are the ones listed
        pick(picker, R.id.lv_province, "江苏省");
        pick(picker, R.id.lv_city, "苏州市");
        pick(picker, R.id.lv_province, "福建省");
        TextView firstCity = ((ListView) picker.findViewById(R.id.lv_city)).getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("福州市", firstCity.getText().toString());
        // After the province changes, the first city of the new province (福州市) is shown in
        // main_color.
        assertEquals(picker.getResources().getColor(R.color.main_color), firstCity.getCurrentTextColor());
        type(picker, R.id.et_search, "鼓楼");
        ListView results = picker.findViewById(R.id.lv_search);
        // The search for 鼓楼 matches two districts. Each result row is one TextView reading "city -
        // district".
        assertEquals(2, results.getAdapter().getCount());
        View second = results.getAdapter().getView(1, null, results);
        assertEquals("福州市 - 鼓楼区", ((TextView) second).getText().toString());
        type(picker, R.id.et_search, "不存在");
        assertEquals(0, results.getAdapter().getCount());
        // The looper is run so the empty view is laid out, which gives it a height above zero.
        shadowOf(Looper.getMainLooper()).idle();
        View empty = picker.findViewById(R.id.fl_empty);
        assertTrue(empty.isShown() && empty.getHeight() > 0);

        type(picker, R.id.et_search, "鼓楼");
        // The results are filled again by retyping 鼓楼, then the row view made earlier is clicked
        // at position 1, which is 福州市 - 鼓楼区.
        results.performItemClick(second, 1, 1);
        assertEquals("350102", shadowOf(picker).getResultIntent().getStringExtra("code_id"));
        // The district code 350102 is returned together with the position passed in, 3.
        assertEquals(3, shadowOf(picker).getResultIntent().getIntExtra("position", -1));
    }

    @Test
    public void qualificationUploadSendsPhotosAndTheCertificationRequest() throws Exception {
        QualificationUploadPersonalActivity upload = register("13900000005");
        type(upload, R.id.name, "王五");
        type(upload, R.id.number, "110105194912310021");
        click(upload, R.id.button_submit);
        // This ID number is refused on the device, while the same number ending in X is accepted.
        assertEquals("身份证号输入不正确", toast());
        type(upload, R.id.number, "11010519491231002X");
        type(upload, R.id.et_company_name, "杭州货运有限公司");
        type(upload, R.id.et_company_tax_id, "91330106MA2AXXXX1X");
        click(upload, R.id.button_submit);
        // Name, ID and company fields are all filled, so the missing location is the next thing
        // refused.
        assertEquals("请输入公司所在地", toast());

        pickRegion(upload);
        // The upload screen shows province, city and district separated by spaces, while the
        // server later stores only the district code.
        assertEquals("江苏省 苏州市 吴中区", text(upload, R.id.et_registerCity));

        // Mounted storage and the write permission are needed so the 40×30 JPEG can be written
        // into the public Pictures folder.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "card.jpg"));
        for (int slot : new int[]{R.id.id_card_front, R.id.id_card_back, R.id.ivDrivingLicense}) {
            // The count is taken again for each slot, so every slot must cause exactly one new
            // upload and show its image before the loop moves on.
            int before = api.uploads.size();
            click(upload, slot);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // For each slot, the first item of the dialog opened by the tap is chosen.
            shadowOf(dialog).clickOnItem(0);
            waitUntil(() -> api.uploads.size() == before + 1 && ((ImageView) upload.findViewById(slot)).getDrawable() != null);
        }
        click(upload, R.id.button_submit);
        // Submitting sets authStatus to 1 both on the server and in the account manager, then
        // starts MainActivity.
        waitForToast("已提交审核");
        JSONObject account = api.find("accounts", "phone", "13900000005");
        assertEquals(1, account.getIntValue("authStatus"));
        assertEquals("320506", account.getJSONObject("auth").getString("registerCity"));
        assertEquals(1, HAccountManager.sharedInstance().getAuthStatus());
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
