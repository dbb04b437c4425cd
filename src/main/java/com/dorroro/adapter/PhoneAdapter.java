/*
 * Shows call records as rows of phone number and call time, using the refund page's call-record
 * row layout. getView inflates a row only when no recycled view is passed, and it keeps the two
 * TextViews in a ViewHolder set as the row's tag. It rebinds both texts on every call. The
 * constructor keeps the list reference itself, so changes to that list appear after the owner
 * refreshes the view.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.PhoneDataBean;

import java.util.ArrayList;

/**
 * 通话记录列表: 每行显示号码和通话时间 (和退款页的通话记录同一个行布局)
 */
public class PhoneAdapter extends BaseAdapter {

	private ArrayList<PhoneDataBean> phonelist;
	private Context context;

	public PhoneAdapter(Context context, ArrayList<PhoneDataBean> phonelist) {
		super();
		this.context = context;
		this.phonelist = phonelist;
	}

	@Override
	public int getCount() {
		return phonelist.size();
	}

	@Override
	public Object getItem(int position) {
		return phonelist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// With a null parent, the layout root's own layout params are not applied to the row.
			convertView = LayoutInflater.from(context).inflate(R.layout.refund_tonghua_item, null);
			viewHolder.tv_phone = (TextView) convertView.findViewById(R.id.tonghua);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tonghuatime);
			convertView.setTag(viewHolder);
		} else {
			// A recycled row always carries the holder set above, so findViewById is skipped.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_phone.setText(phonelist.get(position).getCall_phonenumber());
		viewHolder.tv_time.setText(phonelist.get(position).getCall_datetime());

		return convertView;
	}

	static final class ViewHolder {
		TextView tv_phone;
		TextView tv_time;
	}

}
