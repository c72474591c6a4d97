/*
 * Runs the last registration step: the company name, phone number and a password typed twice are
 * collected, and the register button stays enabled only while all four fields are filled, the
 * trimmed password is 6–20 characters and both password fields match. On click, the password's
 * character mix and the agreement box are checked before the form is posted. The verification code
 * is read from the launching Intent's "code" extra, which RegisterOneActivity puts there. On a
 * successful response the phone number and password are saved to preferences and AuthHomeActivity
 * replaces this screen. The request queue is created in initView and stopped in onDestroy.
 */
package com.vellalix.egcbusiness;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.vellalix.base.BaseActivity2;
import com.vellalix.bean.PhondeCodeBean;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;
import com.jalralio.volley.request.NormalPostResquest;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity
public class RegisterActivity extends BaseActivity2 implements View.OnClickListener {
    @ViewById
    EditText bussinename;
    @ViewById
    EditText phone_number;
    @ViewById
    EditText password;
    @ViewById
    EditText sure_password;
    @ViewById
    CheckBox read;
    @ViewById
    TextView agreement;
    @ViewById
    Button register1;
    @ViewById
    TextView land;

    /**
     * Written only in onClick, so it holds the result of the last format check.
     */
    private boolean passwordValid = false;
    private long mExitTime;
    /**
     * Rebuilt on every submit, so values from an earlier attempt never carry over.
     */
    private HashMap<String, String> map;
    RegisterOneActivity_ registerOneActivity;
    private RequestQueue mRequestQueue;

    @Override
    public void initView() {
        mRequestQueue = Volley.newRequestQueue(this);
        agreement.setOnClickListener(this);
        land.setOnClickListener(this);
        register1.setOnClickListener(this);
        // Because the box starts checked, the agreement check in onClick passes unless the user
        // unchecks it.
        read.setChecked(true);  //默认同意协议
    }

    @Override
    public void getData() {
        // Each watcher carries its own field's id, so one watcher class can tell which three other
        // fields to check.
        bussinename.addTextChangedListener(new MyEditext(R.id.bussinename));
        phone_number.addTextChangedListener(new MyEditext(R.id.phone_number));
        password.addTextChangedListener(new MyEditext(R.id.password));
        sure_password.addTextChangedListener(new MyEditext(R.id.sure_password));
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void onDestroy() {
        if (mRequestQueue != null) {
            mRequestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Re-evaluates the register button on every keystroke; the edited field's new text arrives as
     * s, while the other fields are read from their widgets.
     */
    class MyEditext implements TextWatcher {

        private int id;

        public MyEditext(int id) {
            this.id=id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            switch (id) {
                // Name and phone edits share editextutil, always passing password third and
                // sure_password fourth, so the length and match rules apply to the two password
                // fields.
                case R.id.bussinename:
                    editextutil(text, phone_number, password, sure_password);
                    break;
                case R.id.phone_number:
                    editextutil(text, bussinename, password, sure_password);
                    break;
                case R.id.password:
                    // Length is measured on trimmed text but equality on raw text, e.g. "abc123"
                    // in both fields enables the button, "abc12" disables it, and "abc123 "
                    // against "abc123" fails the match though its length passes.
                    if (text.trim().length() >= 6 && text.trim().length() <= 20 && !isEmpty(bussinename)
                            && !isEmpty(phone_number) && !isEmpty(sure_password)
                            && text.equals(sure_password.getText().toString())) {
                        register1.setEnabled(true);
                        register1.setTextColor(getResources().getColor(R.color.white));
                    } else {
                        register1.setEnabled(false);
                        register1.setTextColor(getResources().getColor(R.color.qianhui));
                    }
                    break;
                case R.id.sure_password:
                    // The password length is checked first; while it is outside 6–20, each
                    // keystroke here shows a toast and leaves the button as it was.
                    if (password.getText().toString().trim().length() >= 6 && password.getText().toString().trim().length() <= 20) {
                        if (!TextUtils.isEmpty(text) && !isEmpty(bussinename)
                                && !isEmpty(phone_number) && !isEmpty(password)
                                && text.equals(password.getText().toString())) {
                            register1.setEnabled(true);
                            register1.setTextColor(getResources().getColor(R.color.white));
                        } else {
                            register1.setEnabled(false);
                            register1.setTextColor(getResources().getColor(R.color.qianhui));
                        }
                    } else {
                        ToastUtils.ShowToast("密码长度不符合,请重新输入");
                    }
                    break;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Enables the button only when text and edt2 are non-empty, edt3 trims to 6–20 characters,
     * edt4 is non-empty and edt3 equals edt4; otherwise it disables it and greys the text.
     */
    public void editextutil(String text, EditText edt2, EditText edt3, EditText edt4) {
        if (!TextUtils.isEmpty(text) && !isEmpty(edt2) && edt3.getText().toString().trim().length() >= 6
                && edt3.getText().toString().trim().length() <= 20 && !isEmpty(edt4)
                && edt3.getText().toString().equals(edt4.getText().toString())) {
            register1.setEnabled(true);
            register1.setTextColor(getResources().getColor(R.color.white));
        } else {
            register1.setEnabled(false);
            register1.setTextColor(getResources().getColor(R.color.qianhui));
        }
    }
    //编辑框内容是否为空
    public boolean isEmpty(EditText edt) {
        return TextUtils.isEmpty(edt.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.land:
                Intent itt = new Intent(RegisterActivity.this, LandActivity.class);
                startActivity(itt);
                break;
            case R.id.register1:
                // Needs at least two of three kinds (digit, letter, one of !@#$%^&) and allows no
                // other character, e.g. "abc123" passes, "abcdef" fails, and "abc 123" fails on
                // the space.
                Pattern p = Pattern.compile("^((?=.*?\\d)(?=.*?[A-Za-z])|(?=.*?\\d)(?=.*?[!@#$%^&])|(?=.*?[A-Za-z])(?=.*?[!@#$%^&]))[\\dA-Za-z!@#$%^&]+$");
                // The confirm field is tested; the enabled button already implies it equals
                // password.
                Matcher m = p.matcher(sure_password.getText().toString());
                passwordValid = m.matches();
                if (!passwordValid) {
                    ToastUtils.ShowToast("密码格式不正确");
                    return;
                }
                // 未勾选协议提示
                if (!read.isChecked()) {
                    ToastUtils.ShowToast("请阅读并同意《注册协议》");
                }
                else{
                    // Reached only when the format check passed and the agreement box is checked.
                    submit();
                }
                break;
        }
    }

    private void submit() {
        map = new HashMap<>();
        map.put("CompanyName",bussinename.getText().toString());
        map.put("DeviceType",String.valueOf(2));
        map.put("Mobile",phone_number.getText().toString());
        // The password sent is the confirm field's raw, untrimmed text.
        map.put("Password",sure_password.getText().toString());
        // Null if this screen was started without the "code" extra.
        map.put("Code",getIntent().getStringExtra("code"));
        Request<PhondeCodeBean> request = new NormalPostResquest<PhondeCodeBean>(
                getApplicationContext(), "http://203.0.113.10:8081/egc/SupplierUser/SupplierUserRegister",
                new Response.Listener<PhondeCodeBean>() {
                    @Override
                    public void onResponse(PhondeCodeBean bean) {
                        // The server's message is shown whether or not the registration succeeded.
                        ToastUtils.ShowToast(bean.getValue());
                        if (bean.isSucess()) {
                            // Trimmed values are stored, while the request sent the raw password.
                            PrefUtils.putString("username", phone_number.getText().toString().trim());
                            PrefUtils.putString("password", sure_password.getText().toString().trim());

                            // finish follows the start so Back does not return to this form.
                            startActivity(new Intent(RegisterActivity.this, AuthHomeActivity.class));
                            finish();
                            ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                            activityManager.killBackgroundProcesses("com.vellalix.egcbusiness.RegisterOneActivity_");
                        }
                    }
                }, NormalPostResquest.eL(), map, PhondeCodeBean.class);
        // The request runs asynchronously; Volley delivers onResponse on the main thread, so the
        // listener may touch the views.
        mRequestQueue.add(request);
    }
}
