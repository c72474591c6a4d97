/*
 * Shows a template's details web page inside a scroll view. getSuccessView reads the URL that
 * TemplateFragment01 stored under "webviewUrl", loads it with JavaScript enabled, and resets the
 * key to empty; setUserVisibleHint reads the key again and loads the URL when the page becomes
 * visible. A progress bar follows loading. Touches on the scroll view show a back-to-top button
 * once the view has scrolled one screen height, and they broadcast "SCROLL_TO_LASTNUMBER" with
 * "postiton" 2 at the bottom.
 */
package com.vellalix.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.vellalix.base.BaseFragment;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.LogUtils;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.Screen;

import java.util.HashMap;

@SuppressLint("ValidFragment")
public class TemplateFragment02_new extends BaseFragment {

    private WebView webView;
    private ScrollView sc;
    private ImageView imageup;
    /**
     * The screen height from Screen; a scroll offset at or past it shows imageup.
     */
    private int height;
    private View scrollChild;
    private ProgressBar bar;
    private HashMap<String, String> eMap;
    private String UserId;
    private String webviewUrl;

    @Override
    public View getSuccessView() {
        View view = View.inflate(getActivity(),
                R.layout.templatedetails02_fragment, null);
        Screen s = new Screen(getActivity());
        height = s.getScreenHeight();
        webView = (WebView) view.findViewById(R.id.webview);
        sc = (ScrollView) view.findViewById(R.id.scpull);
        imageup = (ImageView) view.findViewById(R.id.imageup);
        webView = (WebView) view.findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        bar = (ProgressBar) view.findViewById(R.id.bar);
        // The value is empty when TemplateFragment01 has not stored a URL yet, and then nothing
        // loads here.
        webviewUrl = PrefUtils.getString("webviewUrl", "");
        webView.setWebChromeClient(new WebChromeClient(){

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // 100 means loading has finished, so the bar hides; any lower value shows a hidden
                // bar again before updating it, so each new load brings the bar back.
                if(newProgress==100){
                    bar.setVisibility(View.INVISIBLE);
                }else{

                    if(View.INVISIBLE == bar.getVisibility()){
                        bar.setVisibility(View.VISIBLE);
                    }
                    bar.setProgress(newProgress);
                }

            }
        });


        LogUtils.e(this,"网变了argwebviewUrl"+webviewUrl);
        if (!TextUtils.isEmpty(webviewUrl)) {

            webView.loadUrl(webviewUrl);
        }

        scrollChild = sc.getChildAt(0);
        sc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    // Checked only on touch down and touch up, so the button keeps its state
                    // during a fling that goes on after the finger lifts.
                    if (sc.getScrollY() >= height) {
                        imageup.setVisibility(View.VISIBLE);
                    } else {
                        imageup.setVisibility(View.GONE);
                    }

                    // 监听拉到底部事件
                    if (scrollChild.getMeasuredHeight() <= sc.getScrollY()
                            + sc.getHeight()) {
                        // The bottom counts as reached when the content height is at most scrollY
                        // plus the view height. For example, content 3000, view 1200 and scrollY
                        // 1800 send the broadcast, and each further down or up there sends it
                        // again.
                        Intent intent = new Intent("SCROLL_TO_LASTNUMBER");
                        intent.putExtra("postiton", 2);
                        getActivity().sendBroadcast(intent);

                    }
                }
                // Returning false leaves the event to the ScrollView, so scrolling still works.
                return false;
            }
        });

        imageup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps straight to the top with no animation and hides the button, which the next
                // touch check would otherwise do.
                sc.scrollTo(0, 0);
                imageup.setVisibility(View.GONE);
            }
        });
        // Clearing the key means setUserVisibleHint finds it empty until TemplateFragment01 stores
        // a new URL, so swiping back does not reload the page.
        PrefUtils.putString("webviewUrl", "");
        return view;
    }

    @Override
    public Object requestData() {
        // This page has no request of its own; its content comes from the stored URL.
        return 1;
    }

    /**
     * The pager builds this page beside TemplateFragment01, before its answer has stored the URL, so
     * the URL is read again when the page is shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        webviewUrl = PrefUtils.getString("webviewUrl", "");
        // webView is null until getSuccessView runs, so a hint that comes earlier only reads the
        // key, and getSuccessView then loads the URL.
        if (isVisibleToUser && webView != null && !TextUtils.isEmpty(webviewUrl)) {
            webView.loadUrl(webviewUrl);
            PrefUtils.putString("webviewUrl", "");
        }
    }

}
