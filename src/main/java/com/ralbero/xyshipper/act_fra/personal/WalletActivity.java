/*
 * Shows the shipper's orders in two tabs, unpaid and paid freight, and each tab's label carries a
 * total sent by the server. Selecting a tab in the horizontal menu or pulling down on the list
 * calls initListData with the tab index. That method picks one of two endpoints, rewrites the
 * tab's label with the returned total and rebuilds simpleOrderInfoEntities, the list MyListAdapter
 * draws from. menuStatus holds the tab last requested, so a reply that arrives after the user has
 * switched tabs still updates its total but leaves the list alone. Tapping a row opens that
 * order's details by its _id.
 */
package com.ralbero.xyshipper.act_fra.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.order.PersonalOrderDetailsActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.MyOkHttpUtils;
import com.ralbero.xyshipper.entity.SimpleOrderInfoEntity;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HSBaseAdapter;
import com.ralbero.xyshipper.ui.horizontalscrollmenu.HorizontalScrollMenu;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import com.ralbero.xyshipper.engine.NetworkConfig;

public class WalletActivity extends ReceiverBaseActivity {

    private ListView mListView;
    private MyListAdapter mMyListAdapter;
    /**
     * Index 0 is the unpaid tab and index 1 the paid one, matching UNPAYED and PAYED. initListData
     * overwrites each entry with the label plus the fetched total, and MenuAdapter hands the menu
     * a list view of this same array.
     */
    private String[] menuNames = new String[]{"未付运费",
            "已付运费"
    };
    private HorizontalScrollMenu hsm_container;
    private PullToRefreshListView pull_refresh_list;
    private List<SimpleOrderInfoEntity> simpleOrderInfoEntities = new ArrayList<SimpleOrderInfoEntity>();
    /**
     * Tab most recently requested. It is set both by MenuAdapter.onPageChanged and at the start of
     * initListData, and the response callback compares against it to drop lists for a tab no
     * longer selected.
     */
    private int menuStatus = UNPAYED;
    /**
     * Lets the very first list request run without showLoadingProgress; every later request shows
     * it.
     */
    private boolean isFirstLoading = true;
    /**
     * Tab indices, also used to choose the endpoint and which total field to read.
     */
    public static int UNPAYED = 0;
    public static int PAYED = 1;
    /**
     * Last totals received for each tab; they are reset to zero in initVariables and otherwise
     * written only from a successful response.
     */
    private float totalUnpayed;
    private float totalPayed;

    @Override
    protected void initVariables() {
        totalUnpayed = 0;
        totalPayed = 0;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_personal_wallet);

        hsm_container = (HorizontalScrollMenu) findViewById(R.id.hsm_container);
        hsm_container.setSwiped(false);
        // MenuAdapter supplies the two tab labels and no content pages, so the list below is the
        // only content and a tab change acts only through onPageChanged.
        hsm_container.setAdapter(new MenuAdapter());
        pull_refresh_list = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        mListView = pull_refresh_list.getRefreshableView();

        RelativeLayout empty= (RelativeLayout) findViewById(R.id.empty);
        pull_refresh_list.setEmptyView(empty);
        pull_refresh_list.setEmptyView(empty);


        mMyListAdapter = new MyListAdapter();
        mListView.setAdapter(mMyListAdapter);

        // Only pulling down from the top is enabled, and the listener below also checks that the
        // header is showing, so a refresh reloads the tab in menuStatus rather than paging in more
        // rows.
        pull_refresh_list.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pull_refresh_list
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                        if (refreshView.isHeaderShown())// 下拉
                            initListData(menuStatus);
                    }
                });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent = new Intent();
                // position - 1 skips the pull-to-refresh header row
                intent.putExtra("_id", simpleOrderInfoEntities.get(position - 1).get_id());
                intent.setClass(context, PersonalOrderDetailsActivity.class);
                startActivity(intent);
            }
        });
        setRunAnimAtFirst();
    }

    /**
     * No fetch happens here; lists are loaded only by initListData, which is reached from the
     * menu's page change and from pull-down refresh.
     */
    @Override
    protected void loadData() {
    }


    /**
     * Fetches one tab's orders, with finalStatusId being UNPAYED or PAYED. For example, for PAYED
     * it calls ORDER_SHIPPER_PAYED_LIST and reads data.totalPayed, say 120.5. It sets menu item 1
     * to the paid label followed by ￥120.5, then replaces the rows from data.list if PAYED is
     * still the selected tab.
     */
    private void initListData(final int finalStatusId) {
        if (isFirstLoading == true)
            isFirstLoading = false;
        else
            showLoadingProgress();
        // Recorded before the request so the callback can tell whether the user has moved to
        // another tab in the meantime.
        menuStatus = finalStatusId;
        String baseUrl=null;
        if(finalStatusId==UNPAYED)
            baseUrl=NetworkConfig.ORDER_SHIPPER_UNPAYED_LIST;
        else
            baseUrl=NetworkConfig.ORDER_SHIPPER_PAYED_LIST;
        MyOkHttpUtils
                .get(baseUrl, null, new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On network failure both the progress dialog and the pull-to-refresh
                        // spinner are closed, so the list can be pulled again.
                        dismissLoadingProgress();
                        e.printStackTrace();
                        WalletActivity.this.toast("拉取列表失败");
                        pull_refresh_list.onRefreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        try {
                            JSONObject jsonObject = JSON
                                    .parseObject(response);
                            // A code of "0" marks success and anything else is a failure. A
                            // statusCode of "403" is handed to onCookieExpired instead of showing
                            // a toast.
                            if ("0".equals(jsonObject.getString("code"))) {
                                JSONObject dataObject=jsonObject.getJSONObject("data");
                                // Only the total for the requested tab is read, so the other tab's
                                // label keeps whatever it showed before.
                                if(finalStatusId==UNPAYED){
                                    totalUnpayed=dataObject.getFloat("totalUnpayed");
                                    menuNames[0]="未付运费￥"+totalUnpayed;
                                    hsm_container.setRbitemText(0,menuNames[0]);
                                }else{
                                    totalPayed=dataObject.getFloat("totalPayed");
                                    menuNames[1]="已付运费￥"+totalPayed;
                                    hsm_container.setRbitemText(1,menuNames[1]);
                                }
                                JSONArray array = dataObject
                                        .getJSONArray("list");
                                // The clear and the rebuild below run only when this response is
                                // for the tab still selected; a late reply for the other tab
                                // changes nothing in the list.
                                if (finalStatusId == menuStatus)
                                    simpleOrderInfoEntities.clear();

                                if (array != null && finalStatusId == menuStatus) {
                                    for (int index = 0; index < array.size(); index++) {
                                        JSONObject currentResponse = array
                                                .getJSONObject(index);
                                        // Missing numeric fields read as 0 through getLongValue
                                        // and getFloatValue, while getInteger for status yields
                                        // null. The server's realTotalWeight is stored as the
                                        // entity's total weight.
                                        SimpleOrderInfoEntity simpleOrderInfoEntity = new SimpleOrderInfoEntity();
                                        simpleOrderInfoEntity
                                                .setOrderNo(currentResponse
                                                        .getString("orderNo"));
                                        simpleOrderInfoEntity
                                                .setPublishTime(currentResponse
                                                        .getLongValue("publishTime"));
                                        simpleOrderInfoEntity
                                                .setDeliverTime(currentResponse
                                                        .getLongValue("deliverTime"));
                                        simpleOrderInfoEntity
                                                .setStatus(currentResponse
                                                        .getInteger("status"));
                                        simpleOrderInfoEntity
                                                .setProvinceFrom(currentResponse
                                                        .getString("provinceFrom"));
                                        simpleOrderInfoEntity
                                                .setProvinceTo(currentResponse
                                                        .getString("provinceTo"));
                                        simpleOrderInfoEntity
                                                .setCityFrom(currentResponse
                                                        .getString("cityFrom"));
                                        simpleOrderInfoEntity
                                                .setCityTo(currentResponse
                                                        .getString("cityTo"));
                                        simpleOrderInfoEntity
                                                .setDistrictFrom(currentResponse
                                                        .getString("districtFrom"));
                                        simpleOrderInfoEntity
                                                .setDistrictTo(currentResponse
                                                        .getString("districtTo"));
                                        simpleOrderInfoEntity
                                                .set_id(currentResponse
                                                        .getString("_id"));
                                        simpleOrderInfoEntity
                                                .setTotalWeight(currentResponse
                                                        .getFloatValue("realTotalWeight"));
                                        simpleOrderInfoEntity
                                                .setPickupDrop(currentResponse
                                                        .getString("pickupDrop"));
                                        // getIntValue gives 0 when realTotalMoney is absent.
                                        Integer realTotalMoney=currentResponse.getIntValue("realTotalMoney");
                                        if(realTotalMoney!=null)
                                            simpleOrderInfoEntity.setRealTotalMoney(realTotalMoney);
                                        simpleOrderInfoEntities
                                                .add(simpleOrderInfoEntity);
                                    }
                                    // The adapter is notified only when rows were rebuilt for the
                                    // selected tab.
                                    mMyListAdapter.notifyDataSetChanged();
                                }

                            } else {
                                if ("403".equals(jsonObject.getString("statusCode"))) {
                                    WalletActivity.this.onCookieExpired();
                                } else {
                                    WalletActivity.this.toast("拉取列表失败");
                                }
                            }
                            // Reached after both success and server-side failure, so the spinner
                            // and the progress dialog stop once a response has been handled.
                            dismissLoadingProgress();
                            pull_refresh_list.onRefreshComplete();
                            if (response == null || response.length() <= 0) {
                                WalletActivity.this.toast("拉取列表失败");
                                return;
                            }
                        } catch (Throwable e) {
                            // A reply that is not JSON, or that lacks the data object or the tab's
                            // total, throws inside the try and ends here with the same failure
                            // toast.
                            e.printStackTrace();
                            dismissLoadingProgress();
                            pull_refresh_list.onRefreshComplete();
                            WalletActivity.this.toast("拉取列表失败");
                        }
                    }
                });
    }

    /**
     * Draws from simpleOrderInfoEntities, so its row count follows that list and changes appear
     * only after notifyDataSetChanged.
     */
    private class MyListAdapter extends BaseAdapter {

        public MyListAdapter() {
        }

        @Override
        public int getCount() {
            return simpleOrderInfoEntities.size();
        }

        @Override
        public Object getItem(int position) {
            // A position outside the list is caught and yields null instead of throwing.
            Object simpleOrderInfoEntity = null;
            try {
                simpleOrderInfoEntity = simpleOrderInfoEntities.get(position);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return simpleOrderInfoEntity;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call; convertView is not reused.
            View view = View.inflate(context,
                    R.layout.list_personal_wallet_order, null);
            TextView list_from_city = (TextView) view
                    .findViewById(R.id.list_from_city);
            TextView list_to_city = (TextView) view
                    .findViewById(R.id.list_to_city);
            TextView list_weight = (TextView) view
                    .findViewById(R.id.list_weight);
            TextView tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            TextView tvID= (TextView) view.findViewById(R.id.tv_id);
            try {
                final SimpleOrderInfoEntity simpleOrderInfoEntity = simpleOrderInfoEntities
                        .get(position);
                // City values are passed through CityCodeManager to get the names shown. Weight
                // and money are concatenated with an empty string, so they appear in their default
                // Java text form. Any exception leaves the row with the layout's default text.
                list_from_city.setText(CityCodeManager.sharedInstance().getName(
                        simpleOrderInfoEntity.getCityFrom()));
                list_to_city.setText(CityCodeManager.sharedInstance().getName(
                        simpleOrderInfoEntity.getCityTo()));
                list_weight.setText(simpleOrderInfoEntity.getTotalWeight()
                        + "");
                tvMoney.setText(simpleOrderInfoEntity.getRealTotalMoney()
                        + "");
                tvID.setText(simpleOrderInfoEntity.getOrderNo());
            } catch (Exception e) {
            }
            return view;

        }
    }

    /**
     * Feeds the horizontal menu: labels come from menuNames and there are no content pages.
     */
    class MenuAdapter extends HSBaseAdapter {
        @Override
        public List<String> getMenuItems() {
            // Arrays.asList is backed by menuNames, so label changes written to the array also
            // appear in this list.
            return Arrays.asList(menuNames);
        }

        @Override
        public List<View> getContentViews() {
            return new ArrayList<View>();
        }

        @Override
        public void onPageChanged(int newChosenItemIndex, boolean isRightBtn) {
            // Switching tabs stores the new index and reloads that tab's list from the server
            // every time; no earlier list is cached.
            menuStatus = newChosenItemIndex;
            initListData(menuStatus);
        }
    }

}
