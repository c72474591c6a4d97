/*
 * Lets the user edit their nickname. onCreate fills the field from the config preferences and also
 * reads the user id and the server base path. The submit button builds a signed request that
 * MyAsyncTask sends off the main thread. When the result succeeds, the screen returns to
 * Account1Activity and the new nickname is saved to preferences. The back button also goes to
 * Account1Activity, and the clear icon empties the field.
 */
package com.vellalix.mine;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.vellalix.bean.Rob;
import com.vellalix.egcbusiness.R;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;

import java.util.HashMap;
import java.util.Map;

import com.vellalix.util.MD5Utils;

public class NicknameActivity extends Activity implements OnClickListener {

    private EditText nicknameEditText;
    private ImageView nicknameclear;
    private Button nicknamesubmit;
    private LinearLayout nicknameback;
    private String userid;
    private String nicknamestring;
    private String urlpath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nickname);

        nicknameEditText = (EditText) findViewById(R.id.nickname_edittext);
        nicknameclear = (ImageView) findViewById(R.id.nickname_clear);
        nicknamesubmit = (Button) findViewById(R.id.nickname_submit);
        nicknameback = (LinearLayout) findViewById(R.id.nicknameback);
        nicknameback.setOnClickListener(this);
        nicknameclear.setOnClickListener(this);
        nicknamesubmit.setOnClickListener(this);

        // The config preferences provide the current nickname, the user id and the base URL; if
        // urlpath is missing, the request path starts directly with "/user/base".
        SharedPreferences nickname = this.getSharedPreferences("config", MODE_PRIVATE);
        nicknamestring = nickname.getString("nickname", "");
        nicknameEditText.setText(nicknamestring);
        userid = nickname.getString("userid", "");
        urlpath = nickname.getString("urlpath", "");

        // Registers this screen with SysApplication's activity collection.
        SysApplication.getInstance().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.nicknameback:
            Intent intent = new Intent(this, Account1Activity.class);
            startActivity(intent);
            finish();
            break;
        case R.id.nickname_submit:
            ConnectivityManager cm = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null && ni.isAvailable()) {
                String nickname = nicknameEditText.getText().toString();
                String appid = "YOUR_APP_ID";
                String path = urlpath + "/user/base/modifyusernickname.html";
                String passMD5 = null;
                Map<String, String> map = new HashMap<String, String>();
                // path travels with the parameters only so the task knows where to send them;
                // doInBackground leaves it out of the posted fields.
                map.put("path", path);
                map.put("nickname", nickname);
                map.put("userid", userid);
                map.put("appid", appid);
                // The nickname is signed exactly as typed, joined into
                // appid=...&nickname=...&userid=...; this is hashed with MD5, then hashed again
                // with the fixed suffix appended.
                MapUtils mapUtils = new MapUtils(appid, nickname, userid);
                String type = mapUtils.toString();
                String new_type = MD5Utils.MD5(type);
                String new_type1 = new_type + "YOUR_SIGN_SECRET";
                passMD5 = MD5Utils.MD5(new_type1);
                map.put("sign", passMD5);
                MyAsyncTask myAsyncTask = new MyAsyncTask();
                myAsyncTask.execute(map);
            } else {
                // 网络不可用的情况
                Toast.makeText(this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
            }
            break;
        case R.id.nickname_clear:
            nicknameEditText.setText("");
            break;
        default:
            break;
        }
    }

    /**
     * Builds the text to sign, with fields in alphabetical order; any change must also be made to
     * the fields the task posts.
     */
    public class MapUtils {
        private String appid;
        private String nickname;
        private String userid;

        public MapUtils(String appid, String nickname, String userid) {
            this.appid = appid;
            this.nickname = nickname;
            this.userid = userid;
        }

        @Override
        public String toString() {
            return "appid=" + this.appid + "&" + "nickname=" + this.nickname
                    + "&" + "userid=" + this.userid;
        }
    }

    class MyAsyncTask extends AsyncTask<Map<String, String>, Void, String> {
        /**
         * Keeps the nickname that was actually sent, so onPostExecute saves that value even if the
         * field has been edited since.
         */
        private String nickname;

        @Override
        protected String doInBackground(Map<String, String>... params) {
            Map<String, String> map = params[0];
            nickname = map.get("nickname");
            // Only the four signed-for fields are posted; path is dropped here.
            Map<String, String> map1 = new HashMap<String, String>();
            map1.put("appid", map.get("appid"));
            map1.put("nickname", map.get("nickname"));
            map1.put("userid", map.get("userid"));
            map1.put("sign", map.get("sign"));
            String json = HttpUtils.getJsonString(map.get("path"), map1);
            return json;
        }

        @Override
        protected void onPostExecute(String json) {
            // Runs on the main thread; the server's message is shown whether the change succeeded
            // or failed.
            Rob rob = JsonTools.getperson(json, Rob.class);
            Toast.makeText(NicknameActivity.this, rob.getMessage(), Toast.LENGTH_SHORT)
                    .show();
            if (rob.isResult()==true) {
                Intent intent1 = new Intent(NicknameActivity.this, Account1Activity.class);
                startActivity(intent1);
                finish();
                // finish only schedules the close, so this save still runs and commits after the
                // navigation calls.
                SharedPreferences nickname1 = NicknameActivity.this.getSharedPreferences(
                        "config", MODE_PRIVATE);
                Editor edit = nickname1.edit();
                edit.putString("nickname", nickname);
                edit.commit();
            }
        }
    }
}
