/*
 * Binds consulting-user reviews to rows of a name and a review text. ArrayAdapter keeps the list
 * and provides getItem and getCount. The id passed as textViewResourceId is kept in resourceId and
 * inflated as the whole row, so that layout must include the name and content TextViews.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.model.ZiXunRenPingJia;

import java.util.List;

/**
 * 咨询人评价列表: 每行显示律师名字和对该用户的评价
 */
public class ZiXunRenPingJiaAdapter extends ArrayAdapter<ZiXunRenPingJia> {
    private int resourceId;

    public ZiXunRenPingJiaAdapter(Context context, int textViewResourceId, List<ZiXunRenPingJia> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZiXunRenPingJia ziXunRenPingJia = getItem(position);
        View view;
        final ViewHolder viewHolder;
        // New rows are inflated and get a holder. A recycled row reuses its tag and skips the
        // lookups.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) view.findViewById(R.id.name);
            viewHolder.content = (TextView) view.findViewById(R.id.content);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(ziXunRenPingJia.getName());
        viewHolder.content.setText(ziXunRenPingJia.getContent());
        return view;
    }

    /**
     * Not static, so every holder keeps a reference to the adapter.
     */
    class ViewHolder {
        TextView name;
        TextView content;
    }

}
