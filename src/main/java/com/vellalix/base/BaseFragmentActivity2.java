/*
 * Abstract FragmentActivity base with the same start-up as BaseActivity2. It registers with
 * SysApplication, inflates getLayoutID() directly as the content view, then runs initView() and
 * getData(). Unlike BaseActivityHome it adds no wrapper views, and unlike BaseActivity2 it has no
 * onResume/onPause handling of its static activity field.
 */
package com.vellalix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseFragmentActivity2 extends FragmentActivity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public static BaseFragmentActivity2 activity;

    private LinearLayout mAllView;
    private RelativeLayout mBodyView;
    private View mCustomView;

    private ImageView mTitleIconImg;
    private TextView mActionBarTitleText;
    private TextView mActionBarSubTitleText;
    /**
     * Static, so any value stored here is shared by all instances of all subclasses.
     */
    private static FragmentManager mFragmentManager;

    public abstract void initView();

    public abstract void getData();

    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Requested ahead of setContentView, because window features cannot be added once content
        // is set.
        requestWindowFeature(1);
        SysApplication.getInstance().addActivity(this);
        setContentView(getLayoutID());
        // Views exist only after setContentView, so initView must come after it. getData follows
        // so its results have views to go into.
        initView();
        getData();
    }

    protected boolean isBtnBackVisible() {
        return false;
    }

    protected boolean hasActionBar() {
        return true;
    }

    /**
     * icon
     * @param drawableReId
     */
    protected void setNavIcon(int drawableReId) {
        mTitleIconImg.setVisibility(View.VISIBLE);
        mTitleIconImg.setImageResource(drawableReId);
    }

    /**
     * subtitle
     * @param subtitle
     */
    protected void setNavSubTitle(String subtitle) {
        mActionBarSubTitleText.setText(subtitle);
    }

    protected void setNavSubTitle(int subtitle) {
        mActionBarSubTitleText.setText(subtitle);
    }

    /**
     * title
     * @param title
     */
    protected void setNavTitle(String title) {
        mActionBarTitleText.setText(title);
    }

    /**
     * The int is treated as a string resource id, not as text to print.
     */
    protected void setNavTitle(int titleStrResId) {
        mActionBarTitleText.setText(titleStrResId);
    }
}
