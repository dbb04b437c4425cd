/*
 * Shows feedback entries as numbered rows with a name, a date and an answer. getView inflates the
 * given layout only for a new row, caches its views in a ViewHolder tag, and numbers each row from
 * its position. Each bind also writes the position into the public static PIS, which every
 * instance shares.
 */
package com.dorroro.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.model.WenTiFanKiu;

import java.util.List;

/**
 * Shows numbered feedback entries with a name, date and answer.
 */
public class WenTiFanKiuAdapter extends ArrayAdapter<WenTiFanKiu> {
    private int resourceId;
    private int itemIndex;
    // 最近一次绘制的列表项位置
    public static int PIS;

    public WenTiFanKiuAdapter(Context context, int textViewResourceId,
                              List<WenTiFanKiu> objects){
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;

    }
    /**
     * TargetApi only tells lint to accept newer calls here; it does not change what runs on older
     * devices.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WenTiFanKiu wenTiFanKiu = getItem(position); // 获取当前项的WenTiFanKiu实例
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.on_tv = (TextView) view.findViewById(R.id.on);
            viewHolder.name_tv = (TextView) view.findViewById(R.id.name);
            viewHolder.date_tv = (TextView) view.findViewById(R.id.date);
            viewHolder.content_tv = (TextView) view.findViewById(R.id.content);
            viewHolder.dibu_ll = (LinearLayout) view.findViewById(R.id.fk_dibu);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Overwritten on every bind by any instance, so it holds whichever position was drawn
        // last, which after scrolling may be a row near the edge rather than one the user touched.
        PIS = position;
        // Numbering starts at one: position 0 shows "1." and position 4 shows "5.".
        viewHolder.on_tv.setText((position + 1) + ".");
        viewHolder.name_tv.setText(wenTiFanKiu.getName());
        viewHolder.date_tv.setText(wenTiFanKiu.getDate());
        viewHolder.content_tv.setText(wenTiFanKiu.getContent());
        notifyDataSetChanged();


        return view;
    }
    class ViewHolder{
        TextView on_tv;
        TextView name_tv;
        TextView date_tv;
        TextView content_tv;
        LinearLayout dibu_ll;
    }

}
