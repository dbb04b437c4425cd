/*
 * Shows a call log from TongHuaJiLu items, each row giving the number and the time. getView
 * inflates the given layout only for a new row, keeps both TextViews in a holder stored as the
 * tag, and rewrites both texts on every bind so recycled rows show the current entry.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.model.TongHuaJiLu;

import java.util.List;

public class TongHuaJiLuAdapter extends ArrayAdapter<TongHuaJiLu> {
    private int resourceId;
    public TongHuaJiLuAdapter(Context context, int textViewResourceId,
                            List<TongHuaJiLu> objects){
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TongHuaJiLu tongHuaJiLu = getItem(position); // 获取当前项的TongHuaJiLu实例
        View view;
        final viewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new viewHolder();
            holder.tonghua = (TextView) view.findViewById(R.id.tonghua);
            holder.tonghuaTime = (TextView) view.findViewById(R.id.tonghuatime);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (viewHolder) view.getTag();
        }
        holder.tonghua.setText(tongHuaJiLu.getNum());
        holder.tonghuaTime.setText(tongHuaJiLu.getTime());
        return view;
    }

    class viewHolder{
        TextView tonghua;
        TextView tonghuaTime;
    }

}
