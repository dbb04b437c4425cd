/*
 * Shows ShouYe items as rows with a number, a title and a price. getView inflates the given layout
 * only for a new row and caches its three TextViews in a ViewHolder tag. Fetching the item and
 * filling the texts each sit in their own try block, so a failure in either is printed and the row
 * is still returned.
 */
package com.dorroro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.model.ShouYe;

import java.util.List;

public class ShouYeAdapter extends ArrayAdapter<ShouYe> {

    private int resourecId;

    public ShouYeAdapter(Context context, int textViewResourceId, List<ShouYe> objects) {
        super(context, textViewResourceId, objects);
        resourecId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShouYe shouye = null;
        // If getItem throws, for example for a position past the end, shouye stays null and the
        // next try block takes the fall.
        try {
             shouye = getItem(position);
        }catch (Exception e){
            e.printStackTrace();
        }
        View view;
        final ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourecId, null);
            viewHolder = new ViewHolder();
            viewHolder.bianhao = (TextView) view.findViewById(R.id.bianhao);
            viewHolder.biaoti = (TextView) view.findViewById(R.id.biaoti);
            viewHolder.jiage = (TextView) view.findViewById(R.id.jiage);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // With a null item the first setText throws NullPointerException, which is caught, so the
        // row keeps its recycled texts or the layout's defaults.
        try {
            viewHolder.bianhao.setText(shouye.getBianHao());
            viewHolder.biaoti.setText(shouye.getBiaoTi());
            viewHolder.jiage.setText(shouye.getJiaGe());
        }catch (Exception e){
            e.printStackTrace();
        }
        return view;
    }

    class ViewHolder {
        TextView bianhao;
        TextView biaoti;
        TextView jiage;

    }

}
