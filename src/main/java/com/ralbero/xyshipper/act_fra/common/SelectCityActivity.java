/*
 * Shows every city from CityCodeManager as a plain text list; a tap posts the chosen city's code
 * on the default EventBus and closes the screen.
 */
package com.ralbero.xyshipper.act_fra.common;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ralbero.xyshipper.R;
import com.ralbero.xyshipper.base.AppBaseActivity;
import com.ralbero.xyshipper.engine.CityCodeManager;
import com.ralbero.xyshipper.entity.CityEntity;
import com.ralbero.xyshipper.entity.event.NotificationCitySelected;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市：列出全部城市，选中后发出NotificationCitySelected（城市码）并返回
 */
public class SelectCityActivity extends AppBaseActivity {
    private List<CityEntity> mCities;

    @Override
    protected void initVariables() {
        // BaseActivity calls initVariables before initViews, so this list is ready when the
        // adapter is built.
        mCities = CityCodeManager.sharedInstance().getCityList();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_city);
        ListView listCity = (ListView) findViewById(R.id.list_city);
        // names is filled in the same order as mCities, so one list position indexes both.
        List<String> names = new ArrayList<>();
        for (CityEntity city : mCities) {
            names.add(city.getName());
        }
        listCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Posted before finish, so subscribers receive the code as this screen closes.
                EventBus.getDefault().post(new NotificationCitySelected(mCities.get(position).getCodeId()));
                finish();
            }
        });
    }

    /**
     * Nothing is fetched; the list comes entirely from CityCodeManager.
     */
    @Override
    protected void loadData() {

    }
}
