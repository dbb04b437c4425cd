/*
 * Gesture-password screen. A CustomLockView is configured once, then put into setting, editing,
 * verifying or clearing mode according to a LockMode passed in the launch intent. The view reports
 * every step through one listener that writes prompts into the hint text. On success the listener
 * stores a type code in the "type" preferences and closes the screen. After too many wrong
 * attempts it sends the user to LoginActivity instead. setLockMode writes to the bound views, so
 * it needs them bound before initData runs.
 */
package com.dorroro.ui.activity.Login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.andexert.library.RippleView;
import com.example.dianian.myapplication.R;
import com.leo.gesturelibrary.enums.LockMode;
import com.leo.gesturelibrary.view.CustomLockView;
import com.dorroro.Contants;
import com.dorroro.base.BaseActivity;
import com.dorroro.ui.activity.MainActivity;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.personal.AnQuanSheZhiActivity;
import com.dorroro.util.PasswordUtil;

public class ShouShiMiMa extends BaseActivity implements RippleView.OnRippleCompleteListener{
    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.textView)
    TextView tv;

    @Bind(R.id.lv_lock)
    CustomLockView lvLock;

    @Override
    public void beforeInitView() {
        // The layout must be set first because both title-bar buttons are looked up in it. The
        // right button opens XiaoXiActivity.
        setContentView(R.layout.shoushimima);
        Button title_left_tv = (Button) findViewById(R.id.title_left_tv);
        Button title_right = (Button) findViewById(R.id.title_right_find);
        title_left_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed(); //共有添加返回键监听
            }
        });

        title_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(getApplicationContext(),XiaoXiActivity.class);
                startActivity(intent1);
            }
        });
    }

    @Override
    public void initView() {
        // Allows three wrong attempts, requires at least four points, and gives the view
        // Contants.PASS_KEY as its save key.
        lvLock.setShow(true);
        lvLock.setErrorNumber(3);
        lvLock.setPasswordMinLength(4);
        lvLock.setSavePin(true);
        lvLock.setSaveLockKey(Contants.PASS_KEY);
    }

    @Override
    public void initListener() {
        lvLock.setOnCompleteListener(onCompleteListener);
    }

    @Override
    public void initData() {
        // The caller must supply a non-null LockMode under this key, because the one-argument
        // setLockMode switches on it.
        LockMode lockMode = (LockMode) getIntent().getSerializableExtra(Contants.INTENT_SECONDACTIVITY_KEY);
        setLockMode(lockMode);
    }

    @Override
    public void onComplete(RippleView rippleView) {
    }
    /**
     * One listener handles every outcome of the lock view. Apart from success and the attempt
     * limit, each callback only rewrites the hint text.
     */
    CustomLockView.OnCompleteListener onCompleteListener = new CustomLockView.OnCompleteListener() {
        @Override
        public void onComplete(String password, int[] index) {
            // getPassWordHint runs first. In verify mode it also starts MainActivity before this
            // screen finishes.
            Toast.makeText(getApplicationContext(), getPassWordHint(), Toast.LENGTH_SHORT).show();
            // A clear stores an empty code and every other success stores "2". The code goes both
            // into the static AnQuanSheZhiActivity.code and under "typecode" in the "type"
            // preferences. commit writes synchronously, before finish runs.
            AnQuanSheZhiActivity.code = lvLock.getMode() == LockMode.CLEAR_PASSWORD ? "" : "2";
            SharedPreferences   sp = getSharedPreferences("type", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("typecode",AnQuanSheZhiActivity.code);
            editor.commit();
            finish();
        }

        @Override
        public void onError(String errorTimes) {
            // errorTimes is the count reported by the view, shown as the attempts left.
            tv.setText("密码错误，还可以输入" + errorTimes + "次");
        }

        @Override
        public void onPasswordIsShort(int minLength) {
            tv.setText("密码不能少于" + minLength + "个点");
        }

        @Override
        public void onAginInputPassword(LockMode lockMode, String password, int[] index) {
            tv.setText("请再次输入密码");
        }

        @Override
        public void onInputNewPassword() {
            tv.setText("请输入新密码");
        }

        @Override
        public void onEnteredPasswordsDiffer() {
            tv.setText("两次输入的密码不一致");
        }

        @Override
        public void onErrorNumberMany() {
            // Reached once the limit of three is passed. The user goes to LoginActivity and this
            // screen closes.
            tv.setText("密码错误次数超过限制，不能再输入");
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };

    /**
     * Applies a mode and resets the error limit to three. For every mode except setting, password
     * becomes the one the pattern must match. In setting mode password is unused and may be null.
     * name becomes the title.
     */
    private void setLockMode(LockMode lockMode, String password, String name) {
         lvLock.setMode(lockMode);
         lvLock.setErrorNumber(3);
         lvLock.setClearPasssword(false);
        if (lockMode != LockMode.SETTING_PASSWORD) {
            tv.setText("请输入已经设置过的密码");
            lvLock.setOldPassword(password);
        } else {
            tv.setText("请输入要设置的密码");
        }
        title.setText(name);
    }


    /**
     * Maps the current mode to the success toast text, and any other mode gives null. Verify mode
     * also launches MainActivity, so each call in that mode starts it again.
     */
    private String getPassWordHint() {
        String msg = null;
        switch (lvLock.getMode()) {
            case SETTING_PASSWORD:
                msg = "密码设置成功";
                break;
            case EDIT_PASSWORD:
                msg = "密码修改成功";
                break;
            case VERIFY_PASSWORD:
                msg = "密码正确";
                startActivity(new Intent(this, MainActivity.class));
                break;

            case CLEAR_PASSWORD:
                msg = "密码已经清除";
                break;
            default:
                break;
        }
        return msg;
    }

    // 设置手势密码类型
    private void setLockMode(LockMode lockMode) {
        String name = "";
        // Edit, verify and clear all pass the pin from PasswordUtil, so those modes check against
        // the saved pin. Setting mode passes null. For an unmatched mode nothing is applied and
        // the title becomes empty.
        switch (lockMode) {
            case SETTING_PASSWORD:
                name = "设置密码";
                setLockMode(LockMode.SETTING_PASSWORD, null, name);

                break;
            case EDIT_PASSWORD:
                name = "修改密码";
                setLockMode(LockMode.EDIT_PASSWORD, PasswordUtil.getPin(this), name);
                break;
            case VERIFY_PASSWORD:
                name = "验证密码";
                setLockMode(LockMode.VERIFY_PASSWORD, PasswordUtil.getPin(this), name);
                break;
            case CLEAR_PASSWORD:
                name = "清除密码";
                setLockMode(LockMode.CLEAR_PASSWORD, PasswordUtil.getPin(this), name);
                break;
            default:
                break;
        }
        title.setText(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
