/*
 * Supplies the main screen's pager with a fixed count of four fragments, building a new one on
 * each getItem call.
 */
package com.ralbero.xyshipper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralbero.xyshipper.act_fra.billing_record.BillingFragment;
import com.ralbero.xyshipper.act_fra.delivery.InquiryDeliveryFragment;
import com.ralbero.xyshipper.act_fra.order.OrderFragment;
import com.ralbero.xyshipper.act_fra.personal.PersonalFragment;

/**
 * 主界面四个页签：发货、订单、账单、我的（顺序即MainActivity的TAB_*）
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new OrderFragment();
            case 2:
                return new BillingFragment();
            case 3:
                return new PersonalFragment();
            // Position 0, and any position outside 1 to 3, falls here, so getItem(0) returns an
            // InquiryDeliveryFragment.
            default:
                return new InquiryDeliveryFragment();
        }
    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; raising it without a new case only adds another
        // InquiryDeliveryFragment.
        return 4;
    }
}
