/*
 * Checks an invoice-title form and posts it to the server when the submit button is clicked.
 * onViewClicked reads the bound fields and stops with a toast at the first check that fails. If
 * all checks pass, it builds a string map of every field and posts it with MyOkHttpUtils. On
 * success it returns RESULT_OK to the caller and closes; on onCode1 it shows the server's message
 * and stays open. The click handler depends on the views having been bound in initViews.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BaseBean;
import com.ralbero.xyshipper.utils.BankAccountTool;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.HashMap;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class AddInvoiceTitleActivity extends AppBaseActivity {


    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.et_number_of_tax)
    EditText etNumberOfTax;
    @BindView(R.id.et_company_address)
    EditText etCompanyAddress;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.et_bank)
    EditText etBank;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks up each @BindView id inside
        // it.
        setContentView(R.layout.activity_add_invoice_title);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        String name = etName.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            ToastTools.showToast(getString(R.string.you_dont_write_name_of_invoice_title));
            return;
        }

        // The bank account is optional, so only a non-empty value is checked with
        // BankAccountTool.matchLuhn; an empty one passes and is sent as an empty string.
        String bankAccount = etBankAccount.getText().toString().trim();
        if (!TextUtil.isEmpty(bankAccount)) {
            if (!BankAccountTool.matchLuhn(bankAccount)) {
                ToastTools.showToast(getString(R.string.your_bank_account_is_error));
                return;
            }
        }

        // An optional tax number is accepted only with 15, 18 or 20 characters. For example, a
        // 16-character value is rejected with a format-error toast, while an empty value passes
        // and is sent as an empty string.
        String numberOfTax = etNumberOfTax.getText().toString().trim();
        if (!TextUtil.isEmpty(numberOfTax)) {
            if (numberOfTax.length() != 15
                    && numberOfTax.length() != 18
                    && numberOfTax.length() != 20) {
                ToastTools.showToast("税号格式不正确");
                return;
            }
        }


        String companyAddress = etCompanyAddress.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String bank = etBank.getText().toString().trim();
        boolean aDefault = cbDefault.isChecked();

        String urlString = NetworkConfig.ADD_INVOICE_TITLE;

        HashMap<String, String> map = new HashMap<>();
        map.put("invoice", name);

        map.put("taxID", numberOfTax);
        map.put("receiptAddress", companyAddress);
        map.put("workPhone", phoneNumber);
        map.put("bank", bank);
        map.put("bankId", bankAccount);
        // The checkbox state goes to the server as "1" when checked and "0" otherwise.
        map.put("isEmploy", aDefault ? "1" : "0");

        MyOkHttpUtils.post(urlString, map, new MyCallback<BaseBean>(activity) {

            @Override
            public void onSuccess(BaseBean bean) {
                ToastTools.showToast(getString(R.string.add_success));
                // The result is set before finish so the launching screen receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onCode1(BaseBean bean) {
                ToastTools.showToast(bean.getMsg());
            }
        });

    }
}
