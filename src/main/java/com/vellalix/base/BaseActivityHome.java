/*
 * Abstract base for fragment-hosting screens that builds its view tree in code. onCreate makes a
 * full-size vertical LinearLayout and puts a RelativeLayout body into it that wraps the subclass
 * layout from getLayoutID(). It then sets that root as content and calls initView() and getData().
 * getManager() fetches the support FragmentManager on first use and keeps it in an instance field.
 */
package com.vellalix.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseActivityHome extends FragmentActivity {

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    public static BaseActivityHome activity;

    private LinearLayout mAllView;
    private RelativeLayout mBodyView;
    private View mCustomView;

    private ImageView mTitleIconImg;
    private TextView mActionBarTitleText;
    private TextView mActionBarSubTitleText;
    private FragmentManager mFragmentManager;

    /**
     * The manager is cached per instance, so each activity gets its own fragment manager.
     */
    public FragmentManager getManager() {
        // The first call stores getSupportFragmentManager(), and later calls return the stored
        // object without asking again.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
            return mFragmentManager;
        }
        return mFragmentManager;
    }

    public abstract void initView();

    public abstract void getData();

    public abstract int getLayoutID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before any content is set, since window features cannot be added afterwards.
        requestWindowFeature(1);
        SysApplication.getInstance().addActivity(this);
        mAllView = new LinearLayout(this);
        mAllView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mAllView.setOrientation(LinearLayout.VERTICAL);
        // The body is built before it is added, and the whole tree is complete before
        // setContentView. This way subclasses can find their views in initView.
        initBodyView();
        mAllView.addView(mBodyView);
        setContentView(mAllView);
        initView();
        getData();
    }

    /**
     * View.inflate with a null parent drops the layout params of the inflated root. The
     * MATCH_PARENT params set right after replace them so the custom layout fills the body.
     */
    private void initBodyView() {
        mBodyView = new RelativeLayout(this);
        mBodyView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mCustomView = View.inflate(this, getLayoutID(), null);
        mCustomView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The resulting chain is root LinearLayout, then RelativeLayout body, then inflated
        // layout, each one filling its parent.
        mBodyView.addView(mCustomView);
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
        // Shows the icon and sets its image in one call, so callers need not toggle visibility
        // themselves.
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
     * The int here is a string resource id: passing 3 looks up resource 3 rather than displaying
     * "3".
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

    protected void setNavTitle(int titleStrResId) {
        mActionBarTitleText.setText(titleStrResId);
    }
}
