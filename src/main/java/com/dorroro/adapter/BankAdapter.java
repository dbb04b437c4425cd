/*
 * Shows the withdrawal bank cards as rows of bank name and card number, with a tick image visible
 * only on the row whose index equals selectedPosition. Callers change the choice through
 * setSelectedPosition. Rows are recycled through a ViewHolder kept in each row's tag.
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
import com.dorroro.bean.GetBankDataBean;

import java.util.ArrayList;

/**
 * 提现时已绑定的银行卡列表, 选中的那一行显示对勾(img_bank_chose)
 */
public class BankAdapter extends BaseAdapter {

	private ArrayList<GetBankDataBean> banklist;
	private Context context;
	/**
	 * Starts at -1, which no row index can equal, so no tick shows until a row is chosen.
	 */
	private int selectedPosition = -1;//选中的行, -1没有选

	public BankAdapter(Context context, ArrayList<GetBankDataBean> banklist) {
		super();
		this.context = context;
		this.banklist = banklist;
	}

	/**
	 * 设置选中的行
	 */
	public void setSelectedPosition(int position) {
		// Only stores the index and does not call notifyDataSetChanged, so rows already on screen
		// keep their old tick until the caller refreshes the list.
		selectedPosition = position;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.bank_item, null);
			viewHolder.tv_bankname = (TextView) convertView.findViewById(R.id.tv_bank_name);
			viewHolder.tv_bankno = (TextView) convertView.findViewById(R.id.tv_bank_no);
			viewHolder.img_chose = (ImageView) convertView.findViewById(R.id.img_bank_chose);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_bankname.setText(banklist.get(position).getBank_name());
		viewHolder.tv_bankno.setText(banklist.get(position).getBank_no());
		//只有选中的行显示对勾
		if (position == selectedPosition) {
			viewHolder.img_chose.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the tick's space, so every row lines up. It must be
			// set on each call because a recycled row may still show the tick from another
			// position.
			viewHolder.img_chose.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	static final class ViewHolder {
		TextView tv_bankname;
		TextView tv_bankno;
		ImageView img_chose;
	}

}
