/*
 * Shows the profile of the consulting user (avatar, nickname, rating, harassment and block counts)
 * and the first page of comments about that user. Both requests take the user id from
 * ZiXunActivity.USER_ID, which is filled by that screen's detail response; before then it is null,
 * and the URL carries the text "null". The comment callback appends to ziXunRenPingJiaList and
 * notifies the adapter created in onCreate.
 */
package com.dorroro.ui.activity.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.dorroro.adapter.ZiXunRenPingJiaAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.LiaoJieBean;
import com.dorroro.bean.LiaoJieDataBean;
import com.dorroro.bean.LiaoJiePingLunBean;
import com.dorroro.bean.LiaoJiePingLunDataBean;
import com.dorroro.model.ZiXunRenPingJia;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 用户评价页
 */

public class ZiXunRenPingJiaActivity extends BaseActivityTow {


    private List<ZiXunRenPingJia> ziXunRenPingJiaList = new ArrayList<>();
    ZiXunRenPingJiaAdapter adapter;
    private ListView ZiXunRen_LV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zixunrenpingjia_activity);

        ZiXunRen_LV = (ListView) findViewById(R.id.zixunren_lv);
        title("咨询人评价", true, true, true);

        zixunrenPJ();

        zixunrenpinglun();

        // The comment callback calls notifyDataSetChanged on this adapter, so it has to be
        // assigned before that response is delivered.
        adapter = new ZiXunRenPingJiaAdapter(ZiXunRenPingJiaActivity.this, R.layout.zixunren_adapter_item, ziXunRenPingJiaList);
        ZiXunRen_LV = (ListView) findViewById(R.id.zixunren_lv);
        ZiXunRen_LV.setAdapter(adapter);


    }

    //了解资讯人接口

    private void zixunrenPJ() {
        KJHttp kjHttp = new KJHttp();

        // Fills the header views from the user-info response. There is no failure callback, so on
        // error the header keeps its layout defaults.
        String url = HttpBean.URL + "/app_consult/getUserInfo.do?user_id=" + ZiXunActivity.USER_ID;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                LiaoJieBean liaoJieBean = gson.fromJson(s, LiaoJieBean.class);
                LiaoJieDataBean liaoJieDataBean = liaoJieBean.getData();
                Log.e("了解资讯人", "" + s);

                CircularImageView touxiang = (CircularImageView) findViewById(R.id.tongxiang_ZXRPJ);
                KJBitmap kjBitmap2 = KJBitmap.create();
                kjBitmap2.display(touxiang, liaoJieDataBean.getAvatar());

                TextView name = (TextView)findViewById(R.id.name_PJ);//姓名
                name .setText(liaoJieDataBean.getNickname());

                TextView pingfen = (TextView)findViewById(R.id.pingfen_PJ);//评分
                pingfen.setText(liaoJieDataBean.getPoint());

                TextView biaoji = (TextView)findViewById(R.id.biaoji_PJ);//标记骚扰
                biaoji.setText(liaoJieDataBean.getHarassCount());

                TextView lahei = (TextView)findViewById(R.id.lahei_PJ);//拉黑
                lahei.setText(liaoJieDataBean.getBlackCount());

            }
        });

    }

    //了解资讯人的评论接口

    private void zixunrenpinglun() {
        KJHttp kjHttp = new KJHttp();

        // Always requests page 1; no further pages are loaded on this screen.
        String url = HttpBean.URL + "/app_comment/getUserComments.do?user_id=" + ZiXunActivity.USER_ID+ "&currentPage=1";
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                LiaoJiePingLunBean liaoJiePingLunBean = gson.fromJson(s, LiaoJiePingLunBean.class);

                try {
                    // Each item pairs the lawyer name with the comment text. If the data array is
                    // absent, reading its length throws, the exception is printed, and the list
                    // stays as it was.
                    for(int i=0; i<liaoJiePingLunBean.getData().length; i++){
                        LiaoJiePingLunDataBean liaoJiePingLunDataBean = liaoJiePingLunBean.getData()[i];
                        ZiXunRenPingJia ziXunRenPingJia = new ZiXunRenPingJia(liaoJiePingLunDataBean.getLawyername(),liaoJiePingLunDataBean.getComment_content());
                        ziXunRenPingJiaList.add(ziXunRenPingJia);
                    }
                    adapter.notifyDataSetChanged();

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

}
