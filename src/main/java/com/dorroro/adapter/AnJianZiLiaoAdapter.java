/*
 * Fills a list with one zoomable PhotoView image per AnJianZiLiao item, loaded from a remote
 * address. The constructor keeps the row layout id and creates one KJBitmap loader shared by every
 * row. getView inflates the layout only when no recycled row is passed and keeps the PhotoView in
 * a ViewHolder tag for reuse.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bm.library.PhotoView;
import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.dorroro.model.AnJianZiLiao;

import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;

public class AnJianZiLiaoAdapter extends ArrayAdapter<AnJianZiLiao> {
    private int resourceId;
    private KJBitmap kjBitmap;


    public AnJianZiLiaoAdapter(Context context, int textViewResourceId,
                               List<AnJianZiLiao> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        kjBitmap = KJBitmap.create();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnJianZiLiao anJianZiLiao = getItem(position);
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.img_zl = (PhotoView) view.findViewById(R.id.img_ZL);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Set on every bind so a recycled PhotoView shows this item; the URL is IMGIP followed
        // directly by the item's image path, with nothing added between them.
        kjBitmap.display(viewHolder.img_zl, HttpBean.IMGIP + anJianZiLiao.getZlImg());
        return view;
    }


    class ViewHolder {
        PhotoView img_zl;

    }

}
