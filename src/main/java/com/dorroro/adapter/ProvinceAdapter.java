/*
 * Shows area entries as single-text rows of each entry's areaname. Bankpopadapter subclasses it
 * unchanged to list bank names the same way. The constructor's list is indexed directly by
 * position, and getItemId is just the position.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.ProvinceDataBean;

import java.util.ArrayList;

/**
 * 省份/城市列表: 每行显示一个地区名(areaname)
 */
public class ProvinceAdapter extends BaseAdapter {

	private ArrayList<ProvinceDataBean> arealist;
	private Context context;

	public ProvinceAdapter(Context context, ArrayList<ProvinceDataBean> arealist) {
		super();
		this.context = context;
		this.arealist = arealist;
	}

	@Override
	public int getCount() {
		return arealist.size();
	}

	@Override
	public Object getItem(int position) {
		return arealist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means there is no row to recycle: inflate one and attach a
		// ViewHolder. Otherwise reuse its holder so the TextView lookup runs only once per row
		// view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.province_item, null);
			viewHolder.tv_area = (TextView) convertView.findViewById(R.id.tv_areaname);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_area.setText(arealist.get(position).getAreaname());

		return convertView;
	}

	static final class ViewHolder {
		TextView tv_area;
	}

}
