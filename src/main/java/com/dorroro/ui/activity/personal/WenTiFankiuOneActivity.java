/*
 * Feedback entry screen: the user types text and the button sends it by POST, with
 * ShouYeFragment.LVSHIID as the sender, then moves straight to the feedback list screen. Empty
 * input only shows a prompt. The success toast appears without waiting for the server's reply, and
 * the reply is only logged.
 */
package com.dorroro.ui.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.fragment.ShouYeFragment;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

/**
 *  问题反馈第一个页面
 */
public class WenTiFankiuOneActivity extends BaseActivityTow {
    private EditText content_FanKiu;
    private Button Ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wentifankiuone);
        title("问题反馈",true,true,true);
        content_FanKiu = (EditText) findViewById(R.id.content_fk);
        Ok = (Button) findViewById(R.id.wentitijaio);
        Ok.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View view) {
                if (content_FanKiu.getText().toString().equals("")){
                    Toast.makeText(getApplicationContext(),"请输入反馈内容",Toast.LENGTH_SHORT).show();
                }else {
                    // Sending starts before the list screen opens. That screen loads its list with
                    // its own request, so the new entry may not appear there at once.
                    wenti(ShouYeFragment.LVSHIID,content_FanKiu.getText().toString());
                    intent = new Intent(getApplicationContext(),WentiFanKiuTowActivity.class);
                    startActivity(intent);
                    Toast.makeText(getApplicationContext(),"提交成功，已反馈",Toast.LENGTH_SHORT).show();
                    finish();
                    // Clearing after finish() still reaches the field, because finish only
                    // schedules the activity's teardown.
                    content_FanKiu.getText().clear();
                }



            }
        });
    }

    private void wenti(String feedback_from,String feedback_content){
        KJHttp kjHttp = new KJHttp();
        KJStringParams params = new KJStringParams();
        // The parameters travel in the POST body, so nothing follows the trailing question mark.
        String url = HttpBean.URL + "/app_lawer/fedback.do?";
        params.put("feedback_from",feedback_from);
        params.put("feedback_content",feedback_content);
        // Only success is handled; a failure is never reported to the user, who has already been
        // told the submission worked.
        kjHttp.post(url, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("问题反馈",s);
            }
        });
    }
}
