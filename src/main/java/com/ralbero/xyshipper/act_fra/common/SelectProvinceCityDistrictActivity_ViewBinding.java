/*
 * Connects the activity's view fields to views found by id under a root view, and later clears
 * them. The one-argument constructor uses the activity window's decor view as that root. Each
 * lookup goes through findRequiredViewAsType with a field description that names the field if the
 * view is missing or has the wrong type. unbind sets every field back to null and can succeed only
 * once per binding.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralbero.xyshipper.R;

public class SelectProvinceCityDistrictActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as already cleared.
   */
  private SelectProvinceCityDistrictActivity target;

  @UiThread
  public SelectProvinceCityDistrictActivity_ViewBinding(SelectProvinceCityDistrictActivity target) {
    // Because the decor view is the root, setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectProvinceCityDistrictActivity_ViewBinding(SelectProvinceCityDistrictActivity target,
      View source) {
    this.target = target;

    // The view with this id is cast to ListView; the quoted text names the field in the error
    // raised when the lookup fails.
    target.mLvProvince = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'mLvProvince'", ListView.class);
    target.mLvCity = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'mLvCity'", ListView.class);
    target.mLvDistrict = Utils.findRequiredViewAsType(source, R.id.lv_district, "field 'mLvDistrict'", ListView.class);
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    target.mRbProvince = Utils.findRequiredViewAsType(source, R.id.rb_province, "field 'mRbProvince'", RadioButton.class);
    target.mRbCity = Utils.findRequiredViewAsType(source, R.id.rb_city, "field 'mRbCity'", RadioButton.class);
    target.mRbDistrict = Utils.findRequiredViewAsType(source, R.id.rb_district, "field 'mRbDistrict'", RadioButton.class);
    target.mLlProvinceCityDistrictList = Utils.findRequiredViewAsType(source, R.id.ll_province_city_district_list, "field 'mLlProvinceCityDistrictList'", LinearLayout.class);
    target.mContentSelectProvinceCityDistrict = Utils.findRequiredViewAsType(source, R.id.content_select_province_city_district, "field 'mContentSelectProvinceCityDistrict'", LinearLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'mLvSearch'", ListView.class);
    target.mFlEmpty = Utils.findRequiredViewAsType(source, R.id.fl_empty, "field 'mFlEmpty'", FrameLayout.class);
    target.mIvFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectProvinceCityDistrictActivity target = this.target;
    // A second call to unbind finds target already null and throws instead of clearing anything
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind call sees the
    // cleared state.
    this.target = null;

    target.mLvProvince = null;
    target.mLvCity = null;
    target.mLvDistrict = null;
    target.mRg = null;
    target.mRbProvince = null;
    target.mRbCity = null;
    target.mRbDistrict = null;
    target.mLlProvinceCityDistrictList = null;
    target.mContentSelectProvinceCityDistrict = null;
    target.mEtSearch = null;
    target.mLvSearch = null;
    target.mFlEmpty = null;
    target.mIvFinish = null;
  }
}
