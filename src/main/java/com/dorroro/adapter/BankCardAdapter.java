/*
 * Backs a list with a List of BankCardBean. getCount and getItem read that list, and the item id
 * is just the position. getView builds every row from the bankcarditem layout with the same fixed
 * bank name, card type and logo, and it does not read the bean at that position.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.BankCardBean;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	private List<BankCardBean> banklist;
	private LayoutInflater inflater;
	public BankCardAdapter(Context context, List<BankCardBean> boutlist) {
		super();
		this.banklist = boutlist;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return banklist.size();
	}

	@Override
	public Object getItem(int position) {
		return banklist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The passed convertView is replaced, so each call inflates a new row and no row is
		// reused.
		convertView = inflater.inflate(R.layout.bankcarditem, null);

		TextView tv_carditem_bname = (TextView)convertView.findViewById(R.id.tv_carditem_bankname);
		TextView tv_carditem_btype = (TextView)convertView.findViewById(R.id.tv_carditem_banktype);
		ImageView img_carditem_xuzhong = (ImageView)convertView.findViewById(R.id.img_carditrm_xuanzhong);
		ImageView img_carditem_logo = (ImageView)convertView.findViewById(R.id.img_carditem_logo);

		tv_carditem_bname.setText("工商银行（尾号5502）");
		tv_carditem_btype.setText("信用卡");
		img_carditem_logo.setImageResource(R.mipmap.gongshangyinhang_chongzhitixian);
		// INVISIBLE rather than GONE keeps the mark's space in the row, so the text keeps the same
		// place in every row.
		img_carditem_xuzhong.setVisibility(View.INVISIBLE);

		return convertView;
	}

}
