package com.vellalix.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.vellalix.mine.SysApplication;

/**
 * Base for plain activities that set their own content view and then call findViewById() and
 * initView() themselves. The subclass may assign mHandler; its pending messages are dropped when
 * the activity is destroyed.
 */
public abstract class BaseActivity extends Activity {

    protected Handler mHandler;

    /** Looks up the views of the layout. */
    protected abstract void findViewById();

    /** Fills the views found in findViewById(). */
    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
