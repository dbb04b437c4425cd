/*
 * Shows in-progress orders as rows of consultation id, title and price, using the same row layout
 * as WaitOrderListAdapter. Each getView reuses a recycled row's ViewHolder when one is passed, and
 * otherwise inflates and tags a new row. It then sets all three texts, so nothing from the row's
 * previous position remains. Items are read straight from the list given to the constructor.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.SuccessDataBean;

import java.util.ArrayList;

/**
 * 已接单订单列表: 每行显示咨询编号、标题和价格 (和首页列表同一个行布局)
 */
public class SuccessOrderAdapter extends BaseAdapter {

	private ArrayList<SuccessDataBean> successlist;
	private Context context;

	public SuccessOrderAdapter(Context context, ArrayList<SuccessDataBean> successlist) {
		super();
		this.context = context;
		this.successlist = successlist;
	}

	@Override
	public int getCount() {
		return successlist.size();
	}

	@Override
	public Object getItem(int position) {
		return successlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Only new rows pay for inflation and the three findViewById lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.shouye_adapter_item, null);
			viewHolder.tv_bianhao = (TextView) convertView.findViewById(R.id.bianhao);
			viewHolder.tv_biaoti = (TextView) convertView.findViewById(R.id.biaoti);
			viewHolder.tv_jiage = (TextView) convertView.findViewById(R.id.jiage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_bianhao.setText(successlist.get(position).getCons_id());
		viewHolder.tv_biaoti.setText(successlist.get(position).getCons_title());
		viewHolder.tv_jiage.setText(successlist.get(position).getCons_price());

		return convertView;
	}

	/**
	 * Static, so a holder keeps no hidden reference to the adapter.
	 */
	static final class ViewHolder {
		TextView tv_bianhao;
		TextView tv_biaoti;
		TextView tv_jiage;
	}

}
