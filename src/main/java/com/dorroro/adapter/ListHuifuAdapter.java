/*
 * Shows a conversation as a list of TalkDataBean entries, each row giving the speaker type and the
 * message text. Count, item and id come straight from the list held by reference, and the id is
 * the position. getView inflates talklistitem only for a new row, keeps both TextViews in a
 * ViewHolder tag, and refills them on every bind.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.TalkDataBean;

import java.util.List;

public class ListHuifuAdapter extends BaseAdapter {
	
	private List<TalkDataBean> listtalk;
	private Context context;
	
	public ListHuifuAdapter(Context context, List<TalkDataBean> listtalk) {
		super();
		this.context=context;
		this.listtalk = listtalk;

	}

	@Override
	public int getCount() {
		return listtalk.size();
	}

	@Override
	public Object getItem(int position) {
		return listtalk.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.talklistitem, null);

		viewHolder.tv_whotalk = (TextView)convertView.findViewById(R.id.tv_talk_who);
		viewHolder.tv_whattalk = (TextView)convertView.findViewById(R.id.tv_talk_what);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both texts are set on every bind, so a recycled row never keeps the previous entry's
		// speaker or message.
		viewHolder.tv_whotalk.setText(listtalk.get(position).getTalk_type());
		viewHolder.tv_whattalk.setText(listtalk.get(position).getTalk_content());

		return convertView;
	}

	 static final class ViewHolder {  
		 TextView tv_whotalk;
		 TextView tv_whattalk;
	     }

}
