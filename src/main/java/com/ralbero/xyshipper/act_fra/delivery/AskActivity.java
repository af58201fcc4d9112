/*
 * Collects vehicle requirements and free-text notes for a delivery and hands them back to the
 * caller. initVariables creates empty CreateTransportAsk and CreateOther objects. The title bar's
 * right button copies non-empty text fields and the receipt choice into them, then finishes with
 * RESULT_OK carrying both under "ask" and "other". Tapping the label text opens
 * SelectLablesActivity, and its result fills other's label list and the label TextView.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.entity.CreateOther;
import com.ralbero.xyshipper.entity.CreateTransportAsk;
import com.ralbero.xyshipper.utils.TextUtil;

/**
 * 车辆要求
 */

public class AskActivity extends ReceiverBaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.rb_yes_to_hui)
    RadioButton rb_yes_to_hui;
    @BindView(R.id.rb_no_to_hui)
    RadioButton rb_no_to_hui;

    @BindView(R.id.defaultOtherLabels)
    TextView defaultOtherLabels;

    @BindView(R.id.expectTruckType)
    EditText expectTruckType;//车辆类型
    @BindView(R.id.expectTruckLength)
    EditText expectTruckLength;//车长
    @BindView(R.id.goodsWidth)
    EditText goodsWidth;//货物宽度
    @BindView(R.id.goodsLongest)
    EditText goodsLongest;//最长货物
    @BindView(R.id.notes)
    EditText notes;//备注

    /**
     * Created once in initVariables and written only on confirm; a setter is skipped for an empty
     * field, so that property keeps whatever the object already held.
     */
    private CreateTransportAsk ask;
    private CreateOther other;
    @Override
    protected void initVariables() {
        ask = new CreateTransportAsk();
        other = new CreateOther();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_ask);
        ButterKnife.bind(AskActivity.this);

        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty fields are copied, so an empty EditText never overwrites a value
                // with an empty string.
                if (expectTruckType.getText() != null && !TextUtil.isEmpty(expectTruckType.getText().toString())){
                    ask.setExpectTruckType(expectTruckType.getText().toString());
                }
                if (expectTruckLength.getText() != null && !TextUtil.isEmpty(expectTruckLength.getText().toString())){
                    ask.setExpectTruckLength(expectTruckLength.getText().toString());
                }
                if (goodsLongest.getText() != null && !TextUtil.isEmpty(goodsLongest.getText().toString())){
                    ask.setGoodsLongest(goodsLongest.getText().toString());
                }
                if (goodsWidth.getText() != null && !TextUtil.isEmpty(goodsWidth.getText().toString())){
                    ask.setGoodsWidth(goodsWidth.getText().toString());
                }

                // "1" when the yes button is checked; "0" otherwise, including when neither is
                // checked.
                if (rb_yes_to_hui.isChecked()){
                    ask.setIsNeedReceipt("1");
                }else {
                    ask.setIsNeedReceipt("0");
                }

                if (notes.getText() != null && !TextUtil.isEmpty(notes.getText().toString())){
                    other.setNotes(notes.getText().toString());
                }

                Intent intent = new Intent();
                intent.putExtra("ask",ask);
                intent.putExtra("other",other);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * 选择标签事件
     * @param v
     */
    @OnClick({R.id.defaultOtherLabels})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.defaultOtherLabels://选择标签
                // The request code 102 ties the result back to onActivityResult below.
                startActivityForResult(new Intent(context,SelectLablesActivity.class),DefaultOtherLabelsActivity);
                break;
        }
    }

    private static final int DefaultOtherLabelsActivity = 102;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null){
            if (requestCode == DefaultOtherLabelsActivity){
                // The returned "note" list replaces any earlier labels and is shown space-joined
                // with a trailing space, e.g. ["a", "b"] gives "a b ". A null list shows empty
                // text.
                other.setDefaultOtherLabels(data.getExtras().getStringArrayList("note"));
                StringBuilder sb = new StringBuilder();
                if (other.getDefaultOtherLabels() != null){
                    for (String s : other.getDefaultOtherLabels()) {
                        sb.append(s).append(" ");
                    }
                }
                defaultOtherLabels.setText(sb.toString());
            }
        }
    }
}
