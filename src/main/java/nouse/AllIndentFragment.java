/*
 * Shows a list of templates given at construction, one row each with image, creation time, name,
 * category and review status. The adapter reads the fragment's list field on every call, so rows
 * reflect that list's contents whenever the list view redraws. Tapping a row opens the detail
 * screen only for items with status 2. Any other status shows a short toast instead.
 */
package nouse;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.vellalix.bean.AllMoban;
import com.vellalix.egcbusiness.R;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AllIndentFragment extends Fragment implements AdapterView.OnItemClickListener {
	List<AllMoban.AllList> allmoban;
	/**
	 * Android recreates fragments through this no-argument constructor, and then the list starts
	 * empty, so no rows are shown.
	 */
	public AllIndentFragment() {
		super();
		this.allmoban = new ArrayList<AllMoban.AllList>();
	}
	@SuppressLint("ValidFragment")
	public AllIndentFragment(List<AllMoban.AllList> allmoban) {
		super();
		this.allmoban = allmoban;
	}
	
	private ReflashListview lv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_all_indent, null);
		
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		MyAdapter adapter = new MyAdapter();
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		
		// A transparent selector removes the default highlight when a row is pressed or selected.
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		return view;
	}
	class MyAdapter extends BaseAdapter {
		/**
		 * Built in the adapter's constructor, which runs inside onCreateView, so getActivity() is
		 * non-null at that point.
		 */
		private ImageLoader imageLoader;
		public MyAdapter() {
			imageLoader = new ImageLoader(getActivity()
					.getApplicationContext());
		}

		@Override
		public int getCount() {
			return allmoban.size();
		}

		@Override
		public Object getItem(int arg0) {
			return allmoban.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**
		 * These view fields are reassigned on every getView call, so they only hold the row
		 * currently being bound.
		 */
		private TextView tvTimeTextView;// 时间
		private TextView tvName;// 标题

		private TextView tvFenLei;// 分类
		private TextView tvShenghe;// 审核状态

		private ImageView impicImageView;

		@Override
		public View getView(int arg0, View convertView, ViewGroup arg2) {

			// A recycled row is reused without inflating again, but its child views are still
			// looked up each time.
			if (convertView == null) {

				convertView = View.inflate(getActivity(),
						R.layout.allmoban_list_item, null);

			}

			//id
			tvTimeTextView = (TextView) convertView
					.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView
					.findViewById(R.id.tvShenHe);

			impicImageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			
			AllMoban.AllList All = allmoban.get(arg0);
			//获取图片地址
			JSONObject ob=(JSONObject) All.getTemplateimginfo();
			imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(), impicImageView);
			//时间  标题   状态
			tvTimeTextView.setText(All.getCreatetime().replace("T", "  "));
			tvName.setText(All.getTemplatename());
			
			tvFenLei.setText(All.getCategoryname());
			
			// Statuses 1, 2 and 3 show pending, passed and rejected. Any other value leaves
			// whatever text the recycled row last had.
			if (All.getCheckstatus()==1) {
				tvShenghe.setText("待审核");
			} else if (All.getCheckstatus()==2) {
				tvShenghe.setText("通过");
			}else if (All.getCheckstatus()==3) {
				tvShenghe.setText("未通过");
			}
			

			return convertView;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Only approved items (status 2) open the detail screen, with the template id passed as a
		// string extra named "templateid".
		AllMoban.AllList All=(AllMoban.AllList) arg0.getItemAtPosition(arg2);
		if (All.getCheckstatus()==2) {
			Intent intent=new Intent(getActivity(),EDetails.class);
			intent.putExtra("templateid", String.valueOf(All.getTemplateid()));
			startActivity(intent);
		}else{
			Toast.makeText(getActivity(), "暂无详情", Toast.LENGTH_SHORT).show();
		}
		
	}
}
