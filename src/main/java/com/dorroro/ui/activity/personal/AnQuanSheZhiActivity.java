/*
 * Security settings screen with two options. The first is a gesture lock, handed off to
 * ShouShiMiMa in password-setting mode. The second is a six-character password entered in a custom
 * dialog. A single onClick serves both rows and the dialog's cancel and confirm buttons, because
 * the dialog's views register this activity as their listener once they are found. A confirmed
 * password is stored in the "mima" preferences, and "type" gets typecode "1".
 */
package com.dorroro.ui.activity.personal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.leo.gesturelibrary.enums.LockMode;
import com.dorroro.Contants;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.ui.activity.Login.ShouShiMiMa;

public class AnQuanSheZhiActivity extends BaseActivityTow implements View.OnClickListener {

    private LinearLayout ShouShi;
    private LinearLayout ShuZhiMiMa;

    /**
     * Password and confirmation fields inside the dialog. They stay null until the password row
     * has been tapped, and the ok branch relies on that order.
     */
    private EditText mm,
            qrmm;

    private TextView QuXiao;
    private TextView OK;

    /**
     * Static so other classes can read it; it becomes "1" once a password is saved, and the same
     * value is written to preferences.
     */
    public static String code;


    /**
     * A new dialog is created on each tap of the password row; the quxiao and ok branches act on
     * whichever dialog was created last.
     */
    private AlertDialog myDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anquanshezhi_activity);

        title("安全设置", true, true, true);

        ShouShi = (LinearLayout) findViewById(R.id.shoushi);
        ShouShi.setOnClickListener(this);

        ShuZhiMiMa = (LinearLayout) findViewById(R.id.shuzimima);
        ShuZhiMiMa.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.shoushi:
                final Intent intent1 = new Intent(getApplicationContext(), ShouShiMiMa.class);

                intent1.putExtra(Contants.INTENT_SECONDACTIVITY_KEY, LockMode.SETTING_PASSWORD);
                startActivity(intent1);

                break;
            case R.id.shuzimima:

                // Setting an EditText as the dialog's view lets the dialog window take keyboard
                // input. The real layout replaces the window content only after show(), and the
                // findViewById calls below search that layout.
                myDialog = new AlertDialog.Builder(this).create();
                myDialog.setView(new EditText(this));
                myDialog.show();
                myDialog.getWindow().setContentView(R.layout.shuzimima_alterdialog);

                // These lookups search the layout installed just above, so they must come after
                // setContentView.
                mm = (EditText) myDialog.findViewById(R.id.mm);
                qrmm = (EditText) myDialog.findViewById(R.id.qrmm);

                QuXiao = (TextView) myDialog.findViewById(R.id.quxiao);
                QuXiao.setOnClickListener(this);

                OK = (TextView) myDialog.findViewById(R.id.ok);
                OK.setOnClickListener(this);


                break;
            case R.id.quxiao:
                myDialog.dismiss();
                break;
            case R.id.ok:

                String mima = mm.getText().toString();

                Log.e("测试", "长度" + mima.length());

                String queren = qrmm.getText().toString();
                // Only the length is checked. "12345" gets the six-digit prompt, "123456" with a
                // different confirmation gets the mismatch message, and only a matching
                // six-character pair is saved.
                if (mima.length() == 6) {
                    if (mima.equals(queren)) {
                        SharedPreferences sp = getSharedPreferences("mima", Context.MODE_PRIVATE);

                        SharedPreferences.Editor editor = sp.edit();      //获取编辑器
                        // The password and its identical confirmation are both stored, under MM
                        // and QRMM.
                        editor.putString("MM", mima);
                        editor.putString("QRMM", queren);
                        // commit writes synchronously, so the password is on disk before the
                        // success toast.
                        editor.commit();

                        Toast.makeText(this, "密码设置成功", Toast.LENGTH_LONG).show();

                        code = "1";
                        SharedPreferences type = getSharedPreferences("type", Context.MODE_PRIVATE);
                        SharedPreferences.Editor ed = type.edit();
                        ed.putString("typecode", code);
                        ed.commit();
                        myDialog.dismiss();
                    } else {
                        Toast.makeText(this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "请输入六位数的密码", Toast.LENGTH_SHORT).show();
                }


                break;
            default:
                break;
        }
    }
}
