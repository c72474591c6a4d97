/*
 * AndroidAnnotations-generated subclass that connects TemplateFragment01 to its views and to the
 * main thread. onCreate installs this fragment's notifier while the base onCreate runs and
 * registers this fragment with it. onCreateView keeps the returned view, inflating the layout
 * itself if the base returns null, and onViewCreated fires the notifier so that onViewChanged
 * looks up each @ViewById field in that view. findViews is reposted to the main looper, and
 * builder() creates this subclass with the builder's arguments.
 */
package com.vellalix.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vellalix.egcbusiness.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TemplateFragment01_
    extends TemplateFragment01
    implements HasViews, OnViewChangedListener
{

    /**
     * The view returned by onCreateView; it is null before that call and after onDestroyView.
     */
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so any listener registered in
        // between, this fragment included, attaches only to this fragment's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Lookups made before the view exists or after it is destroyed return null instead of
        // throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view is tried first; the fallback inflates without attaching, leaving
        // attachment to the fragment manager.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.templatedetails01_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the base teardown, so lookups made during it return null.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base method, so on the first view the base onViewCreated still sees the
        // @ViewById fields unset.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup searches contentView_; an id that is missing gives null, and a view of
        // another type throws ClassCastException.
        kanyangjiage = ((TextView) hasViews.findViewById(R.id.kanyangjiage));
        pengyouquan = ((TextView) hasViews.findViewById(R.id.pengyouquan));
        dingliang3 = ((TextView) hasViews.findViewById(R.id.dingliang3));
        weixinhaoyou = ((TextView) hasViews.findViewById(R.id.weixinhaoyou));
        jiahuo = ((TextView) hasViews.findViewById(R.id.jiahuo));
        sc = ((ScrollView) hasViews.findViewById(R.id.sc));
        vp = ((ViewPager) hasViews.findViewById(R.id.vp));
        kefu = ((LinearLayout) hasViews.findViewById(R.id.kefu));
        group = ((LinearLayout) hasViews.findViewById(R.id.group));
        rl = ((RelativeLayout) hasViews.findViewById(R.id.rl));
        tvGuanzhu00 = ((TextView) hasViews.findViewById(R.id.tvGuanzhu00));
        dingliang1 = ((TextView) hasViews.findViewById(R.id.dingliang1));
        tvTitle = ((TextView) hasViews.findViewById(R.id.tvTitle));
        price2 = ((TextView) hasViews.findViewById(R.id.price2));
        qq = ((TextView) hasViews.findViewById(R.id.qq));
        price1 = ((TextView) hasViews.findViewById(R.id.price1));
        youhuiinfo = ((TextView) hasViews.findViewById(R.id.youhuiinfo));
        // This field is bound to R.id.tvP, as its annotation names, not to an id matching the
        // field name.
        tvPrice = ((TextView) hasViews.findViewById(R.id.tvP));
        llFenxiang = ((LinearLayout) hasViews.findViewById(R.id.llFenxiang));
        price3 = ((TextView) hasViews.findViewById(R.id.price3));
        dayangjiage = ((TextView) hasViews.findViewById(R.id.dayangjiage));
        sharell = ((LinearLayout) hasViews.findViewById(R.id.sharell));
        tvSubTitle = ((TextView) hasViews.findViewById(R.id.tvSubTitle));
        tvStart = ((TextView) hasViews.findViewById(R.id.tvStart));
        dingliang2 = ((TextView) hasViews.findViewById(R.id.dingliang2));
        tencentweibo = ((TextView) hasViews.findViewById(R.id.tencentweibo));
        qqkongjian = ((TextView) hasViews.findViewById(R.id.qqkongjian));
    }

    @Override
    public void findViews() {
        // Posting makes each call run on a later pass of the main loop, even when called from the
        // main thread, so the caller returns first.
        handler_.post(new Runnable() {


            @Override
            public void run() {
                TemplateFragment01_.super.findViews();
            }
        });
    }

    /**
     * Bound to the main looper whatever thread builds the fragment.
     */
    private Handler handler_ = new Handler(Looper.getMainLooper());

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, TemplateFragment01> {


        @Override
        public TemplateFragment01 build() {
            // Returns the generated subclass so that injection and posting apply, with the
            // arguments collected by FragmentBuilder.
            TemplateFragment01_ fragment_ = new TemplateFragment01_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
