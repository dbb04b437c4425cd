/*
 * Fills a list with one remote image per AnJianHuiFu item. The constructor keeps the row layout id
 * and creates one KJBitmap loader shared by every row. getView inflates the layout only when no
 * recycled row is passed, and keeps the found ImageView in a ViewHolder stored as the view's tag
 * so a reused row skips the lookup.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.dorroro.model.AnJianHuiFu;

import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;

public class AnJianHuiFuAdapter extends ArrayAdapter<AnJianHuiFu> {
    private int resourceId;
    private KJBitmap kjBitmap;


    public AnJianHuiFuAdapter(Context context, int textViewResourceId,
                                 List<AnJianHuiFu> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        kjBitmap = KJBitmap.create();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnJianHuiFu anJianHuiFu = getItem(position);
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.img_zl = (ImageView) view.findViewById(R.id.img_ZL);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Runs for new and recycled rows alike, so a reused ImageView is repointed at the current
        // item. The address is plain concatenation, so IMGIP followed by the item's image path
        // must form the full URL.
        kjBitmap.display(viewHolder.img_zl, HttpBean.IMGIP + anJianHuiFu.getHfImg());

        return view;
    }


    class ViewHolder {
        ImageView img_zl;

    }

}
