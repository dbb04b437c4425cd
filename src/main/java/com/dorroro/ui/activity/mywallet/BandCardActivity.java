/*
 * Collects a name, ID number, region, bank, card number and phone number, checks them, and binds
 * the card through a POST to the server. onCreate wires listeners in order: btn and findbyid look
 * up the input views, yanzhengma requests an SMS code, chose opens a province-then-city dialog,
 * and bankchose opens a bottom popup listing banks. The code returned by the server is kept in
 * yzmy, and bandbnaknet is called only after the typed code equals it. Network replies arrive
 * through KJHttp callbacks that fill adapters and views shared by these methods; after a
 * successful bind, GetMoneyActivity opens with the same money extra.
 */
package com.dorroro.ui.activity.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.Bankpopadapter;
import com.dorroro.adapter.ProvinceAdapter;
import com.dorroro.bean.FinishBean;
import com.dorroro.bean.ProvinceBean;
import com.dorroro.bean.ProvinceDataBean;
import com.dorroro.bean.YanZhengMaBean;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.KJStringParams;
import org.kymjs.aframe.http.StringCallBack;

public class BandCardActivity extends Activity {
    public EditText et_bandcard_name, et_bandcard_bankcardnum, et_bandcard_phonenum, et_bandcard_yanzheng,et_bandcard_idnum;
    public TextView tv_bandcard_shengshi, tv_bandcard_bankcard, tv_bandcard_getnum;
    public Button btn_bandcard_sgin;
    public ProvinceAdapter provinceAdapter;
    public ArrayList<ProvinceDataBean> provincelist, citylist;
    public ListView province_list, city_list;
    public AlertDialog builder;
    /**
     * province is set from the first dialog list and city from the second; the two are joined into
     * the region text.
     */
    public String province, city;
    /**
     * Id of the picked province, passed to city() to load that province's cities.
     */
    public String ids;
    /**
     * yzm is the code the user typed and yzmy the code the server returned; yzmy stays null until
     * a code request succeeds.
     */
    public String yzm, yzmy;
    private ArrayList<ProvinceDataBean> bank;
    private Bankpopadapter bankpopadapter;
    private PopupWindow bankpopup;

    /**
     * One KJHttp instance serves every request on this screen, and one Gson parses every reply.
     */
    KJHttp kjHttp = new KJHttp();
    Gson gson = new Gson();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_band_card);
        // btn runs before chose, so tv_bandcard_shengshi is still unset here; the submit listener
        // reads it only on a click, by which time chose has assigned it.
        btn();
        yanzhengma();
        findbyid();
        chose();
        // Relies on tv_bandcard_bankcard having been found by findbyid earlier in onCreate.
        bankchose();
    }


    /**
     * 获得控件实例
     */
    public void findbyid() {
        et_bandcard_name = (EditText) findViewById(R.id.et_bandcard_name);
        tv_bandcard_bankcard = (TextView) findViewById(R.id.tv_bandcard_bankcard);
        et_bandcard_bankcardnum = (EditText) findViewById(R.id.et_bandcard_bankcardnum);
        et_bandcard_phonenum = (EditText) findViewById(R.id.et_bandcard_phonenum);
        et_bandcard_yanzheng = (EditText) findViewById(R.id.et_bandcard_yanzhengma);
        et_bandcard_idnum = (EditText) findViewById(R.id.et_bandcard_idnum);
        btn_bandcard_sgin = (Button) findViewById(R.id.btn_bandcard_sgin);
    }

    /**
     * 绑定银行卡
     */
    public void btn() {
        // Needed here because btn runs first in onCreate, and btn_bandcard_sgin would otherwise
        // still be null when the listener is set.
        findbyid();
        btn_bandcard_sgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run top to bottom and stop at the first empty field, so only one toast is
                // shown per tap.
                if (et_bandcard_name.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "姓名为空！", Toast.LENGTH_SHORT).show();
                } else if (et_bandcard_idnum.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "身份证号为空！", Toast.LENGTH_SHORT).show();
                } else if (tv_bandcard_shengshi.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请选择省份", Toast.LENGTH_SHORT).show();
                } else if (tv_bandcard_bankcard.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请选择开户行", Toast.LENGTH_SHORT).show();
                } else if (et_bandcard_bankcardnum.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "银行卡号为空", Toast.LENGTH_SHORT).show();
                } else if (et_bandcard_phonenum.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(), "请输入手机号！", Toast.LENGTH_SHORT).show();
                } else {
                    String mobils = et_bandcard_phonenum.getText().toString();
                    // Accepts exactly 11 digits starting with 13 or 17, with 15 unless the third
                    // digit is 4, or with 18 followed by 0 or 5 to 9; a number starting with 154
                    // or 181 is rejected.
                    Pattern p = Pattern.compile(
                            "^((13[0-9])|(17[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
                    Matcher m = p.matcher(mobils);
                    if (m.matches() == true) {
                        if (et_bandcard_yanzheng.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(), "您没有验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            yzm = et_bandcard_yanzheng.getText().toString();
                            // If no code request has succeeded, yzmy is null, equals returns
                            // false, and the mismatch toast is shown.
                            if (yzm.equals(yzmy)) {
                                bandbnaknet();
                            } else {
                                Toast.makeText(getApplicationContext(), "验证码不匹配", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "请输入正确手机号", Toast.LENGTH_SHORT).show();
                        // Clears the rejected number so the user types it again.
                        et_bandcard_phonenum.setText("");
                    }


                }
            }
        });

    }

    /**
     * Wires the get-code label: it sends the typed phone number with codeType=1 and stores the
     * code from the reply in yzmy for the check in btn.
     */
    public void yanzhengma() {
        tv_bandcard_getnum = (TextView) findViewById(R.id.tv_bandcard_gatyanzheng);
        findbyid();
        tv_bandcard_getnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String registerPhone = et_bandcard_phonenum.getText().toString();
                if (registerPhone.equals("")) {
                    Toast.makeText(getApplicationContext(), "您还没输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // This toast appears as soon as the request starts, whatever the server later
                    // answers.
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    String yzmurl = HttpBean.URL + "/user/getVerificationCode.do?registerPhone="
                            + registerPhone + "&codeType=1";
                    Log.e("测试验证码接口", "数据是++++" + yzmurl);
                    kjHttp.urlGet(yzmurl, new StringCallBack() {

                        @Override
                        public void onSuccess(String s) {
                            YanZhengMaBean yanZhengMaBean = gson.fromJson(s, YanZhengMaBean.class);
                            // A result of "1" marks success; any other value shows the server's
                            // message instead.
                            if (yanZhengMaBean.getResult().equals("1")) {
                                yzmy = yanZhengMaBean.getData().toString();
                                // Removing the listener after a success means one code per screen
                                // instance; later taps on the label do nothing.
                                tv_bandcard_getnum.setOnClickListener(null);
                            } else {
                                Toast.makeText(getApplicationContext(), yanZhengMaBean.getMessage(), Toast.LENGTH_SHORT).show();
                            }


                        }
                    });
                }


            }
        });
    }

    /***
     * 下面是绑定银行卡
     */

    public void bandbnaknet() {
        // Posts lawer_id, lawer_name, bank_name and bank_no; the ID number, region and phone
        // number are not among the posted fields.
        findbyid();
        SharedPreferences sharedPreferences;
        sharedPreferences = getSharedPreferences("logindata", MODE_PRIVATE);
        // Reads the user id saved under logindata; if it is absent the value is null and is put
        // into the params as is.
        String order_lawerid = sharedPreferences.getString("userid", null);
        String lawer_name = et_bandcard_name.getText().toString();
        String bank_name = tv_bandcard_bankcard.getText().toString();
        String bank_no = et_bandcard_bankcardnum.getText().toString();
        String bandbankurl = HttpBean.URL + "/app_lawerbankcard/addLawerBankCard.do";
        KJStringParams params = new KJStringParams();
        params.put("lawer_id", order_lawerid);
        params.put("lawer_name", lawer_name);
        params.put("bank_name", bank_name);
        params.put("bank_no", bank_no);
        kjHttp.post(bandbankurl, params, new StringCallBack() {

            @Override
            public void onSuccess(String s) {
                FinishBean finishBean = gson.fromJson(s, FinishBean.class);
                // The server's message is shown whether or not the bind succeeded.
                Toast.makeText(getApplicationContext(), finishBean.getMessage(), Toast.LENGTH_SHORT).show();
                if (finishBean.getResult().equals("1")) {
                    // Forwards the money extra this activity received, so the withdrawal screen
                    // gets the same amount; this activity is not finished and stays on the back
                    // stack.
                    startActivity(new Intent(BandCardActivity.this, GetMoneyActivity.class).putExtra("money", getIntent().getStringExtra("money")));
                }
            }
        });
    }


    /*点击事件*/
    public void chose() {
        tv_bandcard_shengshi = (TextView) findViewById(R.id.tv_bandcard_shengshi);
        tv_bandcard_shengshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog();
            }
        });
    }

    /*弹窗方法*/
    public void dialog() {
        // Shows a dialog with two lists: picking a province loads its cities into the second list,
        // and picking a city writes the combined name and closes the dialog. The province list
        // fills only when the request below replies.
        View view = getLayoutInflater().inflate(R.layout.provincedialog, null);
        builder = new AlertDialog.Builder(this).create();
        builder.setView(view);
        builder.show();
        province_list = (ListView) view.findViewById(R.id.province_list);
        province_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked item's id feeds the city request, and its name is kept for the final
                // text.
                ids = ((ProvinceDataBean) parent.getItemAtPosition(position)).getId();
                province = ((ProvinceDataBean) parent.getItemAtPosition(position)).getAreaname();
                city(ids);

            }
        });
        city_list = (ListView) view.findViewById(R.id.city_list);
        city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                city = ((ProvinceDataBean) parent.getItemAtPosition(position)).getAreaname();
                // Names are joined with no separator, so a province named "A" and a city named "B"
                // give "AB".
                String text = province + city;

                tv_bandcard_shengshi.setText(text);
                builder.dismiss();


            }
        });
        String provinceurl = HttpBean.URL + "/app_area/getAllProvince.do";
        kjHttp.urlGet(provinceurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                ProvinceBean provinceBean = gson.fromJson(s, ProvinceBean.class);
                provincelist = new ArrayList<ProvinceDataBean>();

                // Copies each entry of the reply's data array into a fresh list before building
                // the adapter.
                for (int i = 0; i < provinceBean.getData().length; i++) {
                    ProvinceDataBean provinceDataBean = provinceBean.getData()[i];
                    provincelist.add(provinceDataBean);
                }

                provinceAdapter = new ProvinceAdapter(getApplicationContext(), provincelist);
                province_list.setAdapter(provinceAdapter);

            }
        });
    }

    /*市接口*/
    public void city(String provinceId) {
        provinceAdapter = new ProvinceAdapter(getApplicationContext(), citylist);
        provinceAdapter.notifyDataSetChanged();
        // A new list for each province pick keeps cities from an earlier province from carrying
        // over; the reply appends to this list.
        citylist = new ArrayList<ProvinceDataBean>();
        citylist.clear();

        String cityurl = HttpBean.URL + "/app_area/getCityByProvinceId.do?id=" + provinceId;
        Log.e("测试市接口", "数据是6+++" + cityurl);
        kjHttp.urlGet(cityurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("测试市接口", "返回数据数据是6+++" + s);
                ProvinceBean provinceBean = gson.fromJson(s, ProvinceBean.class);
                // Exceptions thrown while reading the result are caught and printed, and the
                // adapter below is still set, showing whatever cities were collected, possibly
                // none.
                try {
                    if (provinceBean.getResult().equals("1")) {
                        for (int i = 0; i < provinceBean.getData().length; i++) {
                            ProvinceDataBean provinceDataBean = provinceBean.getData()[i];
                            citylist.add(provinceDataBean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                provinceAdapter = new ProvinceAdapter(getApplicationContext(), citylist);
                city_list.setAdapter(provinceAdapter);
            }
        });
    }

    /*开户行点击*/
    public void bankchose() {
        // Each tap on the bank field opens a new popup and also shows a fixed toast.
        tv_bandcard_bankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup();
                Toast.makeText(getApplicationContext(), "点击好使", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***********
     * 下面是popupwindow的绑定
     *
     */
    public void popup() {
        // Builds a full-width popup at the bottom of the window that is focusable and closes on an
        // outside touch; its entries come from the getAllProvince endpoint and are shown by their
        // area name.
        View view = LayoutInflater.from(this).inflate(R.layout.bankpopwindow, null);
        bankpopup = new PopupWindow(this);
        bankpopup.setContentView(view);
        bankpopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        bankpopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        //设置popupwindow展示
        View rootView = getWindow().getDecorView();
        bankpopup.setFocusable(true);
        bankpopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bankpopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        bankpopup.setOutsideTouchable(true);
        // 获得列表
        final ListView bank_pop_list = (ListView) view.findViewById(R.id.bank_pop_list);
        // A new list each time the popup opens, so entries do not pile up across openings.
        bank = new ArrayList<ProvinceDataBean>();
        String provinceurl = HttpBean.URL + "/app_area/getAllProvince.do";
        kjHttp.urlGet(provinceurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                ProvinceBean provinceBean = gson.fromJson(s, ProvinceBean.class);
                provincelist = new ArrayList<ProvinceDataBean>();

                for (int i = 0; i < provinceBean.getData().length; i++) {
                    ProvinceDataBean provinceDataBean = provinceBean.getData()[i];
                    bank.add(provinceDataBean);
                }

                bankpopadapter = new Bankpopadapter(getApplicationContext(), bank);
                bank_pop_list.setAdapter(bankpopadapter);

            }
        });
        bank_pop_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from bankpopadapter; the list has no rows until the reply sets
                // that adapter, so a click can only come after it exists.
                String text = ((ProvinceDataBean) bankpopadapter.getItem(position)).getAreaname();
                tv_bandcard_bankcard.setText(text);
                bankpopup.dismiss();

            }
        });


    }
}
