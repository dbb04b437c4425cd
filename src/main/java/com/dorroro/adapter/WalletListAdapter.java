/*
 * Shows bill history rows from a list of BillDataBean, each with the order id, amount, title,
 * nickname and creation date. Count, item and id come straight from the held list, and the id is
 * the position. getView inflates historylistitem only when no recycled row is given and caches its
 * five TextViews in a ViewHolder tag. All five texts are set on every bind, so a reused row shows
 * only the current bill.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.BillDataBean;

import java.util.ArrayList;

public class WalletListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes made by the caller show after the list is told to refresh.
	 */
	private ArrayList<BillDataBean> wmylist;
	private Context context;

	public WalletListAdapter(Context context, ArrayList<BillDataBean> wmylist) {
		super();
		this.wmylist = wmylist;
		this.context=context;
	}

	@Override
	public int getCount() {
		return wmylist.size();
	}

	@Override
	public Object getItem(int position) {
		return wmylist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row gets its holder built and tagged; a recycled row reads the holder back and
		// skips the five lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.historylistitem, null);

		viewHolder.tv_wallet_no = (TextView)convertView.findViewById(R.id.tv_wallet_no);
		viewHolder.tv_wallet_money = (TextView)convertView.findViewById(R.id.tv_wallet_money);
		viewHolder.tv_wallet_event = (TextView)convertView.findViewById(R.id.tv_wallet_event);
		viewHolder.tv_wallet_people = (TextView)convertView.findViewById(R.id.tv_wallet_people);
		viewHolder.tv_wallet_time = (TextView)convertView.findViewById(R.id.tv_wallet_time);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Each field is read from the list at this position on every call, so the row always
		// matches the current bill.
		viewHolder.tv_wallet_no.setText(wmylist.get(position).getCons_id());
		viewHolder.tv_wallet_money.setText(wmylist.get(position).getAmount());
		viewHolder.tv_wallet_event.setText(wmylist.get(position).getCons_title());
		viewHolder.tv_wallet_people.setText(wmylist.get(position).getNickname());
		viewHolder.tv_wallet_time.setText(wmylist.get(position).getOrder_createdate());

		return convertView;
	}

	 static final class ViewHolder {  
		 TextView tv_wallet_no;
		 TextView tv_wallet_money;
		 TextView tv_wallet_event;
		 TextView tv_wallet_people;
		 TextView tv_wallet_time;
	     }

}
