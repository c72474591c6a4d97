/*
 * Fragment listing templates handed in by the caller: a non-empty list gets an adapter, and an
 * empty one shows the placeholder text view instead. The adapter binds each row's time, name,
 * category and a fixed status label. It also loads the image found at the "imgpath" key of the
 * row's image info. The fragment and the adapter share one list reference, and the adapter also
 * reaches the fragment's placeholder view and activity.
 */
package nouse;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellalix.bean.AllMoban;
import com.vellalix.egcbusiness.R;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class YifahuoIndentFragment extends Fragment {
	
	private ReflashListview lv;
	/**
	 * Read by onCreateView and by every adapter call; it must not be null, since size() is called
	 * on it.
	 */
	List<AllMoban.AllList>  allmoban;
	private TextView tvN;

	/**
	 * Used by the system when it recreates the fragment; the list is then empty.
	 */
	public YifahuoIndentFragment() {
		this.allmoban = new ArrayList<AllMoban.AllList>();
	}

	@SuppressLint("ValidFragment")
	public YifahuoIndentFragment(List<AllMoban.AllList>  allmoban) {

		// Stored as given, so the adapter reads this same list object.
		this.allmoban = allmoban;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_yifahuo_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		// ColorDrawable(0) is fully transparent, so pressed rows show no highlight colour.
		lv.setSelector(new ColorDrawable(0));
		tvN = (TextView) view.findViewById(R.id.textView1);
	
		if(allmoban.size() != 0){
			MyAdapter adapter= new MyAdapter();
			lv.setAdapter(adapter);
		}else{
			tvN.setVisibility(View.VISIBLE);
		}
		
		return view;
	}
	class MyAdapter extends BaseAdapter{

		/**
		 * Hold the views of the row bound last; getView reassigns them on every call.
		 */
		private TextView tvTimeTextView,tvName,tvFenLei,tvShenghe;
		private ImageView impicImageView;
		/**
		 * Built together with the adapter, which onCreateView creates while the fragment is
		 * attached, so getActivity() is not null at this point.
		 */
		private ImageLoader imageLoader = new ImageLoader(getActivity().getApplicationContext());
		
		@Override
		public int getCount() {
			return allmoban.size();
		}

		@Override
		public Object getItem(int position) {
			return allmoban.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the row id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.allmoban_list_item, null);
			}
			// Look up the views of the row being bound, also for recycled rows
			tvTimeTextView = (TextView) convertView.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView.findViewById(R.id.imageView1);
			AllMoban.AllList All = allmoban.get(position);
			// Binding any row hides the placeholder text again.
			tvN.setVisibility(View.GONE);
			tvShenghe.setText("未通过");
			
			// The image info must be a fastjson JSONObject; any other type throws
			// ClassCastException here.
			JSONObject ob = (JSONObject) All.getTemplateimginfo();
			
			// A missing "imgpath" key passes null as the image path to the loader.
			imageLoader.DisplayImage(ob.getString("imgpath") , getActivity(), impicImageView);
			
			tvTimeTextView.setText(All.getCreatetime());
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());
			
			return convertView;
		
		}
	}
}
