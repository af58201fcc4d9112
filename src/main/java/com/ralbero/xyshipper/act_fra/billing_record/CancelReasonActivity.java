/*
 * Lets the user pick a cancellation reason from a radio group and returns the chosen text to the
 * caller as the activity result. onCreate binds the views and seeds reason with the first preset
 * string. It then keeps reason in step with the checked button and shows the free-text box only
 * when the sixth option is checked. Tapping the title bar's right button returns RESULT_OK with
 * reason, or under the sixth option the typed text, under the "reason" extra and closes the screen.
 */
package com.ralbero.xyshipper.act_fra.billing_record;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;

public class CancelReasonActivity extends AppCompatActivity {

    @BindView(R.id.rg_cancel_reason)
    RadioGroup rgCancelReason;
    @BindView(R.id.et_other_reason)
    EditText etOtherReason;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Holds the text handed back to the caller; it starts as the first preset, so a selection the
     * user never touches still yields a value.
     */
    private String reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_reason);
        // This must run after setContentView, because binding looks the views up in the layout
        // that was just set.
        ButterKnife.bind(this);

        reason = getString(R.string.cancel_reason1);

        rgCancelReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                //监听单选按钮的变化
                //i是单选按钮的id
                if(i == R.id.rb_reason6) {
                    etOtherReason.setVisibility(View.VISIBLE);
                }
                else {
                    // INVISIBLE rather than GONE keeps the box's space, so the layout does not
                    // shift when the user moves away from the sixth option.
                    if(etOtherReason.getVisibility()== View.VISIBLE)
                        etOtherReason.setVisibility(View.INVISIBLE);
                }

                // Each case maps a button id to its string resource; an id not listed, such as -1
                // when the check is cleared, leaves reason as it was.
                switch (i) {
                    case R.id.rb_reason1:
                        reason = getString(R.string.cancel_reason1);
                        break;
                    case R.id.rb_reason2:
                        reason = getString(R.string.cancel_reason2);
                        break;
                    case R.id.rb_reason3:
                        reason = getString(R.string.cancel_reason3);
                        break;
                    case R.id.rb_reason4:
                        reason = getString(R.string.cancel_reason4);
                        break;
                    case R.id.rb_reason5:
                        reason = getString(R.string.cancel_reason5);
                        break;
                    case R.id.rb_reason6:
                        reason = getString(R.string.cancel_reason6);
                        break;
                }
            }
        });
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("reason", rgCancelReason.getCheckedRadioButtonId() == R.id.rb_reason6 ? etOtherReason.getText().toString() : reason);
                // The result is set before finish so the caller receives it when this screen
                // closes.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
