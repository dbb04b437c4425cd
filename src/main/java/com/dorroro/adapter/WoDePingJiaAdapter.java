/*
 * Shows a list of WoDePingJia items, one row each, inflated from the layout id passed to the
 * constructor. Each row holds a circular avatar, name, content, date, time and a second text. A
 * ViewHodler stored as the row's tag lets recycled rows skip the view lookups. getView reads the
 * item and fills every field inside try blocks, so a bad item is logged instead of crashing the
 * list. pingjiahuifu posts four comment fields to HttpBean.AddcommentUrl through KJHttp and parses
 * the reply with Gson into a PingJIaHuiFuBean.
 */
package com.dorroro.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.dorroro.bean.HttpBean;
import com.dorroro.bean.PingJIaHuiFuBean;
import com.dorroro.model.WoDePingJia;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class WoDePingJiaAdapter extends ArrayAdapter<WoDePingJia> {
    private Context context;
    private int resourceId;
    /**
     * Created once in the constructor and shared by every row, so all avatar loads go through the
     * same KJBitmap instance.
     */
    private KJBitmap kjBitmap;
    private AlertDialog Dialog = null;
    private List<Integer> ListAdd = new ArrayList<>();

    public WoDePingJiaAdapter(Context context, int textViewResourceId, List<WoDePingJia> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.resourceId = textViewResourceId;
        this.kjBitmap = KJBitmap.create();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        WoDePingJia woDePingJia = null;
        // getItem throws when position is outside the list. The item then stays null, the binding
        // block below fails on it, and that failure is caught as well.
        try {
            woDePingJia = getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        View view;
        ViewHodler viewHodler;
        if (convertView == null) {
            // A null root means the root view's layout_* attributes from the XML are not applied
            // against the parent ListView.
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHodler = new ViewHodler();
            viewHodler.pjImg_Id = (CircularImageView) view.findViewById(R.id.pj_img);
            viewHodler.pjName = (TextView) view.findViewById(R.id.pj_name);
            viewHodler.pjContent = (TextView) view.findViewById(R.id.pj_content);
            viewHodler.pjDate = (TextView) view.findViewById(R.id.pj_date);
            viewHodler.pjTime = (TextView) view.findViewById(R.id.pj_time);
            viewHodler.huifu_PJ = (LinearLayout) view.findViewById(R.id.pj_bt);
            viewHodler.dibu = (LinearLayout) view.findViewById(R.id.neirongll);
            viewHodler.PJ = (TextView) view.findViewById(R.id.huifuneirong_PJ);
            // The holder travels with the view, so when the ListView hands this view back as
            // convertView the else branch can reuse the looked-up children.
            view.setTag(viewHodler);
        } else {
            view = convertView;
            // Assumes every convertView came from this adapter and carries a ViewHodler tag.
            viewHodler = (ViewHodler) view.getTag();
        }
        // All six setters share one try. If one throws, for example on a null item, the later
        // fields keep whatever a recycled row showed before.
        try {
            // Loads the image at the location returned by getImgId into the circular avatar view.
            kjBitmap.display(viewHodler.pjImg_Id, woDePingJia.getImgId());
            viewHodler.pjName.setText(woDePingJia.getName());
            viewHodler.pjContent.setText(woDePingJia.getContent());
            viewHodler.pjDate.setText(woDePingJia.getDate());
            viewHodler.pjTime.setText(woDePingJia.getTime());
            // The reply area shows getContents, a different getter from the getContent used for
            // the main text.
            viewHodler.PJ.setText(woDePingJia.getContents());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Sends one reply as form parameters. The callback runs when the server answers, and only
     * onSuccess is overridden, so failures fall to KJHttp's default handling.
     */
    private void pingjiahuifu(String comment_from, String comment_to, String comment_content, String comment_type) {
        KJHttp kjHttp = new KJHttp();
        final KJStringParams params = new KJStringParams();
        params.put("comment_from", comment_from);
        params.put("comment_to", comment_to);
        params.put("comment_content", comment_content);
        params.put("comment_type", comment_type);
        // A "?" is appended to the endpoint before the parameters are posted.
        String url = HttpBean.AddcommentUrl + "?";
        kjHttp.post(url, params, new StringCallBack() {
            @Override
            public void onSuccess(String t) {
                Gson gson = new Gson();
                // Gson maps the JSON reply onto PingJIaHuiFuBean fields by name. Malformed JSON
                // makes fromJson throw inside the callback.
                PingJIaHuiFuBean fromJson = gson.fromJson(t, PingJIaHuiFuBean.class);

            }
        });
    }

    /**
     * Caches the row's child views. huifu_PJ and dibu are looked up in getView but not bound
     * there.
     */
    class ViewHodler {
        CircularImageView pjImg_Id;
        TextView pjName;
        TextView pjContent;
        TextView pjDate;
        TextView pjTime;
        LinearLayout huifu_PJ;
        LinearLayout dibu;
        TextView PJ;

    }
}
