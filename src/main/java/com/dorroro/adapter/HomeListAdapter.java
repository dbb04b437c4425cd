/*
 * Lists law-firm entries as titled rows, with a group letter (the entry's province field) shown
 * only on the first row of each letter. getView gets the row's first character from
 * getSectionForPosition and the first index holding that character from getPositionForSection. The
 * letter shows only where the two match. If same-letter entries are not adjacent, only the
 * earliest one gets the letter. updateListView swaps in a whole new list and calls
 * notifyDataSetChanged.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.LvsuoDataBean;

import java.util.List;

/**
 * 律所选择列表, 按拼音首字母分组, 每组第一行显示字母
 * 首字母放在 LvsuoDataBean 的 province 里 (HomeChoseActivity 设置, A-Z 或 #)
 */
public class HomeListAdapter extends BaseAdapter {

	private List<LvsuoDataBean> list;
	private Context context;

	public HomeListAdapter(Context context, List<LvsuoDataBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	/**
	 * 数据变化时(过滤/加载完)更新列表
	 */
	public void updateListView(List<LvsuoDataBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.homelist_item, null);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.homelist_title);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		LvsuoDataBean bean = list.get(position);
		//该行是这个字母的第一行时显示字母, 否则隐藏
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(bean.getProvince());
		} else {
			// GONE also removes the letter's space, and it must be reset because a recycled row
			// may have shown a letter.
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(bean.getLawfirmname());

		return convertView;
	}

	/**
	 * 根据位置获取首字母的char值
	 */
	public int getSectionForPosition(int position) {
		// Returns the char code of the first character as an int. An empty province string would
		// throw here.
		return list.get(position).getProvince().charAt(0);
	}

	/**
	 * 根据首字母的char值获取第一次出现该字母的位置, 没有返回-1
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the start, so each getView call costs time in proportion to the list
		// size.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getProvince();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		// -1 means no entry starts with that character, so no row position can match it.
		return -1;
	}

	static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}

}
