/*
 * Shows trade records in templatedetails03_fragment_item rows, writing each record's company name,
 * quantity and creation time into three text views. The views are looked up once when a row is
 * inflated and cached in its tag for reuse.
 */
package com.vellalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellalix.bean.TradeRecord;
import com.vellalix.egcbusiness.R;

import java.util.List;

public class myAdapter extends BaseAdapter {
    private Context context;
    private List<TradeRecord.TradeRecordValue.TradeRecordRows> mList2;

    public myAdapter(Context mContext, List<TradeRecord.TradeRecordValue.TradeRecordRows> rows) {
        this.context=mContext;
        this.mList2 =rows;
    }

    @Override
    public int getCount() {
        // The rows list is read with no null check, so the caller must pass a non-null list.
        return mList2.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Lookups run only for a fresh inflate; recycled rows reuse the holder from their tag.
        if (convertView == null) {
            convertView = View.inflate(context,
                    R.layout.templatedetails03_fragment_item, null);
            ViewHolder vh = new ViewHolder();
            vh.t1 = (TextView) convertView
                    .findViewById(R.id.t1);
            vh.t2 = (TextView) convertView.findViewById(R.id.t2);
            vh.t3 = (TextView) convertView.findViewById(R.id.t3);

            convertView.setTag(vh);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        vh.t1.setText(mList2.get(position).getCompanyname());
        // getQuantity() goes to setText unconverted, so its return type decides which setText
        // overload runs.
        vh.t2.setText(mList2.get(position).getQuantity());
        // The "T" between date and time becomes two spaces; a null createtime would throw here.
        vh.t3.setText(mList2.get(position).getCreatetime().replace("T",
                "  "));
        return convertView;
    }
    class ViewHolder {
        TextView t1;
        TextView t2;
        TextView t3;
    }


}
