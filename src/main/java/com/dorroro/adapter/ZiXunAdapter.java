/*
 * Shows ZiXun items as rows with a circular avatar, loaded through KJBitmap from getTouXiangId,
 * and one text line from getPingLun. A ViewHolder stored as the view's tag lets recycled rows
 * reuse their child lookups. Binding is not wrapped in try blocks, so a null item or an
 * out-of-range position throws out of getView.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.dorroro.model.ZiXun;

import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;

public class ZiXunAdapter extends ArrayAdapter<ZiXun> {
    private int resourceId;
    /**
     * A single KJBitmap, created in the constructor, serves every row's avatar.
     */
    private KJBitmap kjBitmap;

    public ZiXunAdapter(Context context, int textViewResourceId, List<ZiXun> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
        this.kjBitmap = KJBitmap.create();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ZiXun ziXun = getItem(position);
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.ziXunImg = (CircularImageView) view.findViewById(R.id.zixun_lv_im);
            viewHolder.zIXunTv = (TextView) view.findViewById(R.id.zixun_lv_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both fields are set on every call, recycled rows included, so no text or image from an
        // earlier item is left behind.
        kjBitmap.display(viewHolder.ziXunImg, ziXun.getTouXiangId());
        viewHolder.zIXunTv.setText(ziXun.getPingLun());

        return view;
    }

    /**
     * Holds the two child views found once per inflated row.
     */
    class ViewHolder {
        CircularImageView ziXunImg;
        TextView zIXunTv;
    }
}
