/*
 * Evaluation screen with three buttons: mark as harassment, add to blacklist and submit. Each
 * click only shows a confirmation toast; nothing is sent or stored.
 */
package com.dorroro.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.base.BaseActivityTow;

public class PingJiaActivity extends BaseActivityTow implements View.OnClickListener {
    private Button BiaoJiSaoRao;
    private Button LaRuHeiMingDan;
    private Button TiJiao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pingjia_activity);

        title("评价",true,true,true);

        BiaoJiSaoRao = (Button) findViewById(R.id.biaojisaorao);
        BiaoJiSaoRao.setOnClickListener(this);
        LaRuHeiMingDan = (Button) findViewById(R.id.laruheimingdan);
        LaRuHeiMingDan.setOnClickListener(this);
        TiJiao = (Button) findViewById(R.id.tijiao);
        TiJiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The activity is the single listener for all three buttons, so the view id selects the
        // message; any other id matches no case and does nothing.
        switch (v.getId()){
            case R.id.biaojisaorao:
                Toast.makeText(this, "已标记为骚扰用户", Toast.LENGTH_SHORT).show();
                break;
            case R.id.laruheimingdan:
                Toast.makeText(this, "已拉入黑名单", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tijiao:
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
