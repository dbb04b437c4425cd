/*
 * Builds the personal-center tab. onCreateView inflates the layout and sets the title. It hides
 * the left title button, sends the right button to the message screen, and registers this fragment
 * as the click listener for five menu rows. It then fills in the name, phone and avatar through
 * person(). person() reads those three values from the private "logindata" preferences, and
 * KJBitmap loads the avatar from the stored photo value. onClick maps each row id to its target
 * activity and starts it.
 */
package com.dorroro.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.example.dianian.myapplication.R;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.personal.AnQuanSheZhiActivity;
import com.dorroro.ui.activity.personal.BanBenGengXinActivity;
import com.dorroro.ui.activity.personal.GuanYuWoMenActivity;
import com.dorroro.ui.activity.personal.WenTiFankiuOneActivity;
import com.dorroro.ui.activity.personal.WoDePingJiaActiviity;

import org.kymjs.aframe.bitmap.KJBitmap;

/**
 * 个人中心
 */
public class GerenFragment extends Fragment implements View.OnClickListener {
    private CircularImageView img_geren_touxiang;
    private TextView tv_geren_name;
    private TextView tv_geren_phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geren, container, false);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText("个人中心");
        Button left = (Button) view.findViewById(R.id.title_left_tv);
        // GONE so the hidden button also takes no space in the title bar.
        left.setVisibility(View.GONE);
        Button right = (Button) view.findViewById(R.id.title_right_find);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), XiaoXiActivity.class);
                startActivity(intent);
            }
        });

        img_geren_touxiang = (CircularImageView) view.findViewById(R.id.img_geren_touxiang);
        tv_geren_name = (TextView) view.findViewById(R.id.tv_geren_name);
        tv_geren_phone = (TextView) view.findViewById(R.id.tv_geren_phone);
        view.findViewById(R.id.geren_anquan).setOnClickListener(this);
        view.findViewById(R.id.geren_pingjia).setOnClickListener(this);
        view.findViewById(R.id.geren_fankui).setOnClickListener(this);
        view.findViewById(R.id.geren_banben).setOnClickListener(this);
        view.findViewById(R.id.geren_guanyu).setOnClickListener(this);
        // Runs only after the three views above are found, because person() writes into them.
        // Values saved to the preferences later appear only when the view is created again.
        person();
        return view;
    }

    //登录时保存的名字、手机号、头像
    public void person() {
        // getActivity() is attached and non-null while onCreateView runs, which is the only caller
        // here.
        SharedPreferences share = getActivity().getSharedPreferences("logindata", Activity.MODE_PRIVATE);
        tv_geren_name.setText(share.getString("name", ""));
        tv_geren_phone.setText(share.getString("phone", ""));
        KJBitmap.create().display(img_geren_touxiang, share.getString("photo", ""));
    }

    @Override
    public void onClick(View v) {
        // Stays null for any id the switch does not list, and the null check below then starts
        // nothing.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.geren_anquan://安全设置
                intent = new Intent(getContext(), AnQuanSheZhiActivity.class);
                break;
            case R.id.geren_pingjia://我的评价
                intent = new Intent(getContext(), WoDePingJiaActiviity.class);
                break;
            case R.id.geren_fankui://问题反馈
                intent = new Intent(getContext(), WenTiFankiuOneActivity.class);
                break;
            case R.id.geren_banben://版本更新
                intent = new Intent(getContext(), BanBenGengXinActivity.class);
                break;
            case R.id.geren_guanyu://关于我们
                intent = new Intent(getContext(), GuanYuWoMenActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
}
