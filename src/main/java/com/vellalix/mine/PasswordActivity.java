/*
 * Changes the logged-in supplier's password. All three text fields trigger the same check, which
 * enables the submit button only when CommonUtil.edUtil accepts the fields and both new-password
 * entries match. Submitting checks the new password with CommonUtil.regexPasswords, then posts the
 * old and new passwords through a Volley queue that this activity creates and stops. A successful
 * response closes the screen.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.egcbusiness.R;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.MyEdittextListener;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;

import java.util.HashMap;

public class PasswordActivity extends Activity implements OnClickListener {
    private EditText ed_oldpassword;
    private EditText ed_newpassword;
    private Button passwordButton;
    private HashMap<String, String> map;
    private Boolean passwordBoolean;
    private EditText ed_newpagain;
    private MyEdittextListener edittextListener;
    /**
     * Created in onCreate and stopped in onDestroy; each password change request goes through this
     * queue.
     */
    private RequestQueue mRequestQueue;
    private LinearLayout ll_back;
    private TextView tvtitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_set2);
        SysApplication.getInstance().addActivity(this);
        mRequestQueue = Volley.newRequestQueue(this);
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tvtitle=(TextView) findViewById(R.id.tvtitle);
        tvtitle.setText("修改密码");
        ed_oldpassword = (EditText) findViewById(R.id.oldpassword);
        ed_newpassword = (EditText) findViewById(R.id.newpassword);
        passwordButton = (Button) findViewById(R.id.passwordbutton);
        ed_newpagain = (EditText) findViewById(R.id.newagainpassword);
        passwordButton.setOnClickListener(this);

        ed_oldpassword.addTextChangedListener(myedittextListener(R.id.oldpassword));
        ed_newpassword.addTextChangedListener(myedittextListener(R.id.newpassword));
        ed_newpagain.addTextChangedListener(myedittextListener(R.id.newagainpassword));
    }

    /**
     * Each call makes a new watcher and overwrites edittextListener, so the field ends up holding
     * the last one made; all three watchers run the same check.
     */
    private MyEdittextListener myedittextListener(final int id) {
        edittextListener = new MyEdittextListener() {
                    @Override
                    protected void doData() {
                        edUtils();
                    }
                };
        return edittextListener;
    }

    /**
     * Runs after any field changes. For example, new "abc" with confirmation "abc" enables the
     * button if edUtil accepts all three fields, but a confirmation of "ab" disables it.
     */
    protected void edUtils() {

        String[] s = { ed_oldpassword.getText().toString(),
                ed_newpassword.getText().toString(),
                ed_newpagain.getText().toString() };
        if (CommonUtil.edUtil(s)) {
            if (ed_newpassword.getText().toString()
                    .equals(ed_newpagain.getText().toString())) {
                CommonUtil.btUtil(passwordButton, true);
            } else {
                CommonUtil.btUtil(passwordButton, false);
            }
        } else {
            CommonUtil.btUtil(passwordButton, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.passwordbutton:
            // Checks the confirmation field, which equals the new password because the button is
            // only enabled when both entries match.
            passwordBoolean = CommonUtil.regexPasswords(ed_newpagain.getText()
                    .toString());
            // A password that fails the pattern check sends nothing, and this method shows no
            // message.
            if (passwordBoolean == true) {
                requestData();
            }
            break;
        case R.id.ll_back:
            finish();
            break;
        default:
            break;
        }
    }

    /* 密码修改的Post */
    private void requestData() {
        map = new HashMap<String, String>();
        map.put("OldPassword", ed_oldpassword.getText().toString());
        // The confirmation text is sent as the new password; since it matches the new password
        // field, either one would give the same result.
        map.put("Password", ed_newpagain.getText().toString());
        NormalPostResquest<PhondeCodeBean> normalPostResquest = new NormalPostResquest<PhondeCodeBean>(
                getApplicationContext(),
                "http://203.0.113.10:8081/egc/SupplierUser/UpdateSupplierPassword",
                new Response.Listener<PhondeCodeBean>() {
                    @Override
                    public void onResponse(PhondeCodeBean root) {

                        // The server's value text is shown for both outcomes; only a success
                        // closes the screen.
                        ToastUtils.ShowToast(root.getValue());
                        if (root.isSucess()) {
                            finish();
                        }
                    }
                }, NormalPostResquest.eL(), map,
                PhondeCodeBean.class);
        mRequestQueue.add(normalPostResquest);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue here halts its dispatchers once the screen goes away.
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }
}
