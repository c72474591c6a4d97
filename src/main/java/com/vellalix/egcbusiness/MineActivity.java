package com.vellalix.egcbusiness;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.vellalix.bean.Land;
import com.vellalix.fragment.MineFragment;
import com.vellalix.http.HttpUtils;
import com.vellalix.jsontools.JsonTools;
import com.vellalix.mine.SysApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nouse.MapUtilsnew;

/*我的界面主页面*/
public class MineActivity extends FragmentActivity implements View.OnClickListener{
	private ViewPager viewPager;
	private Fragment mineFragment;
	private FragmentPagerAdapter adapter;
	private List<Fragment> list;
	private long mExitTime;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(1);
		setContentView(R.layout.minehomepage);
		
		initView();
		SysApplication.getInstance().addActivity(this);
		
		initEvent();
		
		viewPager.setCurrentItem(0);
	    
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出示例商家版", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				SysApplication.getInstance().exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void initEvent() {
		//确定网络情况~再做决定
		ConnectivityManager manager = (ConnectivityManager) MineActivity.this.getSystemService(MineActivity.this.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		
		if (networkInfo != null && networkInfo.isAvailable()){//判断网络是否可用
			SharedPreferences sp = MineActivity.this.getSharedPreferences("config", MODE_PRIVATE);
			String username = sp.getString("regmobile", "");//用户名
			String password = sp.getString("password",""); // 用户密码
			String urlpath = sp.getString("urlpath", "");
			String goodpath = sp.getString("picturepath", "");
			
			//调用信息接口
			String path = urlpath + "/user/suplieruser/login.html";
			
			Map <String,String > map = new HashMap<String,String>();
			map.put("path", path);
			map.put("username", username);//用户
			map.put("appid", "YOUR_APP_ID");
			map.put("password", password);//密码
			//加密接口
			MapUtilsnew map1 = new MapUtilsnew("YOUR_APP_ID",password,username);
			String md5String = map1.APU();
			map.put("sign", md5String);
			//执行异步任务，获得登陆成功后的信息
			new MyAsyncTask().execute(map);
		}else{
			Toast.makeText(MineActivity.this, "无网络链接，请设置网络", Toast.LENGTH_SHORT).show();
		}
	}
	private void initView() {
		viewPager=(ViewPager)findViewById(R.id.id_viewpager_mine);
		list=new ArrayList<Fragment>();
		mineFragment = new MineFragment();
		new Bundle().putInt("id", 101);
		list.add(mineFragment);
		adapter=new FragmentPagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return list.size();
			}
			
			@Override
			public Fragment getItem(int position) {
				return list.get(position);
			}
		};
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				viewPager.getCurrentItem();
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {			
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {			
			}
		});
	}

	@Override
	public void onClick(View view) {
		view.getId();
	}
	
	class MyAsyncTask extends AsyncTask<Map<String,String>, Void, String>{
		@Override
		protected String doInBackground(Map<String, String>... params) {
			Map<String,String> map = params[0];
			Map<String, String> param = new HashMap<String, String>();
			param.put("username", map.get("username"));
			param.put("password", map.get("password"));
			param.put("appid", map.get("appid"));
			param.put("sign", map.get("sign"));
			String str = map.get("path");
			String result = HttpUtils.getJsonString(str, param);
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			if (!"".equals(result) && result != null){
				SharedPreferences sp = MineActivity.this.getSharedPreferences("config", MODE_PRIVATE);
				Land person = JsonTools.getperson(result, Land.class);
				SharedPreferences.Editor editor = sp.edit();
				//存储图片信息并提交
				editor.putString("picturepath", person.getHeadimgpath());
				editor.commit();
			}else{
				Toast.makeText(MineActivity.this, "您访问的页面出错了", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
