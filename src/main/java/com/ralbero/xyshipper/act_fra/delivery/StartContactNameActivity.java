/*
 * Collects a start contact's name and phone and returns them as "contactName" and "contactPhone"
 * when the title bar's right button is pressed. The name must be non-empty and the phone must pass
 * StringHelper.isPhoneNumberValid. If either check fails, a toast is shown and the screen stays
 * open.
 */
package com.ralbero.xyshipper.act_fra.delivery;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.infrastructure.ui.TitleBar;
import com.infrastructure.utils.StringHelper;
import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.ReceiverBaseActivity;

public class StartContactNameActivity extends ReceiverBaseActivity {
    private TitleBar titleBar;
    private EditText startContactName, startContactPhone;

    @Override
    protected void initVariables() {
        
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.act_startcontactname);
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        startContactName = (EditText)findViewById(R.id.start_contact_name);
        startContactPhone = (EditText) findViewById(R.id.start_contact_phone);
        titleBar.setRigntOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contactName = startContactName.getText().toString();
                if(contactName==null){
                    contactName = "";
                }
                // A name made only of spaces is not empty here, so it passes.
                if(TextUtils.isEmpty(contactName)){
                    toast("联系人不能为空");
                    return ;
                }
                String contactPhone = startContactPhone.getText().toString();
                // The phone is checked only after the name, so an empty name is reported first
                // even when the phone is also invalid.
                if(!StringHelper.isPhoneNumberValid(contactPhone)){
                    toast("手机号码不合法");
                    return ;
                }
                Intent data = new Intent();
                data.putExtra("contactName", contactName);
                data.putExtra("contactPhone", contactPhone);
                setResult(RESULT_OK,data);
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
