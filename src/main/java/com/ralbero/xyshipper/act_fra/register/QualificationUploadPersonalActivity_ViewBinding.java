/*
 * Connects the view fields of QualificationUploadPersonalActivity to the views in its layout, and
 * later releases them. Construction looks up each of eleven ids under a root view through Butter
 * Knife's Utils.findRequiredViewAsType. It assigns each result straight into the activity's
 * fields, so those fields must be reachable from this package and not private. unbind reverses
 * this by nulling the same fields, and it may run only once for each binding.
 */
package com.ralbero.xyshipper.act_fra.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class QualificationUploadPersonalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private QualificationUploadPersonalActivity target;

  @UiThread
  public QualificationUploadPersonalActivity_ViewBinding(
      QualificationUploadPersonalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualificationUploadPersonalActivity_ViewBinding(QualificationUploadPersonalActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.mEtCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyTaxId = Utils.findRequiredViewAsType(source, R.id.et_company_tax_id, "field 'mEtCompanyTaxId'", EditText.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.registerCity = Utils.findRequiredViewAsType(source, R.id.registerCity, "field 'registerCity'", LinearLayout.class);
    target.et_registerCity = Utils.findRequiredViewAsType(source, R.id.et_registerCity, "field 'et_registerCity'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.id_card_front = Utils.findRequiredViewAsType(source, R.id.id_card_front, "field 'id_card_front'", ImageView.class);
    target.id_card_back = Utils.findRequiredViewAsType(source, R.id.id_card_back, "field 'id_card_back'", ImageView.class);
    target.button_submit = Utils.findRequiredViewAsType(source, R.id.button_submit, "field 'button_submit'", TextView.class);
    target.ivDrivingLicense = Utils.findRequiredViewAsType(source, R.id.ivDrivingLicense, "field 'ivDrivingLicense'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualificationUploadPersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call hits the exception above instead of running
    // through the nulling again.
    this.target = null;

    target.mEtCompanyName = null;
    target.mEtCompanyTaxId = null;
    target.mTitleBar = null;
    target.registerCity = null;
    target.et_registerCity = null;
    target.number = null;
    target.name = null;
    target.id_card_front = null;
    target.id_card_back = null;
    target.button_submit = null;
    target.ivDrivingLicense = null;
  }
}
