/*
 * Shows a bank list built entirely in memory: four fixed name/number entries are put in a list,
 * handed to SelectBankAdapter and bound to the ListView. There is no network call or item-click
 * handling.
 */
package com.vellalix.egcbusiness;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.vellalix.adapter.SelectBankAdapter;
import com.vellalix.bean.SelectBankBean;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends Activity {

	private List<SelectBankBean.BankInfo> mList;
	private SelectBankAdapter selectBankAdapter;
	private ListView lv;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select_bank);
		lv = (ListView) findViewById(R.id.lv_bank);
		// The list is filled before it is given to the adapter, so the first layout pass already
		// shows all four rows.
		mList = new ArrayList<>();
		SelectBankBean.BankInfo bi1 = new SelectBankBean.BankInfo("gongshan", "4563");
		SelectBankBean.BankInfo bi2 = new SelectBankBean.BankInfo("jianshe", "7894");
		SelectBankBean.BankInfo bi3 = new SelectBankBean.BankInfo("nongye", "2164");
		SelectBankBean.BankInfo bi4 = new SelectBankBean.BankInfo("renomin", "1235");
		mList.add(bi1);
		mList.add(bi2);
		mList.add(bi3);
		mList.add(bi4);
		selectBankAdapter = new SelectBankAdapter(getApplicationContext());
		selectBankAdapter.setmList(mList);
		lv.setAdapter(selectBankAdapter);
		
	}

}
