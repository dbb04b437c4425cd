/*
 * Shows the signed-in user's wallet: balance, profile, a bill list filtered by a date range, and a
 * withdrawal dialog. moneynet reads the user id from the "logindata" preferences into lawer_id,
 * and person and history put that id into their request URLs, so moneynet has to run before them.
 * Each request goes through the shared KJHttp client, and its StringCallBack parses the JSON with
 * the shared Gson into a bean before filling the views. The withdrawal dialog limits the amount to
 * the shown balance, keeps the chosen channel in count, and passes the amount to one of two
 * activities.
 */
package com.dorroro.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.dorroro.adapter.WalletListAdapter;
import com.dorroro.bean.BillBean;
import com.dorroro.bean.BillDataBean;
import com.dorroro.bean.MessageBean;
import com.dorroro.bean.MessageDataBean;
import com.dorroro.bean.UserqianBean;
import com.dorroro.bean.UserqianDataBean;
import com.dorroro.ui.activity.home.HZiXunXiangQing;
import com.dorroro.ui.activity.home.XiaoXiActivity;
import com.dorroro.ui.activity.mywallet.GetMoneyActivity;
import com.dorroro.ui.activity.mywallet.ZhiFuBaoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.kymjs.aframe.bitmap.KJBitmap;
import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

/**
 * 我的钱包
 */

public class QianBaoFragment extends Fragment {
    ImageLoader imageLoader = ImageLoader.getInstance();
    private Context context = null;
    private ListView ls_wallet;
    private Button btn_wallet_tixian;
    public CircularImageView img_wallet_touxiang;
    public TextView tv_wallet_money;
    public TextView tv_wallet_name;
    public TextView tv_wallet_phonenum;
    public TextView tv_wallet_ordernum;
    public TextView tv_wallet_allmoney;
    //时间选择器
    TimePickerView pvTimestart;
    TimePickerView pvTimeend;
    public TextView tv_startdate;
    public TextView tv_enddate;
    private WalletListAdapter wadapter;
    private ArrayList<BillDataBean> woutlist;
    /**
     * Both are null until the user picks a date; history concatenates them, so an unset bound
     * appears as the text "null" in the URL.
     */
    private String startdate, enddate;
    /**
     * Set only by moneynet from the "userid" preference, and null when that key is missing.
     */
    String lawer_id;
    KJHttp kjHttp = new KJHttp();
    Gson gson = new Gson();
    private TextView title;
    /**
     * Shared by the withdrawal and warning dialogs; each click replaces it, so a later dismiss()
     * acts on the most recently created dialog.
     */
    public AlertDialog builder;
    //dialog上的组件
    EditText et_dialog_money;
    public TextView tv_diadlog_up;
    public TextView tv_diadlog_down;
    ImageView img_dialog_zhifubao;
    ImageView img_dialog_yinhangcard;
    LinearLayout ll_dialog_bankcard;
    String search;
    LinearLayout ll_dialog_zhifubao;
    /**
     * Withdrawal channel chosen in the dialog: 0 is none, 1 is the bank card row, 2 is the
     * zhifubao row; reset to 0 each time the dialog opens.
     */
    int count=0;

    @Override
    public void onStart() {
        super.onStart();
        // Re-fetches the balance and profile each time the fragment starts, for example after
        // returning from a withdrawal activity, and sets the listeners again, replacing the
        // earlier ones.
        moneynet();
        person();
        jump();
        chosedate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qianbao, container, false);
        title = (TextView) view.findViewById(R.id.title);
        title.setText("我的钱包");
        final Button btnleft = (Button) view.findViewById(R.id.title_left_tv);
        btnleft.setVisibility(View.GONE);
        Button right = (Button) view.findViewById(R.id.title_right_find);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), XiaoXiActivity.class);
                startActivity(intent);
            }
        });
        // Both pickers are built here because chosedate attaches listeners to them and runs from
        // onActivityCreated, which comes later; each opens on today's date, does not wrap around,
        // and can be dismissed.
        pvTimestart = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimestart.setTime(new Date());
        pvTimestart.setCyclic(false);
        pvTimestart.setCancelable(true);
        pvTimeend = new TimePickerView(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY);
        pvTimeend.setTime(new Date());
        pvTimeend.setCyclic(false);
        pvTimeend.setCancelable(true);


        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // moneynet must come first because it sets lawer_id for the URLs in person and history;
        // dialog and jump need the views that findbyid assigns.
        moneynet();
        findbyid();
        chosedate();
        dialog();
        person();
        jump();
        warning();

    }

    //获取控件ID
    public void findbyid() {
        // getView() returns the layout inflated in onCreateView, so this works only after that
        // method has returned.
        img_wallet_touxiang = (CircularImageView) getView().findViewById(R.id.img_wallet_touxiang);
        btn_wallet_tixian = (Button) getView().findViewById(R.id.btn_wallet_tixian);
        tv_wallet_money = (TextView) getView().findViewById(R.id.tv_wallet_money);
        tv_wallet_name = (TextView) getView().findViewById(R.id.tv_wallet_username);
        tv_wallet_phonenum = (TextView) getView().findViewById(R.id.tv_wallet_phonenum);
        tv_wallet_ordernum = (TextView) getView().findViewById(R.id.tv_wallet_ordernum);
        tv_wallet_allmoney = (TextView) getView().findViewById(R.id.tv_wallet_allmoney);
        tv_startdate = (TextView) getView().findViewById(R.id.tv_startdate);
        tv_enddate = (TextView) getView().findViewById(R.id.tv_enddate);
        ls_wallet = (ListView) getView().findViewById(R.id.ls_wallet_history);

    }

    //获取头像名字账号名
    public void person() {
        // Finds the views again so that this method does not depend on the order in which it is
        // called.
        findbyid();
        final KJBitmap kjBitmap = KJBitmap.create();
        String personurl = HttpBean.URL + "/app_lawer/getLawerInfo.do?lawer_id=" + lawer_id;
        kjHttp.urlGet(personurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                // The data object supplies the head image URL, the name and the phone; KJBitmap
                // loads the image into the circular view without blocking.
                MessageBean messageBean = gson.fromJson(s, MessageBean.class);
                MessageDataBean messageDataBean = messageBean.getData();
                kjBitmap.display(img_wallet_touxiang, messageDataBean.getHeadImage());
                tv_wallet_name.setText(messageDataBean.getLawer_name());
                tv_wallet_phonenum.setText(messageDataBean.getPhone());
            }
        });
    }

    //解析余额
    public void moneynet() {
        findbyid();
        // Falls back to null when no "userid" is stored, and the URL then carries "lawer_id=null".
        SharedPreferences share = getActivity().getSharedPreferences("logindata", Context.MODE_PRIVATE);
        lawer_id = share.getString("userid", null);
        String moneyurl = HttpBean.URL + "/app_laweraccount/getLawerBal.do?lawer_id=" + lawer_id;
        Log.e("测试余额", "数据---》" + moneyurl);
        kjHttp.urlGet(moneyurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("测试图片", "数据---》" + s);
                // The balance text is put on screen as returned, and the withdrawal dialog later
                // parses this same text as its upper limit; the try catches a failure here, such
                // as a response without data, and leaves the old text.
                UserqianBean userqianBean = gson.fromJson(s, UserqianBean.class);
                UserqianDataBean userqianDataBean = userqianBean.getData();
                try {
                    tv_wallet_money.setText(userqianDataBean.getBal());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    //将Date格式转换成String
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made on each call; the output holds only digits and hyphens, so it
        // can go into a query string as is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    //选择时间
    public void chosedate() {
        // Each selection stores the formatted date and fetches the bills again right away, even if
        // the other bound has not been picked yet.
        pvTimestart.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_startdate.setText(getTime(date));
                startdate = getTime(date);
                history(startdate, enddate);
            }
        });
        tv_startdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimestart.show();
            }
        });
        pvTimeend.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                tv_enddate.setText(getTime(date));
                enddate = getTime(date);
                history(startdate, enddate);

            }
        });
        tv_enddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTimeend.show();
            }
        });
        // Initial fetch using the current bounds: on the first run both are null; on later onStart
        // calls the dates picked earlier are kept, because the fields persist.
        history(startdate, enddate);

    }

    //历史账单
    public void history(String startdate, String enddate) {
        // Both dates come in the form yyyy-MM-dd from getTime, or as null, and are added to the
        // URL without encoding.
        String billurl = HttpBean.URL + "/app_laweraccount/listLawerBalLog.do?lawer_id=" + lawer_id + "&begin_date=" + startdate + "&end_date=" + enddate;
        kjHttp.urlGet(billurl, new StringCallBack() {
            @Override
            public void onSuccess(String s) {
                BillBean billBean = gson.fromJson(s, BillBean.class);
                // The totals come from top-level fields of the response, not from the rows that
                // follow.
                tv_wallet_allmoney.setText(billBean.getAmount_count());
                tv_wallet_ordernum.setText(billBean.getOrder_count());
                // This local list hides the field of the same name; a new list and adapter are
                // built for every response, and the catch leaves the list empty when data is
                // missing.
                ArrayList<BillDataBean> woutlist = new ArrayList<BillDataBean>();
                try {
                    for (int i = 0; i < billBean.getData().length; i++) {
                        BillDataBean billDataBean = billBean.getData()[i];
                        woutlist.add(billDataBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                wadapter = new WalletListAdapter(getActivity(), woutlist);
                ls_wallet.setAdapter(wadapter);
            }
        });
    }

    //跳转详情
    public void jump() {
        // Rows exist only once history has set an adapter, so wadapter is assigned whenever this
        // fires; the bill's cons_id and order_id go to the detail screen as "consid" and
        // "orderid".
        ls_wallet.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), HZiXunXiangQing.class);
                intent.putExtra("consid", ((BillDataBean) wadapter.getItem(position)).getCons_id());
                intent.putExtra("orderid", ((BillDataBean) wadapter.getItem(position)).getOrder_id());
                startActivity(intent);

            }
        });

    }

    //提现dilaog
    public void dialog() {
        btn_wallet_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is inflated on each click, and the dialog fields are pointed at
                // this dialog's views, so the listeners below always act on the one just opened.
                View view = getLayoutInflater(Bundle.EMPTY).inflate(R.layout.dialogitem, null);
                builder = new AlertDialog.Builder(getActivity()).create();
                builder.setView(view);
                builder.show();
                count = 0;
                et_dialog_money = (EditText) view.findViewById(R.id.et_dialog_money);
                tv_diadlog_up = (TextView) view.findViewById(R.id.tv_dialog_up);
                tv_diadlog_down = (TextView) view.findViewById(R.id.tv_dialog_down);
                img_dialog_zhifubao = (ImageView) view.findViewById(R.id.img_dialog_zhifubao);
                img_dialog_yinhangcard = (ImageView) view.findViewById(R.id.img_dialog_yinhangcard);
                ll_dialog_bankcard = (LinearLayout) view.findViewById(R.id.ll_dialog_bankcard);
                ll_dialog_zhifubao = (LinearLayout) view.findViewById(R.id.ll_dialog_zhifubao);


                // The two rows work as a pair of radio buttons: each swaps the selected and
                // unselected icons and sets count.
                ll_dialog_bankcard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_dialog_yinhangcard.setImageResource(R.mipmap.xuanzhongde_wodeqianbao);
                        img_dialog_zhifubao.setImageResource(R.mipmap.weixuanzhongde_wodeqianbao);
                        Toast.makeText(getActivity(),"银行卡",Toast.LENGTH_SHORT).show();
                        count=1;

                    }
                });
                ll_dialog_zhifubao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img_dialog_zhifubao.setImageResource(R.mipmap.xuanzhongde_wodeqianbao);
                        img_dialog_yinhangcard.setImageResource(R.mipmap.weixuanzhongde_wodeqianbao);
                        Toast.makeText(getActivity(),"支付宝",Toast.LENGTH_SHORT).show();
                        count=2;
                    }
                });
                // The limit is read from the balance text when the dialog opens, for example
                // "120.5" gives 120.5; that text must parse as a double for the dialog to finish
                // setting up.
                final double max = Double.parseDouble(tv_wallet_money.getText().toString());
                et_dialog_money.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Checks only edits that start past the second character; typing "500"
                        // with a limit of 120.5 replaces the text with "120.5", and the setText
                        // call runs this watcher again, which stops because 120.5 is not over the
                        // limit.
                        if (start > 1 && max != -1) {
                            double num = Double.parseDouble(s.toString());
                            if (num > max) {
                                s = String.valueOf(max);
                                et_dialog_money.setText(s);
                            } else if (num < 0) {
                                s = String.valueOf(0);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Runs after every edit: with a limit of 15, typing "20" shows a toast and
                        // resets the text to "15.0", the output of String.valueOf(double); text
                        // that does not parse, such as ".", leaves markVal at 0 and is not
                        // limited.
                        if (s != null && !s.equals("") && max != -1) {
                            double markVal = 0;
                            try {
                                markVal = Double.parseDouble(s.toString());
                            } catch (NumberFormatException e) {
                            }
                            if (markVal > max) {
                                Toast.makeText(getActivity(), "您的资金只有只么多", Toast.LENGTH_LONG).show();
                                et_dialog_money.setText(String.valueOf(max));
                            }
                        }
                    }
                });
                tv_diadlog_up.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only an empty amount is rejected here; the two target activities read
                        // the amount under different extra keys, "money" and "moneya".
                        if (et_dialog_money.getText().toString().equals("")) {
                            Toast.makeText(getActivity(), "金额不能为空", Toast.LENGTH_SHORT).show();
                        } else if (count == 1) {
                            Intent inbank = new Intent(getActivity(), GetMoneyActivity.class);
                            inbank.putExtra("money", et_dialog_money.getText().toString());
                            startActivity(inbank);
                            builder.dismiss();
                        } else if (count == 2) {
                            Intent inapay = new Intent(getActivity(), ZhiFuBaoActivity.class);
                            inapay.putExtra("moneya", et_dialog_money.getText().toString());
                            startActivity(inapay);
                            builder.dismiss();

                        } else {
                            Toast.makeText(getActivity(), "请选择提现渠道", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                // Closes the dialog without starting any activity; count keeps its value until the
                // dialog is opened again.
                tv_diadlog_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });
            }


        });


    }
    //警告
    public void warning() {
        // The icon is looked up in the host activity's views, not in this fragment's layout, so
        // that layout must contain img_warning; the dialog only shows a fixed layout.
        ImageView img_warning = (ImageView) getActivity().findViewById(R.id.img_warning);
        img_warning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = getLayoutInflater(Bundle.EMPTY).inflate(R.layout.warningdialog, null);
                builder = new AlertDialog.Builder(getActivity()).create();
                builder.setView(view);
                builder.show();
            }
        });

    }
}
