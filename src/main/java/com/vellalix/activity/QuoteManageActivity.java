/*
 * Shows the quote management screen, titled "报价管理", as a ViewPager under a goods/merchants tab
 * header. Its one page is a QuoteFragment. Setup runs in a fixed order: setViews binds the views
 * and sizes the underline bars, and initView builds the list-backed adapter and the page listener.
 * onCreate then highlights tab 0 itself, because ViewPager does not report the page it starts on.
 * Both swipes and tab taps end in the pager's onPageSelected, which calls setTab. setTab always
 * clears the header to black text and white bars before colouring the selected tab orange.
 */
package com.vellalix.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.base.MyBasePagerListener;
import com.vellalix.egcbusiness.R;
import com.vellalix.fragment.QuoteFragment;
import com.vellalix.fragment.QuoteFragment02;
import com.vellalix.mine.SysApplication;
import com.vellalix.util.Screen;

import java.util.ArrayList;
import java.util.List;

public class QuoteManageActivity extends FragmentActivity implements
        View.OnClickListener {
    /**
     * Tab rows, their labels, and the xian TextViews that are drawn as underline bars.
     */
    private LinearLayout goodsLayout, merchantsLayout;
    private TextView tvtitle, goodsTextView, merchantsTextView,
            goodsxianTextView, merchantsxianTextView;
    private LinearLayout back,ll_back;
    /**
     * Mirrors the pager's current page after each page-selected event.
     */
    private int currentItem;
    private FragmentPagerAdapter attentionAdapter;
    /**
     * The adapter's only data source: its size is the page count and its order is the page order.
     */
    private List<Fragment> attentionList;
    private ViewPager attentionviewpager;
    private QuoteFragment quotefragment;
    private QuoteFragment02 quotefragment2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote_manage);
        // Adds this screen to the shared SysApplication instance.
        SysApplication.getInstance().addActivity(this);
        initView();
        // Initial highlight for page 0, which the page listener never reports at start-up.
        goodsTextView.setTextColor(getResources().getColor(R.color.orange));
        goodsxianTextView.setBackgroundColor(getResources().getColor(
                R.color.orange));
    }

    private void initView() {
        setViews();
        quotefragment = new QuoteFragment();
        attentionList = new ArrayList<Fragment>();
        attentionList.add(quotefragment);
        attentionAdapter = new FragmentPagerAdapter(
                getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return attentionList.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                return attentionList.get(arg0);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes ViewPager drop and re-add every page on each
                // notifyDataSetChanged rather than reuse the old positions.
                return POSITION_NONE;
            }
        };
        // Up to three neighbouring pages on each side stay attached, which covers the whole
        // one-page list.
        attentionviewpager.setOffscreenPageLimit(3);
        attentionviewpager.setAdapter(attentionAdapter);
        // Asks the pager to re-query the adapter right after it is attached.
        attentionAdapter.notifyDataSetChanged();
        attentionviewpager
                .setOnPageChangeListener(new MyBasePagerListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Syncs currentItem from the pager and repaints the header for that page.
                        currentItem = attentionviewpager.getCurrentItem();
                        setTab(currentItem);
                    }
                });
    }

    private void setViews() {
        attentionviewpager = (ViewPager) findViewById(R.id.attentionviewpager);
        goodsLayout = (LinearLayout) findViewById(R.id.goodslay);
        merchantsLayout = (LinearLayout) findViewById(R.id.merchantslay);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("报价管理");
        goodsTextView = (TextView) findViewById(R.id.goodstext);
        merchantsTextView = (TextView) findViewById(R.id.merchantstext);
        goodsxianTextView = (TextView) findViewById(R.id.goodsxian);
        merchantsxianTextView = (TextView) findViewById(R.id.merchantsxian);
        // Each underline bar is sized to one quarter of Screen.getScreen(); a value of 720, for
        // example, gives bars of 180 each.
        Screen screen = new Screen(QuoteManageActivity.this);
        int with = screen.getScreen();
        goodsxianTextView.getLayoutParams().width = with / 4;
        merchantsxianTextView.getLayoutParams().width = with / 4;
        // Tab taps are handled by MyOnClickListener with a fixed index, not by this activity's
        // onClick.
        goodsLayout.setOnClickListener(new MyOnClickListener(0));
        merchantsLayout.setOnClickListener(new MyOnClickListener(1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.goodslay:
            setSelect(0);
            break;
        case R.id.merchantslay:
            setSelect(1);
            break;
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * Holds the page index for one tab. onClick only calls setCurrentItem and relies on the page
     * listener to update the header.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            attentionviewpager.setCurrentItem(index);
        }
    }

    /**
     * Updates the header immediately instead of waiting for the page listener, then moves the
     * pager.
     */
    public void setSelect(int i) {
        setTab(i);
        attentionviewpager.setCurrentItem(i);
    }

    private void setTab(int i) {
        // Resets both tabs so that only the chosen one ends up orange; any index other than 0 or 1
        // highlights nothing.
        resetImg();
        switch (i) {
        case 0:
            goodsTextView.setTextColor(getResources().getColor(
                    R.color.orange));
            goodsxianTextView.setBackgroundColor(getResources().getColor(
                    R.color.orange));
            break;
        case 1:
            merchantsTextView.setTextColor(getResources().getColor(
                    R.color.orange));
            merchantsxianTextView.setBackgroundColor(getResources()
                    .getColor(R.color.orange));
            break;
        default:
            break;
        }
    }

    private void resetImg() {
        goodsTextView.setTextColor(getResources().getColor(R.color.black));
        merchantsTextView.setTextColor(getResources().getColor(R.color.black));
        goodsxianTextView.setBackgroundColor(getResources().getColor(
                R.color.white));
        merchantsxianTextView.setBackgroundColor(getResources().getColor(
                R.color.white));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on the back key's ACTION_DOWN; every key event is still handed to the default
        // handler afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
