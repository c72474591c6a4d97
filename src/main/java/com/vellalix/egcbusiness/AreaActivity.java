/*
 * Last step of address entry: shows the province and city stored under "config" by the earlier
 * steps, takes a detail address, and sends the joined address to EssentialInformationActivity.
 * Back returns to CityActivity, and each exit finishes this screen.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellalix.mine.SysApplication;

import com.vellalix.egcbusiness.EssentialInformationActivity;

public class AreaActivity extends Activity implements View.OnClickListener{
	private LinearLayout addressback;
	private TextView provinceTextView;
    private String provincename;
	private TextView cityTextView;
	private String cityname;
	private EditText addressdeaEditText;
	private Button areasubmit;
	private String urlpath;
	private long mExitTime;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		addressback=(LinearLayout) findViewById(R.id.addressback);
		addressback.setOnClickListener(this);
	    provinceTextView=(TextView) findViewById(R.id.province);
	    cityTextView=(TextView) findViewById(R.id.city);
		addressdeaEditText = (EditText) findViewById(R.id.addressdel);
		areasubmit=(Button) findViewById(R.id.areasubmit);
		areasubmit.setOnClickListener(this);
		
		SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
		// Missing values default to empty strings, which then add nothing to the joined address.
		provincename = sp.getString("areaprovicename", "");
	    cityname=sp.getString("areacityname", "");
	    
	    urlpath = sp.getString("urlpath", "");
	    
	    provinceTextView.setText(provincename);
	    cityTextView.setText(cityname);
	    
	    // Registers this activity with the SysApplication instance.
	    SysApplication.getInstance().addActivity(this);  
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addressback:
			Intent intent2=new Intent(AreaActivity.this,CityActivity.class);
			startActivity(intent2);
			finish();
			break;
		case R.id.areasubmit:
			String addressdel = addressdeaEditText.getText().toString().trim();		
			// Joined with no separators: province "P", city "C" and detail "D" give "PCD". The
			// detail text is trimmed first.
			String addressallString=provincename+cityname+addressdel;
			Intent intent=new Intent(AreaActivity.this,EssentialInformationActivity.class);
			intent.putExtra("addressallString", addressallString);
			startActivity(intent);
			finish();
		break;
		default:
			break;
		}
		
	}
}
