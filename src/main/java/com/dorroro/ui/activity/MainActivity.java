/*
 * Hosts four fragments behind a bottom tab bar. onCreate publishes this instance in the static
 * mainActivity, creates the four fragments once, adds the first one to frameLayout and then builds
 * the tabs with listener attached. Each tab selection replaces the container's content with the
 * matching stored fragment, so the same instances are reused across switches.
 */
package com.dorroro.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.dianian.myapplication.R;
import com.dorroro.fragment.DingdanFragment;
import com.dorroro.fragment.GerenFragment;
import com.dorroro.fragment.QianBaoFragment;
import com.dorroro.fragment.ShouYeFragment;

import me.majiajie.pagerbottomtabstrip.Controller;
import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;
import me.majiajie.pagerbottomtabstrip.TabItemBuilder;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectListener;

public class MainActivity extends AppCompatActivity {
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this instance, so
	 * destroying an older instance does not clear a newer one's reference.
	 */
	public static MainActivity mainActivity;
	ShouYeFragment ShouYe;
	DingdanFragment DingDan;
	QianBaoFragment QianBao;
	GerenFragment GeRen;
	/**
	 * Only testColors[2] is used, as the selected color of every tab.
	 */
	int testColors[] = new int[]{0xFF00796B, 0xFF8D6E63, 0xFF2196F3, 0xFF607D8B, 0xFFF57C00};
	Controller controller;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mainActivity = this;

		initFragment();
		BottomTabTest();
	}

	@Override
	protected void onDestroy() {
		if (mainActivity == this) mainActivity = null;
		super.onDestroy();
	}

	private void initFragment() {
		ShouYe = new ShouYeFragment();
		DingDan = new DingdanFragment();
		QianBao = new QianBaoFragment();
		GeRen = new GerenFragment();

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out);
		// Only the first fragment is added at start; the other three appear only through replace
		// calls in listener.
		fragmentTransaction.add(R.id.frameLayout, ShouYe, "ShouYe");
		fragmentTransaction.commit();
	}

	private void BottomTabTest() {
		PagerBottomTabLayout pagerBottomTabLayout = (PagerBottomTabLayout) findViewById(R.id.tab);

		TabItemBuilder tabItemBuilder = new TabItemBuilder(this).create()
				.setDefaultIcon(R.mipmap.shouye_woyaopingjia)
				.setSelectedIcon(R.mipmap.shouyeicon_shouye)
				.setText("首页")
				.setSelectedColor(testColors[2])
				.build();
		// The tab order 首页, 我的订单, 我的钱包, 个人中心 is laid out to match cases 0 to 3 in onSelected.
		controller = pagerBottomTabLayout.builder()
				.addTabItem(tabItemBuilder)
				.addTabItem(R.mipmap.dingdan_shouye, R.mipmap.wodedingdanxuanzhong_wodedingdan, "我的订单",
						testColors[2])
				.addTabItem(R.mipmap.qianbao_shouye, R.mipmap.qianbaoxuanzhong_wodeqianbao, "我的钱包",
						testColors[2])
				.addTabItem(R.mipmap.geren_shouye, R.mipmap.gerenzhongxinxuanzhong_gerenzhongxin, "个人中心",
						testColors[2])
				.build();

		controller.addTabItemClickListener(listener);

	}

	/**
	 * Created by a field initializer, so it already exists when BottomTabTest passes it to
	 * addTabItemClickListener.
	 */
	OnTabItemSelectListener listener = new OnTabItemSelectListener() {
		@Override
		public void onSelected(int index, Object tag) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.push_up_in, R.anim.push_up_out);
			// Each case swaps in the stored fragment under its own tag; an index outside 0 to 3
			// commits a transaction that changes nothing.
			switch (index) {
				case 0:
					fragmentTransaction.replace(R.id.frameLayout, ShouYe, "ShouYe");
					break;
				case 1:
					fragmentTransaction.replace(R.id.frameLayout, DingDan, "DingDan");
					break;
				case 2:
					fragmentTransaction.replace(R.id.frameLayout, QianBao, "QianBao");
					break;
				case 3:
					fragmentTransaction.replace(R.id.frameLayout, GeRen, "GeRen");
					break;
			}
			Log.i("asd", "onSelected:" + index + "   TAG: " + tag.toString());
			fragmentTransaction.commit();
		}

		@Override
		public void onRepeatClick(int index, Object tag) {
			Log.i("asd", "onRepeatClick:" + index + "   TAG: " + tag.toString());

		}
	};
}
