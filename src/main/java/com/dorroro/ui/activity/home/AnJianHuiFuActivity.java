/*
 * Shows one consultation's messages in a list and their image attachments in a grid, and sends the
 * lawyer's replies. onCreate reads the lawyer, consultation and user ids from the intent, wires
 * both adapters to the activity's own lists, then calls talk() to fetch the history. The reply
 * button posts through huifu(), and a successful post calls talk() again, so the views always
 * reflect the server's copy. Tapping a grid image stores its full address in the static urlimg and
 * opens the large-image screen.
 */
package com.dorroro.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.adapter.AnJianHuiFuAdapter;
import com.dorroro.adapter.ListHuifuAdapter;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.HttpBean;
import com.dorroro.bean.TalkBean;
import com.dorroro.bean.TalkDataBean;
import com.dorroro.model.AnJianHuiFu;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 咨询记录: 聊天内容、聊天里的图片、回复框
 */
public class AnJianHuiFuActivity extends BaseActivityTow {
    /**
     * Set to the image server prefix plus the tapped attachment path just before the large-image
     * screen starts.
     */
    public static String urlimg;//点击的图片地址, AnjianZiLiaoImgF显示
    private ListView lv_huifu;
    private GridView gv_huifu;
    private EditText edt_huifu;
    private Button btn_huifu;
    private List<TalkDataBean> talklist = new ArrayList<>();
    private List<AnJianHuiFu> imglist = new ArrayList<>();
    private ListHuifuAdapter huifuAdapter;
    private AnJianHuiFuAdapter imgAdapter;
    private KJHttp kjHttp = new KJHttp();
    private Gson gson = new Gson();
    String order_lawerid;//律师id
    String condid;//咨询id
    String user_id;//用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anjianhuifu_activity);
        title("咨询记录", true, true, true);
        Intent intent = getIntent();
        order_lawerid = intent.getStringExtra("order_lawerid");
        condid = intent.getStringExtra("condid");
        user_id = intent.getStringExtra("user_id");

        lv_huifu = (ListView) findViewById(R.id.lv_huifu);
        // Both adapters hold these same list objects, so a refresh works by clearing and refilling
        // them in place and then notifying the adapters.
        huifuAdapter = new ListHuifuAdapter(this, talklist);
        lv_huifu.setAdapter(huifuAdapter);

        gv_huifu = (GridView) findViewById(R.id.gv_huifu);
        imgAdapter = new AnJianHuiFuAdapter(this, R.layout.anjianziliao_adapter_item, imglist);
        gv_huifu.setAdapter(imgAdapter);
        gv_huifu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //点击图片看大图
                urlimg = HttpBean.IMGIP + imglist.get(position).getHfImg();
                startActivity(new Intent(getApplicationContext(), AnjianZiLiaoImgF.class));
            }
        });

        edt_huifu = (EditText) findViewById(R.id.edt_huifu);
        btn_huifu = (Button) findViewById(R.id.btn_huifu);
        btn_huifu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huifu(edt_huifu.getText().toString());
            }
        });

        // Initial load; a successful reply reloads through the same method.
        talk();
    }

    //获取咨询的聊天记录
    public void talk() {
        String url = HttpBean.CommentsUrl + "?cons_id=" + condid;
        kjHttp.urlGet(url, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("咨询记录", "数据+++" + s);
                TalkBean talkBean = gson.fromJson(s, TalkBean.class);
                // Clearing both lists first means a reload after a reply replaces the history
                // instead of appending a second copy.
                talklist.clear();
                imglist.clear();
                // If the response has no data or an entry lacks an attachment, the exception is
                // caught, the lists keep what was added so far, and the adapters are notified
                // either way.
                try {
                    talklist.addAll(talkBean.getData());
                    //有图片的记录放到图片列表里
                    for (TalkDataBean talk : talkBean.getData()) {
                        if (!talk.getTalk_attachment().equals("")) {
                            imglist.add(new AnJianHuiFu(talk.getTalk_attachment()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                huifuAdapter.notifyDataSetChanged();
                imgAdapter.notifyDataSetChanged();
            }
        });
    }

    //回复, 成功后重新加载聊天记录
    public void huifu(String talk_content) {
        KJStringParams params = new KJStringParams();
        params.put("talk_consultid", condid);
        params.put("talk_from", order_lawerid);
        params.put("talk_to", user_id);
        // The lawyer is the sender and the user the receiver, with the talk type 律师 marking the
        // sender's role.
        params.put("talk_type", "律师");
        params.put("talk_content", talk_content);
        kjHttp.post(HttpBean.HuifuUrl, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gson.fromJson(s, FinishBean.class);
                // The server's message is shown whatever the result; only result "1" clears the
                // input and reloads, so a failed reply keeps the typed text.
                Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                if ("1".equals(finishBean.getResult())) {
                    edt_huifu.setText("");
                    talk();
                }
            }
        });
    }
}
