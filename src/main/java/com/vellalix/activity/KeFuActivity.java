/*
 * Opens a chat through the Ntalker singleton and then closes itself. onCreate initializes the SDK
 * with the site id and key fields, turns debug mode off, and calls KeFu. KeFu builds an item
 * parameter object from the fixed goods fields and passes it to startChat, together with the
 * seller, setting, group and erp fields. A nonzero return from startChat is reported with a short
 * toast.
 */
package com.vellalix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.mitenia.menu.Ntalker;

import org.json.JSONObject;

public class KeFuActivity extends Activity {
	
	String siteid = "YOUR_SITE_ID";
	String sdkkey = "YOUR_SDK_KEY";
	
	String appgoodsinfo_type = "0";//app的typeid
	String clientgoodsinfo_type= "2";//客服的typeid
	String goods_id = "50094233";
	String goods_name ="2015年最新潮流时尚T恤偶像同款一二线城市包邮 速度抢购有超级大礼包等你来拿";
	String goods_price ="￥：188";
	String goods_image = "http://img.meicicdn.com/p/51/050010/h-050010-1.jpg";
	String goods_url = "www.baidu.com";
	String goods_showurl = "http://pic.shopex.cn/pictures/goodsdetail/29b.jpg?rnd=111111";
	String sellerid = "";
	String  settingid = "YOUR_SETTING_ID";
	String groupName = "在线客服"; // 客服分组
	String erpparam = "我是erp";
	
	JSONObject itemparam = null;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Initialization runs before KeFu, which uses the same singleton to build the item
		// parameter and start the chat.
		Ntalker.getInstance().initSDK(this, siteid, sdkkey);//初始化
		Ntalker.getInstance().enableDebug(false);//调试模式设置
		
		KeFu();
		
		// This is called right after KeFu returns, so the activity finishes without showing
		// content of its own.
		finish();
	}

	public void KeFu(){
		
		//商品信息参数
		itemparam = Ntalker.getInstance().getItemParam(appgoodsinfo_type,
						clientgoodsinfo_type,
						goods_id,
						goods_name,
						goods_price,
						goods_image,
						goods_url,
						goods_showurl);
		
		int chat = Ntalker.getInstance().startChat(this,
				sellerid,
				settingid,
				groupName,
				itemparam,
				erpparam);
		
		
		// Any nonzero return value is treated as a failure.
		if (0 != chat) {
			Toast.makeText(this.getApplicationContext(), "打开聊窗失败", Toast.LENGTH_SHORT).show();
		}

	}
}
