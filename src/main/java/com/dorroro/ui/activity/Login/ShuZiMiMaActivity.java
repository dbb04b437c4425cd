/*
 * Numeric-password unlock screen. When the confirm image is tapped, the digits in the grid are
 * compared with the string stored under "MM" in the "mima" preferences. A match opens MainActivity
 * and closes this screen. A mismatch shows an error toast and clears the grid for another try.
 */
package com.dorroro.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.jungly.gridpasswordview.GridPasswordView;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.ui.activity.MainActivity;

public class ShuZiMiMaActivity extends BaseActivityTow {
    private ImageView OK;
    private GridPasswordView PSW;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shuzimima);
        OK = (ImageView) findViewById(R.id.shziimg);
        PSW = (GridPasswordView)findViewById(R.id.pswView);
        title("数字密码",false,false,false);
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sp = getSharedPreferences("mima", Activity.MODE_PRIVATE);
                // Falls back to an empty string when no "MM" value has been saved.
                String MIMA = sp.getString("MM", "");
                String MM = PSW.getPassWord();
                // Exact string equality is used, so digit order and leading zeros both count.
                if(MM.equals(MIMA)) {
                    Log.e("数字密码", "匹配成功");
                    Intent intent1 = new Intent(getApplicationContext(),MainActivity.class);
                    startActivity(intent1);
                    finish();
                    Toast.makeText(getApplication(),"密码匹配成功",Toast.LENGTH_SHORT).show();
                }else {
                    Log.e("数字密码","密码不匹配");
                    Toast.makeText(getApplication(),"密码输入错误",Toast.LENGTH_SHORT).show();
                    PSW.clearPassword();
                }
            }
        });

    }

}
