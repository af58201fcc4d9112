/*
 * Lets the user pick an address: the text typed into the search box starts a Baidu POI search in
 * the city shown on the location label, and the results fill both the drop-down and the map. After
 * picking one, the title bar's right button returns it to the caller through setResult. While
 * nothing is picked, earlier picks read from the greenDAO history table are listed, and tapping
 * one returns it at once. Each returned address is written back to that table, replacing rows that
 * carry the same address. The city label follows the running location client until a city chosen
 * on SelectCityActivity arrives over EventBus and stops it.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.act_fra.common.SelectCityActivity;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.engine.HuApplication;
import com.ralbero.xyshipper.entity.CityEntity;
import com.ralbero.xyshipper.entity.event.NotificationCitySelected;
import com.ralbero.xyshipper.model.db.bean.HistoryAddressEntity;
import com.ralbero.xyshipper.model.db.greendao.DaoSession;
import com.ralbero.xyshipper.model.db.greendao.HistoryAddressEntityDao;
import com.ralbero.xyshipper.ui.PoiOverlay;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Acts as the listener for both POI and suggestion searches, so the results of mPoiSearch come
 * back to the callbacks further down in this class.
 */
public class InputBaiduAddressActivity extends ReceiverBaseActivity implements OnGetPoiSearchResultListener,
        OnGetSuggestionResultListener {
    /**
     * Started at the end of initViews. It is stopped either in onDestroy or as soon as a city is
     * chosen by hand.
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private TitleBar titleBar;
    private BaiduMap mBaiduMap = null;
    private PoiSearch mPoiSearch = null;
    private AutoCompleteTextView etSearch = null;
    /**
     * Holds -1 while no drop-down item has been picked since the last edit of the search box;
     * otherwise it holds the picked index into poiAddrInfoList.
     */
    private int mCurrentIndex = -1;
    /**
     * Kept apart from poiAddrInfoList because picking an item changes the box's text, which starts
     * a new search whose result replaces that list before submit.
     */
    private PoiInfo mSelectedPoi;
    private ListView listSearchResult;
    private TextView tvlocation;
    private ResultListAdapter resultListAdapter;
    private View footview_delete_record;
    private LinearLayout mapLayout;
    private EditText beizhu;
    private DaoSession daoSession;

    /**
     * Backs ResultListAdapter and holds the history rows, newest first after showHistory.
     */
    private List<HistoryAddressEntity> searchResultList = new ArrayList<>();

    private boolean isFromAddress;

    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Must run before any findViewById or fragment lookup below, since those read from this
        // layout.
        setContentView(R.layout.act_input_baidu_address);
        // Inflated without a parent so that it can be attached with addFooterView before
        // setAdapter.
        footview_delete_record = View.inflate(this, R.layout.footview_delete_record, null);

        titleBar = (TitleBar) findViewById(R.id.titleBar);
        tvlocation = (TextView) findViewById(R.id.location);
        mapLayout = (LinearLayout) findViewById(R.id.mapLayout);
        beizhu = (EditText) findViewById(R.id.beizhu);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is taken from the fragment here because onGetPoiResult draws on it as soon as
        // the first search returns.
        mBaiduMap = mapFragment.getBaiduMap();
        daoSession = HuApplication.sharedInstance().getDaoSession();
        isFromAddress = getIntent().getBooleanExtra("isFromAddress", true);

        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        // Without this registration the search results would never reach onGetPoiResult or the
        // detail callbacks.
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = etSearch.getText().toString().trim();
                // The text is trimmed first, so a box holding only spaces is refused the same way
                // as an empty one.
                if (address == null || address.length() <= 0) {
                    toast("请输入地址后提交!");
                    return;
                }

                // poiAddrInfoList stays null until the first successful POI search returns, so
                // submitting before any result arrives ends here, as does typed text with no
                // place picked from the drop-down (the order screens need the picked place).
                if (poiAddrInfoList == null || mCurrentIndex < 0) {
                    toast("没有选中有效的地址");
                    return;
                }
                PoiInfo poiInfo = mSelectedPoi;
                HistoryAddressEntity addressEntity = new HistoryAddressEntity();
                addressEntity.setAddress(address);
                addressEntity.setName(poiInfo.getName());
                addressEntity.setArea(poiInfo.getArea());
                addressEntity.setCity(poiInfo.getCity());
                addressEntity.setProvince(poiInfo.getProvince());
                // Stored as "longitude,latitude"; for a POI at longitude 116.4 and latitude 39.91
                // this gives "116.4,39.91".
                addressEntity.setLocation(poiInfo.getLocation().longitude + "," + poiInfo.getLocation().latitude);
                Intent intent = new Intent();
                intent.putExtra("address", address);
                // The extra "AddressEntity" goes out only after an item was picked from the
                // drop-down (mCurrentIndex >= 0). The entity itself is built from the POI that was
                // picked.
                if (mCurrentIndex >= 0 && poiAddrInfoList != null && poiAddrInfoList.size() > 0) {
                    intent.putExtra("AddressEntity", addressEntity);
                }
                if (beizhu.getText() != null) {
                    intent.putExtra("beizhu", beizhu.getText().toString());
                }
                // The caller's "position" extra is echoed back so it can tell which slot the
                // address belongs to; it is -1 when the caller sent none.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules the close, so the history write still runs inside this
                // click handler.
                addHistoryRecords(addressEntity);
            }
        });

        tvlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InputBaiduAddressActivity.this, SelectCityActivity.class));
            }
        });
        //地址搜索框 自动补全文本框
        etSearch = (AutoCompleteTextView) findViewById(R.id.etSearch);
        // With a threshold of 1, a single typed character is enough for the drop-down to open.
        etSearch.setThreshold(1);

        listSearchResult = (ListView) findViewById(R.id.listSearchResult);
        resultListAdapter = new ResultListAdapter();
        listSearchResult.addFooterView(footview_delete_record);
        listSearchResult.setAdapter(resultListAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit cancels the earlier pick, including the text AutoCompleteTextView
                // writes in when an item is picked; onItemClick runs after that and sets the index
                // again.
                mCurrentIndex = -1;
                if (s.toString() != null && !"".equals(s.toString())) {
                    // Searches inside the city currently shown on the label; once the box is
                    // emptied, no search is sent.
                    searchButtonProcess(tvlocation.getText().toString(), s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including clearing the box, so from the first keystroke
                // onwards the history list stays up and the map stays hidden until an item is
                // picked.
                listSearchResult.setVisibility(View.VISIBLE);
                mapLayout.setVisibility(View.GONE);
            }
        });

        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the clear-history footer once the user taps into the search box.
                footview_delete_record.setVisibility(View.GONE);
            }
        });

        etSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int itemIndex, long arg3) {
                // Picking a suggestion shows the map with the markers and hides the history list.
                // The chosen POI is kept for submit.
                mapLayout.setVisibility(View.VISIBLE);
                listSearchResult.setVisibility(View.GONE);
                mCurrentIndex = itemIndex;
                // itemIndex lines up with poiAddrInfoList because AddressListAdapter counts and
                // draws its rows from that same list.
                mSelectedPoi = poiAddrInfoList.get(itemIndex);
            }
        });

        listSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int itemIndex, long arg3) {
                Intent intent = new Intent();
                // A row whose name is empty returns only its address; otherwise the name is placed
                // first with the address in brackets.
                String name = searchResultList.get(itemIndex).getName();
                if (TextUtil.isEmpty(name)) {
                    intent.putExtra("address", searchResultList.get(itemIndex).getAddress());
                } else {
                    // For name "Station" and address "Main St 1" the extra becomes "Station(Main
                    // St 1)".
                    intent.putExtra("address", name + "(" + searchResultList.get(itemIndex).getAddress() + ")");
                }
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                HistoryAddressEntity addressEntity = searchResultList.get(itemIndex);
                intent.putExtra("AddressEntity", addressEntity);
                setResult(RESULT_OK, intent);
                finish();
                // Re-saving the chosen row deletes its old copy and inserts it again, which moves
                // it to the end of the table.
                addHistoryRecords(addressEntity);
            }
        });

        footview_delete_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogManager.getLogger().e("清空历史记录");
                //清空历史记录 第一步删除数据库数据
                daoSession.getHistoryAddressEntityDao().deleteAll();
                //第二步清空显示
                searchResultList.clear();
                // The adapter reads searchResultList directly, so it has to be notified after the
                // list is cleared.
                resultListAdapter.notifyDataSetChanged();
                footview_delete_record.setVisibility(View.GONE);
            }
        });

        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms scan span asks for a fix every second until the user chooses a city or
        // onDestroy stops the client. Each fix sets the city label to the device's city.
        option.setScanSpan(1000);
        // Address data must be requested so that each fix carries the city read in
        // onReceiveLocation.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
        // Asks for permissions only after the client has already been started.
        requestPermission();
        // Needed for onMessageEvent to receive the city chosen on SelectCityActivity; the matching
        // unregister happens in onDestroy.
        EventBus.getDefault().register(this);
    }

    private boolean isPermissionRequested;

    /**
     * Requests at runtime, with request code 0, whichever of the listed permissions are not yet
     * granted. Below API 23 it does nothing, because there permissions are granted at install
     * time.
     */
    private void requestPermission() {
        // android6.0 运行时权限
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Keeps this activity instance from asking more than once.
        if (isPermissionRequested) {
            return;
        }
        isPermissionRequested = true;
        ArrayList<String> permissions = new ArrayList<>();
        String permissionAccessCoarseLocation = Manifest.permission.ACCESS_COARSE_LOCATION;
        String permissionAccessFineLocation = Manifest.permission.ACCESS_FINE_LOCATION;
        String permissionCamera = Manifest.permission.CAMERA;
        String permissionReadPhone = Manifest.permission.READ_EXTERNAL_STORAGE;
        String permissionWriteExtralStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permissionNetState = "android.permission.ACCESS_NETWORK_STATE";
        String permissionInternet = "android.permission.INTERNET";
        String[] allPermissions = new String[]{permissionNetState, permissionInternet, permissionAccessCoarseLocation, permissionAccessFineLocation, permissionCamera, permissionReadPhone,
                permissionWriteExtralStorage};

        for (String permission : allPermissions) {
            // Only permissions that are not yet granted are collected, so the system dialog lists
            // just those.
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }

        // When every permission is already granted, no request is sent at all.
        if (!permissions.isEmpty()) {
            String[] params = permissions.toArray(new String[permissions.size()]);
            requestPermissions(params, 0);
        }
    }

    @Override
    protected void loadData() {
        // Fills the history list once the views exist, since showHistory needs resultListAdapter
        // and the footer.
        showHistory();
    }

    /**
     * Stays null until the first search comes back with NO_ERROR, after which it holds that
     * result's POIs. The submit handler checks this field.
     */
    private List<PoiInfo> poiAddrInfoList;

    @Override
    public void onDestroy() {
        // Stops the location updates and frees the search object before the activity is torn down.
        mLocClient.stop();
        mPoiSearch.destroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Runs on every fix, about once a second, and overwrites the label until the client is
            // stopped.
            tvlocation.setText(location.getCity());
        }

        public void onReceivePoi(BDLocation poiLocation) {
            LogManager.getLogger().i("111111111");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NotificationCitySelected cityID) {
        String id = cityID.cityId;
        // The lookup key keeps the first four characters of cityId and appends "00", so "330106"
        // becomes "330100". An id shorter than four characters makes substring throw.
        String cityName = ((CityEntity) CityCodeManager.sharedInstance().getOriginalCityList().get(id.substring(0, 4) + "00")).getName();
        tvlocation.setText(cityName);
        // Stopping the client keeps later fixes from overwriting the city the user picked.
        mLocClient.stop();
    }

    /**
     * Deletes every stored row whose address equals the new one and then inserts the new row, so
     * each address is stored once, as its latest entry.
     */
    private void addHistoryRecords(HistoryAddressEntity addressEntity) {
        HistoryAddressEntityDao dao = daoSession.getHistoryAddressEntityDao();
        List<HistoryAddressEntity> addressEntities = dao.queryBuilder()
                .where(HistoryAddressEntityDao.Properties.Address.eq(addressEntity.getAddress())).build().list();
        if (addressEntities != null && addressEntities.size() > 0) {
            for (HistoryAddressEntity entity : addressEntities) {
                dao.delete(entity);
            }
        }
        dao.insert(addressEntity);
    }

    private void showHistory() {
        List<HistoryAddressEntity> searchTags = getHistoryRecord();
        // Reverses the order the unsorted query returns before the rows are shown.
        Collections.reverse(searchTags);
        searchResultList.clear();
        searchResultList.addAll(searchTags);
        resultListAdapter.notifyDataSetChanged();
        // When there is no history, the clear-history footer is hidden.
        if(searchResultList.size()==0){
            footview_delete_record.setVisibility(View.GONE);
        }
    }

    //查历史的记录
    private List<HistoryAddressEntity> getHistoryRecord() {
        HistoryAddressEntityDao dao = daoSession.getHistoryAddressEntityDao();
        QueryBuilder<HistoryAddressEntity> qb = dao.queryBuilder();
        // No where clause and no ordering: every history row comes back.
        List<HistoryAddressEntity> entityList = qb.build().list();
        return entityList;
    }

    /**
     * 发起搜索
     *
     * @param cityName    城市名
     * @param searchCtent 要搜的内容
     */
    public void searchButtonProcess(String cityName, String searchCtent) {
        // Builds a city-bound keyword search for the first result page, page 0. Its answer arrives
        // later in onGetPoiResult.
        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(cityName);
        option.keyword(searchCtent);
        option.pageNum(0);
        option.scope(1);
        mPoiSearch.searchInCity(option);
    }

    //检索结果列表
    private class ResultListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Both the row count and the rows come from searchResultList, the history data.
            return searchResultList.size();
        }

        @Override
        public Object getItem(int position) {
            return searchResultList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.list_address_result, null);
                holder = new ViewHolder();
                holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            HistoryAddressEntity searchTagEntity = searchResultList.get(position);
            String tvNameStr = searchTagEntity.getName();
            // The name and address views are filled only when the row carries a value for them.
            if (tvNameStr != null) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(tvNameStr);
            }
            String tvAddressStr = searchTagEntity.getAddress();
            if (tvAddressStr != null) {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(tvAddressStr);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvAddress;
        }
    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result == null
                || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            mBaiduMap.clear();
            // The overlay also acts as the marker click listener, so tapping a marker goes to
            // MyPoiOverlay.onPoiClick.
            PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result);
            overlay.addToMap();
            overlay.zoomToSpan();
            // The span is fitted first, and then the map animates to zoom level 18.
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(18));
            // This replaces the list that submit and the drop-down both index into.
            poiAddrInfoList = result.getAllPoi();
            List<String> strings = new ArrayList<>(poiAddrInfoList.size());
            for (PoiInfo tmpInfo : poiAddrInfoList) {
                strings.add(tmpInfo.address);
            }
            AddressListAdapter addressAdapter = new AddressListAdapter(poiAddrInfoList, strings);
            // A new adapter is built for each result, so the drop-down always shows the latest
            // search.
            etSearch.setAdapter(addressAdapter);
            addressAdapter.notifyDataSetChanged();
        }
    }

    private class MyPoiOverlay extends PoiOverlay {

        MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            // The tapped marker's index points into the result the overlay was given in
            // onGetPoiResult.
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            // Asks for the details of the tapped POI by its uid; the answer comes back through the
            // onGetPoiDetailResult callbacks below.
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
            return true;
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(InputBaiduAddressActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // On success, shows the POI as "name: address".
            Toast.makeText(InputBaiduAddressActivity.this, result.getName() + ": " + result.getAddress(), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(InputBaiduAddressActivity.this, "抱歉，未找到结果",
                    Toast.LENGTH_SHORT).show();
        } else {

            List<PoiDetailInfo> poiDetailInfoList = result.getPoiDetailInfoList();
            // A successful search can still return no details; a short toast reports that and the
            // method stops there.
            if (null == poiDetailInfoList || poiDetailInfoList.isEmpty()) {
                Toast.makeText(InputBaiduAddressActivity.this, "抱歉，检索结果为空",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // One toast is shown for each non-null detail entry.
            for (int i = 0; i < poiDetailInfoList.size(); i++) {
                PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                if (null != poiDetailInfo) {
                    Toast.makeText(InputBaiduAddressActivity.this, poiDetailInfo.getName() + ": " + poiDetailInfo.getAddress(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult res) {
        res.getPoiNum();
    }

    /**
     * Feeds the search drop-down. Its row count and rows come from infos, the POI list of the
     * latest search, while data is only ever set by the filter.
     */
    private class AddressListAdapter extends BaseAdapter implements Filterable {

        // 原始数据item
        List<PoiInfo> infos;

        public AddressListAdapter(List<PoiInfo> infos, List<String> data) {
            this.infos = infos;
            this.data = data;
        }

        /**
         * item数量
         */
        @Override
        public int getCount() {
            return infos.size();
        }

        /**
         * 根据位置取item
         */
        @Override
        public Object getItem(int position) {
            // Returns the POI name, which is what AutoCompleteTextView writes into the box when
            // that row is picked.
            return infos.get(position).name;
        }

        /**
         * 根据位置取item的id，这里返回位置即可
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * 每个item的视图
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // 获取item布局文件的视图
                convertView = View.inflate(context, R.layout.item_address, null);
                // 新建ViewHolder
                holder = new ViewHolder();
                // 根据id从item布局文件的视图中获取控件
                holder.tvName = (TextView) convertView.findViewById(R.id.im_bigtv);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.im_migtv);

                // 设置ViewHolder的标識
                convertView.setTag(holder);

            } else {
                // 获取ViewHolder
                holder = (ViewHolder) convertView.getTag();
            }

            // 取出bean对象
            PoiInfo info = infos.get(position);

            // 从javabean中取数据并显示
            String tvNameStr = info.name;
            if (tvNameStr != null) {
                holder.tvName.setVisibility(View.VISIBLE);
                holder.tvName.setText(tvNameStr);
            }
            String tvAddressStr = info.getAddress();
            if (tvAddressStr != null) {
                holder.tvAddress.setVisibility(View.VISIBLE);
                holder.tvAddress.setText(tvAddressStr);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            TextView tvAddress;
        }

        // 过滤后的名称list
        List<String> data;
        // 用于过滤的类
        private ArrayFilter mFilter;

        /**
         * 获取过滤器
         */
        @Override
        public Filter getFilter() {
            // The filter is created on first use and then reused.
            if (mFilter == null) {
                mFilter = new ArrayFilter();
            }
            return mFilter;
        }

        /**
         * Filter that gives AutoCompleteTextView a result for every prefix, so the list shown is
         * always the last search's results.
         */
        private class ArrayFilter extends Filter {
            /**
             * 在一个子线程中执行
             */
            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();
                // 不按前缀过滤，保留所有item的名称
                ArrayList<String> filterList = new ArrayList<String>();

                // Every POI name is kept whatever the typed prefix, so nothing is ever filtered
                // out of the drop-down.
                int sourceSize = infos.size();
                for (int i = 0; i < sourceSize; i++) {
                    // 取出所有item，添加到过滤后的list
                    filterList.add(infos.get(i).name);
                }
                results.values = filterList;
                results.count = filterList.size();

                return results;
            }

            /**
             * 更新界面
             */
            @Override
            protected void publishResults(CharSequence prefix,
                                          FilterResults results) {
                data = (List<String>) results.values;
                // Lists with rows refresh the drop-down; an empty one invalidates it.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult arg0) {
        // Guards against a missing result or a null suggestion list before the list is read.
        if (arg0 == null || arg0.getAllSuggestions() == null) {
            return;
        }
        List<String> strings = new ArrayList<String>(arg0.getAllSuggestions().size());
        for (SuggestionResult.SuggestionInfo tmpInfo : arg0
                .getAllSuggestions()) {
            strings.add(tmpInfo.key);
        }
    }
}
