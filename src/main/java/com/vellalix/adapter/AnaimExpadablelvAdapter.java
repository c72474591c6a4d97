/*
 * Runs a five-section expandable quote form covering tiered prices, sample prices, freight,
 * deposit and tax, and a remark. The constructor writes each part of the incoming quote into an
 * ACache under fixed keys ("steppricelist", "seen", "make", "freightinfo", "dingjin", "tax",
 * "remark"). Each child view reloads its section from those keys when it is built, and that
 * section's save button checks the edited fields and writes them back under the same key. The
 * adapter is its own click listener and dispatches by view id; a shared yes/no/cancel dialog
 * changes whichever setting the field isfrom names. Shared view fields always point at the most
 * recently inflated header, child or dialog, so handlers act on those views.
 */
package com.vellalix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.vellalix.base.MySimpleBaseAdapter;
import com.vellalix.bean.QuoteDetailsBean;
import com.vellalix.util.ToastUtils;
import com.vellalix.view.SubListView;
import com.jalralio.cache.ACache;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**填写报价详情
 */

public class AnaimExpadablelvAdapter extends AnimatedExpandableListBaseAdapter implements View.OnClickListener {


    private Context context;
    /**
     * Status text of the most recently built header; findviews rebinds it on every getGroupView
     * call.
     */
    private TextView baojiastaTextView;
    private TextView tv_see;
    private TextView tv_sreBack;
    private TextView tv_make;
    private TextView tv_mreBack;
    private EditText ed_make;
    private EditText ed_see;
    private EditText ed_remark;
    /**
     * Inputs of the add/edit tier dialog; serAlert rebinds them each time it inflates a new
     * dialog.
     */
    private EditText ed_startmount;
    private EditText ed_startprice;
    /**
     * Tier dialog; serAlert replaces it on each call, so dismiss calls act on the latest one.
     */
    public AlertDialog addAlertDialog;
    private EditText ed_startAmount;
    private EditText ed_startPrice;
    private EditText ed_stepAmount;
    private EditText ed_stepPrice;
    private EditText ed_tax;
    private EditText ed_dj;
    /**
     * Tier list inside the group 0 child; adding, editing or deleting a tier sets a new adapter on
     * it to redraw.
     */
    private SubListView jiageListView;
    private ACache acach;
    /**
     * Tier prices shown in group 0. The add button refuses a fourth entry, and the list only
     * reaches the cache through a save or a delete.
     */
    private List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> lists;
    private TextView tv_delete;
    private TextView tv_sure;
    private TextView tv_dj;
    private LinearLayout ll_dj;
    private AlertDialog xuanzeAlertDialog;
    private AlertDialog.Builder xuanzebuilder;
    private TextView tv_yes;
    private TextView tv_no;
    private TextView tv_cancle;
    private View xuanzeview;
    /**
     * Pending sample choices (see/make support and refund). Group 1's child loads them from the
     * cached items, the choice dialog changes them, and group_tv_save02 copies them into the
     * items.
     */
    private boolean isSeenSupport=false;
    private boolean isSeenRefund=false;
    private boolean isMakeSupport=false;
    private boolean isMakeRefund=false;
    /**
     * Names the setting the choice dialog applies to: "see", "sereBack", "make", "mreBack" or
     * "dj". It is set just before the dialog is shown.
     */
    private String isfrom;
    private int group;
    /**
     * Starts as "" so header 4 can test it before child 4 has loaded the cached remark.
     */
    private String remark="";
    private TextView tv_add;
    private QuoteDetailsBean.ModelComplex reData;
    private QuoteDetailsBean.ModelComplex.Seensampleitem see;
    private QuoteDetailsBean.ModelComplex.Makesampleitem make;
    private QuoteDetailsBean.ModelComplex.Freightinfo freightinfo;
    /**
     * Both stay null until group 3's child reads them from the cache; TextUtils.isEmpty treats
     * null as empty in header 3.
     */
    private String tax;
    private String dingjin;
    private TextView tv_price;
    private ImageView im_dory;
    private ImageView jiantouImageView;
    private TextView tv_save;
    /**
     * "#.00" keeps two decimals, and prices are formatted then parsed back to double; e.g. "7.456"
     * becomes "7.46" and then 7.46.
     */
    private DecimalFormat df;
    private TextView xuanzeyesTextView;
    private int statusSaveOrNot =0;


    /**
     * The quote must be non-null because its getters are called directly. The section objects
     * taken from it become the adapter's working copies.
     */
    public AnaimExpadablelvAdapter(Context context, QuoteDetailsBean.ModelComplex reData) {
        this.context = context;
        acach = ACache.get(context);
        this.reData=reData;
        this.see=reData.getSeensampleitem();
        this.make=reData.getMakesampleitem();
        this.freightinfo=reData.getFreightinfo();
        this.lists=reData.getSteppriceitemlist();
        // Built once and reused by every yes/no prompt; its three buttons route back to onClick.
        createXuanZeALert();
        df = new DecimalFormat("#.00");
        //保存数据
        savaData();
        }

    /**
     * Seeds every cache key from the incoming quote, replacing any earlier values under those
     * keys, so each child view starts from this quote's data.
     */
    private void savaData() {
        acach.put("remark",reData.getRemark());
        acach.put("dingjin",reData.getDownpayment());
        acach.put("tax",reData.getTaxrate());
        acach.put("freightinfo",freightinfo);
        acach.put("make",make);
        acach.put("seen",see);
        // The cast selects the Serializable overload of put. It throws ClassCastException if the
        // bean's list implementation is not Serializable.
        acach.put("steppricelist", (Serializable) lists);
    }


    /**
     * Inflates a fresh header on each call, ignoring convertView. It rebinds the shared header
     * fields through findviews and fills status, price and indicator only when the group is
     * collapsed.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View groupView = null;
        ImageView image=null;
        if (groupPosition == 0) {
            groupView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojia0, null);
            image = findviews(groupView);
            // flag is true when the group is expanded; the summary block is then skipped because
            // those views are hidden.
            boolean flag = setLeftViewsAndText(isExpanded, image, "请填写报价信息");
            if (!flag) {
                // im_dory shows one drawable when the section has no data and the other when it
                // has data.
                if (lists == null || lists.size() == 0) {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
                } else {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                }

               //分组1设置价格信息,根据是否设置了数据页面需要进行相应的展示
                if (lists != null && lists.size() != 0) {
                     baojiastaTextView.setText("已报价");
                    // One tier shows a single price, and several show first-to-last; e.g. tiers at
                    // 10, 9 and 8 give "¥ 10.0 - ¥ 8.0".
                    if (lists.size()==1) {
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText("¥ "+lists.get(0).getStepprice());
                    }else {
                        tv_price.setText("¥ "+lists.get(0).getStepprice()+" - "+"¥ "+lists.get(lists.size()-1).getStepprice());
                    }
                } else {
                    tv_price.setVisibility(View.GONE);
                }
            }
        } else if (groupPosition == 1) {
            groupView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojia1, null);
            image = findviews(groupView);
            boolean flag = setLeftViewsAndText(isExpanded, image, "样品价格");
            if (!flag) {
                // The indicator needs only one of the two sample items, but the price range below
                // needs both.
                if ((see!=null)||(make!=null)) {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                } else {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
                }
                if((see==null)||(make==null)){
                    tv_price.setVisibility(View.GONE);
                }else {
                    tv_price.setVisibility(View.VISIBLE);
                    // e.g. a see price of 5 and a make price of 20 give "¥ 5.0 - ¥ 20.0".
                    tv_price.setText("¥ "+see.getPrice()+" - "+"¥ "+make.getPrice());
                }

            }

        } else if (groupPosition == 2) {
            groupView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojia2, null);
            image = findviews(groupView);
            boolean flag = setLeftViewsAndText(isExpanded, image, "设置运费");
            if (!flag) {
                // Freight shows only the indicator and no summary price.
                if(freightinfo!=null){
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                }else {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
                }
            }


        } else if (groupPosition == 3) {
            groupView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojia3, null);
            image = findviews(groupView);
            boolean flag = setLeftViewsAndText(isExpanded, image, "请设置是否支持定金支付");
            if (!flag) {
                // Either a deposit or a tax value counts as filled.
                if (!TextUtils.isEmpty(dingjin)||!TextUtils.isEmpty(tax)) {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                } else {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
                }
            }
        } else if (groupPosition == 4) {
            groupView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojia4, null);
            image = findviews(groupView);
            boolean flag = setLeftViewsAndText(isExpanded, image, "未设置");
            if (!flag) {
                if (!TextUtils.isEmpty(remark)) {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_ic_fullview);
                } else {
                    im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
                }
                  // The status line reports whether a remark is set and replaces the placeholder
                  // text given to setLeftViewsAndText.
                  baojiastaTextView.setText(!TextUtils.isEmpty(remark)?"已设置":"请设置");
            }
        }
        // Runs after every branch, so the arrow drawable chosen here overrides the one setViews
        // applied.
        if (isExpanded){
            image.setImageResource(com.vellalix.egcbusiness.R.drawable.up);
        }else {
            image.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_right_side_main);
        }
        // Ties this header's save button to its group so that onClick saves that section.
        tv_save.setTag(groupPosition);
        return groupView;
    }



    /**
     * When expanded, hides status and price, shows the save button and resets the indicator, then
     * returns true. When collapsed, does the reverse, writes content into the status text and
     * returns false.
     */
    private boolean setLeftViewsAndText(boolean isExpanded, ImageView image, String content) {
        // Each header has a new tv_save, so the listener is attached again on every build.
        tv_save.setOnClickListener(this);
        boolean flag = false;
        if (isExpanded) {
            flag = true;
            setViews(image, baojiastaTextView, tv_price, tv_save, com.vellalix.egcbusiness.R.drawable.up, View.GONE, View.VISIBLE);
            im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
        } else {
            setViews(image, baojiastaTextView, tv_price, tv_save, R.drawable.nsdk_drawable_rg_hud_turn_right_side_main, View.VISIBLE, View.GONE);
            baojiastaTextView.setText(content);
        }
        return flag;
    }

    /**
     * Builds a new child for the group and reloads its fields from the cache. Edits that were
     * never saved are replaced by the cached values whenever the child is rebuilt.
     */
    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        View childView = null;
        if (groupPosition == 0) {
            // group remembers the last child built; the save button sets it to its own group before saving.
            group = 0;
            childView = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojiachild0_new, null);
            jiageListView = (SubListView)childView.findViewById(com.vellalix.egcbusiness.R.id.jiagelistview);
            tv_add = (TextView)childView.findViewById(com.vellalix.egcbusiness.R.id.tv_add);
            // The current list is emptied before the cached copy replaces it, so an adapter still
            // holding the old list shows no rows.
            if (lists != null) {
                lists.clear();
            }
            lists = (List<QuoteDetailsBean.ModelComplex.Steppriceitemlist>) acach.getAsObject("steppricelist");
            // Null when nothing is cached under the key; an empty list keeps the tier adapter and
            // the add button's size check working.
            if(lists==null){
                lists=new ArrayList<>();
            }
            jiageListView.setAdapter(new JietiJiaAdapter(lists, context));
            tv_add.setOnClickListener(this);

        } else if (groupPosition == 1) {
            group = 1;
            childView = initChildview01();
             // The sample items are read back from the cache, not taken from the constructor's
             // values.
             make = (QuoteDetailsBean.ModelComplex.Makesampleitem) acach.getAsObject("make");
             see = (QuoteDetailsBean.ModelComplex.Seensampleitem) acach.getAsObject("seen");
            // If either item is missing, both are replaced with new default items, discarding the
            // one that was found.
            if((see==null)||(make==null)){
                see=new QuoteDetailsBean().new ModelComplex().new Seensampleitem();
                make=new QuoteDetailsBean().new ModelComplex().new Makesampleitem();
            }

            // The flags start from the saved state, so a dialog choice changes only the setting it
            // names.
            isSeenSupport = see.isIssupport();
            isSeenRefund = see.isIsrefund();
            isMakeSupport = make.isIssupport();
            isMakeRefund = make.isIsrefund();
            tv_see.setText(see.isIssupport()?"支持看样":"不支持看样");
            tv_sreBack.setText(see.isIsrefund()?"支持退样":"不支持退样");
            // A zero price leaves the field empty rather than showing "0.0".
            if (see.getPrice() != 0) {
                ed_see.setText(see.getPrice() + "");
            }
            tv_make.setText(make.isIssupport()?"支持打样":"不支持打样");
            tv_mreBack.setText(make.isIsrefund()?"支持退样":"不支持退样");
            if (make.getPrice() != 0) {
                ed_make.setText(make.getPrice() + "");
            }
            tv_see.setOnClickListener(this);
            tv_sreBack.setOnClickListener(this);
            tv_make.setOnClickListener(this);
            tv_mreBack.setOnClickListener(this);

        } else if (groupPosition == 2) {
            group = 2;
            childView = initChildview02();
            freightinfo = (QuoteDetailsBean.ModelComplex.Freightinfo) acach.getAsObject("freightinfo");
            // With nothing cached, a new empty freight object is created for the save to fill, and
            // the inputs stay blank.
            if(freightinfo==null){
                freightinfo=new QuoteDetailsBean().new ModelComplex().new Freightinfo();
            }else {
                ed_startAmount.setText(freightinfo.getStartingamount());
                // Prices are doubles, so appending "" turns them into text; amounts are already
                // strings.
                ed_startPrice.setText(freightinfo.getStartingprice()+"");
                ed_stepAmount.setText(freightinfo.getStepamount());
                ed_stepPrice.setText(freightinfo.getStepprice()+"");
            }

        } else if (groupPosition == 3) {
            group = 3;
            childView = initChildview03();
            // Deposit and tax are kept as strings and shown only when non-empty.
            dingjin = acach.getAsString("dingjin");
             tax = acach.getAsString("tax");
            if (!TextUtils.isEmpty(dingjin)) {
                ed_dj.setText(dingjin);
            }
            if (!TextUtils.isEmpty(tax)) {
                ed_tax.setText(tax);
            }

        } else if (groupPosition == 4) {
            group = 4;
            childView = initChildview04();
            // Overwrites the "" that initChildview04 read from the new input.
            remark = acach.getAsString("remark");
            if (!TextUtils.isEmpty(remark)) {
                ed_remark.setText(remark);
            }
        }
        return childView;
    }

    /**
     * Each of groups 0 to 4 has exactly one child view; any other position has none.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        int childrenCount = 0;
        if (groupPosition == 0 || groupPosition == 1 || groupPosition == 2 || groupPosition == 3||groupPosition==4) {
            childrenCount = 1;
        }
        return childrenCount;
    }

    /**
     * Shared by header save buttons, child controls, the tier dialog and the choice dialog; the
     * view id selects the action.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //添加报价阶梯价取消按钮
            case com.vellalix.egcbusiness.R.id.baojia_delete:
                addAlertDialog.dismiss();
                break;
            //添加报价阶梯价确认按钮
            case com.vellalix.egcbusiness.R.id.addbaojia_que:
                // Both dialog inputs must be non-blank after trimming before a tier is added.
                if(ed_startmount.getText().toString().trim().equals("")){
                    ToastUtils.ShowToast("起订数量不能为空");
                }else if(ed_startprice.getText().toString().trim().equals("")){
                    ToastUtils.ShowToast("价格不能为空");
                }else {
                    disMissAlert(df, ed_startmount.getText().toString(),ed_startprice.getText().toString());
                }

                break;
            //保存各个组的信息
            case com.vellalix.egcbusiness.R.id.tv_save:
                // The save button saves the group whose header it sits in.
                if (v.getTag() instanceof Integer) {
                    // Without an Integer tag, the last built child's group is used.
                    group = (Integer) v.getTag();
                }
                if (group == 0) {
                   group_tv_save01();
                }else if(group==1){
                    group_tv_save02();
                }else if(group==2){
                    group_tv_save03();
                }else if(group==3){
                    group_tv_save04();
                }else if (group==4){
                    group_tv_save05();
                }
                break;
            //添加阶梯价
            case com.vellalix.egcbusiness.R.id.tv_add:
                // Only adding is capped at three tiers; editing an existing tier does not change
                // the count.
                if (lists.size() == 3) {
                    ToastUtils.ShowToast("最多只能报3个阶梯价");
                } else {
                    //弹出添加阶梯价的弹窗
                    serAlert();
                    // serAlert has just created new tv_sure and tv_delete views, so the listeners
                    // must be attached after it returns.
                    tv_sure.setOnClickListener(this);
                    tv_delete.setOnClickListener(this);
                }
                break;
            //看样页面点击可以弹出的框提示看样支不支持
            case com.vellalix.egcbusiness.R.id.seentext:
                // Each settings label records which setting the choice dialog should change, then
                // opens the dialog.
                isfrom = "see";
                xuanzeAlertDialog.show();
                break;
            case com.vellalix.egcbusiness.R.id.seentuitext:
                isfrom = "sereBack";
                xuanzeAlertDialog.show();
                break;
            case com.vellalix.egcbusiness.R.id.maketext:
                isfrom = "make";
                xuanzeAlertDialog.show();
                break;
            case com.vellalix.egcbusiness.R.id.maketuitext:
                isfrom = "mreBack";
                xuanzeAlertDialog.show();
                break;
            case com.vellalix.egcbusiness.R.id.dingjinyufu:
                isfrom = "dj";
                xuanzeAlertDialog.show();
                break;

            //选择框的处理
            case com.vellalix.egcbusiness.R.id.xuanzeyes:
                // For the "dj" prompt only the label changes; no flag is stored, and the deposit
                // save reads only the two inputs.
                if (isfrom.equals("see")) {
                    isSeenSupport=true;
                    tv_see.setText("支持看样");
                }else if(isfrom.equals("sereBack")){
                    isSeenRefund=true;
                    tv_sreBack.setText("支持退样");
                }else if(isfrom.equals("make")){
                    isMakeSupport=true;
                    tv_make.setText("支持打样");
                }else if(isfrom.equals("mreBack")){
                    isMakeRefund=true;
                    tv_mreBack.setText("支持退样");
                }else if(isfrom.equals("dj")){
                    tv_dj.setText("支持订金支付");
                }
                // The dialog is not cancelable, so these three buttons are the only way to close
                // it.
                xuanzeAlertDialog.dismiss();
                break;
            case com.vellalix.egcbusiness.R.id.xuanzeno:
                if (isfrom.equals("see")) {
                    isSeenSupport=false;
                    tv_see.setText("不支持看样");
                }else if(isfrom.equals("sereBack")){
                    isSeenRefund=false;
                    tv_sreBack.setText("不支持退样");
                }else if(isfrom.equals("make")){
                    isMakeSupport=false;
                    tv_make.setText("不支持打样");
                }else if(isfrom.equals("mreBack")){
                    isMakeRefund=false;
                    tv_mreBack.setText("不支持退样");
                }else if(isfrom.equals("dj")){
                    tv_dj.setText("不支持订金支付");
                }
                xuanzeAlertDialog.dismiss();
                break;
            case com.vellalix.egcbusiness.R.id.xuanzequxiao:
                xuanzeAlertDialog.dismiss();
                break;

        }
    }

    //阶梯价的处理
    private void group_tv_save01() {
        //只有一个阶梯价时直接保存
        if (lists.size() == 1) {
            // A single tier is saved without any order check. With zero tiers neither this branch
            // nor the loop runs, so nothing is written and no message appears.
            statusSaveOrNot =1;
            ToastUtils.ShowToast("保存成功");
            acach.put("steppricelist", (Serializable) lists);
        }
        // Each adjacent pair must have a strictly larger minimum amount and a strictly lower
        // price. For example, amounts 100 then 500 with prices 10 then 8 pass. The cache is
        // written once, after every pair passes; the first failing pair stops the save. Minimum
        // amounts must parse as int.
        for (int i = 0; i < lists.size() - 1; i++) {
            int amount = Integer.valueOf(lists.get(i).getMinamount());
            int amount2 = Integer.valueOf(lists.get(i + 1).getMinamount());
            if (amount < amount2 && (lists.get(i).getStepprice() > lists.get(i + 1).getStepprice())) {
                // With three tiers, i=0 checks tiers 1 and 2, and i=1 checks tiers 2 and 3 and
                // then writes; size minus 2 marks the last pair.
                if (i == lists.size() - 2) {
                    acach.put("steppricelist", (Serializable) lists);
                    ToastUtils.ShowToast("保存成功");
                }
            } else {
                ToastUtils.ShowToast("不符合价格梯度规律(起订数量递增,价格递减),请重新填写");
                return;
            }
        }
    }
    //样品价的处理
    private void group_tv_save02() {
        // The saved flags come from these fields, which start from the loaded item and change
        // through the choice dialog.
        see.setIssupport(isSeenSupport);
        see.setIsrefund(isSeenRefund);
        // An empty field stores 0. Otherwise the text is rounded through df, e.g. "3.456" becomes
        // 3.46; non-numeric text throws NumberFormatException.
        see.setPrice(TextUtils.isEmpty(ed_see.getText().toString())?0:Double.parseDouble(df.format(Double.parseDouble(ed_see.getText().toString()))));
        acach.put("seen",see);
        make.setIssupport(isMakeSupport);
        make.setIsrefund(isMakeRefund);
        make.setPrice(TextUtils.isEmpty(ed_make.getText().toString())?0:Double.parseDouble(df.format(Double.parseDouble(ed_make.getText().toString()))));
        acach.put("make",make);
        ToastUtils.ShowToast("保存成功");
    }
    //运费的处理
    private void group_tv_save03() {
        // All four freight inputs are required. Amounts are stored as trimmed strings and prices
        // are rounded to two decimals.
        if(TextUtils.isEmpty(ed_startAmount.getText().toString())||TextUtils.isEmpty(ed_startPrice.getText().toString())||TextUtils.isEmpty(ed_stepAmount.getText().toString())||TextUtils.isEmpty(ed_stepPrice.getText().toString())){
            ToastUtils.ShowToast("请将信息填写完整");
        }else {
            freightinfo.setStartingamount(ed_startAmount.getText().toString().trim());
            freightinfo.setStartingprice(Double.parseDouble(df.format(Double.parseDouble(ed_startPrice.getText().toString().trim()))));
            freightinfo.setStepamount(ed_stepAmount.getText().toString().trim());
            freightinfo.setStepprice(Double.parseDouble(df.format(Double.parseDouble(ed_stepPrice.getText().toString().trim()))));
            acach.put("freightinfo",freightinfo);
            ToastUtils.ShowToast("保存成功");
        }

    }
    //定金支付的处理
    private void group_tv_save04() {
        // The save is refused only when both fields are empty; if one is filled, the empty one is
        // stored as "".
        if (TextUtils.isEmpty(ed_dj.getText().toString()) && TextUtils.isEmpty(ed_tax.getText().toString())) {
            ToastUtils.ShowToast("请填写优惠信息");
        } else {
            acach.put("dingjin", ed_dj.getText().toString());
            acach.put("tax", ed_tax.getText().toString());
            ToastUtils.ShowToast("保存成功");
        }
    }
    //其他的处理
    private void group_tv_save05() {
        // Blank remarks are refused, so a saved remark can't be cleared back to empty through this
        // button.
        if(!TextUtils.isEmpty(ed_remark.getText().toString())){
            ToastUtils.ShowToast("保存成功");
            acach.put("remark",ed_remark.getText().toString());
        }else {
            ToastUtils.ShowToast("请填写优惠信息");
        }
    }

//添加阶梯价弹窗得建立设置
    private void serAlert() {
        // Inflates and shows a new tier dialog on each call and rebinds the dialog inputs and
        // buttons. Callers attach their own listeners to tv_sure and tv_delete afterward.
        View addview = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.addbaojia, null);
        ed_startmount = (EditText) addview.findViewById(com.vellalix.egcbusiness.R.id.qidingshuliang);
        ed_startprice = (EditText) addview.findViewById(com.vellalix.egcbusiness.R.id.qidingjiage);
        tv_sure = (TextView) addview.findViewById(com.vellalix.egcbusiness.R.id.addbaojia_que);
        tv_delete = (TextView) addview.findViewById(com.vellalix.egcbusiness.R.id.baojia_delete);
        AlertDialog.Builder addbuilder = new AlertDialog.Builder(context);
        addbuilder.setCancelable(true);
        addAlertDialog = addbuilder.create();
        // Zero padding lets the custom layout fill the dialog.
        addAlertDialog.setView(addview, 0, 0, 0, 0);
        addAlertDialog.show();
        // The close area dismisses the dialog without adding or changing a tier.
        LinearLayout add_baojia_closeLayout = (LinearLayout) addview.findViewById(com.vellalix.egcbusiness.R.id.add_baojia_close);
        add_baojia_closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlertDialog.dismiss();
            }
        });
    }

    /**
     * Appends a tier from the dialog text, rounding the price through df and setting sortid to the
     * new position. For example, the third tier gets "3". The list is not cached until the group
     * is saved.
     */
    private void disMissAlert(DecimalFormat df, String qidingString, String qidingpriceString) {
        QuoteDetailsBean.ModelComplex.Steppriceitemlist jieTi = new QuoteDetailsBean().new ModelComplex().new Steppriceitemlist();
        jieTi.setMinamount(qidingString);
        jieTi.setStepprice(Double.parseDouble(df.format(Double.parseDouble(qidingpriceString))));
        jieTi.setSortid(String.valueOf(lists.size()+1));
        lists.add(jieTi);
        // A new adapter redraws the list, including the added row.
        jiageListView.setAdapter(new JietiJiaAdapter(lists, context));
        addAlertDialog.dismiss();
    }

    /**
     * Rebinds the shared header fields to this header and returns its arrow image for the caller's
     * arrow updates.
     */
    private ImageView findviews(View view) {
        jiantouImageView = (ImageView) view.findViewById(com.vellalix.egcbusiness.R.id.im_jt);
        im_dory = (ImageView) view.findViewById(com.vellalix.egcbusiness.R.id.im_dory);
        baojiastaTextView = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.baojiastate);
        tv_save = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.tv_save);
        tv_price = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.tv_price);
        return jiantouImageView;
    }

    /**
     * The value go applies to the first two text views and dis to the third, so one call shows one
     * side and hides the other.
     */
    private void setViews(ImageView image, TextView textaa, TextView textbb, TextView textcc, int imageresouce, int go, int dis) {
        image.setImageResource(imageresouce);
        textaa.setVisibility(go);
        textbb.setVisibility(go);
        textcc.setVisibility(dis);
    }

    /**
     * Rebinds the sample-price inputs and the four choice labels to the new child;
     * getRealChildView then fills them and attaches listeners.
     */
    private View initChildview01() {
        View view = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojiachild1_new, null);
        ed_see = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.seen_price);
        ed_make = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.make_price);
        tv_see = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.seentext);
        tv_sreBack = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.seentuitext);
        tv_make = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.maketext);
        tv_mreBack = (TextView) view.findViewById(com.vellalix.egcbusiness.R.id.maketuitext);
        return view;
    }

    /**
     * The field names do not follow the view ids one to one; e.g. ed_startPrice is bound to
     * zejiayunfei. The freight load and save go by these fields.
     */
    private View initChildview02() {
        View view = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojiachild2, null);
        ed_stepAmount = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.morenshuangliang);
        ed_stepPrice = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.morenyunfei);
        ed_startAmount = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.addshuangliang);
        ed_startPrice = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.zejiayunfei);
        return view;
    }

    private View initChildview03() {
        View view = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojiachild3, null);
        // Tapping this row opens the choice dialog with isfrom set to "dj".
        ll_dj = (LinearLayout) view.findViewById(com.vellalix.egcbusiness.R.id.dingjinyufu);
        tv_dj = (TextView)view.findViewById(com.vellalix.egcbusiness.R.id.dingjintext);
        ed_dj = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.dingjin);
        ed_tax = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.shuifei);
        ll_dj.setOnClickListener(this);
        return view;
    }

    private View initChildview04() {
        View view = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.baojiachild4, null);
        ed_remark = (EditText) view.findViewById(com.vellalix.egcbusiness.R.id.youhui);
        //多行输入
        ed_remark.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        ed_remark.setGravity(Gravity.TOP);
        ed_remark.setSingleLine(false);
        ed_remark.setHorizontallyScrolling(false);
        // Reads the new input, so this is empty unless the layout supplies text; getRealChildView
        // then replaces it with the cached remark.
        remark = ed_remark.getText().toString();
        return view;
    }

    /**
     * Draws one row per tier with its amount, its price and an edit control that reopens the tier
     * dialog for that row.
     */
    class JietiJiaAdapter extends MySimpleBaseAdapter {
        private List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> list;
        private Context c;

        public JietiJiaAdapter(List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> list, Context c) {
            this.list = list;
            this.c = c;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(c).inflate(com.vellalix.egcbusiness.R.layout.baojiaitem, null);
                TextView tv_amount = (TextView) convertView.findViewById(com.vellalix.egcbusiness.R.id.jietijia_shuliang);
                TextView tv_price = (TextView) convertView.findViewById(com.vellalix.egcbusiness.R.id.jietijia_jiage);
                LinearLayout ll_fixItem = (LinearLayout) convertView.findViewById(com.vellalix.egcbusiness.R.id.jietijia_xiugai);
                tv_amount.setText(list.get(position).getMinamount());
                tv_price.setText("¥ "+list.get(position).getStepprice() + "");
                //修改阶梯价，点击后将原来已有的数据填充到修改阶梯价里
                ll_fixItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serAlert();
                        ed_startmount.setText(lists.get(position).getMinamount());
                        ed_startprice.setText(String.valueOf(lists.get(position).getStepprice()));
                        tv_delete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deleting writes the cache at once, unlike adding, which waits
                                // for the group save. Later tiers shift down one index, and their
                                // sortid values stay as they were.
                                lists.remove(position);
                                acach.put("steppricelist", (Serializable) lists);
                                jiageListView.setAdapter(new JietiJiaAdapter(list, c));
                                addAlertDialog.dismiss();
                            }
                        });

                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(ed_startmount.getText().toString().trim().equals("")){
                                    ToastUtils.ShowToast("起订数量不能为空");
                                    return;
                                }
                                if(ed_startprice.getText().toString().trim().equals("")){
                                    ToastUtils.ShowToast("价格不能为空");
                                    return;
                                }
                                lists.get(position).setMinamount(ed_startmount.getText().toString().trim());
                                // Unlike adding, the edited price is stored as typed, with no
                                // two-decimal rounding through df.
                                lists.get(position).setStepprice(Double.valueOf(ed_startprice.getText().toString().trim()));
                                acach.put("steppricelist", (Serializable) lists);
                                jiageListView.setAdapter(new JietiJiaAdapter(list, c));
                                addAlertDialog.dismiss();
                            }
                        });
                    }
                });

            }

            return convertView;
        }

    }

    /**
     * Builds the yes/no/cancel dialog once; setCancelable(false) means back presses and outside
     * taps do not close it.
     */
    private void createXuanZeALert() {

        xuanzeview = LayoutInflater.from(context).inflate(com.vellalix.egcbusiness.R.layout.xuanze, null);
        xuanzebuilder = new AlertDialog.Builder(context);
        xuanzebuilder.setCancelable(false);
        xuanzeAlertDialog = xuanzebuilder.create();
        xuanzeAlertDialog.setView(xuanzeview, 0, 0, 0, 0);
        tv_yes = (TextView) xuanzeview.findViewById(com.vellalix.egcbusiness.R.id.xuanzeyes);
        tv_no = (TextView) xuanzeview.findViewById(com.vellalix.egcbusiness.R.id.xuanzeno);
        tv_cancle = (TextView) xuanzeview.findViewById(com.vellalix.egcbusiness.R.id.xuanzequxiao);
        tv_cancle.setOnClickListener(this);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }
  
}
