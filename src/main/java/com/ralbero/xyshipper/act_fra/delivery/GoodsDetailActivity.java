/*
 * Shows the chosen goods' label and name. When the title bar's right button is tapped, it checks
 * the weight field, posts a GoodsWeightSelected event with the label, name, weight text and
 * quantity text, and then closes.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;
import com.ralbero.xyshipper.entity.event.GoodsWeightSelected;
import com.ralbero.xyshipper.utils.ToastTools;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailActivity extends ReceiverBaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.weight)
    EditText weight;
    // 数量
    @BindView(R.id. number)
    EditText number ;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_goods);
        // Binding must follow setContentView so the views exist; the annotated fields stay null
        // until then.
        ButterKnife.bind(this);

        // A missing extra gives null, which the concatenation below displays as the text "null".
        final String goodsLable = getIntent().getStringExtra("goodsLable");
        final String goodsname = getIntent().getStringExtra("goodsname");

        goods_name.setText(goodsLable + " " + goodsname);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String weight_str = weight.getText().toString();
                if (TextUtils.isEmpty(weight_str)) {
                    ToastTools.showToast("重量不能为空");
                    return;
                }
                // parseInt accepts whole numbers only; a decimal or a number beyond int range
                // is refused here.
                int weight_val;
                try {
                    weight_val = Integer.parseInt(weight_str);
                } catch (NumberFormatException e) {
                    ToastTools.showToast("重量格式不正确");
                    return;
                }
                // Zero is refused as well as negatives, so the accepted range is 1 to
                // Integer.MAX_VALUE.
                if (weight_val <= 0) {
                    ToastTools.showToast("重量不能小于0");
                    return;
                }
                // The quantity is sent as typed with no parsing, and it may be empty.
                String number_str = number.getText().toString();
                // The event carries the original weight text rather than weight_val, so an entry
                // like 007 arrives as typed instead of as 7.
                EventBus.getDefault().post(new GoodsWeightSelected(goodsLable,
                        goodsname, weight_str, number_str));
                finish();
            }
        });
    }

    @Override
    protected void initVariables() {

    }

    @Override
    protected void loadData() {

    }

}
