/*
 * Edits an existing invoice title. initVariables reads the bean from the invoice_title extra, and
 * initViews fills the form from it, so initVariables must run first. submit validates the input
 * and posts every field along with the bean's id. On success it writes the new values back into
 * the same bean and returns that bean as the result.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.engine.NetworkConfig;
import com.ralbero.xyshipper.entity.BaseBean;
import com.ralbero.xyshipper.entity.InvoiceTitleBean;
import com.ralbero.xyshipper.utils.BankAccountTool;
import com.ralbero.xyshipper.utils.TaxpayerIDTool;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.HashMap;

/**
 * 修改发票抬头：编辑InvoiceTitleDetailActivity传来的抬头（invoice_title），保存后以key_invoice_title返回
 */
public class ModifyInvoiceTitleActivity extends AppBaseActivity {

    private EditText etName, etNumberOfTax, etCompanyAddress, etPhoneNumber, etBank, etBankAccount;
    private CheckBox cbDefault;
    /**
     * Both the source of the form values and the object returned as the result; it changes only
     * after the server accepts the edit.
     */
    private InvoiceTitleBean.DataBean.ListBean invoiceTitleBean;

    @Override
    protected void initVariables() {
        // The extra is required, because initViews reads fields from this bean without a null
        // check.
        invoiceTitleBean = (InvoiceTitleBean.DataBean.ListBean) getIntent().getSerializableExtra("invoice_title");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_invoice_title);
        etName = (EditText) findViewById(R.id.et_name);
        cbDefault = (CheckBox) findViewById(R.id.cb_default);
        etNumberOfTax = (EditText) findViewById(R.id.et_number_of_tax);
        etCompanyAddress = (EditText) findViewById(R.id.et_company_address);
        etPhoneNumber = (EditText) findViewById(R.id.et_phone_number);
        etBank = (EditText) findViewById(R.id.et_bank);
        etBankAccount = (EditText) findViewById(R.id.et_bank_account);

        TextUtil.setText(etName, invoiceTitleBean.getInvoice());
        TextUtil.setText(etNumberOfTax, invoiceTitleBean.getTaxID());
        TextUtil.setText(etCompanyAddress, invoiceTitleBean.getReceiptAddress());
        TextUtil.setText(etPhoneNumber, invoiceTitleBean.getWorkPhone());
        TextUtil.setText(etBank, invoiceTitleBean.getBank());
        TextUtil.setText(etBankAccount, invoiceTitleBean.getBankId());
        // An isEmploy of 1 checks the default box; any other value leaves it unchecked.
        cbDefault.setChecked(invoiceTitleBean.getIsEmploy() == 1);

        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The name must be non-empty;
     * a bank account, if given, must pass matchLuhn; a tax number, if given, must pass
     * checkTaxpayerId. An empty account or tax number skips its check and is sent as an empty
     * string.
     */
    private void submit() {
        final String name = etName.getText().toString().trim();
        if (TextUtil.isEmpty(name)) {
            ToastTools.showToast(getString(R.string.you_dont_write_name_of_invoice_title));
            return;
        }
        final String bankAccount = etBankAccount.getText().toString().trim();
        if (!TextUtil.isEmpty(bankAccount) && !BankAccountTool.matchLuhn(bankAccount)) {
            ToastTools.showToast(getString(R.string.your_bank_account_is_error));
            return;
        }
        final String numberOfTax = etNumberOfTax.getText().toString().trim();
        if (!TextUtil.isEmpty(numberOfTax) && !TaxpayerIDTool.checkTaxpayerId(numberOfTax)) {
            ToastTools.showToast("税号格式不正确");
            return;
        }
        final String companyAddress = etCompanyAddress.getText().toString().trim();
        final String phoneNumber = etPhoneNumber.getText().toString().trim();
        final String bank = etBank.getText().toString().trim();
        // The checkbox is sent as "1" or "0" and stored back into the bean as the same int.
        final int isEmploy = cbDefault.isChecked() ? 1 : 0;

        // Every field goes into the request, empty ones included, and id names the title being
        // changed.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", invoiceTitleBean.get_id());
        map.put("invoice", name);
        map.put("taxID", numberOfTax);
        map.put("receiptAddress", companyAddress);
        map.put("workPhone", phoneNumber);
        map.put("bank", bank);
        map.put("bankId", bankAccount);
        map.put("isEmploy", String.valueOf(isEmploy));

        // The values are final locals so the callback can copy them into the bean after the
        // request succeeds.
        MyOkHttpUtils.post(NetworkConfig.MODIFY_INVOICE_HEADER, map, new MyCallback<BaseBean>(activity) {
            @Override
            public void onSuccess(BaseBean bean) {
                // Because the bean is updated only here, a failed request leaves it untouched.
                invoiceTitleBean.setInvoice(name);
                invoiceTitleBean.setTaxID(numberOfTax);
                invoiceTitleBean.setReceiptAddress(companyAddress);
                invoiceTitleBean.setWorkPhone(phoneNumber);
                invoiceTitleBean.setBank(bank);
                invoiceTitleBean.setBankId(bankAccount);
                invoiceTitleBean.setIsEmploy(isEmploy);
                ToastTools.showToast("修改成功");
                Intent intent = new Intent();
                intent.putExtra(InvoiceTitleDetailActivity.KEY_INVOICE_TITLE, invoiceTitleBean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCode1(BaseBean bean) {
                ToastTools.showToast(bean.getMsg());
            }
        });
    }
}
