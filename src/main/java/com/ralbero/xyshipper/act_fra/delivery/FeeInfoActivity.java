/*
 * Lets the user choose pay-on-arrival or return payment, and invoice or no invoice. Both choices
 * start from values passed in the launching intent and are returned as booleans when the title
 * bar's right button is tapped. rbYesToPay carries issbustitude and rbYesInvoice carries isbilling
 * in both directions.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.infrastructure.ui.TitleBar;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;

public class FeeInfoActivity extends ReceiverBaseActivity {
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rb_yes_to_pay)
    RadioButton rbYesToPay;
    @BindView(R.id.rb_no_to_pay)
    RadioButton rbNoToPay;
    @BindView(R.id.rb_yes_invoice)
    RadioButton rbYesInvoice;
    @BindView(R.id.rb_no_invoice)
    RadioButton rbNoInvoice;


    @Override
    protected void initVariables() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_fee);
        ButterKnife.bind(this);
        // getExtras() is read without a check, so the caller must supply both extras;
        // Delivery2Activity does.
        boolean isbilling = getIntent().getExtras().getBoolean("isbilling");
        boolean issbustitude = getIntent().getExtras().getBoolean("issbustitude");
        // Each pair is set explicitly in both states, so one button of each pair shows as checked.
        if (issbustitude) {
            rbYesToPay.setChecked(true);
            rbNoToPay.setChecked(false);
        } else {
            rbYesToPay.setChecked(false);
            rbNoToPay.setChecked(true);
        }
        if (isbilling) {
            rbYesInvoice.setChecked(true);
            rbNoInvoice.setChecked(false);
        } else {
            rbYesInvoice.setChecked(false);
            rbNoInvoice.setChecked(true);
        }
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isbilling", rbYesInvoice.isChecked());
                intent.putExtra("issbustitude", rbYesToPay.isChecked());
                // Leaving by the back button sends no RESULT_OK, so the caller keeps its previous
                // choices.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
