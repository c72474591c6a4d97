/*
 * Displays a fixed list of templates passed in through the constructor and makes no requests of
 * its own. When that list is empty only the textView1 message is shown. Otherwise MyAdapter binds
 * each template, and a row click opens EDetails with that template's id.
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

import com.alibaba.fastjson.JSONObject;
import com.vellalix.bean.AllMoban;
import com.vellalix.egcbusiness.R;
import com.vellalix.listview.ReflashListview;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核通过fragment
 */
@SuppressLint("ValidFragment")
public class DIndentFragment extends Fragment {

	/**
	 * Set by the one-argument constructor; the no-argument constructor leaves it empty, which only
	 * shows the empty message.
	 */
	List<AllMoban.AllList> allmoban;
	private ReflashListview lv;
	private TextView tvN;

	public DIndentFragment() {
		this.allmoban = new ArrayList<AllMoban.AllList>();
	}

	@SuppressLint("ValidFragment")
	public DIndentFragment(List<AllMoban.AllList> allmoban) {
		this.allmoban = allmoban;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_d_indent, null);
		lv = (ReflashListview) view.findViewById(R.id.lv_all_indent);
		lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		tvN = (TextView) view.findViewById(R.id.textView1);
		// The adapter and click listener are attached only when there is at least one template.
		if (allmoban.size() != 0) {
			MyAdapter adapter = new MyAdapter();
			lv.setAdapter(adapter);
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// getItemAtPosition returns the AllList object from getItem, and its
					// templateid is passed on as a string extra.
					AllMoban.AllList All = (AllMoban.AllList) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), EDetails.class);
					intent.putExtra("templateid",
							String.valueOf(All.getTemplateid()));
					startActivity(intent);
				}
			});
		} else {
			tvN.setVisibility(View.VISIBLE);
		}

		return view;
	}

	class MyAdapter extends BaseAdapter {

		/**
		 * Created along with the adapter, using the application context.
		 */
		private ImageLoader imageLoader = new ImageLoader(getActivity()
				.getApplicationContext());
		private TextView tvTimeTextView;
		private TextView tvName;
		private TextView tvFenLei;
		private TextView tvShenghe;
		private ImageView impicImageView;

		public MyAdapter() {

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
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.allmoban_list_item, null);
			}
			// ListView的条目找控件
			tvTimeTextView = (TextView) convertView
					.findViewById(R.id.textViewTime);
			tvName = (TextView) convertView
					.findViewById(R.id.textViewName);
			tvFenLei = (TextView) convertView.findViewById(R.id.tvFenlei);
			tvShenghe = (TextView) convertView.findViewById(R.id.tvShenHe);
			impicImageView = (ImageView) convertView
					.findViewById(R.id.imageView1);
			AllMoban.AllList All = allmoban.get(position);
			// Hides the empty message each time a row is bound, so it stays hidden while any rows
			// exist.
			tvN.setVisibility(View.GONE);
			tvShenghe.setText("通过");
			// The image info is read as a fastjson JSONObject and its imgpath goes to the image
			// loader; this binding expects every template to carry that info.
			JSONObject ob = (JSONObject) All.getTemplateimginfo();
			imageLoader.DisplayImage(ob.getString("imgpath"), getActivity(),
					impicImageView);
			tvTimeTextView.setText(All.getCreatetime());
			tvName.setText(All.getTemplatename());
			tvFenLei.setText(All.getCategoryname());

			return convertView;
		}
	}

}
