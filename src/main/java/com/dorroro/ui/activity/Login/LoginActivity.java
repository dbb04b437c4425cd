/*
 * Runs the login screen. On start, isfirst reads a stored first-run flag; for a returning user it
 * opens MainActivity, plus a gesture or number lock screen if one is configured. Otherwise the
 * user enters an account and a password and picks a law firm through HomeChoseActivity, and the
 * chosen firm id is kept in the "lawid" preferences. The login button checks the fields, saves
 * them, and calls login, which posts them to the server. A result of "1" sets the push alias to
 * the lawyer's id, clears the first-run flag, stores the lawyer's profile and opens MainActivity.
 */
package com.dorroro.ui.activity.Login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.leo.gesturelibrary.enums.LockMode;
import com.dorroro.Contants;
import com.dorroro.bean.LoginBean;
import com.dorroro.bean.LoginDataBean;
import com.dorroro.ui.activity.MainActivity;

import java.util.Set;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class LoginActivity extends AppCompatActivity {
    public String typess = "";
    /**
     * NAME, PHONE, imgURI and LAWER_ID are set in this class only by a successful login; the
     * returning-user path in isfirst leaves them unchanged.
     */
    public static String NAME = null;
    public static String PHONE = null;
    public static String imgURI = null;
    public static String LAWER_ID = null;
    private SharedPreferences mypreferences;
    /**
     * Editor for the "share" preferences; it is created in isfirst and used later by login's
     * callback, so isfirst must run before any login.
     */
    private SharedPreferences.Editor editor;
    boolean isFirstRun;
    private TextView tv_homechose;
    private ImageView img_homechose;
    private Button btn_login;
    private EditText edt_username;
    private EditText edt_userpwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Each start of this screen sets the push alias to an empty string; a successful login
        // then sets it to the lawyer's id.
        JPushInterface.setAlias(getApplicationContext(), "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
            }
        });

        // isfirst runs first because it opens the editor that login needs. When it finishes the
        // activity for a returning user, the setup calls below still run, because finish() does
        // not end onCreate early.
        isfirst();
        on();
        // on() can run before findbyid() because its click listener reads the three views only
        // when clicked, and by then findbyid has set them.
        findbyid();
        homechose();

    }


    public void findbyid() {
        edt_username = (EditText) findViewById(R.id.edt_username);
        edt_userpwd = (EditText) findViewById(R.id.edt_password);
        tv_homechose = (TextView) findViewById(R.id.tv_homechose);
        img_homechose = (ImageView) findViewById(R.id.img_homechose);
        btn_login = (Button) findViewById(R.id.btn_login);
    }

    public void isfirst() {
        // isFirstRun defaults to true when it has never been written, and in this class only a
        // successful login writes false.
        mypreferences = getSharedPreferences("share", MODE_PRIVATE);
        isFirstRun = mypreferences.getBoolean("isFirstRun", true);
        editor = mypreferences.edit();

        if (isFirstRun) {
            Log.e("debug", "第一次运行");
        } else {
            Log.e("debug", "不是第一次运行");
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            // The stored typecode chooses the lock screen shown on top of MainActivity: "2" opens
            // ShouShiMiMa in VERIFY_PASSWORD mode, "1" opens ShuZiMiMaActivity, and any other
            // value opens nothing more. If no typecode is stored, types is null, and switching on
            // a null String throws a NullPointerException, which the catch only logs.
            String types = getSharedPreferences("type", MODE_PRIVATE).getString("typecode", null);
            Log.e("来来快来围观", "你丫的这是多少++++++ " + types);
            try {
                switch (types) {
                    case "2"://手势密码
                        final Intent intent2 = new Intent(LoginActivity.this, ShouShiMiMa.class);
                        intent2.putExtra(Contants.INTENT_SECONDACTIVITY_KEY, LockMode.VERIFY_PASSWORD);
                        startActivity(intent2);
                        finish();
                        break;
                    case "1"://数字密码
                        startActivity(new Intent(LoginActivity.this, ShuZiMiMaActivity.class));
                        finish();
                        break;
                    case "":
                        break;
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void homechose() {
        // findbyid runs again here, so tv_homechose is found even when homechose is called on its
        // own.
        findbyid();
        tv_homechose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // onActivityResult uses request code 1 to recognise the firm chosen here.
                startActivityForResult(new Intent(LoginActivity.this, HomeChoseActivity.class), 1);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The & operator evaluates both tests but gives the same result as &&. The chosen firm's
        // name becomes the label, and its id is saved in the "lawid" preferences, where the login
        // button later reads it as house.
        if (resultCode == RESULT_OK & requestCode == 1) {
            tv_homechose.setText(data.getStringExtra("lawname"));
            String lawid = data.getStringExtra("lawid");
            SharedPreferences eee = getSharedPreferences("lawid", MODE_PRIVATE);
            SharedPreferences.Editor ee = eee.edit();
            ee.putString("lawid", lawid);
            ee.commit();
        }
    }

    /**
     * 写login请求。传递参数，账号，密码，律所
     *
     * @param account
     * @param password
     * @param lawfirmguid
     */
    public void login(String account, String password, String lawfirmguid) {
        KJHttp kjHttp = new KJHttp();
        final Gson gson = new Gson();
        String url = HttpBean.URL + "/app_lawer/login.do";
        KJStringParams params = new KJStringParams();
        params.put("account", account);
        params.put("password", password);
        params.put("lawfirmguid", lawfirmguid);
        kjHttp.post(url, params, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                // The body is parsed as LoginBean, and getData is read before the result is
                // checked. Only a result of exactly "1" counts as success; any other result shows
                // the server's message.
                LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                Log.e("看看你这是啥", "数据是吗+++++" + s);
                //得到LoginDataBean类型的实力
                LoginDataBean loginDataBean = loginBean.getData();
                // 激光推送
                if (loginBean.getResult().equals("1")) {
                    JPushInterface.setAlias(getApplicationContext(), loginDataBean.getId(), new TagAliasCallback() {
                        @Override
                        public void gotResult(int i, String s, Set<String> set) {
                        }
                    });

                    //登录数据
                    Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
                    // isFirstRun is set to false through the editor opened in isfirst, so the next
                    // start skips this screen and goes to MainActivity.
                    editor.putBoolean("isFirstRun", false);
                    editor.commit();
                    //传值
                    SharedPreferences mysharedpreferences = getSharedPreferences("logindata", MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = mysharedpreferences.edit();
                    //传值id
                    editor2.putString("userid", loginDataBean.getId());
                    LAWER_ID = loginDataBean.getId();
                    //传值phone
                    editor2.putString("phone", loginDataBean.getPhone());
                    PHONE = loginDataBean.getPhone();
                    //传值name
                    editor2.putString("name", loginDataBean.getLawyername());
                    NAME = loginDataBean.getLawyername();
                    //传值photo
                    editor2.putString("photo", loginDataBean.getSmallimgurl());
                    imgURI = loginDataBean.getSmallimgurl();
                    editor2.commit();
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), loginBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void on() {

        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in the order username, password, firm, and only the first empty
                // field is reported. The firm check looks at the label text, but the id that gets
                // sent comes from the "lawid" preferences.
                if (edt_username.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "用户名不能为空！", Toast.LENGTH_SHORT).show();
                } else if (edt_userpwd.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "密码也不能为空！", Toast.LENGTH_SHORT).show();
                } else if (tv_homechose.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "您还没选择您的律所！", Toast.LENGTH_SHORT).show();
                } else {
                    String account = edt_username.getText().toString();
                    String password = edt_userpwd.getText().toString();
                    // house is null if no firm id has been stored yet, because null is the default
                    // given here.
                    String house = getSharedPreferences("lawid", MODE_PRIVATE).getString("lawid", null);
                    //记住密码等存到本地
                    SharedPreferences eee = getSharedPreferences("LoginMessage", MODE_PRIVATE);
                    SharedPreferences.Editor ee = eee.edit();
                    ee.putString("account", account);
                    ee.putString("password", password);
                    ee.putString("house", house);
                    // These values are committed before the request is sent, so they stay stored
                    // whether or not the login succeeds.
                    ee.commit();//执行
                    login(account, password, house);
                }


            }
        });

    }
}
