/*
 * Base screen that registers each instance on the process-wide AppManager stack when created and
 * removes it when destroyed, running the subclass setup hooks in between; subclasses supply the
 * layout and the data loading.
 */
package com.infrastructure.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.infrastructure.utils.AppManager;

/**
 * 页面模板：onCreate中依次调用 initVariables、initViews、initUi。
 * loadData 由子类决定何时调用（AppBaseActivity在窗口首次获得焦点时调用）。
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate, so it is null before then; activity below holds the same instance.
     */
    protected Context context;
    protected Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        // Registered before the init hooks run, so AppManager already lists this screen while they
        // execute.
        AppManager.sharedInstance().addActivity(this);
        initVariables();
        // initViews gets the saved state, which is non-null only when the activity is being
        // recreated.
        initViews(savedInstanceState);
        initUi();
    }

    /**
     * 初始化变量，如读取Intent参数
     */
    protected abstract void initVariables();

    /**
     * 加载布局、初始化控件
     */
    protected abstract void initViews(Bundle savedInstanceState);

    /**
     * 请求页面数据
     */
    protected abstract void loadData();

    /**
     * 控件初始化之后的处理
     */
    public void initUi() {
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the add in onCreate; if AppManager already popped this activity, the remove
        // finds nothing and changes nothing.
        AppManager.sharedInstance().removeActivity(this);
    }
}
