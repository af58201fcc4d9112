/*
 * Lists the user's invoice titles. initViews sets up the RecyclerViewForEmpty with its empty view,
 * adapter and item decoration, then requestData fetches the list. onSuccess replaces
 * invoiceTitleList and onCode1 empties it, and each is followed by notifyDataSetChanged. The
 * adapter and MyHolder read that same list by position. The title bar's right button opens
 * AddInvoiceTitleActivity and a tapped row opens InvoiceTitleDetailActivity, both for a result,
 * and any RESULT_OK return triggers a fresh request.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.MyCallback;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.BaseBean;
import com.ralbero.xyshipper.entity.InvoiceTitleBean;
import com.ralbero.xyshipper.ui.RecyclerViewForEmpty;
import com.ralbero.xyshipper.ui.recyclerview.InvoiceTitleItemDecoration;
import com.ralbero.xyshipper.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;
import com.ralbero.xyshipper.engine.NetworkConfig;

/**
 * 发票抬头列表
 */
public class InvoiceTitleActivity extends AppBaseActivity {

    @BindView(R.id.recyclerview)
    RecyclerViewForEmpty recyclerview;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * The adapter and holders share this list, and requestData changes it in place, so the adapter
     * always sees the current contents.
     */
    List<InvoiceTitleBean.DataBean.ListBean> invoiceTitleList = new ArrayList<>();

    /**
     * getItemCount follows invoiceTitleList, so the row count matches the list after each
     * notifyDataSetChanged.
     */
    public RecyclerView.Adapter adapter = new RecyclerView.Adapter<InvoiceTitleActivity.MyHolder>() {

        @Override
        public InvoiceTitleActivity.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(activity)
                    .inflate(R.layout.itemview_invoice_title, parent, false);
            return new InvoiceTitleActivity.MyHolder(inflate);
        }

        @Override
        public void onBindViewHolder(InvoiceTitleActivity.MyHolder holder, int position) {
            // The click listener is set again with the current position on every bind, because
            // holders are recycled across rows.
            holder.setClickListener(position);
            holder.setData(position);
        }

        @Override
        public int getItemCount() {
            return invoiceTitleList.size();
        }
    };

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invoiceitle);
        ButterKnife.bind(this);

        recyclerview.setEmptyView(emptyView);
        recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview.setAdapter(adapter);
        recyclerview.addItemDecoration(new InvoiceTitleItemDecoration());

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            //新增抬头
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, AddInvoiceTitleActivity.class), 0);
            }
        });
        // The first load happens here during initViews, since loadData is empty.
        requestData();

    }

    private void requestData() {
        MyOkHttpUtils.get(NetworkConfig.INVOICE_TITLE_LIST, null, new MyCallback<InvoiceTitleBean>(activity) {
            @Override
            public void onSuccess(InvoiceTitleBean bean) {
                InvoiceTitleBean.DataBean dataBean = bean.getData();
                // A response with null data leaves the current rows unchanged.
                if (dataBean == null) {
                    return;
                }
                List<InvoiceTitleBean.DataBean.ListBean> list = dataBean.getList();
                // Only a non-empty list replaces the rows, so with 3 old rows a null or empty
                // reply still shows those 3 rows.
                if (list != null && !list.isEmpty()) {
                    invoiceTitleList.clear();
                    invoiceTitleList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCode1(BaseBean bean) {
                super.onCode1(bean);
                // onCode1 runs the base handling first, then empties the list so the old rows
                // disappear.
                invoiceTitleList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from the add screen (0) or the detail
        // screen (1) both reload the list.
        if (resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    protected void loadData() {

    }

    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invoice_title_name)
        TextView tvInvoiceTitleName;
        @BindView(R.id.tv_default)
        TextView tvDefault;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(int position) {
            InvoiceTitleBean.DataBean.ListBean bean = invoiceTitleList.get(position);
            TextUtil.setText(tvInvoiceTitleName, bean.getInvoice());

            // Only the value 1 shows the default marker. Any other value sets it INVISIBLE, which
            // keeps its space in the row.
            int isEmploy = bean.getIsEmploy(); //是默认选项:1显示默认标记
            tvDefault.setVisibility(isEmploy == 1 ? View.VISIBLE : View.INVISIBLE);
        }

        public void setClickListener(final int position) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, InvoiceTitleDetailActivity.class);
                    // The detail screen reads this bean with getSerializableExtra under the same
                    // key.
                    intent.putExtra(InvoiceTitleDetailActivity.KEY_INVOICE_TITLE, invoiceTitleList.get(position));
                    // Request code 1 marks a return from the detail screen, and a RESULT_OK there,
                    // after an edit or a delete, reloads the list.
                    startActivityForResult(intent, 1);
                }
            });
        }
    }


}
