/*
 * Shows the details of one order and lets the supplier grab it, or hand off to a quote screen,
 * depending on the status passed in the launching intent. onCreate reads the intent extras, maps
 * the status to a button label, signs a detail request with a double MD5 over an ordered query
 * string, and runs it on a background AsyncTask whose onPostExecute fills the views from the
 * parsed JSON. The action button's onClick branches on that label: a free grab is sent at once, a
 * paid grab asks for confirmation first, and any other label opens ZhaobiaoBjActivity. Both the
 * back key and the back bar store "3" under "yiqiangdan" and return to HomeActivity with flag 0.
 */
package nouse;

import com.vellalix.util.MD5Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.activity.HomeActivity;
import com.vellalix.bean.LookOder.Need;
import com.vellalix.bean.Rob;
import com.vellalix.bean.Zhaobiao;
import com.vellalix.egcbusiness.R;
import com.vellalix.egcbusiness.ShowImageF;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.util.CustomGridview;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ScrollViewX;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看订单详情
 */
public class LookOderDes extends Activity implements View.OnClickListener {
    private LinearLayout dingdandetailsback;
    private Button qiangdanButton;// 我要抢单
    private TextView looK_odercodeTextView, look_dateTextView,
            look_companynameTextView, look_hangyeTextView,
            look_cityTextView, look_titleTextView, look_shuangliangTextView,
            look_baojiastopTextView, look_jiaohuoTextView,
            look_fapiaoTextView, remarkTextView,caTextView;
    private CircularImage look_imageCircularImage;
    private WebView xiangqingWebView;// 详情WebView

    private List<String> chanpinxijieList;

    /**
     * urlpath is read from the "config" preferences in onCreate and reused as the base for the
     * grab request in onClick; fujianString is set when the details load and is passed to
     * ShowImageF when the attachment row is tapped.
     */
    private String urlpath, userimageString, fujianString;
    public com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private ScrollViewX look_ScrollView;

    private LinearLayout fujianLayout;
    private CustomGridview dingzhiCustomGridview;
    /**
     * Rows for the custom-field grid; DingzhiAdapter reads from this list, and the grid is only
     * set up when it is non-null.
     */
    private List<Need> needs;
    /**
     * Grab price as text from the intent; onClick treats "0", "0.0" and "0.00" as a free grab and
     * every other value as a paid one that needs confirmation.
     */
    private String grabprice;
    /**
     * Order key from the intent; it is sent as "id" in the detail request and as "quoteid" in the
     * grab request.
     */
    private String quoteid;
    private String quoteprice;
    private String supplierid;
    /**
     * Button label, also used in onClick to choose the action; it stays null when status is not 1,
     * 2 or 3, which hides the button.
     */
    private String state;
    private int status;
    private String goodstemplatedetailurl;
    private boolean isquote,isgrab,isenter,iscancel;

    private static final String CACHDIR="ImgCach";
    private boolean jiazai;
    @SuppressLint("SetJavaScriptEnabled")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lookoderdes);
        // All three extras are read before any view is set up, because the label and the
        // visibility of the button depend on status.
        grabprice=getIntent().getStringExtra("grabprice");
        quoteprice=getIntent().getStringExtra("quoteprice");
        status=getIntent().getIntExtra("status", 0);

        quoteid=getIntent().getStringExtra("quoteid");
        // Status 1 gives the grab label; 2 and 3 give quote labels, which onClick sends to the
        // quote screen. A missing extra defaults to 0, so state stays null.
        if(status==1){
        	state="我要抢单";
        }else if(status==2){
        	state="我要报价,我要弃单";
        }else if(status==3){
        	state="修改报价，弃单";
        }
        
        
        // 初始化
        xiangqingWebView = (WebView) findViewById(R.id.xiangqing_webView2);
        xiangqingWebView.getSettings().setJavaScriptEnabled(true);
        dingdandetailsback = (LinearLayout) findViewById(R.id.dingdandetailsback);
        dingdandetailsback.setOnClickListener(this);
        qiangdanButton = (Button) findViewById(R.id.quedingqiangdan);
        // A null state hides the button, so onClick never reaches state.equals with a null label.
        qiangdanButton.setVisibility(state != null ? View.VISIBLE : View.GONE);
        qiangdanButton.setOnClickListener(this);
        qiangdanButton.setText(state);
        
        look_ScrollView = (ScrollViewX) findViewById(R.id.look_scrollView);

        looK_odercodeTextView = (TextView) findViewById(R.id.look_odercode);

        looK_odercodeTextView.setFocusable(true);
        looK_odercodeTextView.setFocusableInTouchMode(true);
        looK_odercodeTextView.requestFocus();
        looK_odercodeTextView.requestFocusFromTouch();


        look_dateTextView = (TextView) findViewById(R.id.look_date);
        look_imageCircularImage = (CircularImage) findViewById(R.id.look_image);
        look_companynameTextView = (TextView) findViewById(R.id.look_companyname);
        look_hangyeTextView = (TextView) findViewById(R.id.look_hangye);
        look_cityTextView = (TextView) findViewById(R.id.look_city);
        look_titleTextView = (TextView) findViewById(R.id.look_title);
        look_shuangliangTextView = (TextView) findViewById(R.id.look_shuliang);
        look_baojiastopTextView = (TextView) findViewById(R.id.look_baojiastop);
        look_jiaohuoTextView = (TextView) findViewById(R.id.look_jiaohuo);
        look_fapiaoTextView = (TextView) findViewById(R.id.look_fapiao);

        remarkTextView = (TextView) findViewById(R.id.look_remrk);
        caTextView=(TextView) findViewById(R.id.look_cate);
        fujianLayout = (LinearLayout) findViewById(R.id.fujianlay);
        fujianLayout.setOnClickListener(this);

        // Network availability is checked only here at creation; with no active network no request
        // is made and the detail views keep their layout defaults.
        ConnectivityManager cm = (ConnectivityManager) (LookOderDes.this)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if(isenter||iscancel){
        	qiangdanButton.setVisibility(View.GONE);
        }

        if (info != null && info.isAvailable()) {
            // 获取商机详情的网址

            SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
            // With no stored urlpath the default is empty, so path would start at "/order/..."
            // with no host.
            urlpath = sp.getString("urlpath", "");
            supplierid=sp.getString("userid", "");
            // 获取商机详情
            String path = urlpath + "/order/goodsorder/getneedorderinfo.html";

            // The map carries the URL under "path" next to the request fields; SupplierAsyncTask
            // copies only the request fields into the map it sends.
            Map<String, String> map = new HashMap<String, String>();
            map.put("path", path);
            map.put("id", quoteid);
            map.put("supplierid",supplierid);
            map.put("appid", "YOUR_APP_ID");
            // The signature covers appid, id and supplierid in that fixed order: MapUtils1 joins
            // them as "appid=..&id=..&supplierid=..", that string is hashed, and the hash plus the
            // salt constant is hashed again to give "sign".
            MapUtils1 utils=new MapUtils1("YOUR_APP_ID",quoteid,supplierid);
            String r2 = MD5Utils.MD5(utils.toString());
            // sign
            String s2 = MD5Utils.MD5(r2 + "YOUR_SIGN_SALT");
            map.put("sign", s2);
            // doInBackground runs the HTTP call off the main thread; this onPostExecute runs back
            // on the main thread, so it can set views directly.
            new SupplierAsyncTask() {
                @Override
                protected void onPostExecute(String result) {
                // "".equals(null) is false, so a null result also falls through to the error
                // toast.
                if (!"".equals(result) && result != null) {
                    Zhaobiao zhaobiao = JsonTools.getperson(result,
                            Zhaobiao.class);
                    String ordercodeString = zhaobiao.getOrdercode();
                    String createDateString = zhaobiao.getOrdercreatetime();

                    // 用户信息
                    String companynameString = zhaobiao.getUsercompanyname();
                    String hangyeString = zhaobiao.getUserindustry();
                    String cityString = zhaobiao.getUsercityname();
                    userimageString = zhaobiao.getUserimgpath();
                    // 商机信息
                    String titleString = zhaobiao.getOrdertitle();
                    String shuliangString = zhaobiao.getOrderquantity();
                    String baojiastopString = zhaobiao.getOrderdeadline();
                    String jiaohuoString = zhaobiao
                            .getOrderexpectdeliverytime();
                    String fapiaoString = zhaobiao.getOrderinvoicetype();
                    fujianString = zhaobiao.getAttachpath();

                    looK_odercodeTextView.setText(ordercodeString);

                    // 处理创建时间
                    String creartimeString = "";
                    // A time of the form date "T" time is split at the first "T" and shown as
                    // date, two spaces, time; a null or empty value leaves the view blank.
                    if (createDateString != null
                            && !"".equals(createDateString)) {
                        String ri = createDateString.substring(0,
                                createDateString.indexOf("T"));
                        String shi = createDateString.substring(
                                createDateString.indexOf("T") + 1,
                                createDateString.length());
                        creartimeString = ri + "  " + shi;
                    }
                    look_dateTextView.setText(creartimeString);
                    // The company name is masked to its first and last characters. For a length of
                    // 1, lastIndex 0 gives "A……A"; for length 2, "AB" gives "A……B"; from length 3
                    // on it keeps two characters at each end, so "ABC" gives "AB……BC".
                    int lastIndex=companynameString.length()-1;
              if(lastIndex<2){
            	   String qianBname=companynameString.substring(0,1);
                   String houBname=companynameString.substring(lastIndex);
                   look_companynameTextView.setText(qianBname+"……"+houBname);
               }else{
                   String qianBname=companynameString.substring(0,2);
                   String houBname=companynameString.substring(lastIndex-1);
                   look_companynameTextView.setText(qianBname+"……"+houBname);
               }
                    look_hangyeTextView.setText(hangyeString);
                    look_cityTextView.setText(cityString);
                    // 商机信息

                    look_titleTextView.setText(titleString);
                    look_shuangliangTextView.setText(shuliangString);
                    // 处理报价止标时间
                    String baojiaostop = "";
                    // Same "T" split as for the creation time, applied to the quote deadline.
                    if (baojiastopString != null
                            && !"".equals(baojiastopString)) {
                        String ri = baojiastopString.substring(0,
                                baojiastopString.indexOf("T"));
                        String shi = baojiastopString.substring(
                                baojiastopString.indexOf("T") + 1,
                                baojiastopString.length());
                        baojiaostop = ri + "  " + shi;
                    }
                    look_baojiastopTextView.setText(baojiaostop);

                    // 处理交货时间
                    String jiaohuo = "";
                    // Same "T" split again, applied to the expected delivery time.
                    if (jiaohuoString != null && !"".equals(jiaohuoString)) {
                        String ri = jiaohuoString.substring(0,
                                jiaohuoString.indexOf("T"));
                        String shi = jiaohuoString.substring(
                                jiaohuoString.indexOf("T") + 1,
                                jiaohuoString.length());
                        jiaohuo = ri + "  " + shi;
                    }
                    look_jiaohuoTextView.setText(jiaohuo);

                    look_fapiaoTextView.setText(fapiaoString);

                    ImageLoaderConfig.initImageLoader(LookOderDes.this, "");
                    ImageLoader.getInstance().displayImage(userimageString,
                            look_imageCircularImage);

                    // The grid only gets an adapter when needs is non-null, so getCount never
                    // reads a null list.
                    if (needs != null) {
                        dingzhiCustomGridview = (CustomGridview) findViewById(R.id.dingzhi_gridview);
                        DingzhiAdapter dingzhiAdapter = new DingzhiAdapter();
                        dingzhiCustomGridview.setAdapter(dingzhiAdapter);
                    }

                    remarkTextView.setText(zhaobiao.getOrderremark());
                    caTextView.setText(zhaobiao.getCategoryname());
                    // The attachment row is shown only for a non-empty attachment path, so tapping
                    // it always hands ShowImageF a path.
                    if (!"".equals(fujianString) && fujianString != null) {
                        fujianLayout.setVisibility(View.VISIBLE);
                    } else {
                        fujianLayout.setVisibility(View.GONE);
                    }

                } else {
                    Toast.makeText(LookOderDes.this, "获取订单详情失败",
                            Toast.LENGTH_SHORT).show();
                }
                }
            }.execute(map);

        } else {
            Toast.makeText(LookOderDes.this, "无网络链接，请设置网络",
                    Toast.LENGTH_SHORT).show();
        }


    }



    @Override
    public void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key down takes the same route as the back bar in onClick: it stores "3" under
        // "yiqiangdan", starts HomeActivity with flag 0 and finishes this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
        	Intent intent = new Intent(LookOderDes.this, HomeActivity.class);
            intent.putExtra("flag", 0);
            PrefUtils.putString("yiqiangdan", "3");
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    
    @Override
    public void onClick(View v) {
        // Three targets: the back bar, the attachment row, and the action button, whose behaviour
        // depends on state.
        switch (v.getId()) {
            case R.id.dingdandetailsback:
                Intent intent = new Intent(LookOderDes.this, HomeActivity.class);
                intent.putExtra("flag", 0);
                PrefUtils.putString("yiqiangdan", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.fujianlay:
                Intent intent2 = new Intent(LookOderDes.this, ShowImageF.class);
                intent2.putExtra("fujianString", fujianString);
                startActivity(intent2);
                break;
            case R.id.quedingqiangdan:
            	// Only the status-1 label grabs from this screen; the quote labels from status 2
            	// and 3 go to the else branch below.
            	if(state.equals("我要抢单")){
                // A free grab is one whose price text is exactly "0", "0.0" or "0.00"; any other
                // spelling, such as "0.000", goes to the confirmation dialog.
                if(grabprice.equals("0.00")||grabprice.equals("0")||grabprice.equals("0.0")){// 免费抢单，无需确认
                	
                ConnectivityManager cm = (ConnectivityManager) (LookOderDes.this)
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();

                // The network is checked again at tap time, since it may have dropped after
                // onCreate.
                if (info != null && info.isAvailable()) {

                    SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                    String userid = sp.getString("userid", "");
                    String childsupplierid = sp.getString("childuserid", "");
                    // 抢单
                    String path = urlpath + "/order/goodsorder/grabneedorder.html";

                    // The grab request signs with the primary user id and the child user id from
                    // preferences in place of the single supplierid used by the detail request.
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("path", path);
                    map.put("quoteid", quoteid);
                    map.put("appid", "YOUR_APP_ID");
                    map.put("primaryuserid", userid);
                    map.put("childuserid", childsupplierid);
                    // MapUtils2 joins the fields as appid, childuserid, primaryuserid, quoteid;
                    // the constructor takes childsupplierid before userid, matching that order.
                    MapUtils2 utils=new MapUtils2("YOUR_APP_ID",childsupplierid,userid,quoteid);
                    String r2 = MD5Utils.MD5(utils.toString());
                    // sign
                    String s2 = MD5Utils.MD5(r2 + "YOUR_SIGN_SALT");
                    map.put("sign", s2);

                    new GrabAsyncTask() {
                        @Override
                        protected void onPostExecute(String result) {
                        // Unlike the detail load, an empty or null grab result shows no message at
                        // all.
                        if (!"".equals(result) && result != null) {
                            Rob rob = JsonTools.getperson(result, Rob.class);
                            boolean isdqd = rob.isResult();
                            // On success the result message is shown and the screen returns home
                            // with the same flag and preference as the back button; on failure it
                            // stays open so the user can read the message.
                            if (isdqd) {
                                Intent homeintent = new Intent(LookOderDes.this, HomeActivity.class);
                                homeintent.putExtra("flag", 0);
                                PrefUtils.putString("yiqiangdan", "3");
                                startActivity(homeintent);
                                Toast.makeText(LookOderDes.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                Toast.makeText(LookOderDes.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        }
                        }
                    }.execute(map);


                } else {
                    Toast.makeText(LookOderDes.this, "无网络链接，请设置网络",
                            Toast.LENGTH_SHORT).show();
                }
                }else{
                	// The dialog cannot be dismissed by tapping outside or pressing back, so the
                	// user must choose confirm or cancel.
                	AlertDialog.Builder builder=new AlertDialog.Builder(LookOderDes.this);
          		  builder.setCancelable(false);
          		   builder.setTitle("确认报价");
          		  
          		   builder.setMessage("该抢单将扣除您"+grabprice+"个易币");
          		   
          		   // Confirm runs the same network check, signing and GrabAsyncTask as the free
          		   // path above, so the two blocks must be kept in step.
          		   builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
          		   
          		    @Override
          		    public void onClick(DialogInterface dialog, int which) {
          		    	 ConnectivityManager cm = (ConnectivityManager) (LookOderDes.this)
                                 .getSystemService(Context.CONNECTIVITY_SERVICE);
                         NetworkInfo info = cm.getActiveNetworkInfo();

                         if (info != null && info.isAvailable()) {

                             SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
                             String userid = sp.getString("userid", "");
                             String childsupplierid = sp.getString("childuserid", "");
                             // 抢单
                             String path = urlpath + "/order/goodsorder/grabneedorder.html";

                             Map<String, String> map = new HashMap<String, String>();
                             map.put("path", path);
                             map.put("quoteid", quoteid);
                             map.put("appid", "YOUR_APP_ID");
                             map.put("primaryuserid", userid);
                             map.put("childuserid", childsupplierid);
                             MapUtils2 utils=new MapUtils2("YOUR_APP_ID",childsupplierid,userid,quoteid);
                             String r2 = MD5Utils.MD5(utils.toString());
                             // sign
                             String s2 = MD5Utils.MD5(r2 + "YOUR_SIGN_SALT");
                             map.put("sign", s2);

                             new GrabAsyncTask() {
                                 @Override
                                 protected void onPostExecute(String result) {
                                 if (!"".equals(result) && result != null) {
                                     Rob rob = JsonTools.getperson(result, Rob.class);
                                     boolean isdqd = rob.isResult();
                                     if (isdqd) {
                                         Intent homeintent = new Intent(LookOderDes.this, HomeActivity.class);
                                         homeintent.putExtra("flag", 0);
                                         PrefUtils.putString("yiqiangdan", "3");
                                         startActivity(homeintent);
                                         Toast.makeText(LookOderDes.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
                                         finish();
                                     } else {
                                         Toast.makeText(LookOderDes.this, rob.getMessage(), Toast.LENGTH_SHORT).show();
                                     }

                                 }
                                 }
                             }.execute(map);


                         } else {
                             Toast.makeText(LookOderDes.this, "无网络链接，请设置网络",
                                     Toast.LENGTH_SHORT).show();
                         }
          		    }
          		   });
          		   // Cancel only closes the dialog; no request is sent.
          		   builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
          		   
          		    @Override
          		    public void onClick(DialogInterface dialog,int which) {
          		   
          		    }
          		   });
          		   builder.show();
                }
            	}else{
            	// Status 2 and 3 pass the quote price and order key, read again from the intent,
            	// to the quote screen and close this one.
            	Intent bjintent=new Intent(LookOderDes.this,ZhaobiaoBjActivity.class);
            	bjintent.putExtra("quoteprice", getIntent().getStringExtra("quoteprice"));
            	bjintent.putExtra("quoteid", getIntent().getStringExtra("quoteid"));
            	startActivity(bjintent);
            	finish();
            	}
                break;

        }
    }

    /**
     * Sends appid, id and sign to the URL under "path"; unlike SupplierAsyncTask it sends no
     * supplierid.
     */
    class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
        @Override
        protected String doInBackground(Map<String, String>... params) {
            Map<String, String> map = params[0];
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("appid", map.get("appid"));
            map2.put("id", map.get("id"));
            map2.put("sign", map.get("sign"));


            return HttpUtils.getJsonString(map.get("path"), map2);
        }

    }
    /**
     * Copies only appid, id, supplierid and sign from the caller's map, so the "path" entry is
     * used as the URL and never sent as a parameter.
     */
    class SupplierAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
        @Override
        protected String doInBackground(Map<String, String>... params) {
            Map<String, String> map = params[0];
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("appid", map.get("appid"));
            map2.put("id", map.get("id"));
            map2.put("supplierid", map.get("supplierid"));
            map2.put("sign", map.get("sign"));
            return HttpUtils.getJsonString(map.get("path"), map2);
        }

    }
    /**
     * Builds the "appid=..&id=.." string that a two-field signature would be hashed from.
     */
    public class MapUtils{

        private String appid;
        private String id;

        public MapUtils(String appid,String id){
            this.appid=appid;
            this.id=id;
        }

        public String toString(){
            return "appid="+appid+"&id="+id;
        }
    }

    /**
     * Its toString is the exact string hashed for the detail request's sign; the field order here
     * must match the order that sign is checked against.
     */
    public  class MapUtils1{

        private String appid;
        private String id;
        private String supplierid;

        public MapUtils1(String appid,String id,String supplierid){
            this.appid=appid;
            this.id=id;
            this.supplierid=supplierid;
        }

        public String toString(){
            return "appid="+appid+"&id="+id+"&supplierid="+supplierid;
        }
    }
    /**
     * Builds the string hashed for the grab request's sign, with the keys in the fixed order
     * appid, childuserid, primaryuserid, quoteid.
     */
    public  class MapUtils2{

        private String appid;
        private String childuserid;
        private String primaryuserid;
        private String quoteid;

        public MapUtils2(String appid,String childuserid,String primaryuserid,String quoteid){
            this.appid=appid;
            this.childuserid=childuserid;
            this.primaryuserid=primaryuserid;
            this.quoteid=quoteid;
        }

        public String toString(){
            return "appid="+appid+"&childuserid="+childuserid+"&primaryuserid="+primaryuserid+"&quoteid="+quoteid;
        }
    }
    /**
     * Sends the five grab fields, sign included, to the URL under "path"; the HashMap sets no
     * order for the parameters, but the signed string's order is fixed by MapUtils2.
     */
    class GrabAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
        @Override
        protected String doInBackground(Map<String, String>... params) {
            Map<String, String> map = params[0];
            Map<String, String> map2 = new HashMap<String, String>();
            map2.put("quoteid", map.get("quoteid"));
            map2.put("appid", map.get("appid"));
            map2.put("childuserid", map.get("childuserid"));
            map2.put("primaryuserid", map.get("primaryuserid"));
            map2.put("sign", map.get("sign"));


            return HttpUtils.getJsonString(map.get("path"), map2);
        }

    }
    // 定制
    public class DingzhiAdapter extends BaseAdapter {

        /**
         * Returns the size of needs; the grid only gets this adapter after needs has been checked
         * to be non-null.
         */
        @Override
        public int getCount() {

            return needs.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are looked up by position straight from needs, so getItem and getItemId are not
            // used for binding.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            // A recycled row view is reused as is and only its two text views are rebound, so
            // every visible row shows the current entry at its position.
            if (convertView == null) {
                view = LayoutInflater.from(LookOderDes.this).inflate(
                        R.layout.dingzhi, null);
            } else {
                view = convertView;
            }

            TextView keyTextView = (TextView) view.findViewById(R.id.key);
            TextView valueTextView = (TextView) view.findViewById(R.id.value);
            // Each row shows a key followed by a colon and its value; a key of "Size" with value
            // "L" appears as "Size:" and "L".
            if (needs != null) {
                keyTextView.setText(needs.get(position).getKey() + ":");
                valueTextView.setText(needs.get(position).getValue());
            }

            return view;
        }

    }



}
