/*
 * Lets the user pick a law firm from a list fetched from the server and hands the choice back to
 * the screen that started it. initViews wires the side letter bar, the list and the search box. It
 * then calls mSortList, whose asynchronous HTTP callback fills the same list the adapter was built
 * with, gives each firm an uppercase section letter, sorts the list with PinyinComparator and
 * refreshes the adapter. Typing in the search box runs filterData over SourceDateList, and tapping
 * a row returns that firm's id and name with RESULT_OK and closes the screen.
 */
package com.dorroro.ui.activity.Login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.dianian.myapplication.R;
import com.dorroro.bean.HttpBean;
import com.google.gson.Gson;
import com.dorroro.adapter.HomeListAdapter;
import com.dorroro.bean.LvsuoBean;
import com.dorroro.bean.LvsuoDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.kymjs.aframe.http.KJHttp;
import org.kymjs.aframe.http.StringCallBack;

public class HomeChoseActivity extends AppCompatActivity {
    private ClearEditText mClearEditText;//搜索框架
    private TextView dialog;//放大镜
    private SideBar sideBar;
    private ListView sortListView;
    private HomeListAdapter adapter;
    private String lawid;
    /**
     * Full, unfiltered firm list; filterData searches this list each time, so a shorter query
     * brings back rows that an earlier, longer query had hidden.
     */
    private List<LvsuoDataBean> SourceDateList;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_chose);
        initViews();
    }

    private void initViews() {
        //实例化工具类
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);

        // 设置字母搜索按钮
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    sortListView.setSelection(position);
                }
            }
        });

        sortListView = (ListView) findViewById(R.id.country_lvcountry);

        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getApplication(), ((LvsuoDataBean) adapter.getItem(position)).getLawfirmname(), Toast.LENGTH_SHORT).show();
                // The Intent that launched this screen is reused as the result, and LoginActivity
                // reads its lawid and lawname extras when request code 1 comes back with
                // RESULT_OK.
                Intent ine = getIntent();
                ine.putExtra("lawid", ((LvsuoDataBean) adapter.getItem(position)).getLawfirmid());
                ine.putExtra("lawname", ((LvsuoDataBean) adapter.getItem(position)).getLawfirmname());
                setResult(RESULT_OK, ine);
                finish();
            }
        });

        // mSortList returns at once with a still-empty list, so this sort has nothing to do; the
        // rows are added and sorted later, inside the HTTP callback, on this same list object.
        SourceDateList = mSortList();
        Collections.sort(SourceDateList, pinyinComparator);
        adapter = new HomeListAdapter(HomeChoseActivity.this, SourceDateList);
        sortListView.setAdapter(adapter);

        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        //根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<LvsuoDataBean> mSortList() {
        List<LvsuoDataBean> mSortList = new ArrayList<LvsuoDataBean>();
        Log.e("测试数据", "数据++++****** " + mSortList);
        KJHttp kj = new KJHttp();
        final Gson gson = new Gson();
        String url = HttpBean.URL + "/app_lawfirm/getAllLawfirm.do";
        // The GET runs asynchronously: mSortList is returned before onSuccess runs, and the
        // callback then parses the body as LvsuoBean and adds each element of its data array to
        // this list.
        kj.urlGet(url, new StringCallBack() {
            @SuppressLint("DefaultLocale")

            @Override
            public void onSuccess(String arg0) {
                Log.e("测试数据", "数据++++ " + arg0);
                LvsuoBean bean = gson.fromJson(arg0, LvsuoBean.class);
                for (int i = 0; i < bean.getData().length; i++) {
                    LvsuoDataBean databean = bean.getData()[i];
                    lawid = databean.getLawfirmid();
                    databean.setLawfirmname(databean.lawfirmname);
                    // The section key is the first character of the spelling that characterParser
                    // returns for the name, uppercased. For example, a spelling starting with
                    // "beijing" gives "B", while one starting with a digit or a symbol fails the
                    // [A-Z] test and gets "#". The key is stored with setProvince, which is the
                    // field PinyinComparator sorts by.
                    String sortString = characterParser.getSelling(databean.lawfirmname).substring(0, 1).toUpperCase();
                    if (sortString.matches("[A-Z]")) {
                        databean.setProvince(sortString.toUpperCase());
                    } else {
                        databean.setProvince("#");
                    }
                    mSortList.add(databean);
                }
                Collections.sort(mSortList, pinyinComparator);
                adapter.notifyDataSetChanged();
            }

        });
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<LvsuoDataBean> filterDateList = new ArrayList<LvsuoDataBean>();
        // An empty query points filterDateList at SourceDateList itself, so the sort below
        // reorders the master list in place and the full list is shown again.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = SourceDateList;
        } else {
            filterDateList.clear();
            for (LvsuoDataBean databean : SourceDateList) {
                String name = databean.getLawfirmname();
                // A firm matches if its name contains the query anywhere, or if its spelling from
                // characterParser starts with the query. Both tests are case-sensitive: if the
                // spelling is "beijing", the query "bei" matches and "Bei" does not.
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(databean);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }
}
