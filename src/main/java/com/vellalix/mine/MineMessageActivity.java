/*
 * Shows a supplier's paged message list and lets the user open image messages. onCreate builds a
 * signed parameter map from the stored user id, the intent's category id and fixed paging values.
 * loadData then fetches one page on a worker thread and posts it to the handler, which replaces or
 * extends the shared list that RobAdapter1 draws. Pull-to-refresh rebuilds the map and reloads the
 * first page with what 0, while load-more adds the lastnumber cursor from the previous response
 * and appends with what 1. Tapping an image message opens MessageDes with its link and closes this
 * screen.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.vellalix.bean.Messagex;
import com.vellalix.bean.Messagex.messageinfo;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.listview.ReflashListview;
import com.vellalix.listview.ReflashListview.OnLoadListener;
import com.vellalix.listview.ReflashListview.OnRefreshListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nouse.ImageLoaderConfig;
import com.vellalix.util.MD5Utils;

public class MineMessageActivity extends Activity implements OnRefreshListener,
        OnLoadListener, OnClickListener {

    /**
     * Page size; sent as rows and also placed inside the signed string, so both must use the same
     * value.
     */
    private static final int ROWS = 10;
    /**
     * Suffix appended to the first MD5 digest before hashing a second time; it is never put into
     * the request map itself.
     */
    private static final String sign = "YOUR_SIGN_SECRET";
    private LinearLayout messageLayout;
    private ReflashListview messageListview;
    private BaseAdapter adapter;
    /**
     * Stays 0 in this class; it goes into every request map and every signed string as state.
     */
    private int state = 0;
    /**
     * Backing list shared with RobAdapter1, which stores this same reference; the handler clears
     * and fills it in place before notifyDataSetChanged, so replacing the field with a new list
     * would leave the adapter drawing the old one.
     */
    private List<messageinfo> list = new ArrayList<messageinfo>();
    private LinearLayout emptyLayout;

    private int width;
    private String categoryid = "";
    /**
     * Parameters for the next loadData call; onRefresh and onLoad rebuild it in full, and loadData
     * copies it so later edits cannot change a request already in flight.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private ImageView image;
    private String appid = "YOUR_APP_ID";
    /**
     * Page most recently parsed on the worker thread; it is passed on to the handler through
     * msg.obj.
     */
    private List<messageinfo> listmessage = null;
    private String userid;
    /**
     * Paging cursor returned by the server and sent back as lastnumber on load-more; it is 0 until
     * the first response is parsed.
     */
    private int lastnumber;
    private String webviewString;
    private String stateString;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mymessage);
        ImageLoaderConfig.initImageLoader(this, "");
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Screen width in pixels, which the adapter uses to size each message image.
        width = metric.widthPixels;
        messageLayout = (LinearLayout) findViewById(R.id.mymessageback);
        image = (ImageView) findViewById(R.id.mm);
        emptyLayout=(LinearLayout) findViewById(R.id.lll);
        messageLayout.setOnClickListener(this);

        // The config preferences provide the supplier id that fills supplierid and the signed
        // string.
        SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
        userid = sp.getString("userid", "");
        // The category id is sent with each request; in loadData, the value "1" also turns on the
        // check of certification titles.
        categoryid = this.getIntent().getStringExtra("categoryid");

        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Without a network, the list view is never looked up, wired or given an adapter; only the
        // toast appears.
        if (ni != null && ni.isAvailable()) {
            map.put("supplierid", userid);
            map.put("state", String.valueOf(state));
            map.put("rows", String.valueOf(ROWS));
            map.put("appid", appid);
            map.put("categoryid", categoryid);
            // userid must parse as an int here; an empty stored value makes Integer.parseInt throw
            // NumberFormatException.
            MapUtils1 map2 = new MapUtils1(appid, categoryid, ROWS, state,
                    Integer.parseInt(userid));
            // Two-step signature: MD5 of a query string such as
            // appid=A&categoryid=1&rows=10&state=0&supplierid=42, then MD5 of that digest joined
            // with the sign suffix.
            String signString = MD5Utils.MD5(map2.toString());
            signString = MD5Utils.MD5(signString + sign);
            map.put("sign", signString);

            messageListview = (ReflashListview) findViewById(R.id.mymessagelistview);
            messageListview.setOnRefreshListener(this);
            messageListview.setOnLoadListener(this);
            // 消息列表跳转的实现
            messageListview.setOnItemClickListener(new OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                        int position, long id) {
                    // The list view reports item positions one higher than list indexes, so
                    // position 1 maps to list index 0, and position 0 or any position past the
                    // list is ignored.
                    if (position >= 1 && position <= list.size()) {
                        if (list.get(position - 1).isIsimgmsg() == true) {
                            Intent intent = new Intent(MineMessageActivity.this,
                                    MessageDes.class);
                            intent.putExtra("webviewString",
                                    list.get(position - 1).getLinkurl());
                            startActivity(intent);
                            // Only image messages navigate, and opening one also closes this list.
                            finish();
                        }
                    }
                }
            });
            // The first fetch starts before the adapter is set. Its result goes through the
            // main-thread handler, which only runs after onCreate returns, by which time the
            // adapter exists.
            initData();
            adapter = new RobAdapter1(MineMessageActivity.this, list);
            messageListview.setAdapter(adapter);
        } else {
            // 网络不可用的情况
            Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
        }
    }

    private void initData() {
        // Mode 0 makes the handler replace the list rather than append to it.
        loadData(0);
    }

    private void loadData(final int what) {
        // The snapshot is taken on the calling thread, so the worker sends exactly the fields
        // present at the time of the call.
        final Map<String, String> params = new HashMap<String, String>(map);
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Blocking network call, which is why it runs on its own thread instead of the
                // main thread.
                String json = HttpUtils.getJsonString(
                        "http://203.0.113.10:8081/common/messages/getsupplierstationmsglist.html",
                        params);
                List<messageinfo> data = null;
                // Testing "".equals first keeps a null reply from throwing; a null or empty reply
                // leaves data null, which the handler treats as a failed load.
                if (!"".equals(json) && json != null) {
                    Messagex message = JsonTools.getperson(json,
                            Messagex.class);
                    if (message != null) {
                        listmessage = message.getData();
                        data = listmessage;
                        lastnumber = message.getLastnumber();
                        // Only the newest message, at index 0, is checked. A certification-success
                        // title writes four flags to the config preferences so that other screens
                        // read the new status.
                        if (categoryid.equals("1") && !listmessage.isEmpty()) {
                            String title = listmessage.get(0).getMessagetitle();
                            if (title.equals("资格认证成功[商家]")) {
                                SharedPreferences name = MineMessageActivity.this
                                        .getSharedPreferences("config", MODE_PRIVATE);
                                Editor edit = name.edit();
                                edit.putBoolean("certification", false);
                                edit.putBoolean("flagland", true);
                                edit.putString("checkstate", "4");
                                edit.putBoolean("flagwanshan", true);
                                edit.commit();
                                stateString = "认证成功";
                            } else if (title.equals("资格认证失败[商家]")) {
                                stateString = "认证失败";
                            }
                        }
                    }
                }
                // what carries the caller's mode, arg1 the cursor and obj the parsed page, or null
                // on failure.
                Message msg = handler.obtainMessage();
                msg.what = what;
                msg.arg1 = lastnumber;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        }).start();
    }

    private Handler handler = new Handler() {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            // On failure, only the matching refresh or load indicator is stopped; the list and
            // lastnumber keep their previous values.
            List<messageinfo> result = (List<messageinfo>) msg.obj;
            if (result == null) {
                if (msg.what == 0) {
                    messageListview.onRefreshComplete();
                } else {
                    messageListview.onLoadComplete();
                }
                return;
            }
            // Applied on the main thread, so the next onLoad request carries the cursor from this
            // page.
            lastnumber = msg.arg1;
            switch (msg.what) {
            // A refresh replaces the whole list. When zero rows come back, image is made visible
            // and emptyLayout is hidden, and the reverse happens otherwise.
            case 0:
                messageListview.onRefreshComplete();
                list.clear();
                list.addAll(result);
                if(list.size()==0){
                    image.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    image.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Load-more appends to the list; after adding rows the list can only be empty if it
            // was already empty, so only that case changes visibility.
            case 1:
                messageListview.onLoadComplete();
                list.addAll(result);
                if(list.size()==0){
                    image.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                }
                break;
            }

            // 本次查询的条数
            messageListview.setResultSize(result.size());
            // Redraws the rows from the shared list after it has been changed in place.
            adapter.notifyDataSetChanged();
        }
    };

    // 下来刷新的执行方法
    @Override
    public void onRefresh() {
        // Clearing first drops any lastnumber left by a load-more, so the sent fields match
        // MapUtils1, which has no cursor.
        map.clear();
        map.put("supplierid", userid);
        map.put("state", String.valueOf(state));
        map.put("rows", String.valueOf(ROWS));
        map.put("appid", appid);
        map.put("categoryid", categoryid);
        MapUtils1 map2 = new MapUtils1(appid, categoryid, ROWS, state,
                Integer.parseInt(userid));
        String signString = MD5Utils.MD5(map2.toString());
        signString = MD5Utils.MD5(signString + sign);
        map.put("sign", signString);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            loadData(0);
        } else {
            // 网络不可用的情况
            Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
            // Without a network, the refresh indicator is stopped here because no handler message
            // will arrive to stop it.
            messageListview.onRefreshComplete();
        }
    }

    // 加载更多的方法
    @Override
    public void onLoad() {
        map.clear();
        map.put("supplierid", userid);
        map.put("state", String.valueOf(state));
        // Cursor from the most recent response; for example, with lastnumber 10 the server is
        // asked for the next page after that point.
        map.put("lastnumber", String.valueOf(lastnumber));
        map.put("rows", String.valueOf(ROWS));
        map.put("appid", appid);
        map.put("categoryid", categoryid);
        // MapUtils2 adds lastnumber between categoryid and rows, keeping its fields in
        // alphabetical order, the same order as in MapUtils1.
        MapUtils2 map2 = new MapUtils2(appid, categoryid, lastnumber, ROWS,
                state, Integer.parseInt(userid));
        String signString = MD5Utils.MD5(map2.toString());
        signString = MD5Utils.MD5(signString + sign);
        map.put("sign", signString);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isAvailable()) {
            loadData(1);
        } else {
            // 网络不可用的情况
            Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
            messageListview.onLoadComplete();
        }

    }

    /**
     * Draws each message row from the list it was given, which is the activity's shared list;
     * getCount follows that list's size directly.
     */
    public class RobAdapter1 extends BaseAdapter {

        private List<messageinfo> list;
        private Context context;

        public RobAdapter1(Context context, List<messageinfo> list) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // converView为空，创建视图
            View view = null;
            // Reuses a recycled row when one is offered, so every child view below must be reset
            // for the current message.
            if(convertView == null){
                LayoutInflater inflater = LayoutInflater.from(MineMessageActivity.this);
                // 通过打气筒转换视图
                view = inflater.inflate(R.layout.messageitem, null);
            }
            else
            {
                view = convertView;
            }


            TextView messagedaTextView = (TextView) view
                    .findViewById(R.id.messagedate);
            TextView messagetitleTextView = (TextView) view
                    .findViewById(R.id.messagetitle);
            ImageView messageImageView = (ImageView) view
                    .findViewById(R.id.messageimage);
            LinearLayout.LayoutParams para = (LayoutParams) messageImageView
                    .getLayoutParams();
            // Image height is two fifths of the width minus 60 pixels, using integer math; for
            // example, a width of 1080 gives (1080 - 60) * 2 / 5 = 408.
            para.height = (width - 60) * 2 / 5;
            messageImageView.setLayoutParams(para);
            TextView messagecontextTextView = (TextView) view
                    .findViewById(R.id.messagecontext);
            LinearLayout messagedes = (LinearLayout) view
                    .findViewById(R.id.messagedes);
            TextView yincangtext = (TextView) view
                    .findViewById(R.id.yincangtext);
            LinearLayout yincanglay = (LinearLayout) view
                    .findViewById(R.id.yincanglay);

            // 给每个条目加载数据
            String createtime = list.get(position).getCreatetime();
            // Replaces the first "T" in createtime with a space; for example, "aaaTbbb" becomes
            // "aaa bbb". A value without "T" makes indexOf return -1, and substring then throws
            // StringIndexOutOfBoundsException.
            messagedaTextView.setText(createtime.substring(0,
                    createtime.indexOf("T"))
                    + " "
                    + createtime.substring(
                            createtime.indexOf("T") + 1, createtime.length()));
            messagetitleTextView.setText(list.get(position).getMessagetitle());
            messagecontextTextView
                    .setText(list.get(position).getMessagecontent());
            // A load is requested for every row; rows that are not image messages simply hide the
            // image view afterwards.
            ImageLoader.getInstance().displayImage(
                    list.get(position).getImgpath(), messageImageView);
            boolean imgmsg = list.get(position).isIsimgmsg();
            // Both branches set all three views because a recycled row may still hold the other
            // visibility.
            if (imgmsg == true) {
                messageImageView.setVisibility(View.VISIBLE);
                yincanglay.setVisibility(View.VISIBLE);
                yincangtext.setVisibility(View.VISIBLE);
            } else {
                messageImageView.setVisibility(View.GONE);
                yincanglay.setVisibility(View.GONE);
                yincangtext.setVisibility(View.GONE);
            }
            return view;
        }

    }

    /**
     * Holds the fields of a first-page request; toString joins them as name=value pairs in
     * alphabetical order to form the text that is hashed for sign.
     */
    public class MapUtils1 {
        private String appid;
        private String categoryid;
        private int rows;
        private int state;
        private int supplierid;

        public MapUtils1(String appid, String categoryid, int rows, int state,
                int supplierid) {

            this.appid = appid;
            this.categoryid = categoryid;
            this.rows = rows;
            this.state = state;
            this.supplierid = supplierid;

        }

        @Override
        public String toString() {

            return "appid=" + this.appid + "&" + "categoryid=" + this.categoryid
                    + "&" + "rows=" + this.rows + "&" + "state=" + this.state
                    + "&" + "supplierid=" + this.supplierid;
        }

    }

    /**
     * Holds the fields of a load-more request; it is the same as MapUtils1 plus lastnumber, and
     * its fields are also joined in alphabetical order.
     */
    public class MapUtils2 {
        private String appid;
        private String categoryid;
        private int lastnumber;
        private int rows;
        private int state;
        private int supplierid;

        public MapUtils2(String appid, String categoryid, int lastnumber,
                int rows, int state, int supplierid) {

            this.appid = appid;
            this.categoryid = categoryid;
            this.lastnumber = lastnumber;
            this.rows = rows;
            this.state = state;
            this.supplierid = supplierid;

        }

        @Override
        public String toString() {

            return "appid=" + this.appid + "&" + "categoryid=" + this.categoryid
                    + "&" + "lastnumber=" + this.lastnumber + "&" + "rows="
                    + this.rows + "&" + "state=" + this.state + "&"
                    + "supplierid=" + this.supplierid;
        }

    }

    /**
     * Click handler fixed to one list position; it opens MessageDes with that message's link and
     * does not finish this screen.
     */
    class QdCOrderButton implements OnClickListener {
        public int position;

        public QdCOrderButton(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(MineMessageActivity.this,
                    MessageDes.class);
            intent.putExtra("webviewString", list.get(position).getLinkurl());
            startActivity(intent);
        }
    }

    /**
     * The back layout is the only view handled here, and tapping it closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.mymessageback:
            finish();
            break;

        default:
            break;
        }
    }
}
