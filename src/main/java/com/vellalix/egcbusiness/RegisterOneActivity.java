/*
 * Runs the first registration step: the user enters a phone number, asks for an SMS code, types it
 * and moves on to RegisterActivity_ with the code as the "code" extra. Tapping the code button
 * validates the number with CommonUtil.regexMobile, posts it, and starts a countdown on that
 * button. The response's success flag is stored in result, which gates the next-step button.
 * Watchers on both fields enable that button once the number matches the pattern and the code
 * field is non-empty. The request queue is created in initView and stopped in onDestroy.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.timecut.CountDownButtonHelper;
import com.vellalix.util.CommonUtil;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class RegisterOneActivity extends BaseActivity2 implements View.OnClickListener {
    @ViewById
    LinearLayout llback;
    @ViewById
    EditText edPhone;
    @ViewById
    EditText edPutYanzhengma;
    @ViewById
    Button Obtaincode;
    @ViewById
    Button registerone;

    /**
     * Updated only when the phone field reaches exactly 11 trimmed characters.
     */
    private boolean flagmobile = false;
    /**
     * Holds the success flag of the latest send-code response and stays at that value until
     * another response arrives.
     */
    private boolean result = false;
    /**
     * Captured at click time, so request() posts the number as it was when the button was tapped.
     */
    private String mobilenumber;
    private HashMap<String, String> eMap;
    private RequestQueue mRequestQueue;

    @Override
    public void initView() {
        mRequestQueue = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void getData() {
        Obtaincode.setOnClickListener(this);
        llback.setOnClickListener(this);
        edPhone.addTextChangedListener(new TextChangeListener(R.id.edPhone));
        edPutYanzhengma.addTextChangedListener(new TextChangeListener(R.id.edPutYanzhengma));
        registerone.setOnClickListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_registerone;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Obtaincode:
                mobilenumber = edPhone.getText().toString().trim();
                if (!CommonUtil.regexMobile(mobilenumber)) {
                    ToastUtils.ShowToast("请输入正确的手机号码格式");
                } else {
                    // The request is queued before the countdown starts; once the countdown
                    // finishes, the listener makes the button clickable again.
                    request();
                    CountDownButtonHelper helper = new CountDownButtonHelper(Obtaincode, "获取验证码", 60, 1);
                    helper.setOnFinishListener(new CountDownButtonHelper.OnFinishListener() {
                        @Override
                        public void finish() {
                            Obtaincode.setClickable(true);
                        }
                    });
                    helper.start();
                }
                break;
            case R.id.llback:
                finish();
                break;
            // Only the send-code response gates moving on; the typed code is trimmed and passed
            // along without being checked here.
            case R.id.registerone:
                if (!result) {
                    ToastUtils.ShowToast("请获取正确的验证码");
                }
                if (result) {
                    Intent it = new Intent(RegisterOneActivity.this, RegisterActivity_.class);
                    it.putExtra("code", edPutYanzhengma.getText().toString().trim());
                    startActivity(it);
                }
        }
    }

    class TextChangeListener implements TextWatcher {
        private int id;

        public TextChangeListener(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
           // Trimmed so that surrounding spaces neither count toward the 11-character length nor
           // break the pattern.
           String text = s.toString().trim();
            switch (id) {
                case R.id.edPhone:
                    // At any other length, flagmobile and the button keep their previous state.
                    if (text.length() == 11) {
                        // With exactly 11 characters, a three-digit group and eight more digits
                        // leave no room for a prefix, e.g. 13812345678 matches while 12812345678
                        // does not.
                        Pattern p = Pattern.compile("^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$");
                        Matcher m = p.matcher(text);
                        flagmobile = m.matches();
                        if (!flagmobile) {
                            registerone.setEnabled(false);
                            registerone.setTextColor(0xFF848689);
                            ToastUtils.ShowToast("请输入正确的手机号码格式");
                        }else {
                            // A valid number enables the button only if a code is already typed;
                            // otherwise the code field's watcher enables it later.
                            if (!TextUtils.isEmpty(edPutYanzhengma.getText().toString())) {
                                registerone.setEnabled(true);
                                registerone.setTextColor(0xFFFFFFFF);
                            }
                        }
                    }
                    break;
                case R.id.edPutYanzhengma:
                    // Relies on flagmobile from the phone watcher, so typing a code before a valid
                    // number keeps the button disabled.
                    if (flagmobile && !TextUtils.isEmpty(text)) {
                        registerone.setEnabled(true);
                        registerone.setTextColor(0xFFFFFFFF);
                    }else {
                        registerone.setEnabled(false);
                        registerone.setTextColor(0xFF848689);
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Posts the number under "mobile"; the listener shows the server's message either way and
     * stores its success flag in result.
     */
    private void request() {
        eMap = new HashMap<>();
        eMap.put("mobile", mobilenumber);
        Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
                RegisterOneActivity.this, "http://203.0.113.10:8081/egc/SupplierUser/SendMobileCode",
                new Response.Listener<PhondeCodeBean>() {
                    @Override
                    public void onResponse(PhondeCodeBean bean) {
                        result = bean.isSucess();
                        if (!result) {
                            ToastUtils.ShowToast(bean.getValue());
                        } else {
                            ToastUtils.ShowToast(bean.getValue());
                        }
                    }
                }, NormalPostResquest.eL(), eMap, PhondeCodeBean.class);
        mRequestQueue.add(request);
    }
}
