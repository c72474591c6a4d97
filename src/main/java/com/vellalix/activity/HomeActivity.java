/*
 * Hosts a main screen with three tabs (workbench, messages, mine) swapped into one container. At
 * startup it sends two network requests. One is a version check that may show an upgrade dialog.
 * The other is a profile fetch that stores user fields in preferences, may bind a push account and
 * routes by approval status. getLayoutID creates the request queue before queuing both requests,
 * and registers a broadcast receiver that switches to the messages tab; onDestroy unregisters the
 * receiver and stops the queue. The starting tab comes from the "flag" intent extra, read in
 * initView and applied in getData.
 */
package com.vellalix.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.baidu.navisdk.R;
import com.vellalix.base.BaseFragmentActivity2;
import com.vellalix.bean.SuppliserInfo;
import com.vellalix.bean.VersionBean;
import com.vellalix.egcbusiness.AuthHomeActivity;
import com.vellalix.mine.SysApplication;
import com.vellalix.service.DownLoadService;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.PackageUtils;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;
import com.jalralio.volley.request.NormalPostResquestGet;

import egc.utils.UpdateVersionUtil;

import java.util.HashMap;

public class HomeActivity extends BaseFragmentActivity2 {

    /**
     * The selected tab: 0 is the workbench, 1 is messages and 2 is mine. It is passed to
     * FragmentFactory.create when the container is replaced.
     */
    private int tabIndex = 0;

    private int olderVersion;
    private HashMap<String, String> map;
    private TextView tv_workbench, tv_message, tv_mine;
    private ImageView one_image, two_image, three_image;
    /**
     * The time of the last Back press that showed the exit toast. It starts at 0, so the first
     * press always shows the toast instead of exiting.
     */
    private long mExitTime;
    private GestureDetector gestureDetector;
    private int colorB, colorBlue;

    private AlertDialog.Builder builder;
    /**
     * Defaults to an empty string so that none of approveSkip's status comparisons match before
     * the profile response sets it.
     */
    private String approvestatus = "";
    private boolean isApprove = false;
    protected String newVersionCode;
    private String versionName;
    protected String downloadUrl;
    private UpdateVersionUtil utilss;

    private meReceiver receiver;
    private String token = "";
    private boolean isGetBusinessInfo;
    private String username;
    private String password;

    private CloudPushService cloudPushService;
    private RequestQueue mRequestQueue;


    @Override
    public int getLayoutID() {
        // The queue must exist before getVersion and getInfo run, because both add their requests
        // to it.
        mRequestQueue = Volley.newRequestQueue(this);
        cloudPushService = AlibabaSDK.getService(CloudPushService.class);
        getVersion();
        getInfo();
        receiver = new meReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFICATION.OPEN.SUCESS");
        // Registered here and unregistered in onDestroy. Each matching broadcast moves the screen
        // to the messages tab.
        registerReceiver(receiver, filter);
        return R.layout.nsdk_layout_rg_selectpt_view;
    }

    class meReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This does the same as Message(null): select tab 1, show its pressed icon and color
            // its label blue.
            tabIndex = 1;
            setFragmet(com.vellalix.egcbusiness.R.id.framelayout, tabIndex, com.vellalix.egcbusiness.R.drawable.tab_receive_normal,
                    com.vellalix.egcbusiness.R.drawable.tab_message_press,
                    com.vellalix.egcbusiness.R.drawable.tab_mine_normal,
                    colorB, colorBlue, colorB);

        }

    }//广播监听

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that was registered in getLayoutID. Stopping the queue
        // afterwards halts its dispatchers, so requests still queued are not processed once the
        // activity is gone.
        unregisterReceiver(receiver);
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
    }

    /**
     * 检查版本更新
     */
    private void getVersion() {
        utilss = new UpdateVersionUtil();
        PackageUtils utils = new PackageUtils(this);
        // The installed version code. It is compared with the server's version string once that is
        // parsed as an integer.
        olderVersion = utils.getVersionCode();
        versionName = utils.getVersionName();
        Request<VersionBean> request = new NormalPostResquestGet<VersionBean>(HomeActivity.this,
                "http://203.0.113.10:8081/app/SystemMessage/GetVersionInfo?appid=1",
                new Response.Listener<VersionBean>() {


                    @Override
                    public void onResponse(VersionBean versionBean) {
                        if (versionBean.isSucess()) {
                            downloadUrl = versionBean.getValue().getDownload();
                            newVersionCode = versionBean.getValue().getVersion();
                            // The dialog is built whether or not an update exists, and shown only
                            // when the server version is greater. For example, with installed 5,
                            // server "6" shows it and server "5" does not. A non-numeric version
                            // string makes Integer.valueOf throw NumberFormatException.
                            if (!TextUtils.isEmpty(newVersionCode)) {
                                AlertDialog.Builder upgradeDialog = utilss.upDateVersion(HomeActivity.this,
                                        Integer.valueOf(newVersionCode) > olderVersion,
                                        versionName, downloadUrl, DownLoadService.class);
                                if (Integer.valueOf(newVersionCode) > olderVersion) {
                                    upgradeDialog.show();
                                }
                            }
                        }
                    }
                }, NormalPostResquestGet.eL(), VersionBean.class);

        mRequestQueue.add(request);
    }

    @Override
    public void initView() {
        tv_workbench = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_workbench);
        tv_message = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_message);
        tv_mine = (TextView) findViewById(com.vellalix.egcbusiness.R.id.tv_mine);
        one_image = (ImageView) findViewById(com.vellalix.egcbusiness.R.id.one_image);
        two_image = (ImageView) findViewById(com.vellalix.egcbusiness.R.id.two_image);
        three_image = (ImageView) findViewById(com.vellalix.egcbusiness.R.id.three_image);
        PrefUtils.putBoolean("isLogin", true);
        tabIndex = getIntent().getIntExtra("flag", 0);
        colorB = CommonUtil.getColor(com.vellalix.egcbusiness.R.color.black);
        colorBlue = CommonUtil.getColor(com.vellalix.egcbusiness.R.color.blue);
    }

    /**
     * The caller supplies the icon and label color for each of the three tabs, so this method only
     * swaps the fragment and applies the given look.
     */
    public void setFragmet(int id, int index, int drawable01, int drawable02, int drawable03,
            int color1, int color2, int color3) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(id, FragmentFactory.create(index));
        // Committing while allowing state loss lets a tab switch go through even after the
        // activity has saved its state, for example from a broadcast. That switch may not survive
        // recreation.
        transaction.commitAllowingStateLoss();
        one_image.setImageResource(drawable01);
        two_image.setImageResource(drawable02);
        three_image.setImageResource(drawable03);
        tv_workbench.setTextColor(color1);
        tv_message.setTextColor(color2);
        tv_mine.setTextColor(color3);
    }


    /**
     * 取得用户基本信息，保存至PrefUtils
     */
    private void getInfo() {

        Request<SuppliserInfo> supplierUserBytoken = new NormalPostResquestGet<SuppliserInfo>(HomeActivity.this,
                "http://203.0.113.10:8081/app/SupplierUser/GetBySupplierUserBytoken", new Response.Listener<SuppliserInfo>() {


            @Override
            public void onResponse(SuppliserInfo info) {

                isApprove = info.getValue().isIsapprove();  //是否认证
                approvestatus = info.getValue().getApprovestatus();//审核状态
                final String supplierid = info.getValue().getSupplierid();

                PrefUtils.putString("companyname", info.getValue().getCompanyname());
                PrefUtils.putString("supplierid", supplierid);
                // The supplier id is stored twice: in PrefUtils and under "userid" in the "config"
                // preferences file.
                getSharedPreferences("config", MODE_PRIVATE).edit().putString("userid", supplierid).commit();

                boolean issetBind = PrefUtils.getBoolean("issetBind", false);
                // Binding is attempted only while the "issetBind" preference is false. On success,
                // two other flags are set. On failure, the error is only logged.
                if (!issetBind) {
                    //绑定推送账号
                    cloudPushService.bindAccount(supplierid, new CommonCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("TAG", "bind account success");
                            PrefUtils.putBoolean("isband", true);
                            PrefUtils.putBoolean("isBind", true);
                        }

                        @Override
                        public void onFailed(String errorCode, String errorMessage) {
                            Log.e("TAG", "bind account failerr:" + errorCode + " - message:" + errorMessage);
                        }
                    });
                }

                PrefUtils.putString("headimgpath", info.getValue().getHeadimgpath());//头像
                PrefUtils.putString("gradename", info.getValue().getGradename());//等级
                PrefUtils.putString("balance", info.getValue().getBalance());//余额

                // This must come after the fields above are set, because approveSkip reads
                // isApprove and approvestatus.
                approveSkip();//账户审核跳转

            }

        }, NormalPostResquestGet.eL(), SuppliserInfo.class);
        mRequestQueue.add(supplierUserBytoken);
    }

    //判断账户审核跳转
    protected void approveSkip() {
        //isApprove 是否已认证
        builder = new AlertDialog.Builder(this);
        // This applies only to an unapproved account. Status "2" shows a notice and stays on this
        // screen. Status "1" opens the authentication screen at once and finishes. Status "3"
        // shows a notice whose button opens that screen and finishes. An approved account, or any
        // other status, falls through with no action.
        if (!isApprove && approvestatus.equals("2")) {
            builder.setTitle("提示");
            builder.setMessage("您的资料正在认证中，部分功能暂时无法使用");
            builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The button only dismisses the dialog, leaving the user on this screen.
                    return;
                }
            });
            builder.show();
        } else if (!isApprove && approvestatus.equals("1")) {
            startActivity(new Intent(this, AuthHomeActivity.class));
            finish();
        } else if (!isApprove && approvestatus.equals("3")) {
            builder.setTitle("提示");
            builder.setMessage("对不起，您的资料审核未通过,请重新提交认证信息");
            builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startActivity(new Intent(HomeActivity.this, AuthHomeActivity.class));
                    finish();

                }
            });
            builder.show();
        }

    }

    @Override
    public void getData() {
        // a pushed message opens the messages tab (flag 1), which also takes the tab's highlight
        if (tabIndex == 1) {
            Message(null);
            return;
        }
        // Flag 2 goes through Mine so that the icon and label highlight match the mine tab.
        if (tabIndex == 2) {
            Mine(null);
            return;
        }
        // This covers flag 0 and any other value. For example, flag 5 calls
        // FragmentFactory.create(5) but still highlights the workbench tab.
        setFragmet(com.vellalix.egcbusiness.R.id.framelayout, tabIndex, com.vellalix.egcbusiness.R.drawable.tab_receive_press,
                com.vellalix.egcbusiness.R.drawable.tab_message_normal,
                com.vellalix.egcbusiness.R.drawable.tab_mine_normal,
                colorBlue, colorB, colorB);
    }

    /**
     * The View argument fits a click-handler signature and is never read, which is why getData can
     * pass null to these tab methods.
     */
    public void Workbench(View view) {
        tabIndex = 0;
        setFragmet(com.vellalix.egcbusiness.R.id.framelayout, tabIndex, com.vellalix.egcbusiness.R.drawable.tab_receive_press,
                com.vellalix.egcbusiness.R.drawable.tab_message_normal,
                com.vellalix.egcbusiness.R.drawable.tab_mine_normal,
                colorBlue, colorB, colorB);
    }

    public void Message(View view) {
        tabIndex = 1;
        setFragmet(com.vellalix.egcbusiness.R.id.framelayout, tabIndex, com.vellalix.egcbusiness.R.drawable.tab_receive_normal,
                com.vellalix.egcbusiness.R.drawable.tab_message_press,
                com.vellalix.egcbusiness.R.drawable.tab_mine_normal,
                colorB, colorBlue, colorB);
    }

    public void Mine(View view) {
        tabIndex = 2;
        setFragmet(com.vellalix.egcbusiness.R.id.framelayout, tabIndex, com.vellalix.egcbusiness.R.drawable.tab_receive_normal,
                com.vellalix.egcbusiness.R.drawable.tab_message_normal,
                com.vellalix.egcbusiness.R.drawable.tab_mine_press,
                colorB, colorB, colorBlue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // A second Back press within 2000 ms of the toast exits. A later press shows the toast
            // again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.ShowToast("再按一次退出示例应用");
                mExitTime = System.currentTimeMillis();
            } else {
                SysApplication.getInstance().exit();
            }
            // Returning true consumes the Back key, so the default handling never finishes the
            // activity on its own.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
