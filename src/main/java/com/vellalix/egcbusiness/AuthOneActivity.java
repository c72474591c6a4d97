/*
 * Collects the shop address for the first verification step, saves it together with the newest
 * cached device location, then opens AuthTwoActivity_ and closes itself. The back bar returns to
 * AuthHomeActivity instead.
 */
package com.vellalix.egcbusiness;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.vellalix.base.BaseActivity2;
import com.vellalix.util.PrefUtils;
import com.vellalix.util.ToastUtils;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 店铺认证第一步：填写店铺地址（并记下所在位置），再进入第二步上传资料
 */
@EActivity
public class AuthOneActivity extends BaseActivity2 implements View.OnClickListener {

	@ViewById
	LinearLayout ll_back;
	@ViewById
	EditText authone_address;
	@ViewById
	Button authone_next;

	@Override
	public int getLayoutID() {
		return R.layout.authone;
	}

	@Override
	public void initView() {
		ll_back.setOnClickListener(this);
		authone_next.setOnClickListener(this);
	}

	@Override
	public void getData() {
		// Refills the field with the address saved on an earlier pass through this step, or leaves
		// it empty the first time.
		authone_address.setText(PrefUtils.getString("authaddress", ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			startActivity(new Intent(this, AuthHomeActivity.class));
			finish();
			break;
		case R.id.authone_next:
			// The text is trimmed before the check, so an address of only spaces counts as empty
			// and nothing is saved or opened.
			String address = authone_address.getText().toString().trim();
			if (TextUtils.isEmpty(address)) {
				ToastUtils.ShowToast("请填写店铺地址");
				return;
			}
			// The address is saved before leaving, so coming back to this step refills the field
			// in getData.
			PrefUtils.putString("authaddress", address);
			saveLocation();
			startActivity(new Intent(this, AuthTwoActivity_.class));
			finish();
			break;
		}
	}

	/** 记下最近一次定位的经纬度，没有定位时留空 */
	private void saveLocation() {
		Location location = null;
		try {
			LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
			// Only enabled providers are asked, and the cached fix with the latest time wins. For
			// example, a fix taken at time 2000 replaces one taken at 1500.
			for (String provider : manager.getProviders(true)) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (location == null || l.getTime() > location.getTime())) {
					location = l;
				}
			}
		} catch (SecurityException e) {
			// Without location permission the search stops where it is and keeps any fix found so
			// far, and the keys below are still written.
			e.printStackTrace();
		}
		// Both keys are always written, so a missing fix stores empty strings over any earlier
		// coordinates.
		PrefUtils.putString("lat", location == null ? "" : String.valueOf(location.getLatitude()));
		PrefUtils.putString("lng", location == null ? "" : String.valueOf(location.getLongitude()));
	}
}
