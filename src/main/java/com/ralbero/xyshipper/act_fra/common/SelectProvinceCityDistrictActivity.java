/*
 * Lets the user pick a district, either by moving through three linked lists (province, then city,
 * then district) or by typing part of a district name and picking from the matches. initVariables
 * loads every province, plus the cities of the first province and the districts of that first
 * city. initViews then relies on the adapters built there, so initVariables must run first. The
 * city and district adapters share mCityList and mDistrictList with the click handlers: a handler
 * refills a list in place and notifies its adapter to update the next column. Picking a district
 * or a search result finishes the activity with RESULT_OK.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.adapter.BaseListViewAdapter;
import com.ralbero.xyshipper.adapter.BaseViewHolder;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.entity.CityEntity;
import com.ralbero.xyshipper.utils.DensityUtil;
import com.ralbero.xyshipper.utils.LogManager;
import com.ralbero.xyshipper.utils.ToastTools;

import java.util.ArrayList;
import java.util.List;

public class SelectProvinceCityDistrictActivity extends AppBaseActivity {
    @BindView(R.id.lv_province)
    ListView mLvProvince;
    @BindView(R.id.lv_city)
    ListView mLvCity;
    @BindView(R.id.lv_district)
    ListView mLvDistrict;
    @BindView(R.id.rg)
    RadioGroup mRg;
    @BindView(R.id.rb_province)
    RadioButton mRbProvince;
    @BindView(R.id.rb_city)
    RadioButton mRbCity;
    @BindView(R.id.rb_district)
    RadioButton mRbDistrict;
    @BindView(R.id.ll_province_city_district_list)
    LinearLayout mLlProvinceCityDistrictList;
    @BindView(R.id.content_select_province_city_district)
    LinearLayout mContentSelectProvinceCityDistrict;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.lv_search)
    ListView mLvSearch;
    @BindView(R.id.fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    /**
     * Kept as fields because the province and city click handlers refill these adapters' lists and
     * notify them; the province adapter is only held by its ListView.
     */
    private CityAdapter mCityAdapter;
    private DistrictAdapter mDistrictAdapter;
    private ArrayAdapter<CityEntity> mSearchAdapter;
    /**
     * Pixel height of the list container, captured once by the global layout listener; it stays 0
     * until that first layout pass has run.
     */
    private int mMaxHeightCity;
    /**
     * The city and district lists are cleared and refilled in place rather than reassigned, so
     * they stay the same objects that were handed to the adapters.
     */
    private ArrayList<CityEntity> mProvinceList = new ArrayList<>();
    private ArrayList<CityEntity> mCityList = new ArrayList<>();
    private ArrayList<CityEntity> mDistrictList = new ArrayList<>();
    /**
     * Backs mSearchAdapter; the search row click handler indexes it directly by the clicked
     * position.
     */
    private List<CityEntity> searchList = new ArrayList<>();

    @Override
    protected void initVariables() {
        mProvinceList.addAll(CityCodeManager.sharedInstance().getProvinces());
        // With no provinces the method returns before the adapters are created, so mCityAdapter
        // and mDistrictAdapter stay null.
        if (mProvinceList.size() == 0) {
            ToastTools.showToastError(59, "异常", new Exception("mCityList.size()为0"));
            return;
        }

        // The first province's cities are preloaded so the city column is filled on opening; this
        // matches ProvinceAdapter highlighting row 0 by default.
        mCityList.addAll(CityCodeManager.sharedInstance().getCityOfProvince(mProvinceList.get(0).getCodeId()));
        if (mCityList.size() == 0) {
            ToastTools.showToastError(60, "异常", new Exception("mCityList.size()为0"));
            return;
        }

        // The first city's districts match CityAdapter's default selectPosition of 0.
        mDistrictList.addAll(CityCodeManager.sharedInstance().getDistrictOfCity(mCityList.get(0).getCodeId()));
        LogManager.getLogger().e("mDistrictList:%s", mDistrictList);

        mCityAdapter = new CityAdapter(mCityList);
        mDistrictAdapter = new DistrictAdapter(mDistrictList);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_province_city_district);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        final Drawable upDrawable = getResources().getDrawable(R.drawable.shape_line_main_color);
        // setCompoundDrawables draws with the drawable's current bounds, so without these bounds
        // the underline would have no size.
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        // The checked tab gets the underline drawable; the previously checked one is kept in the group's tag
        mRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) findViewById(checkedId);
                Object tagView = mRg.getTag();
                // The tag is null on the first check, so there is no earlier tab to clear.
                if (tagView != null && tagView instanceof RadioButton) {
                    RadioButton oldRb = (RadioButton) tagView;
                    oldRb.setCompoundDrawables(null, null, null, null);
                }
                rb.setCompoundDrawables(null, null, null, upDrawable);
                mRg.setTag(rb);
            }
        });

        // The listener is registered first, so this initial check already underlines the province
        // tab and stores it as the group's tag.
        mRbProvince.setChecked(true);

        mLvProvince.setAdapter(new ProvinceAdapter(mProvinceList));
        mLvCity.setAdapter(mCityAdapter);
        mLvDistrict.setAdapter(mDistrictAdapter);

        mSearchAdapter = new ArrayAdapter<CityEntity>(this, android.R.layout.simple_list_item_1, searchList) {
            @Override
            @NonNull
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call builds a fresh TextView instead of reusing convertView, so the layout
                // resource given to the constructor is never inflated.
                TextView textView = new TextView(SelectProvinceCityDistrictActivity.this);
                // The text size comes from sp2px, which returns pixels, so it is passed to
                // setTextSize with the pixel unit.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtil.sp2px(SelectProvinceCityDistrictActivity.this, 6));

                textView.setTextColor(getResources().getColor(R.color.black_light));
                int horizontalPadding_dp = 10;
                int verticalPadding_dp = 10;

                // Both paddings are 10 dp converted to pixels, so the spacing looks the same on
                // screens of any density.
                int horizontalPaddingDx = DensityUtil.dip2px(SelectProvinceCityDistrictActivity.this, horizontalPadding_dp);
                int verticalPaddingDx = DensityUtil.dip2px(SelectProvinceCityDistrictActivity.this, verticalPadding_dp);
                textView.setPadding(horizontalPaddingDx, verticalPaddingDx, horizontalPaddingDx, verticalPaddingDx);

                CityEntity entity = searchList.get(position);

                // The parent city's code is the district code with its last two digits set to "00"
                String cityName = CityCodeManager.sharedInstance().getName(entity.getCodeId().substring(0, 4) + "00");
                // For a code such as 123456 the city lookup uses 123400, giving a row like
                // "CityName - DistrictName"; a code shorter than four characters would make
                // substring throw StringIndexOutOfBoundsException.
                String name = cityName + " - " + entity.getName();

                textView.setText(name);
                return textView;
            }
        };
        mLvSearch.setAdapter(mSearchAdapter);
        // The ListView shows mFlEmpty in place of the rows whenever searchList is empty, which is
        // when no district name matches.
        mLvSearch.setEmptyView(mFlEmpty);
        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The result carries the chosen district code and echoes the caller's "position"
                // extra, or -1 if the caller sent none.
                intent.putExtra("code_id", searchList.get(position).getCodeId());
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ViewGroup.LayoutParams params = mLlProvinceCityDistrictList.getLayoutParams();
                // Any non-empty text collapses the three-list container to height 0 and hides the
                // tabs, so only the search results remain visible.
                if (s.toString().length() > 0) {
                    params.height = 0;
                    mLlProvinceCityDistrictList.setLayoutParams(params);
                    mRg.setVisibility(View.GONE);

                    // searchDistrict returns null rather than an empty list when nothing matches,
                    // hence the null check before addAll.
                    List<CityEntity> cityEntities = searchDistrict(s);

                    LogManager.getLogger().e("cityEntities:%s", cityEntities);
                    // searchList is cleared and refilled rather than replaced, because
                    // ArrayAdapter keeps the list it was constructed with.
                    searchList.clear();
                    if (cityEntities != null && cityEntities.size() > 0)
                        searchList.addAll(cityEntities);
                    mSearchAdapter.notifyDataSetChanged();
                    mLvSearch.setVisibility(View.VISIBLE);

                } else {
                    mLvSearch.setVisibility(View.GONE);
                    // Clearing the text restores the height captured after the first layout.
                    params.height = mMaxHeightCity;
                    mLlProvinceCityDistrictList.setLayoutParams(params);
                    mRg.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Remember the list area's laid-out height so it can be restored when the search text is cleared
        mLlProvinceCityDistrictList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the height is read only once,
                // while the container is at full size; later layouts with height 0 would otherwise
                // overwrite it.
                mLlProvinceCityDistrictList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mMaxHeightCity = mLlProvinceCityDistrictList.getHeight();

            }
        });

        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Scans every district in order and keeps those whose name contains s, using String.contains,
     * which matches case-sensitively. Entries keep the order getAllOfDistrict gives them. If no
     * name matches, the result list is never created and null is returned.
     */
    public List<CityEntity> searchDistrict(CharSequence s) {
        List<CityEntity> cityEntities = CityCodeManager.sharedInstance().getAllOfDistrict();

        List<CityEntity> filterList = null;
        for (CityEntity entity : cityEntities) {
            if (entity.getName().contains(s)) {
                if (filterList == null)
                    filterList = new ArrayList<>();
                filterList.add(entity);
            }

        }
        return filterList;
    }

    /**
     * A selected row gets main-colour text on white; an unselected row gets light black text and
     * loses its background, because resource id 0 removes it.
     */
    public void setTvSelect(@NonNull TextView tv, boolean isSelect) {
        if (isSelect) {
            tv.setTextColor(getResources().getColor(R.color.main_color));
            tv.setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            tv.setTextColor(getResources().getColor(R.color.black_light));
            tv.setBackgroundResource(0);
        }
    }

    /**
     * Province column adapter: selectPosition is the highlighted row index, and tagView holds that
     * row's TextView, so a click can clear the old highlight directly without rebinding the list.
     */
    class ProvinceAdapter extends BaseListViewAdapter<CityEntity> {
        private int selectPosition = 0;
        private Object tagView;

        public ProvinceAdapter(List list) {
            super(list);
        }

        @Override
        public BaseViewHolder getViewHolder() {
            return new ProvinceHolder();
        }

        class ProvinceHolder extends BaseViewHolder {
            private TextView mTvName;

            @Override
            protected View initView() {
                View view = View.inflate(SelectProvinceCityDistrictActivity.this, R.layout.itemview_province_city_district, null);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                return view;
            }

            @Override
            public void setData(int position) {
                LogManager.getLogger().e("setData, position:%s, selectPosition:%s", position, selectPosition);
                mTvName.setText(mList.get(position).getName());

                // The row matching selectPosition is highlighted and recorded in tagView; every
                // other row is drawn unselected.
                if (position == selectPosition) {
                    setTvSelect(mTvName, true);
                    selectPosition = position;
                    tagView = mTvName;
                    LogManager.getLogger().e("选中状态");

                } else {
                    LogManager.getLogger().e("未选中状态");
                    setTvSelect(mTvName, false);
                }

                if (position == 0)
                    notifyDataSetChanged();
            }

            @Override
            public void setOnClickListener(final int position) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogManager.getLogger().e("onClick, position:%s, selectPosition:%s", position, selectPosition);

                        // The earlier highlight is cleared through tagView before this row takes
                        // over, so only one province stays highlighted.
                        if (tagView != null && tagView instanceof TextView) {
                            TextView lastView = (TextView) tagView;
                            setTvSelect(lastView, false);
                        }

                        setTvSelect(mTvName, true);
                        selectPosition = position;

                        tagView = mTvName;

                        // Moving to the city tab underlines it through the group listener set up
                        // in initViews.
                        mRbCity.setChecked(true);

                        refrshCityData(position);
                    }
                });
            }
        }

        /**
         * Replaces the cities with those of the tapped province and moves the city highlight back
         * to row 0. It then loads the districts of the new first city; if the province has no
         * cities, the district list is left empty.
         */
        private void refrshCityData(int position) {
            mCityList.clear();
            mCityList.addAll(CityCodeManager.sharedInstance().getCityOfProvince(mProvinceList.get(position).getCodeId()));
            mCityAdapter.selectPosition = 0;
            mCityAdapter.notifyDataSetChanged();

            mDistrictList.clear();
            if (mCityList.size() > 0)
                mDistrictList.addAll(CityCodeManager.sharedInstance().getDistrictOfCity(mCityList.get(0).getCodeId()));
            mDistrictAdapter.notifyDataSetChanged();
        }
    }

    /**
     * City column adapter, with the same highlight bookkeeping as ProvinceAdapter; a tap reloads
     * the district column from the tapped city.
     */
    class CityAdapter extends BaseListViewAdapter<CityEntity> {
        /**
         * refrshCityData sets selectPosition back to 0 when mCityList is refilled, so after changing
         * province the first city, whose districts are listed, is highlighted.
         */
        private int selectPosition = 0;
        private Object tagView;

        public CityAdapter(List list) {
            super(list);
        }

        @Override
        public BaseViewHolder getViewHolder() {
            return new ProvinceHolder();
        }

        class ProvinceHolder extends BaseViewHolder {
            private TextView mTvName;

            @Override
            protected View initView() {
                View view = View.inflate(SelectProvinceCityDistrictActivity.this, R.layout.itemview_province_city_district, null);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                return view;
            }

            @Override
            public void setData(int position) {
                LogManager.getLogger().e("setData, position:%s, selectPosition:%s", position, selectPosition);
                mTvName.setText(mList.get(position).getName());

                if (position == selectPosition) {
                    setTvSelect(mTvName, true);
                    selectPosition = position;
                    tagView = mTvName;
                    LogManager.getLogger().e("选中状态");

                } else {
                    LogManager.getLogger().e("未选中状态");
                    setTvSelect(mTvName, false);
                }

                if (position == 0)
                    notifyDataSetChanged();
            }

            @Override
            public void setOnClickListener(final int position) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogManager.getLogger().e("onClick, position:%s, selectPosition:%s", position, selectPosition);

                        if (tagView != null && tagView instanceof TextView) {
                            TextView lastView = (TextView) tagView;
                            setTvSelect(lastView, false);
                        }

                        setTvSelect(mTvName, true);
                        selectPosition = position;

                        tagView = mTvName;

                        // Moving to the district tab underlines it, and the district list below is
                        // refilled in place.
                        mRbDistrict.setChecked(true);

                        mDistrictList.clear();
                        mDistrictList.addAll(CityCodeManager.sharedInstance().getDistrictOfCity(mCityList.get(position).getCodeId()));
                        mDistrictAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * District column adapter, the last step of the drill-down; a tap returns the district as the
     * activity result.
     */
    class DistrictAdapter extends BaseListViewAdapter<CityEntity> {
        private int selectPosition = 0;
        private Object tagView;

        public DistrictAdapter(List list) {
            super(list);
        }

        @Override
        public BaseViewHolder getViewHolder() {
            return new ProvinceHolder();
        }

        class ProvinceHolder extends BaseViewHolder {
            private TextView mTvName;

            @Override
            protected View initView() {
                View view = View.inflate(SelectProvinceCityDistrictActivity.this, R.layout.itemview_province_city_district, null);
                mTvName = (TextView) view.findViewById(R.id.tv_name);
                return view;
            }

            @Override
            public void setData(int position) {
                LogManager.getLogger().e("setData, position:%s, selectPosition:%s", position, selectPosition);
                mTvName.setText(mList.get(position).getName());

                if (position == selectPosition) {
                    setTvSelect(mTvName, true);
                    selectPosition = position;
                    tagView = mTvName;
                    LogManager.getLogger().e("选中状态");

                } else {
                    LogManager.getLogger().e("未选中状态");
                    setTvSelect(mTvName, false);
                }

                if (position == 0)
                    notifyDataSetChanged();
            }

            @Override
            public void setOnClickListener(final int position) {
                mItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogManager.getLogger().e("onClick, position:%s, selectPosition:%s", position, selectPosition);

                        if (tagView != null && tagView instanceof TextView) {
                            TextView lastView = (TextView) tagView;
                            setTvSelect(lastView, false);
                        }

                        setTvSelect(mTvName, true);
                        selectPosition = position;

                        tagView = mTvName;

                        Intent intent = new Intent();
                        // The result uses the same "code_id" and "position" extras as a search
                        // result, so the caller handles both paths alike.
                        intent.putExtra("code_id", mDistrictList.get(position).getCodeId());
                        intent.putExtra("position", getIntent().getIntExtra("position", -1));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        }
    }
}
