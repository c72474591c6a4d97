/*
 * Drives a five-section quote form in an animated expandable list: tier prices, sample prices,
 * freight, deposit and tax, and a remark, each a group with exactly one child editor. getGroupView
 * draws a header. When collapsed it summarizes what is cached; when expanded it shows a save
 * button whose tag carries the group position. getRealChildView inflates the editor and fills it
 * from ACache, and onClick sends each save tap to one group_tv_save routine per section, which
 * checks the editor fields and writes them back under the same cache keys. Headers and children
 * are inflated fresh on every call, and findviews and the initChildview methods rebind shared
 * fields, so those fields refer to the most recently drawn header or child. Two dialogs support
 * the editors: a yes/no chooser built once in the constructor and an add/edit tier dialog rebuilt
 * on each use.
 */
package com.vellalix.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

/**
 * @describe 填写报价的扩展ListView适配器
 */
public class AnaimExpadablelvAdapter02 extends AnimatedExpandableListBaseAdapter
        implements OnClickListener {
    /**
     * Cache shared by the whole form. getRealChildView reads the keys steppricelist, seen, make,
     * freightinfo, dingjin, tax and remark, and the save routines write them. Edits survive a
     * redraw only once saved, except tier edits and deletes made through JietiJiaAdapter, which
     * write at once.
     */
    private ACache acach;

    /**
     * Working list of price tiers for group 0. It is replaced by the cached copy each time that
     * child is bound and grows through disMissAlert, capped at three by the tv_add case. It is
     * stored by group_tv_save01 or by the row edit and delete handlers.
     */
    private List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> lists;
    private Context context;
    private LinearLayout ll_dj;
    /**
     * List inside the group 0 child. Its adapter is replaced with a new JietiJiaAdapter after each
     * add, edit or delete so the rows redraw.
     */
    private SubListView jiageListView;
    /**
     * Freight fields, bound by initChildview02 to the last inflated freight child.
     */
    private EditText ed_stepAmount, ed_stepPrice, ed_startAmount,
            ed_startPrice;
    private EditText ed_dj, ed_tax;
    /**
     * Fields of the add/edit tier dialog, rebound on each serAlert call.
     */
    private EditText ed_startmount, ed_startprice;
    private EditText ed_see, ed_make, ed_remark;
    private TextView tv_dj, tv_see, tv_sreBack, tv_make, tv_mreBack;
    /**
     * Sample and freight items loaded from the cache when their child is bound. If absent, new
     * instances are used so the save routines can fill and store them.
     */
    private QuoteDetailsBean.ModelComplex.Seensampleitem see;
    private QuoteDetailsBean.ModelComplex.Makesampleitem make;
    private QuoteDetailsBean.ModelComplex.Freightinfo freightinfo;
    /**
     * tv_sure and tv_delete are the buttons of the current tier dialog, rebound by serAlert. The
     * yes, no and cancel buttons of the chooser are bound once in createXuanZeALert.
     */
    private TextView tv_sure, tv_cancle;
    private TextView tv_yes, tv_no;
    /**
     * Tier dialog, recreated by each serAlert call, so every dismiss acts on the newest instance.
     */
    public AlertDialog addAlertDialog;
    /**
     * Yes/no chooser, created once and reused for all five choice rows. isfrom tells onClick which
     * row opened it.
     */
    private AlertDialog xuanzeAlertDialog;
    private View xuanzeview;
    private AlertDialog.Builder xuanzebuilder;
    /**
     * The pattern "#.00" rounds prices to two decimals before they are parsed back, e.g. 3.456
     * formats as "3.46" and is stored as 3.46.
     */
    private DecimalFormat df;
    /**
     * Working copies of the four sample flags. They are loaded from the cached items when the
     * group 1 child is bound, changed by the chooser, and copied into see and make by
     * group_tv_save02.
     */
    private boolean isSeenSupport = false, isSeenRefund = false,
            isMakeSupport = false, isMakeRefund = false;
    /**
     * Header views, rebound by findviews to whichever header was inflated last.
     */
    private ImageView jiantouImageView, im_dory;
    private TextView baojiastaTextView, tv_price, tv_save, tv_delete, tv_add;

    /**
     * group holds the position of the last bound child, and in onClick the position of the tapped
     * header.
     */
    private int group, statusSaveOrNot = 0;
    /**
     * dingjin, tax and remark mirror the cached strings, are refreshed when groups 3 and 4 bind,
     * and pick those headers' icons. isfrom holds one of "see", "sereBack", "make", "mreBack" or
     * "dj".
     */
    private String tax, dingjin, remark = "", isfrom;

    /**
     * The tier list stays empty until group 0's child loads the cache. The chooser is built here
     * once, so its buttons are wired before any row can open it.
     */
    public AnaimExpadablelvAdapter02(Context context) {
        this.context = context;
        acach = ACache.get(context);
        lists = new ArrayList<QuoteDetailsBean.ModelComplex.Steppriceitemlist>();
        createXuanZeALert();
        df = new DecimalFormat("#.00");
    }

    /**
     * 返回每组子View的数量
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {

        // Positions 0 through 4 each have one child editor; any other position has none.
        int childCount = 0;
        if (groupPosition == 0 || groupPosition == 1 || groupPosition == 2
                || groupPosition == 3 || groupPosition == 4)

        {
            childCount = 1;
        }
        return childCount;
    }

    /**
     * 返回绘制的组View
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // convertView is not reused. Every call inflates a new header, and findviews points the
        // shared header fields at it before anything else touches them.
        View groupView = null;
        if (groupPosition == 0) {
            groupView = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojia0, null);
            jiantouImageView = findviews(groupView);

            // setLeftViewsAndText returns true for an expanded header, which only needs its save
            // button, so the empty branch skips the collapsed summary below.
            if (setLeftViewsAndText(isExpanded, jiantouImageView,
                    "请填写报价信息")) {
            } else {
                // Collapsed tier header. The icon depends on whether any tier exists. With several
                // tiers the price shows the first and last step prices, e.g. tiers priced 10.0,
                // 8.5 and 7.0 read "¥ 10.0 - ¥ 7.0"; a single tier shows just its price.
                im_dory.setImageResource(lists == null || lists.size() == 0 ? R.drawable.nsdk_drawable_rg_hud_turn_dest : R.drawable.nsdk_drawable_rg_ic_fullview);
                if (lists != null && lists.size() != 0) {
                    baojiastaTextView.setText("已报价");
                    if (lists.size() == 1) {
                        tv_price.setVisibility(View.VISIBLE);
                        tv_price.setText("¥ " + lists.get(0).getStepprice());
                    } else {
                        tv_price.setText("¥ " + lists.get(0).getStepprice() + " - ¥ " + lists.get(lists.size() - 1).getStepprice());

                    }

                } else {
                    tv_price.setVisibility(View.GONE);
                }
            }
        } else if (groupPosition == 1) {
            groupView = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojia1, null);
            jiantouImageView = findviews(groupView);

            if (setLeftViewsAndText(isExpanded, jiantouImageView, "样品价格")) {
            } else {
                // The icon depends on whether either sample item is loaded. The price line hides
                // when neither is loaded, or when both have zero price and all four flags false.
                // Otherwise it shows the seen price, then the make price, e.g. "¥ 5.0 - ¥ 20.0".
                im_dory.setImageResource(see != null || make != null ? R.drawable.nsdk_drawable_rg_ic_fullview : R.drawable.nsdk_drawable_rg_hud_turn_dest);
                if (see == null && make == null
                        || see.getPrice() == 0 && !see.isIsrefund() && !see.isIssupport()
                        && make.getPrice() == 0 && !make.isIsrefund() && !make.isIssupport()) {
                    tv_price.setVisibility(View.GONE);
                } else {
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("¥ " + see.getPrice() + " - ¥ " + make.getPrice());
                }
            }
        } else if (groupPosition == 2) {
            groupView = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojia2, null);
            jiantouImageView = findviews(groupView);

            if (setLeftViewsAndText(isExpanded, jiantouImageView, "设置运费")) {
            } else {
                // freightinfo is null until the group 2 child has been bound, which selects the
                // first icon here.
                im_dory.setImageResource(freightinfo != null ? R.drawable.nsdk_drawable_rg_ic_fullview : R.drawable.nsdk_drawable_rg_hud_turn_dest);
            }
        } else if (groupPosition == 3) {
            groupView = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojia3, null);
            jiantouImageView = findviews(groupView);

            if (setLeftViewsAndText(isExpanded, jiantouImageView, "请设置是否支持定金支付")) {
            } else {
                // dingjin and tax are null until the group 3 child binds. TextUtils.isEmpty treats
                // null like an empty string, and either value being non-empty picks the second
                // icon.
                im_dory.setImageResource(TextUtils.isEmpty(dingjin) && TextUtils.isEmpty(tax) ? R.drawable.nsdk_drawable_rg_hud_turn_dest : R.drawable.nsdk_drawable_rg_ic_fullview);
            }
        } else if (groupPosition == 4) {
            groupView = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojia4, null);
            jiantouImageView = findviews(groupView);

            if (setLeftViewsAndText(isExpanded, jiantouImageView, "未设置")) {
            } else {
                // remark starts as "" and is refreshed from the cache only when the group 4 child
                // binds, so until then the header reads as unset.
                im_dory.setImageResource(TextUtils.isEmpty(remark) ? R.drawable.nsdk_drawable_rg_hud_turn_dest : R.drawable.nsdk_drawable_rg_ic_fullview);
                baojiastaTextView.setText(TextUtils.isEmpty(remark) ? "请设置" : "已设置");
            }

        }

        // The tag is the boxed group position, and onClick casts it back to Integer. tv_save was
        // just pointed at this header by findviews, so each header's save button carries its own
        // position.
        tv_save.setTag(groupPosition);
        if (isExpanded) {
            jiantouImageView.setImageResource(com.vellalix.egcbusiness.R.drawable.up);
        } else {
            jiantouImageView.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_right_side_main);
        }

        return groupView;
    }

    /****
     * 设置布局隐藏显示逻辑
     *
     * @param isponent
     * @param im
     * @param tv
     */
    private boolean setLeftViewsAndText(boolean isponent, ImageView im,
                                        String tv) {
        // Every header's save button goes to this adapter's onClick. Expanded: the status and
        // price views hide, save shows, and true is returned. Collapsed: status and price show,
        // save hides, status gets the placeholder text tv (groups 0 and 4 may overwrite it), and
        // false is returned.
        tv_save.setOnClickListener(this);
        if (isponent) {
            setViews(im, baojiastaTextView, tv_price, tv_save, com.vellalix.egcbusiness.R.drawable.up, View.GONE, View.VISIBLE);
            im_dory.setImageResource(R.drawable.nsdk_drawable_rg_hud_turn_dest);
            return true;
        } else {
            setViews(im, baojiastaTextView, tv_price, tv_save, R.drawable.nsdk_drawable_rg_hud_turn_right_side_main, View.VISIBLE, View.GONE);
            baojiastaTextView.setText(tv);
        }
        return false;
    }

    /**
     * 返回绘制的子View
     */
    @SuppressWarnings("unchecked")
    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {

        // Every call inflates a new child editor and sets group. Field values come from the cache,
        // not from views typed into earlier, so unsaved input is lost when a child is redrawn.
        View childview = null;
        if (groupPosition == 0) {
            // Remembers which group's child was bound last.
            group = 0;
            childview = LayoutInflater.from(context).inflate(
                    com.vellalix.egcbusiness.R.layout.baojiachild0_new, null);
            jiageListView = (SubListView) childview
                    .findViewById(com.vellalix.egcbusiness.R.id.jiagelistview);
            tv_add = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.tv_add);
            // Clearing then reloading drops tiers added since the last save. A missing cache entry
            // yields an empty list, so later size checks never meet null.
            lists.clear();
            lists = (List<QuoteDetailsBean.ModelComplex.Steppriceitemlist>) acach.getAsObject("steppricelist");
            if (lists == null) {
                lists = new ArrayList<QuoteDetailsBean.ModelComplex.Steppriceitemlist>();
            }
            // A new JietiJiaAdapter is bound to the current lists object, which the add and edit
            // handlers then change.
            jiageListView.setAdapter(new JietiJiaAdapter(lists, context));
            tv_add.setOnClickListener(this);
        } else if (groupPosition == 1) {
            group = 1;
            // initChildview01 binds the editor fields before the cached items are copied into
            // them.
            childview = initChildview01();
            make = (QuoteDetailsBean.ModelComplex.Makesampleitem) acach.getAsObject("make");
            see = (QuoteDetailsBean.ModelComplex.Seensampleitem) acach.getAsObject("seen");

            // If either sample item is missing, both are replaced by new instances, so a single
            // cached item is ignored. The seen labels are filled only from a complete pair, while
            // the make labels are always set from make.
            if (see == null || make == null) {
                see = new QuoteDetailsBean().new ModelComplex().new Seensampleitem();
                make = new QuoteDetailsBean().new ModelComplex().new Makesampleitem();
            } else {
                tv_see.setText(see.isIssupport() ? "支持看样" : "不支持看样");
                tv_sreBack.setText(see.isIsrefund() ? "支持退样" : "不支持退样");
            }
            // A zero price leaves the field blank, and group_tv_save02 reads a blank field back as
            // 0.0.
            if (see.getPrice() != 0) {
                ed_see.setText(see.getPrice() + "");
            }
            // Resets the working flags so chooser changes start from the loaded items.
            isSeenSupport = see.isIssupport();
            isSeenRefund = see.isIsrefund();
            isMakeSupport = make.isIssupport();
            isMakeRefund = make.isIsrefund();
            tv_make.setText(make.isIssupport() ? "支持打样" : "不支持打样");
            tv_mreBack.setText(make.isIsrefund() ? "支持退样" : "不支持退样");
            if (make.getPrice() != 0) {
                ed_make.setText(make.getPrice() + "");
            }
            tv_see.setOnClickListener(this);
            tv_sreBack.setOnClickListener(this);
            tv_make.setOnClickListener(this);
            tv_mreBack.setOnClickListener(this);
        } else if (groupPosition == 2) {
            group = 2;
            childview = initChildview02();

            freightinfo = (QuoteDetailsBean.ModelComplex.Freightinfo) acach
                    .getAsObject("freightinfo");
            // Amounts are stored as text and shown as is. Prices are doubles turned into text by
            // concatenation, e.g. 12.5 shows as "12.5".
            if (freightinfo == null) {
                freightinfo = new QuoteDetailsBean().new ModelComplex().new Freightinfo();
            } else {
                ed_startAmount.setText(freightinfo.getStartingamount());
                ed_startPrice.setText(freightinfo.getStartingprice() + "");
                ed_stepAmount.setText(freightinfo.getStepamount());
                ed_stepPrice.setText(freightinfo.getStepprice() + "");

            }
        } else if (groupPosition == 3) {
            group = 3;
            childview = initChildview03();
            // getAsString may return null for a missing key. The isEmpty checks keep null out of
            // the fields, and the group 3 header reads the same two values.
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
            childview = initChildview04();
            // remark is refreshed here, so the group 4 header state follows the cache once this
            // child has been bound.
            remark = acach.getAsString("remark");
            if (!TextUtils.isEmpty(remark)) {
                ed_remark.setText(remark);
            }
        }
        return childview;
    }

    @Override
    public void onClick(View v) {
        // Handles clicks from the headers, both dialogs and the child editors, dispatching on view
        // id.
        switch (v.getId()) {
            // In a newly added tier dialog this only closes it. The row edit flow replaces this
            // listener with one that deletes the tier.
            case com.vellalix.egcbusiness.R.id.baojia_delete:
                addAlertDialog.dismiss();
                break;
            case com.vellalix.egcbusiness.R.id.addbaojia_que:
                // Both fields are required after trimming. The price must then parse as a double
                // before disMissAlert appends the tier and closes the dialog.
                if (ed_startmount.getText().toString().trim().equals("")) {
                    ToastUtils.ShowToast("起订数量不能为空");
                } else if (ed_startprice.getText().toString().trim()
                        .equals("")) {
                    ToastUtils.ShowToast("价格不能为空");
                } else {
                    disMissAlert(df, ed_startmount.getText().toString(),
                            ed_startprice.getText().toString());
                }
                break;
            case com.vellalix.egcbusiness.R.id.tv_save:
                // Each group has its own save routine. The one that runs follows the header that
                // was tapped.
                group = (Integer) v.getTag();
                if (group == 0) {
                    group_tv_save01();
                } else if (group == 1) {
                    group_tv_save02();
                } else if (group == 2) {
                    group_tv_save03();
                } else if (group == 3) {
                    group_tv_save04();
                } else if (group == 4) {
                    group_tv_save05();
                }
                break;
            case com.vellalix.egcbusiness.R.id.tv_add:
                // At most three tiers: the add dialog opens only while fewer exist. Listeners are
                // attached after serAlert, because serAlert creates new buttons on each call.
                if (lists.size() == 3) {
                    ToastUtils.ShowToast("最多只能报3个阶梯价");
                } else {
                    serAlert();
                    tv_sure.setOnClickListener(this);
                    tv_delete.setOnClickListener(this);
                }
                break;
            case com.vellalix.egcbusiness.R.id.seentext:
                // isfrom records which row opened the shared chooser, so the yes and no cases know
                // which flag and label to update. Each show() here follows that assignment.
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
            case com.vellalix.egcbusiness.R.id.xuanzeyes:
                // For "dj" only the label changes; no flag records it, and group_tv_save04 reads
                // just the two edit fields. The four sample flags are stored only when group 1's
                // save runs.
                if (isfrom.equals("see")) {
                    isSeenSupport = true;
                    tv_see.setText("支持看样");
                } else if (isfrom.equals("sereBack")) {
                    isSeenRefund = true;
                    tv_sreBack.setText("支持退样");
                } else if (isfrom.equals("make")) {
                    isMakeSupport = true;
                    tv_make.setText("支持打样");
                } else if (isfrom.equals("mreBack")) {
                    isMakeRefund = true;
                    tv_mreBack.setText("支持退样");
                } else if (isfrom.equals("dj")) {
                    tv_dj.setText("支持订金支付");
                }
                xuanzeAlertDialog.dismiss();
                break;
            case com.vellalix.egcbusiness.R.id.xuanzeno:
                if (isfrom.equals("see")) {
                    isSeenSupport = false;
                    tv_see.setText("不支持看样");
                } else if (isfrom.equals("sereBack")) {
                    isSeenRefund = false;
                    tv_sreBack.setText("不支持退样");
                } else if (isfrom.equals("make")) {
                    isMakeSupport = false;
                    tv_make.setText("不支持打样");
                } else if (isfrom.equals("mreBack")) {
                    isMakeRefund = false;
                    tv_mreBack.setText("不支持退样");
                } else if (isfrom.equals("dj")) {
                    tv_dj.setText("不支持订金支付");
                }
                xuanzeAlertDialog.dismiss();
                break;
            case com.vellalix.egcbusiness.R.id.xuanzequxiao:
                xuanzeAlertDialog.dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * With exactly one tier the list is saved at once; the order check below needs at least two.
     */
    private void group_tv_save01() {
        if (lists.size() == 1) {
            statusSaveOrNot = 1;
            ToastUtils.ShowToast("保存成功");
            acach.put("steppricelist", (Serializable) lists);
        }
        // Each neighbouring pair must have strictly rising minimum amounts and strictly falling
        // prices. For example, (100, 10.0), (500, 8.0), (1000, 6.5) passes, while (100, 10.0),
        // (500, 10.0) fails on equal prices. Minimum amounts must parse as int, or Integer.valueOf
        // throws. With an empty list nothing is saved and no toast appears.
        boolean ordered = true;
        for (int i = 0; i < lists.size() - 1; i++) {
            if (!(Integer.valueOf(lists.get(i).getMinamount()) < Integer
                    .valueOf(lists.get(i + 1).getMinamount())
                    && lists.get(i).getStepprice() > lists.get(i + 1)
                    .getStepprice())) {
                ordered = false;
            }
        }
        if (lists.size() > 1) {
            if (ordered) {
                acach.put("steppricelist", (Serializable) lists);
                ToastUtils.ShowToast("保存成功");
            } else {
                ToastUtils
                        .ShowToast("不符合价格梯度规律(起订数量递增,价格递减),请重新填写");

            }
        }
    }

    private void group_tv_save02() {
        see.setIssupport(isSeenSupport);
        see.setIsrefund(isSeenRefund);
        // An empty field saves as 0.0. Any other text must parse as a double, and it is rounded to
        // two decimals via df. The support and refund flags come from the cached item or the last
        // yes/no choice made in this session.
        see.setPrice(TextUtils.isEmpty(ed_see.getText().toString()) ? 0.0 : Double.parseDouble(df.format(Double
                .parseDouble(ed_see.getText().toString()))));
        acach.put("seen", see);
        make.setIssupport(isMakeSupport);
        make
                .setIsrefund(isMakeRefund);
        make.setPrice(TextUtils.isEmpty(ed_make.getText()
                .toString()) ? 0.0 : Double.parseDouble(df.format(Double.parseDouble(ed_make.getText()
                .toString()))));
        acach.put("make", make);
        ToastUtils.ShowToast("保存成功");
    }

    private void group_tv_save03() {
        // All four freight fields are required. Amounts are saved as trimmed text; prices are
        // parsed and rounded through df, e.g. "7.5" becomes "7.50" and is stored as 7.5.
        if (TextUtils.isEmpty(ed_startAmount.getText().toString())
                || TextUtils.isEmpty(ed_startPrice.getText().toString())
                || TextUtils.isEmpty(ed_stepAmount.getText().toString())
                || TextUtils.isEmpty(ed_stepPrice.getText().toString())) {
            ToastUtils.ShowToast("请将信息填写完整");
        } else {
            freightinfo.setStartingamount(ed_startAmount.getText()
                    .toString().trim());
            freightinfo.setStartingprice(Double.parseDouble(df.format(Double.parseDouble(ed_startPrice.getText()
                    .toString().trim()))));
            freightinfo.setStepamount(ed_stepAmount.getText().toString()
                    .trim());
            freightinfo.setStepprice(Double.parseDouble(df.format(Double.parseDouble(ed_stepPrice.getText()
                    .toString().trim()))));
            acach.put("freightinfo", freightinfo);
            ToastUtils.ShowToast("保存成功");
        }
    }

    private void group_tv_save04() {
        // Either deposit or tax is enough. Both are stored, so an empty one is cached as "" and
        // the header treats it as unset.
        if (TextUtils.isEmpty(ed_dj.getText().toString())
                && TextUtils.isEmpty(ed_tax.getText().toString())) {
            ToastUtils.ShowToast("请填写优惠信息");
        } else {
            acach.put("dingjin", ed_dj.getText().toString());
            acach.put("tax", ed_tax.getText().toString());
            ToastUtils.ShowToast("保存成功");
        }
    }

    private void group_tv_save05() {
        // The remark is required and is stored as typed, line breaks included.
        if (!TextUtils.isEmpty(ed_remark.getText().toString())) {
            ToastUtils.ShowToast("保存成功");
            acach.put("remark", ed_remark.getText().toString());
        } else {
            ToastUtils.ShowToast("请填写优惠信息");
        }
    }

    /**
     * Each call inflates a new dialog layout, rebinds ed_startmount, ed_startprice, tv_sure and
     * tv_delete, and replaces addAlertDialog. Callers attach the button listeners after it
     * returns. The close area only dismisses.
     */
    private void serAlert() {
        View addview = LayoutInflater.from(context).inflate(
                com.vellalix.egcbusiness.R.layout.addbaojia, null);
        ed_startmount = (EditText) addview.findViewById(com.vellalix.egcbusiness.R.id.qidingshuliang);
        ed_startprice = (EditText) addview.findViewById(com.vellalix.egcbusiness.R.id.qidingjiage);

        tv_sure = (TextView) addview.findViewById(com.vellalix.egcbusiness.R.id.addbaojia_que);
        tv_delete = (TextView) addview.findViewById(com.vellalix.egcbusiness.R.id.baojia_delete);

        AlertDialog.Builder addbuilder = new AlertDialog.Builder(context);
        addbuilder.setCancelable(true);
        addAlertDialog = addbuilder.create();
        addAlertDialog.setView(addview, 0, 0, 0, 0);
        addAlertDialog.show();
        LinearLayout add_baojia_closeLayout = (LinearLayout) addview
                .findViewById(com.vellalix.egcbusiness.R.id.add_baojia_close);
        add_baojia_closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addAlertDialog.dismiss();
            }
        });

    }

    /******
     * 关联Alert控价和实体类的控价
     *
     * @param df
     * @param qidingString
     * @param qidingpriceString
     */
    private void disMissAlert(DecimalFormat df, String qidingString,
                              String qidingpriceString) {
        // Builds the new tier from the amount as entered, the price rounded to two decimals, and a
        // sortid equal to its 1-based position, e.g. "3" when two tiers exist. It joins lists
        // only; the cache changes when group_tv_save01 runs.
        QuoteDetailsBean.ModelComplex.Steppriceitemlist jieTi = new QuoteDetailsBean().new ModelComplex().new Steppriceitemlist();
        jieTi.setMinamount(qidingString);
        jieTi.setStepprice(Double.parseDouble(df.format(Double.parseDouble(qidingpriceString))));
        jieTi.setSortid(String.valueOf(lists.size() + 1));
        lists.add(jieTi);
        jiageListView.setAdapter(new JietiJiaAdapter(lists, context));
        addAlertDialog.dismiss();
    }

    /****
     * 抽取控件
     *
     * @param v
     * @return
     */
    private ImageView findviews(View v) {
        // Points the five header fields at v and returns the arrow view. Later calls such as
        // setLeftViewsAndText act on whatever header was passed last.
        jiantouImageView = (ImageView) v.findViewById(com.vellalix.egcbusiness.R.id.im_jt);
        im_dory = (ImageView) v.findViewById(com.vellalix.egcbusiness.R.id.im_dory);
        baojiastaTextView = (TextView) v.findViewById(com.vellalix.egcbusiness.R.id.baojiastate);
        tv_save = (TextView) v.findViewById(com.vellalix.egcbusiness.R.id.tv_save);
        tv_price = (TextView) v.findViewById(com.vellalix.egcbusiness.R.id.tv_price);
        return jiantouImageView;
    }

    /**
     * tv1 and tv2 share one visibility, and tv3 takes the other value passed.
     */
    private void setViews(ImageView im, TextView tv1, TextView tv2, TextView tv3, int im_res, int tv1_v, int tv3_v) {
        im.setImageResource(im_res);
        tv1.setVisibility(tv1_v);
        tv2.setVisibility(tv1_v);
        tv3.setVisibility(tv3_v);
    }

    /**
     * Binds the sample editor fields. getRealChildView gives the four choice rows their click
     * listeners after filling them.
     */
    private View initChildview01() {
        View childview = LayoutInflater.from(context).inflate(
                com.vellalix.egcbusiness.R.layout.baojiachild1_new, null);
        ed_see = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.seen_price);
        ed_make = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.make_price);
        tv_see = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.seentext);
        tv_sreBack = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.seentuitext);
        tv_make = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.maketext);
        tv_mreBack = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.maketuitext);
        return childview;
    }

    private View initChildview02() {
        View childview = LayoutInflater.from(context).inflate(
                com.vellalix.egcbusiness.R.layout.baojiachild2, null);
        // Each field is bound to the id in its own statement. Both the group 2 binding and
        // group_tv_save03 go through these fields.
        ed_stepAmount = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.morenshuangliang);
        ed_stepPrice = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.morenyunfei);
        ed_startAmount = (EditText) childview
                .findViewById(com.vellalix.egcbusiness.R.id.addshuangliang);
        ed_startPrice = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.zejiayunfei);
        return childview;
    }

    private View initChildview03() {
        View childview = LayoutInflater.from(context).inflate(
                com.vellalix.egcbusiness.R.layout.baojiachild3, null);
        // The deposit row opens the chooser through onClick's dingjinyufu case.
        ll_dj = (LinearLayout) childview.findViewById(com.vellalix.egcbusiness.R.id.dingjinyufu);
        tv_dj = (TextView) childview.findViewById(com.vellalix.egcbusiness.R.id.dingjintext);
        ed_dj = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.dingjin);
        ed_tax = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.shuifei);
        ll_dj.setOnClickListener(this);
        return childview;
    }

    private View initChildview04() {
        View childview = LayoutInflater.from(context).inflate(
                com.vellalix.egcbusiness.R.layout.baojiachild4, null);
        ed_remark = (EditText) childview.findViewById(com.vellalix.egcbusiness.R.id.youhui);
        // Lets the remark wrap onto several lines, starting at the top of the box.
        ed_remark.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        ed_remark.setGravity(Gravity.TOP);
        ed_remark.setSingleLine(false);
        ed_remark.setHorizontallyScrolling(false);
        // The view was just inflated, so this is the layout's initial text. getRealChildView
        // overwrites remark from the cache right after.
        remark = ed_remark.getText().toString();
        return childview;
    }

    /****
     * 创建询问Alert
     */
    private void createXuanZeALert() {

        // The chooser cannot be cancelled, so only yes, no or cancel close it, and all three go to
        // onClick.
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

    /**
     * Draws the tiers in the group 0 list and lets each row open the tier dialog to edit or delete
     * that tier.
     */
    class JietiJiaAdapter extends MySimpleBaseAdapter {
        private Context c;
        private List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> list;

        public JietiJiaAdapter(
                List<QuoteDetailsBean.ModelComplex.Steppriceitemlist> list, Context c) {
            this.list = list;
            this.c = c;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            View view;
            // Reuses convertView, but the lookups below run on every call, so a reused row gets
            // the current position's text and listener.
            if (convertView == null) {
                view = LayoutInflater.from(c).inflate(
                        com.vellalix.egcbusiness.R.layout.baojiaitem, null);
            } else {
                view = convertView;
            }
                TextView tv_amount = (TextView) view
                        .findViewById(com.vellalix.egcbusiness.R.id.jietijia_shuliang);
                TextView tv_price = (TextView) view
                        .findViewById(com.vellalix.egcbusiness.R.id.jietijia_jiage);
                LinearLayout ll_fixItem = (LinearLayout) view
                        .findViewById(com.vellalix.egcbusiness.R.id.jietijia_xiugai);
                tv_amount.setText(list.get(position).getMinamount());
                tv_price.setText("¥ " + list.get(position).getStepprice());
                // Edit opens a new tier dialog filled from lists at this position, then replaces
                // its delete and confirm listeners with handlers bound to that position.
                ll_fixItem.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        serAlert();
                        ed_startmount.setText(lists.get(position)
                                .getMinamount());
                        ed_startprice.setText(String.valueOf(lists.get(
                                position).getStepprice()));
                        tv_delete.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The removal is written to the cache at once, unlike additions,
                                // which wait for group_tv_save01.
                                lists.remove(position);
                                acach.put("steppricelist",
                                        (Serializable) lists);
                                jiageListView.setAdapter(new JietiJiaAdapter(
                                        list, c));
                                addAlertDialog.dismiss();
                            }
                        });
                        tv_sure.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same checks as the add dialog. The price goes through
                                // Double.valueOf without df, so "9.999" is stored as 9.999, and
                                // the change is cached at once.
                                if (ed_startmount.getText().toString().trim().equals("")) {
                                    ToastUtils.ShowToast("起订数量不能为空");
                                    return;
                                }
                                if (ed_startprice.getText().toString().trim().equals("")) {
                                    ToastUtils.ShowToast("价格不能为空");
                                    return;
                                }
                                lists.get(position).setMinamount(
                                        ed_startmount.getText()
                                                .toString().trim());
                                lists.get(position).setStepprice(
                                        Double.valueOf(ed_startprice
                                                .getText().toString()
                                                .trim()));
                                acach.put("steppricelist",
                                        (Serializable) lists);
                                jiageListView.setAdapter(new JietiJiaAdapter(
                                        list, c));
                                addAlertDialog.dismiss();
                            }
                        });
                    }
                });

            return view;
        }

    }

}
