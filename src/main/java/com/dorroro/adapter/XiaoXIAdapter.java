/*
 * Binds message entries to rows of an icon and text. ArrayAdapter holds the list and supplies
 * getItem and getCount. The layout id passed as textViewResourceId is kept in resourceId and
 * inflated as the whole row, so that layout must contain xiaoxi_img and xiaoxi_text.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.model.XiaoXi;

import java.util.List;

/**
 * 消息中心列表: 每行一个图标和消息内容
 */
public class XiaoXIAdapter extends ArrayAdapter<XiaoXi> {
    private int resourceId;

    public XiaoXIAdapter(Context context, int textViewResourceId, List<XiaoXi> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        XiaoXi xiaoXi = getItem(position);
        View view;
        final ViewHolder viewHolder;
        // Inflate and tag a holder only for new rows. Recycled rows reuse their cached views.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.xiaoxiImg = (ImageView) view.findViewById(R.id.xiaoxi_img);
            viewHolder.xiaoxiText = (TextView) view.findViewById(R.id.xiaoxi_text);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The model's value is passed to setImageResource, so it must be a drawable resource id.
        viewHolder.xiaoxiImg.setImageResource(xiaoXi.getXiaoXiImgId());
        viewHolder.xiaoxiText.setText(xiaoXi.getXiaoXiText());
        return view;
    }

    /**
     * Not static, so each holder also keeps a reference to its adapter.
     */
    class ViewHolder {
        ImageView xiaoxiImg;
        TextView xiaoxiText;
    }

}
