/*
 * Lets the user type a destination account and, on the button press, asks the server to withdraw
 * money to it. onCreate wires the button to sidemoney, which reads the saved user id, the amount
 * handed over by the launching Intent under "moneya" and the typed account, all at click time. It
 * then sends a GET request; on success it parses the reply into FinishBean, shows its message and
 * closes the screen.
 */
package com.dorroro.ui.activity.mywallet;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.bean.FinishBean;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 支付宝账户提现
 */

public class ZhiFuBaoActivity extends Activity {
    public EditText et_zhifubao_zhanghao;

    public Button btn_zhifubao_OK;

    KJHttp kjHttp = new KJHttp();

    Gson gson = new Gson();

    /**
     * Holds the account text captured at the last click; it is set in sidemoney just before the
     * request URL is built.
     */
    public String withdraw_toaccount;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_fu_bao);

        et_zhifubao_zhanghao = (EditText)findViewById(R.id.et_zhifubao_zhanghao);
        btn_zhifubao_OK = (Button)findViewById(R.id.btn_zhifubao_OK);

        btn_zhifubao_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sidemoney();
            }
        });
    }

    public void sidemoney()
    {
        SharedPreferences sp = getSharedPreferences("logindata", Context.MODE_PRIVATE);
        // This is null when no login data was stored under "userid".
        String order_lawerid = sp.getString("userid",null);
        String withdraw_amount = getIntent().getStringExtra("moneya");
        withdraw_toaccount = et_zhifubao_zhanghao.getText().toString();

        // Each value is percent-encoded with Uri.encode, so a space or & in the account cannot
        // split the query string. withdraw_type is fixed at 2 for this screen.
        String sidemoney = HttpBean.URL + "/app_laweraccount/lawerWithdraw.do?withdraw_lawerid="+Uri.encode(order_lawerid)+"&withdraw_type=2"+"&withdraw_toaccount="+Uri.encode(withdraw_toaccount)+"&withdraw_amount="+Uri.encode(withdraw_amount);
        Log.e("提现接口调试","数据这是+++"+sidemoney);

        // Only onSuccess is overridden, so a failed request leaves the screen open with no
        // message.
        kjHttp.urlGet(sidemoney, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("提现接口调试","数据这是+++"+s);

                FinishBean finishBean = gson.fromJson(s,FinishBean.class);
                Toast.makeText(getApplicationContext(),finishBean.getMessage(),Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
