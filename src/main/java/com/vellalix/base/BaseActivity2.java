/*
 * Abstract base for screens that inflate their own layout. onCreate registers the activity with
 * SysApplication, sets the content from getLayoutID(), then calls initView() and getData() in that
 * order. A public static field tracks whichever instance sits between onResume and onPause.
 * Subclasses supply the layout id and the two start-up steps, and may call the title-bar setters
 * below.
 */
package com.vellalix.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivity2 extends Activity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Set to this instance in onResume and cleared in onPause, so it is null while no subclass is
     * resumed. It is one slot shared by every subclass.
     */
    public static BaseActivity2 activity;

    private LinearLayout mAllView;
    private RelativeLayout mBodyView;
    private View mCustomView;

    private ImageView mTitleIconImg;
    private TextView mActionBarTitleText;
    private TextView mActionBarSubTitleText;

    private static FragmentManager mFragmentManager;

    public abstract void initView();

    public abstract void getData();

    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds content, so this call
        // must stay ahead of the next lines.
        requestWindowFeature(1);
        SysApplication.getInstance().addActivity(this);
        setContentView(getLayoutID());
        // initView runs after setContentView so findViewById can see the inflated layout. getData
        // comes next so that loaded data has views to fill.
        initView();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseActivity2.activity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The leaving activity's onPause runs before the next one's onResume. So when one subclass
        // replaces another, the field ends up pointing at the new screen rather than staying null.
        BaseActivity2.activity = null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        // The icon is made visible before the image is set, so one call both shows it and fills
        // it.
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

    /**
     * The int overload takes a string resource id, not a number to display. setNavSubTitle(5)
     * looks up resource 5 instead of showing "5".
     */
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
     * As with the subtitle, the int is resolved as a string resource id before it is shown.
     */
    protected void setNavTitle(int titleStrResId) {
        mActionBarTitleText.setText(titleStrResId);
    }
}
