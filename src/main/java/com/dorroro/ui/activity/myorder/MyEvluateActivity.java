/*
 * Screen where a logged-in user rates and comments on another user from a consultation, and can
 * also mark or blacklist them. onCreate loads that user's profile over HTTP, wires two toggle
 * buttons that call the add or delete blacklist endpoints, and wires a submit button that posts
 * the comment. The rating bar writes its value into a text view, and addcomment later reads it
 * back from there as the score. The shared black_type field tells the blacklist callbacks which
 * kind of entry the last click was about.
 */
package com.dorroro.ui.activity.myorder;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.base.BaseActivityTow;
import com.dorroro.bean.ConsBean;
import com.dorroro.bean.ConsDataBean;
import com.dorroro.bean.FinishBean;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

// 去评价右侧详细Activity
public class MyEvluateActivity extends BaseActivityTow {
    private Button btn_Pingjia_mack;
    private Button btn_pingjia_black; // 拉入黑名单
    private Button btn_pingjia_sgin; // 提交评价
    private ImageView img_pingjia_touxiang;
    private TextView tv_pingjia_username;
    private TextView tv_pingjia_phonenum;
    private TextView tv_pingjia_secro;
    private EditText et_pingjia_pingjia;


    private RatingBar ratingBar;
    /**
     * Id of the user being rated, taken from the "cons_user" intent extra in linkupnet; it is sent
     * as user_id or comment_to.
     */
    private String consuser;
    /**
     * Id of the logged-in user, read from the "logindata" preferences; it is null if no "userid"
     * was saved.
     */
    private String order_lawerid;
    private KJHttp kjHttp;
    private Gson gson;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Click counter for the harass button: odd values mean the next request adds the mark, even
     * values remove it.
     */
    int count = 0;
    int blackcount = 0;//拉入黑名单按钮的点击次数
    int MIN_MARK = 0;
    private double MAX_MARK = 100;//最大分值

    /**
     * Set to "1" (harass mark) or "2" (blacklist) just before each add or delete call, and read
     * again inside the response callbacks.
     */
    private String black_type;

    // 评论内容
    private String comment_content;

    // 评分
    private String comment_point;
    public  static String  comment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // linkupnet must run before btnchange, sign and ratingbar, because it also binds the views
        // and creates kjHttp and gson, which those handlers use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evluate);
        title("", true, true, true);
        linkupnet();
        findbyid();
        btnchange();
        sign();
        ratingbar();
    }

    public void findbyid() {
        // 标记骚扰用户按钮
        btn_Pingjia_mack = (Button) findViewById(R.id.btn_pingjia_mack);
        // 拉入黑名单
        btn_pingjia_black = (Button) findViewById(R.id.btn_pingjia_black);

        btn_pingjia_sgin = (Button) findViewById(R.id.btn_pingjia_sgin);
        img_pingjia_touxiang = (ImageView) findViewById(R.id.img_touxiang);
        tv_pingjia_username = (TextView) findViewById(R.id.tv_pingjia_username);
        tv_pingjia_phonenum = (TextView) findViewById(R.id.tv_pingjia_phonenum);
        tv_pingjia_secro = (TextView) findViewById(R.id.tv_pingjia_scroe);
        et_pingjia_pingjia = (EditText) findViewById(R.id.et_pingjia_pingjia);


    }

    /**
     * Binds the views itself, so the response callback has its TextViews and ImageView even though
     * onCreate calls findbyid only afterwards.
     */
    public void linkupnet() {
        findbyid();
        SharedPreferences sharea = getSharedPreferences("logindata", MODE_PRIVATE);
        consuser = getIntent().getStringExtra("cons_user");
        Log.e("测试去评价传过来的数据", "咨询人id---->" + consuser);
        order_lawerid = sharea.getString("userid", null);
        Log.e("测试去评价传过来的数据", "律师id---->" + order_lawerid);

        // The shared ImageLoader must be initialised before displayImage is used in the callback
        // below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        kjHttp = new KJHttp();
        gson = new Gson();
        // Both ids are joined into the query string as they are, so a null order_lawerid is sent
        // as the text "null".
        String consurl = HttpBean.URL + "/app_comment/getUserInfo.do?user_id=" + consuser + "&lawer_id=" + order_lawerid;
        Log.e("测试去评价网址", "网址---->" + consurl);
        kjHttp.urlGet(consurl, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
                Log.e("测试去评价数据", "数据---->" + s);
                ConsBean consBean = gson.fromJson(s, ConsBean.class);
                // Any failure while filling the views is printed and skipped, so the screen keeps
                // its layout defaults. This covers a null data object and a null avatar.
                try {
                    ConsDataBean consDataBean = consBean.getData();
                    tv_pingjia_username.setText(consDataBean.getNickname());
                    tv_pingjia_phonenum.setText(consDataBean.getRegisterphone());
                    // An empty avatar string shows the bundled default picture; anything else is
                    // loaded as an image URL.
                    if (consDataBean.getAvatar().equals("")) {
                        img_pingjia_touxiang.setImageResource(R.mipmap.touxiang1_zixun);
                    } else {
                        imageLoader.displayImage(consDataBean.getAvatar(), img_pingjia_touxiang);
                    }
                    Log.e("测试是否标记为骚扰用户", "打印数据------>" + consDataBean.getIsHarass());

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
    }

    public void sign() {
        findbyid();
        btn_pingjia_sgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an exactly empty text is refused. A comment of just spaces is still
                // submitted.
                if (et_pingjia_pingjia.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "评论内容为空", Toast.LENGTH_SHORT).show();
                } else {

                    addcomment();

                }
            }
        });

    }

    /**
     * 添加黑名单
     */
    public void addblack() {
        // black_type picks which list entry the server adds. It also picks which success toast the
        // callback shows.
        String addblackurl = HttpBean.URL + "/app_blacklist/addBlacklist.do?lawer_id=" + order_lawerid + "&user_id=" + consuser + "&black_type=" + black_type;
        kjHttp.urlGet(addblackurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("添加******","数据******** "+s);
                FinishBean bean = gson.fromJson(s,FinishBean.class);
                // Any result other than "1" shows the server's own message. On success the toast
                // wording depends on black_type: "1" gives the harass text, and any other value
                // gives the blacklist text.
                if (!bean.getResult().equals("1")) {
                    Toast.makeText(getApplicationContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if(black_type.equals("1")){
                    Toast.makeText(getApplicationContext(),"标记骚扰用户成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"拉入黑名单成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 删除黑名单接口
     */
    public void deleteblack() {
        // Mirror of addblack against the delete endpoint, with the same result and black_type
        // checks in its callback.
        String deleteblackurl = HttpBean.URL + "/app_blacklist/deleteBlacklist.do?lawer_id=" + order_lawerid + "&user_id=" + consuser + "&black_type=" + black_type;
        Log.e("删除******","数据******** "+deleteblackurl);
        kjHttp.urlGet(deleteblackurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("删除******","数据******** "+s);
                FinishBean bean = gson.fromJson(s,FinishBean.class);
                if (!bean.getResult().equals("1")) {
                    Toast.makeText(getApplicationContext(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                } else if(black_type.equals("1")){
                    Toast.makeText(getApplicationContext(),"取消标记骚扰用户成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getApplicationContext(),"取消拉入黑名单成功",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each button toggles on click parity rather than on server state. Its label flips before the
     * response arrives, even if the request then fails.
     */
    public void btnchange() {
        btn_Pingjia_mack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                count++;
                Log.e("测试！", "点击次数-----" + count);
                // Example: the first click makes count 1, so it is odd; the label becomes the
                // cancel text and addblack runs. The second click makes count 2, so the label
                // reverts and deleteblack runs.
                if (count % 2 == 0) {
                    btn_Pingjia_mack.setText("标记为骚扰用户");
                    black_type="1";
                    deleteblack();
                } else {
                    btn_Pingjia_mack.setText("取消标记为骚扰用户");
                    black_type="1";
                    addblack();
                }

            }
        });
        btn_pingjia_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Separate counter for the blacklist button, with the same odd-adds, even-removes
                // rule as count. Here black_type is "2".
                blackcount++;
                if (blackcount % 2 == 0) {
                    btn_pingjia_black.setText("拉入黑名单");
                    black_type="2";
                    deleteblack();

                } else {
                    btn_pingjia_black.setText("取消拉入黑名单");
                    black_type="2";
                    addblack();
                }


            }
        });
    }

    /**
     * 添加评论的接口
     */
    public void addcomment() {
        String type = "1";
        comment_content = et_pingjia_pingjia.getText().toString();
        // The score is whatever text the rating listener last put in the score view, for example
        // "3.5". Before any rating change, it is the layout's initial text.
        comment_point = tv_pingjia_secro.getText().toString();
        // Consultation id from the "cons_id" intent extra, sent as comment_consultid.
        String comment_cousultid = getIntent().getStringExtra("cons_id");
        // 评论内容是用户输入，拼进网址前需编码
        String encodedContent;
        // URLEncoder turns spaces into "+" and other reserved or non-ASCII characters into %XX
        // bytes. Example: "a b" becomes "a+b". If UTF-8 were unsupported, the raw text is used
        // instead.
        try {
            encodedContent = URLEncoder.encode(comment_content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            encodedContent = comment_content;
        }
        // The same fields travel twice: once in this query string, with the content encoded, and
        // once as POST parameters, with the content raw.
        String addurl = HttpBean.URL + "/app_comment/addComment.do?comment_from=" + order_lawerid + "&comment_to=" + consuser + "&comment_content=" + encodedContent + "&comment_type=" + type + "&comment_point=" + comment_point + "&comment_consultid=" + comment_cousultid;
        Log.e("去评价新街口测试++++","数据哈哈哈++"+addurl);
        KJStringParams params = new KJStringParams();
        params.put("comment_from", order_lawerid);
        params.put("comment_to", consuser);
        // 评论内容
        params.put("comment_content", comment_content);
        // 类型
        params.put("comment_type", type);
        // 评分
        params.put("comment_point", comment_point);
        // 咨询id
        params.put("comment_consultid", comment_cousultid);
        kjHttp.post(addurl, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gson.fromJson(s, FinishBean.class);
                // Only a result of "1" closes the screen. Both branches show the server's message.
                if (finishBean.getResult().equals("1")) {
                    Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Each rating change shows the value as a toast and stores it in the score view, as
     * String.valueOf(float). Example: 4 stars gives "4.0".
     */
    public void ratingbar() {

        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating,
                                        boolean fromUser) {
                Toast.makeText(getApplicationContext(), String.valueOf(rating),
                        Toast.LENGTH_SHORT).show();
                tv_pingjia_secro.setText(String.valueOf(rating));
            }
        });
    }
}
