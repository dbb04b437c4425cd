/*
 * Lists the user's bound bank cards, lets one be picked, and submits a withdrawal of the amount
 * passed in the money extra after a confirmation dialog. banknet fetches cards into bl and a
 * BankAdapter; choosebank stores the picked card number in withdraw_toaccount, which the OK button
 * requires before opening the dialog. The dialog's confirm label calls sidemoney, which sends a
 * GET and closes the screen. The add-card button hands the money extra to BandCardActivity and
 * finishes this screen.
 */
package com.dorroro.ui.activity.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.BankAdapter;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.GetBankBean;
import com.dorroro.bean.GetBankDataBean;

import java.util.ArrayList;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class GetMoneyActivity extends Activity {

    public KJHttp kjHttp = new KJHttp();
    public Gson gson = new Gson();
    private Button btn_tixain_ok, btn_tixian_addcard;
    public AlertDialog builder;
    public TextView tv_dialog_sign;
    public EditText et_dialog_moneyb;
    public ImageView im;
    private ListView ls_tixian_bankcard;
    private ArrayList<GetBankDataBean> bl;
    private BankAdapter bd;
    public String withdraw_toaccount;
    public String address;
    ImageView img_bank_chose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        btn();
        // banknet must run before choosebank, because it assigns ls_tixian_bankcard, which
        // choosebank uses right away.
        banknet();
        choosebank();
    }

    public void btn() {
        btn_tixian_addcard = (Button) findViewById(R.id.btn_tixian_addcard);
        btn_tixain_ok = (Button) findViewById(R.id.btn_tixian_OK);
        btn_tixian_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the money extra along so the amount survives the card-binding round trip,
                // since BandCardActivity forwards it back.
                startActivity(new Intent(GetMoneyActivity.this, BandCardActivity.class).putExtra("money", getIntent().getStringExtra("money")));
                finish();
            }
        });
        btn_tixain_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays null until a card row is tapped in choosebank.
                if (withdraw_toaccount == null) {
                    Toast.makeText(getApplicationContext(), "请选择银行", Toast.LENGTH_SHORT).show();
                } else {
                    dialog();
                }
            }
        });
    }
    public void banknet() {
        SharedPreferences  sharedPreferences = getSharedPreferences("logindata", MODE_PRIVATE);
        String order_lawerid = sharedPreferences.getString("userid", null);
        bl = new ArrayList<GetBankDataBean>();
        ls_tixian_bankcard = (ListView) findViewById(R.id.ls_tixian_bankcard);
        String getbankurl = HttpBean.URL + "/app_lawerbankcard/getLawerBankCard.do?lawer_id="
                + order_lawerid;
        Log.e("获取绑定银行卡", "银行卡是++++++  " + getbankurl);
        kjHttp.urlGet(getbankurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                GetBankBean getBankBean = gson.fromJson(s, GetBankBean.class);
                // A new adapter is built and set for every card, so after the loop it covers the
                // whole list; empty data leaves the list with no adapter.
                for (int i = 0; i < getBankBean.getData().length; i++) {
                    GetBankDataBean getBankDataBean = getBankBean.getData()[i];
                    bl.add(getBankDataBean);
                    bd = new BankAdapter(getApplicationContext(), bl);
                    ls_tixian_bankcard.setAdapter(bd);

                }
            }
        });

    }
    public void choosebank() {
        ls_tixian_bankcard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the tapped card's number as the withdrawal target used in sidemoney's
                // query.
                withdraw_toaccount = ((GetBankDataBean) bd.getItem(position)).getBank_no().toString();
                Log.e("疑问测试+++++++", "这是啥"+((GetBankDataBean) bd.getItem(position)).getBank_no());
                // Records the tapped row for the adapter, and the invalidate call redraws the list
                // to show it.
                bd.setSelectedPosition(position);
                bd.notifyDataSetInvalidated();
            }
        });
    }

    public void sidemoney() {
        SharedPreferences  sharedPreferences = getSharedPreferences("logindata", MODE_PRIVATE);
        String order_lawerid = sharedPreferences.getString("userid", null);
        String withdraw_amount = getIntent().getStringExtra("money");
        // Parameters are joined straight into the query string; withdraw_type is fixed at 1 and
        // the amount is the money extra unchanged.
        String sidemoney = HttpBean.URL + "/app_laweraccount/lawerWithdraw.do?withdraw_lawerid=" + order_lawerid + "&withdraw_type=1&withdraw_toaccount=" + withdraw_toaccount + "&withdraw_amount=" + withdraw_amount;
        Log.e("提现接口调试", "数据这是+++" + sidemoney);
        kjHttp.urlGet(sidemoney, new StringCallBack() {


            @Override
            public void onSuccess(String s) {
                Log.e("提现接口调试", "数据这是+++" + s);
                FinishBean finishBean = gson.fromJson(s, FinishBean.class);
                Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                // The dialog is closed and the screen finished whatever result the server returns;
                // its message is only shown as a toast.
                builder.dismiss();
                finish();
            }
        });
    }


    /*弹窗1*/
    public void dialog() {
        View view = getLayoutInflater().inflate(R.layout.bankdialogitem, null);

        builder = new AlertDialog.Builder(this).create();

        builder.setView(view);
        builder.show();
        et_dialog_moneyb = (EditText) view.findViewById(R.id.et_dialog_moneyb);
        tv_dialog_sign = (TextView) view.findViewById(R.id.tv_dialog_sign);
        tv_dialog_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only whether the entered text is empty is checked before sidemoney runs.
                if (et_dialog_moneyb.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
                } else {
                    sidemoney();
                }
            }
        });

    }
}
