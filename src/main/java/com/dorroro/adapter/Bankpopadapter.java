/*
 * Reuses ProvinceAdapter unchanged, so each bank entry is drawn by its areaname in the province
 * row.
 */
package com.dorroro.adapter;

import android.content.Context;

import com.dorroro.bean.ProvinceDataBean;

import java.util.ArrayList;

/**
 * 银行列表弹窗: 每行显示一个银行名(areaname), 与省份列表的行一样
 */
public class Bankpopadapter extends ProvinceAdapter {

	public Bankpopadapter(Context context, ArrayList<ProvinceDataBean> banklist) {
		super(context, banklist);
	}
}
