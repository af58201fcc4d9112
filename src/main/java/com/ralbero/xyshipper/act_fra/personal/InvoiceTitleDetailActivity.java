/*
 * Shows one invoice title passed in under KEY_INVOICE_TITLE and lets the user edit or delete it.
 * initVariables reads the bean from the intent, then initViews binds the views and setView fills
 * the text fields from that bean. The title bar's right button opens ModifyInvoiceTitleActivity;
 * on RESULT_OK the returned bean replaces the local one, the views are refilled and RESULT_OK is
 * passed back to the list. Delete asks for confirmation, sends the id and, on success, returns
 * RESULT_OK and finishes.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BaseBean;
import com.ralbero.xyshipper.entity.InvoiceTitleBean;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 发票抬头信息
 */
public class InvoiceTitleDetailActivity extends AppBaseActivity {

    /**
     * 发票抬头
     */
    private static final int CODE_MODIFYINVOICETITLEACTIVITY = 0x2e0;
    /**
     * The list screen sends the bean under this key, and the edited bean comes back from the
     * modify screen under the same value.
     */
    public static final String KEY_INVOICE_TITLE = "key_invoice_title";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_number_tax)
    TextView tvNumberTax;
    @BindView(R.id.tv_company_address)
    TextView tvCompanyAddress;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    /**
     * Read from the intent before the views are filled; the edit and delete actions both use its
     * _id.
     */
    private InvoiceTitleBean.DataBean.ListBean invoiceTitleBean;

    @Override
    protected void initVariables() {
        invoiceTitleBean = (InvoiceTitleBean.DataBean.ListBean) getIntent().getSerializableExtra(
                KEY_INVOICE_TITLE);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoice_title_detail);
        ButterKnife.bind(this);

        setView();
    }

    private void setView() {
        // The listener reads invoiceTitleBean when clicked, so after an edit it works on the
        // updated bean.
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            //修改发票抬头信息
            @Override
            public void onClick(View v) {
                // An empty id stops the edit with an error toast, and no screen is opened.
                if (TextUtil.isEmpty(invoiceTitleBean.get_id())) {
                    ToastTools.showToastError(43, "编辑发票抬头信息，抬头id为空");
                    return;
                }
                Intent intent = new Intent(activity, ModifyInvoiceTitleActivity.class);
                intent.putExtra("invoice_title", invoiceTitleBean);
                startActivityForResult(intent, CODE_MODIFYINVOICETITLEACTIVITY);
            }
        });
        TextUtil.setText(tvName, invoiceTitleBean.getInvoice());
        TextUtil.setText(tvNumberTax, invoiceTitleBean.getTaxID());
        TextUtil.setText(tvCompanyAddress, invoiceTitleBean.getReceiptAddress());
        TextUtil.setText(tvPhoneNumber, invoiceTitleBean.getWorkPhone());
        TextUtil.setText(tvBank, invoiceTitleBean.getBank());
        TextUtil.setText(tvBankAccount, invoiceTitleBean.getBankId());

    }

    @OnClick(R.id.bt_delete)
    public void onViewClicked() {
        // The negative button has no listener and only closes the dialog; deletion runs only from
        // the positive button.
        new AlertDialog.Builder(activity)
                .setTitle("确认删除？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteTitle();
                    }
                })
                .show();
    }

    private void deleteTitle() {
        String id = invoiceTitleBean.get_id();
        // The same empty-id check runs before the delete request, so no request is sent without an
        // id.
        if (TextUtil.isEmpty(id)) {
            ToastTools.showToastError(42, "删除发票抬头，id为空");
            return;
        }
        MyOkHttpUtils.get(NetworkConfig.DELETE_INVOICE_TITLE, "id", id, new MyCallback<BaseBean>(activity) {
            @Override
            public void onSuccess(BaseBean bean) {
                ToastTools.showToast(getString(R.string.delete_successed));
                // RESULT_OK lets the list screen reload once this screen closes after the delete.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_MODIFYINVOICETITLEACTIVITY) {
            if (resultCode == RESULT_OK) {
                // The modify screen returns the updated bean under "key_invoice_title", the same
                // string as KEY_INVOICE_TITLE.
                invoiceTitleBean = (InvoiceTitleBean.DataBean.ListBean) data.getSerializableExtra("key_invoice_title");
                setView();
                // The result is set now so the list reloads when this screen closes later, even if
                // the user never deletes.
                setResult(RESULT_OK);
            }
        }
    }

}
