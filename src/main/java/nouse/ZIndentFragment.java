/*
 * Shows a fixed list of template entries in a pull-to-refresh list view, or a fallback text view
 * when the list is empty. The list comes in through the constructor, and the no-argument
 * constructor starts it empty. onCreateView inflates the layout and attaches the adapter only when
 * there are entries. The inner adapter reads that same list and fills each row with time, name,
 * category and an image loaded from the entry's image info under "imgpath".
 */
package nouse;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
public class ZIndentFragment extends Fragment {

	private ReflashListview lv;
	private TextView tvN;
	List<AllMoban.AllList> allmoban ;
	
	public ZIndentFragment() {
		// Starting with an empty list makes onCreateView take the empty branch and show the
		// fallback text instead of attaching an adapter.
		this.allmoban = new ArrayList<AllMoban.AllList>();
	}
	@SuppressLint("ValidFragment")
	public ZIndentFragment(List<AllMoban.AllList>  allmoban2) {
		// The caller's list is stored as given, so the adapter reads the caller's entries
		// directly.
		this.allmoban = allmoban2;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_z_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tvN = (TextView) view.findViewById(R.id.textView1);
		// With zero entries no adapter is set, so the list stays blank and only tvN is made
		// visible.
		if (allmoban.size() != 0) {
			 MyAdapter adapter=new MyAdapter();
			 lv.setAdapter(adapter);
		}else {
			tvN.setVisibility(View.VISIBLE);
		}
		return view;
	}
	class MyAdapter extends BaseAdapter{
		private TextView tvTimeTextView;
		private TextView tvName;
		private TextView tvFenLei;
		private TextView tvShenghe;
		private ImageView impicImageView;
		private ImageLoader imageLoader;
		public MyAdapter() {
			// The image loader is built once per adapter from the application context and reused
			// for every row.
			imageLoader = new ImageLoader(getActivity().getApplicationContext());
		}
		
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
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row view is reused, but its child views are still looked up again on
			// every call.
			if (convertView == null) {
				convertView = View.inflate(getActivity(), R.layout.allmoban_list_item,null);
			}
			tvTimeTextView = (TextView) convertView.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView.findViewById(R.id.imageView1);
			AllMoban.AllList All = allmoban.get(position);
			// Any bound row means the list has data, so the fallback text is hidden again.
			tvN.setVisibility(View.GONE);
			tvShenghe.setText("待审核");
			// The cast expects the entry's image info to be a fastjson JSONObject carrying the
			// "imgpath" key.
			JSONObject  ob=(JSONObject) All.getTemplateimginfo();
			imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(), impicImageView);
			tvTimeTextView.setText(All.getCreatetime());
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());
			return convertView;
		}
		
	}

}
