/*
 * Shows a summary of a quote request passed in through Intent extras and, on a tap, opens a detail
 * screen chosen by the type extra. onCreate copies the extras into fields and fills the three text
 * views. onClick reads the extras again from the Intent while building the next Intent. Type "1"
 * opens LookOderDesBaojia and records a state value in the config preferences, and type "2" opens
 * LookOderDes. Any other type leaves a tap on the order area with no effect.
 */
package nouse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doublefi123.diary.widget.CircularImage;
import com.vellalix.egcbusiness.R;

public class LookOder extends Activity implements OnClickListener {
	private static final String TAG="ponpay";
	private LinearLayout look_closeLayout,look_oderLayout;
	private TextView look_companynameTextView,look_contentTextView,look_xun_contentdesTextView,look_stateTextView;
	private CircularImage look_imageCircularImage;
	private Bitmap bitmap,otherBitmap;
	private String userheadimg,usercompanyname,title,quoteid,type,goodspicture,orderid,quantity,categoryname;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.xunjiahong);
		look_closeLayout = (LinearLayout)findViewById(R.id.look_xun_close);
		look_oderLayout = (LinearLayout)findViewById(R.id.lookoder_xun);
		
		look_companynameTextView = (TextView)findViewById(R.id.look_xun_companyname);
		look_contentTextView = (TextView)findViewById(R.id.look_xun_content);
		look_xun_contentdesTextView = (TextView)findViewById(R.id.look_xun_contentdes);
		// Both layouts send their taps to onClick, which tells them apart by view id.
		look_closeLayout.setOnClickListener(this);
		look_oderLayout.setOnClickListener(this);
		userheadimg = getIntent().getStringExtra("userheadimg");
		// usercompanyname must be non-null, because it is masked with substring below.
		usercompanyname = getIntent().getStringExtra("usercompanyname");
		title = getIntent().getStringExtra("title");
		quoteid = getIntent().getStringExtra("quoteid");
		type = getIntent().getStringExtra("type");
		goodspicture = getIntent().getStringExtra("goodspicture");
		orderid = getIntent().getStringExtra("orderid");
		quantity = getIntent().getStringExtra("quantity");
		categoryname = getIntent().getStringExtra("categoryname");
		look_xun_contentdesTextView.setText(title);
		// 公司名只显示首尾各三个字符
		look_companynameTextView.setText(usercompanyname.substring(0, Math.min(3, usercompanyname.length()))+"*****"+usercompanyname.substring(Math.max(0, usercompanyname.length()-3),usercompanyname.length()));
		
		if ("2".equals(type)) {
			
		}
		// A null quantity or categoryname shows as the text "null", since string concatenation
		// converts it.
		look_contentTextView.setText(quantity+"个"+categoryname+"需要报价");
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.look_xun_close:
			finish();
			break;
		case R.id.lookoder_xun:
			// Comparing with "1".equals means a null type matches neither branch and the tap only
			// breaks out.
			if ("1".equals(type)) {
				Intent intent = new Intent(this, LookOderDesBaojia.class);
				intent.putExtra("quoteid", getIntent().getStringExtra("quoteid"));
				intent.putExtra("templateid", "1");
				//模板
				intent.putExtra("userid", "1");
				//用户id
				intent.putExtra("companyname", getIntent().getStringExtra("usercompanyname"));
				//公司名称
				intent.putExtra("orderid", getIntent().getStringExtra("orderid"));
				//订单id
				intent.putExtra("goodspicturepath", getIntent().getStringExtra("goodspicture"));
				//商品图片地址
				intent.putExtra("quantity", getIntent().getStringExtra("quantity"));
				//商品数量
				intent.putExtra("title", getIntent().getStringExtra("title"));
				//订单标题
				intent.putExtra("quoteprice", "1");
				//报价状态
				intent.putExtra("isquote", false);
				// grabprice comes from the point extra, which onCreate never copies into a field.
				intent.putExtra("grabprice", getIntent().getStringExtra("point"));
				//预计收益
				
				SharedPreferences sp = getSharedPreferences("config",Context.MODE_PRIVATE);
				SharedPreferences.Editor ed = sp. edit();
				ed.putString("xunjiastate", "3");
				ed.commit();
				
				intent.putExtra("state", "抢单");
				//状态
				
				startActivity(intent);
				// finish removes this screen, so going back from the detail screen skips it.
				finish();
			}else if ("2".equals(type)) {
				Intent intent = new Intent(this,LookOderDes.class);
				intent.putExtra("quoteid", getIntent().getStringExtra("quoteid"));
				intent.putExtra("grabprice", getIntent().getStringExtra("point"));
				intent.putExtra("quoteprice", "0");
				// Unlike the type "1" branch, this one passes only the quote id, the expected
				// earnings and the flags, and leaves the config preferences unchanged.
				intent.putExtra("isgrab", false);
				intent.putExtra("isquote", false);
				startActivity(intent);
				finish();
			}
			
			break;
		default:
			break;
		}
	}

}
