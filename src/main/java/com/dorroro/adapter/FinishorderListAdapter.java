/*
 * Lists finished orders, one row each with its id, title and price plus a button whose label and
 * action follow the order's state. Count, item and id come straight from the list passed in, and
 * the id is the position. getView inflates folistitem only for a new row, caches its four views in
 * a ViewHolder tag, then on every bind rewrites the texts and the button. A status of "5" shows
 * the order as cancelled. Otherwise an iscomment of "0" makes the button open MyEvluateActivity
 * with the order's user and id, and any other value shows it as already reviewed.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.FinishODataBean;
import com.dorroro.ui.activity.myorder.MyEvluateActivity;

import java.util.ArrayList;

public class FinishorderListAdapter extends BaseAdapter {

	private ArrayList<FinishODataBean> finishlist;
	private LayoutInflater inflater;
	/**
	 * Used both to inflate rows and to start the review activity, so it must be a context that can
	 * start activities.
	 */
	private Context context;

	public FinishorderListAdapter(Context context, ArrayList<FinishODataBean> foutlist) {
		super();
		this.context=context;
		this.finishlist = foutlist;
	}

	@Override
	public int getCount() {
		return finishlist.size();
	}

	@Override
	public Object getItem(int position) {
		return finishlist.get(position);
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

		convertView = LayoutInflater.from(context).inflate(R.layout.folistitem, null);

		viewHolder.tv_fbianhao = (TextView)convertView.findViewById(R.id.fbianhao);
		viewHolder.tv_fevent = (TextView)convertView.findViewById(R.id.fevent);
		viewHolder.tv_fmoney = (TextView)convertView.findViewById(R.id.fmoney);
			viewHolder.btn_assess = (Button)convertView.findViewById(R.id.btn_assess);
			convertView.setTag(viewHolder);

			viewHolder.btn_assess.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intentf = new Intent(context,MyEvluateActivity.class);
					context.startActivity(intentf);
				}
			});
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.tv_fbianhao.setText(finishlist.get(position).getCons_id());
		viewHolder.tv_fevent.setText(finishlist.get(position).getCons_title());
		viewHolder.tv_fmoney.setText(finishlist.get(position).getCons_price());

		// The status check comes first, so a cancelled order shows 已取消 whatever its comment flag
		// is; equals is called on the returned value, so a null status throws here.
		if (finishlist.get(position).getOrder_status().equals("5")){
			viewHolder.btn_assess.setText("已取消");
			// Clearing the listener matters because a recycled row may still hold the review
			// listener set for an earlier position.
			viewHolder.btn_assess.setOnClickListener(null);
		}
		else {
			// Only the exact string "0" counts as not yet reviewed; for example "1" or an empty
			// string both fall to the 已评价 branch.
			if (finishlist.get(position).getIscomment().equals("0")){
				viewHolder.btn_assess.setText("去评价");
				// A new listener is made on each bind so it captures this row's position and
				// replaces any listener left by the row's previous item.
				viewHolder.btn_assess.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Intent intentf = new Intent(context,MyEvluateActivity.class);
						intentf.putExtra("cons_user",finishlist.get(position).getCons_user());
						intentf.putExtra("cons_id",finishlist.get(position).getCons_id());
						context.startActivity(intentf);
					}
				});
			}else {
				viewHolder.btn_assess.setText("已评价");
				viewHolder.btn_assess.setOnClickListener(null);
			}
		}

		return convertView;
	}

	 static final class ViewHolder {  
		 TextView tv_fbianhao;
		 TextView tv_fevent;
		 TextView tv_fmoney;
		 Button btn_assess;

	     }

}
