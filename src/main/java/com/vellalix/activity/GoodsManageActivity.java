/*
 * Shows five goods lists as swipeable pages under a row of five tab labels, with an underline view
 * that slides beneath the selected label. initView sizes the underline and computes its offsets
 * first, then binds the labels, then builds the pager, so the page-change listener and the initial
 * highlight can use those fields. Tapping a label only sets the pager page. The pager's selection
 * callback then recolors the labels and moves the underline from the offset of the page stored in
 * currIndex to the offset of the new page.
 */
package com.vellalix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.adapter.OrderManageViewPagerAdapter;
import com.vellalix.base.BaseFragmentActivity2;
import com.vellalix.base.MyBasePagerListener;
import com.vellalix.egcbusiness.R;
import com.vellalix.fragment.GoodsManageFragment;
import com.vellalix.util.CommonUtil;

import java.util.ArrayList;

public class GoodsManageActivity extends BaseFragmentActivity2  {

    private ViewPager viewPager;
    private TextView quanBu,yiShangJia,weiShenHe,beiTuiHui,huiShouZhan;
    /**
     * The x offsets of the underline for pages 1 to 4; page 0 sits at offset 0. They are filled by
     * InitWidth as multiples of one tab width.
     */
    private float position_one;
    private float position_two;
    private float position_three;
    private float position_four;
    private LinearLayout ll_back;
    private TextView tvtitle;
    /**
     * The page the underline currently rests on. onPageSelected reads it as the start of the slide
     * and only then overwrites it.
     */
    private int currIndex=0;
    private View bottomline;
    private ArrayList<Fragment> fragmentsList;

    @Override
    public int getLayoutID() {
        return com.baidu.navisdk.R.layout.nsdk_layout_rg_route_desc_window;
    }

    @Override
    public void initView() {
        // The order matters: InitViewPager colors quanBu, which InitTextView assigns, and the
        // listener it installs reads the offsets that InitWidth computes.
        InitWidth();
        InitTextView();
        InitViewPager();
    }

    private void InitViewPager() {

        viewPager= (ViewPager) findViewById(R.id.goods_manage_viewPager);
        fragmentsList=new ArrayList<Fragment>();
        // The first constructor argument does not follow the page index. Page 1 passes 2, page 2
        // passes 1, and the last page repeats 0 but passes "true" instead of "false".
        fragmentsList.add(new GoodsManageFragment(0,"false"));
        fragmentsList.add(new GoodsManageFragment(2,"false"));
        fragmentsList.add(new GoodsManageFragment(1, "false"));
        fragmentsList.add(new GoodsManageFragment(3,"false"));
        fragmentsList.add(new GoodsManageFragment(0,"true"));
        viewPager.setAdapter(new OrderManageViewPagerAdapter(getSupportFragmentManager(),fragmentsList));
        // The listener is attached only after this call, so page 0 gets no selection callback and
        // its label is colored by hand on the next line.
        viewPager.setCurrentItem(0);
        quanBu.setTextColor(CommonUtil.getColor(R.color.orange));
        viewPager.setOnPageChangeListener(new MyBasePagerListener(){

            /**
             * position 新的页面
             */
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Animation animation=null;
                // Each case puts the selected label first for seleccolor and builds a slide from
                // the old page's offset to the new one. For example, with offsets 210, 420, 630
                // and 840, moving from page 1 to page 3 slides from 210 to 630.
                switch (position){
                    case 0:
                        seleccolor(quanBu,yiShangJia,weiShenHe,beiTuiHui,huiShouZhan);
                        // This check stands apart from the else-if chain below it, which covers
                        // pages 1 to 3. Between them they supply the start point for each earlier
                        // page other than 0.
                        if (currIndex== 4){
                            animation=new TranslateAnimation(position_four,0,0,0);//平移动画
                        }
                        if (currIndex==1){
                            animation = new TranslateAnimation(position_one, 0, 0, 0);
                        }else if (currIndex == 2) {
                            animation = new TranslateAnimation(position_two, 0, 0, 0);
                        }else if (currIndex==3){
                            animation = new TranslateAnimation(position_three, 0, 0, 0);
                        }
                        break;
                    case 1:
                        seleccolor(yiShangJia,quanBu,weiShenHe,beiTuiHui,huiShouZhan);
                        if (currIndex==0){
                            animation=new TranslateAnimation(0,position_one,0,0);
                        }else if (currIndex==4){
                            animation=new TranslateAnimation(position_four,position_one,0,0);
                        }else if (currIndex==2){
                            animation=new TranslateAnimation(position_two,position_one,0,0);
                        }else if (currIndex==3){
                            animation=new TranslateAnimation(position_three,position_one,0,0);
                        }

                        break;
                    case 2:
                        seleccolor(weiShenHe,yiShangJia,quanBu,beiTuiHui,huiShouZhan);
                        if (currIndex==0){
                            animation=new TranslateAnimation(0,position_two,0,0);
                        }else if (currIndex==1){
                            animation=new TranslateAnimation(position_one, position_two, 0, 0);
                        }else if (currIndex==4){
                            animation=new TranslateAnimation(position_four,position_two,0,0);
                        }else if (currIndex==3){
                            animation=new TranslateAnimation(position_three,position_two,0,0);
                        }

                        break;
                    case 3:
                        seleccolor(beiTuiHui,yiShangJia,weiShenHe,quanBu,huiShouZhan);
                        if (currIndex==0){
                            animation=new TranslateAnimation(0,position_three,0,0);
                        }else if (currIndex==1){
                            animation=new TranslateAnimation(position_one,position_three,0,0);
                        }else if (currIndex==2){
                            animation=new TranslateAnimation(position_two,position_three,0,0);
                        }else if (currIndex==4){
                            animation=new TranslateAnimation(position_four,position_three,0,0);
                        }

                        break;
                    case 4:
                        seleccolor(huiShouZhan,yiShangJia,weiShenHe,beiTuiHui,quanBu);
                        if (currIndex==0){
                            animation=new TranslateAnimation(0,position_four,0,0);
                        }else if (currIndex==1){
                            animation=new TranslateAnimation(position_one,position_four,0,0);
                        }else if (currIndex==2){
                            animation=new TranslateAnimation(position_two,position_four,0,0);
                        }else if (currIndex==3){
                            animation=new TranslateAnimation(position_three,position_four,0,0);
                        }
                        break;
                }
                // This is updated after the switch, because every case needs the previous page to
                // pick the start offset.
                currIndex=position;
                // Fill-after keeps the underline at the end position once the animation ends. A
                // duration of 0 makes the move instant, so the line jumps rather than glides.
                animation.setFillAfter(true);//True:图片停在动画结束位置
                animation.setDuration(0);//滑动速度
                bottomline.startAnimation(animation);
            }
        });
    }

    /**
     * Ties a label to a fixed page index. The pager's onPageSelected then does all the recoloring
     * and underline movement, so a tap and a swipe end in the same state.
     */
    public class MyOnClickListener implements View.OnClickListener{
        private int index=0;
        public MyOnClickListener(int position){
            index=position;
        }

        @Override
        public void onClick(View v) {

            viewPager.setCurrentItem(index);

        }
    }

    /**
     * The first label turns orange and the other four turn black. Only the first position carries
     * meaning, so callers may pass the remaining labels in any order.
     */
    public void seleccolor(TextView tv1,TextView tv2,TextView tv3,TextView tv4,TextView tv5){
        tv1.setTextColor(CommonUtil.getColor(R.color.orange));
        tv2.setTextColor(CommonUtil.getColor(R.color.black));
        tv3.setTextColor(CommonUtil.getColor(R.color.black));
        tv4.setTextColor(CommonUtil.getColor(R.color.black));
        tv5.setTextColor(CommonUtil.getColor(R.color.black));
    }
    private void InitTextView() {
        quanBu= (TextView) findViewById(R.id.tv_goods_manage_quanbu);
        yiShangJia=(TextView) findViewById(R.id.tv_goods_manage_yishangjia);
        weiShenHe=(TextView) findViewById(R.id.tv_goods_manage_weishenhe);
        beiTuiHui=(TextView) findViewById(R.id.tv_goods_manage_beituihui);
        huiShouZhan=(TextView) findViewById(R.id.tv_goods_manage_huishouzhan);
        quanBu.setOnClickListener(new MyOnClickListener(0));
        yiShangJia.setOnClickListener(new MyOnClickListener(1));
        weiShenHe.setOnClickListener(new MyOnClickListener(2));
        beiTuiHui.setOnClickListener(new MyOnClickListener(3));
        huiShouZhan.setOnClickListener(new MyOnClickListener(4));

        ll_back= (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                GoodsManageActivity.this.finish();
            }
        });
        tvtitle= (TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("商品管理");
    }

    /**
     * Splits the screen width less 30 px into five equal tabs. For example, with screenW = 1080
     * the tab width is 1050 / 5.0 = 210.0. The underline becomes 210 px wide, and the offsets are
     * 210, 420, 630 and 840.
     */
    private void InitWidth() {
        int screenW= CommonUtil.getScreenWidth(this);
        bottomline=findViewById(R.id.view_goods_manage_bottomline);
        bottomline.getLayoutParams().width= (int) ((screenW-30)/5.0);
        position_one= (float) ((screenW-30)/5.0);
        position_two=position_one*2;
        position_three=position_one*3;
        position_four=position_one*4;
    }

    @Override
    public void getData() {

    }
}
