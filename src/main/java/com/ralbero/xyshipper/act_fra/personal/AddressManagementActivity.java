/*
 * Shows the user's saved common addresses in a pull-to-refresh list, returns a tapped address to
 * the caller, and deletes an address after a long press and confirmation. mUsedAddress is one list
 * shared by the activity and MyLvAdapter. requestData clears and refills it from the server, and
 * deleteData removes one entry after the server confirms. Each change is followed by
 * notifyDataSetChanged so the rows match the list. Server replies are JSON whose "code" is "0" on
 * success; otherwise a "statusCode" of "403" triggers onCookieExpired.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.CommonUsedAddress;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;
import com.ralbero.xyshipper.utils.ToastTools;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class AddressManagementActivity extends AppBaseActivity {

    /**
     * Intent extra key under which the selected CommonUsedAddress is returned to the caller.
     */
    public static final String SELECT_ADDRESS = "select_address_AddressManagementActivity";
    public static final String SELECT_STARING_POINT_ADDRESS = "select_staring_point_address_AddressManagementActivity";
    public static final String SELECT_END_ADDRESS = "select_end_address_AddressManagementActivity";
    @BindView(R.id.prlv)
    PullToRefreshListView mPrlv;
    private ListView mListView;
    /**
     * This object is created once and must not be replaced, because the adapter holds this same
     * list; a new list would leave the adapter showing the old one.
     */
    private List<CommonUsedAddress> mUsedAddress = new ArrayList<>();
    private AlertDialog dialog;
    private MyLvAdapter mMyLvAdapter;
    private android.support.v7.app.AlertDialog mDialog;


    @Override
    protected void initVariables() {
        // The adapter receives mUsedAddress by reference, so later clear, add and remove calls on
        // that list are what it displays. It must exist before initViews sets it on the ListView.
        mMyLvAdapter = new MyLvAdapter(mUsedAddress, this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_management);
        ButterKnife.bind(this);

        //设置空布局
        mListView = mPrlv.getRefreshableView();
        // Registered as the list's empty view, for when the adapter has no rows.
        View empty = View.inflate(this, R.layout.itemview_empty, null);
        mListView.setEmptyView(empty);

        //设置刷新模式
        mPrlv.setMode(PullToRefreshBase.Mode.BOTH);
        // With Mode.BOTH, pulling down or up both arrive here, and each one does a full reload
        // through requestData rather than loading a further page.
        mPrlv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestData();
            }
        });


        mListView.setAdapter(mMyLvAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                LogManager.getLogger().e("position:%s", position);
                Intent intent = new Intent();
                // The inner ListView counts one header row before the data, hence position - 1;
                // tapping the first address reports 1 and reads index 0. The cast requires
                // CommonUsedAddress to be Serializable.
                intent.putExtra(SELECT_ADDRESS, (Serializable) mUsedAddress.get(position - 1));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the same one-row offset as the tap handler. Returning true consumes the
                // long press so it does not also count as a tap.
                showDeleteDialog(position - 1);
                return true;
            }
        });

        requestData();
    }

    /**
     * Asks for confirmation and deletes the row at the given data index only if the positive
     * button is pressed; the negative button just closes the dialog. position is final so the
     * button listener can capture it. The dialog cannot be dismissed by touching outside it.
     */
    private void showDeleteDialog(final int position) {
        dialog = new AlertDialog.Builder(activity)
                .setTitle("是否删除?")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogManager.getLogger().e("删除：position:%s", position);
                        // deleteData only sends the request; the row leaves the list later, when a
                        // successful reply arrives.
                        deleteData(position);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        dialog.setCanceledOnTouchOutside(false);
    }

    private void requestData() {

        // Clearing and notifying right away keeps the adapter's count in step with the emptied
        // list while the request is in flight; a reply with no entries leaves the list empty.
        mUsedAddress.clear();
        mMyLvAdapter.notifyDataSetChanged();
        String urlString = NetworkConfig.QUERY_COMMON_USED_ADDRESS;
        // Sends the key searchData with an empty string as its value.
        MyOkHttpUtils.get(urlString, "searchData", "", new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                // onRefreshComplete runs on both the error and response paths, so the pull
                // indicator stops either way.
                mPrlv.onRefreshComplete();
                ToastTools.showToastError(42, "拉取数据失败", e);
            }

            @Override
            public void onResponse(String s, int i) {

                mPrlv.onRefreshComplete();
                try {
                    LogManager.getLogger().e("常用地址i:%s", s);

                    // The expected reply has code, statusCode and data, where data holds a "list"
                    // array. Both data and list are read as strings and parsed again.
                    JSONObject object = JSONObject.parseObject(s);
                    String code = object.getString("code");
                    String statusCode = object.getString("statusCode");

                    if (code.equals("0")) {
                        object = JSONObject.parseObject(object.getString("data"));
                        String listString = object.getString("list");
                        JSONArray list = JSONArray.parseArray(listString);

                        // A missing or empty list returns early; the list was already cleared and
                        // notified, so no rows are shown.
                        if (list == null || list.size() <= 0) {
                            return;
                        }

                        // Each element becomes one CommonUsedAddress. "district" fills the address
                        // code and "address" fills the detailed address; the remaining fields are
                        // copied under their own names, and a missing key gives null from
                        // getString.
                        for (int w = 0; w < list.size(); w++) {
                            JSONObject item = (JSONObject) list.get(w);

                            CommonUsedAddress nwa = new CommonUsedAddress();

                            TextUtil.setTextIfNull(item.getString("addressType"));
                            String codeString = item.getString("district");
                            String district = item.getString("address");
                            TextUtil.setTextIfNull(district);
                            String _id = item.getString("_id");
                            TextUtil.setTextIfNull(_id);

                            nwa.setAddressCode(codeString);
                            nwa.setDetailedAddress(district);
                            nwa.setAddressId(_id);
                            nwa.setStartContactName(item.getString("startContactName"));
                            nwa.setStartContactPhone(item.getString("startContactPhone"));
                            nwa.setEndContactName(item.getString("endContactName"));
                            nwa.setEndContactPhone(item.getString("endContactPhone"));
                            nwa.setStartPoint(item.getString("startPoint"));
                            nwa.setEndPoint(item.getString("endPoint"));
                            nwa.setStartAddress(item.getString("startAddress"));
                            nwa.setEndAddress(item.getString("endAddress"));

                            nwa.setStartPointProvince(item.getString("startPointProvince"));
                            nwa.setStartPointProvince(item.getString("startPointProvince"));
                            nwa.setStartPointCity(item.getString("startPointCity"));
                            nwa.setStartPointDistrict(item.getString("startPointDistrict"));
                            nwa.setStartPointLocation(item.getString("startPointLocation"));

                            nwa.setEndPointProvince(item.getString("endPointProvince"));
                            nwa.setEndPointCity(item.getString("endPointCity"));
                            nwa.setEndPointDistrict(item.getString("endPointDistrict"));
                            nwa.setEndPointLocation(item.getString("endPointLocation"));

                            mUsedAddress.add(nwa);
                        }
                        // A single notify after the loop redraws the list once per reload rather
                        // than once per item.
                        mMyLvAdapter.notifyDataSetChanged();
                    } else if ("403".equals(statusCode)) {
                        // Only reached when code is not "0"; other failure codes are ignored
                        // silently.
                        onCookieExpired();
                    }
                } catch (Exception e) {
                    // Any parse failure, such as a reply that is not JSON, ends here and is shown
                    // as a fetch-failure toast.
                    e.printStackTrace();
                    ToastTools.showToastError(43, "拉取数据失败", e);
                    LogManager.getLogger().e("常用地址e:%s", e);
                }
            }
        });
    }

    /**
     * Deletes the entry at the given data index on the server, keyed by its addressId, and removes
     * it locally only when the reply's code is "0".
     */
    private void deleteData(final int position) {

        StringCallback callback = new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                ToastTools.showToastError(42, "删除路线错误", e);
            }

            @Override
            public void onResponse(String s, int i) {

                try {
                    JSONObject object = JSONObject.parseObject(s);
                    String code = object.getString("code");
                    String statusCode = object.getString("statusCode");

                    if (code.equals("0")) {
                        // position was fixed when the dialog opened, so removing by index assumes
                        // the list has not been reloaded since then.
                        mUsedAddress.remove(position);
                        mMyLvAdapter.notifyDataSetChanged();
                    } else if ("403".equals(statusCode)) {
                        onCookieExpired();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastTools.showToastError(43, "拉取数据失败", e);
                    LogManager.getLogger().e("常用地址e:%s", e);
                }
            }
        };


        String urlString = NetworkConfig.DELETE_COMMON_USED_ADDRESS;

        // The id is read when the request is built, from the entry currently at position.
        MyOkHttpUtils.get(urlString, "id", mUsedAddress.get(position).getAddressId(), callback);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Adapter over the shared address list. The row count follows the list size, and each row view
     * is filled from the entry at its index.
     */
    class MyLvAdapter extends BaseAdapter {
        private List<CommonUsedAddress> mAddresses;
        private Activity mActivity;

        public MyLvAdapter(List<CommonUsedAddress> addresses, Activity activity) {
            mAddresses = addresses;
            mActivity = activity;
        }

        @Override
        public int getCount() {
            return mAddresses.size();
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

            ViewHolder holder;
            // A recycled row view is reused with its tagged ViewHolder, so inflating and binding
            // happen once per row view rather than on every call.
            if (convertView == null) {
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.itemview_common_used_address, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.setData(position);
            return convertView;
        }

        /**
         * Holds one row's six TextViews, bound once in the constructor. setData fills them with
         * the start and end point, contact name and phone of the entry at the given position.
         */
        class ViewHolder {
            @BindView(R.id.tv_common_used_address1)
            TextView tv_common_used_address1;
            @BindView(R.id.tv_common_used_address2)
            TextView tv_common_used_address2;
            @BindView(R.id.tv_common_used_name1)
            TextView tv_common_used_name1;
            @BindView(R.id.tv_common_used_name2)
            TextView tv_common_used_name2;
            @BindView(R.id.tv_common_used_phone1)
            TextView tv_common_used_phone1;
            @BindView(R.id.tv_common_used_phone2)
            TextView tv_common_used_phone2;

            public ViewHolder(View itemView) {
                ButterKnife.bind(this, itemView);
            }

            public void setData(int position) {
                CommonUsedAddress address = mAddresses.get(position);
                tv_common_used_address1.setText(address.getStartPoint());
                tv_common_used_address2.setText(address.getEndPoint());
                tv_common_used_name1.setText(address.getStartContactName());
                tv_common_used_name2.setText(address.getEndContactName());
                tv_common_used_phone1.setText(address.getStartContactPhone());
                tv_common_used_phone2.setText(address.getEndContactPhone());
            }
        }
    }
}
