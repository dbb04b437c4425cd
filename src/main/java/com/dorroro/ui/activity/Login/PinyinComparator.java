/*
 * Orders firms by the section key held in province: "@" comes first, "#" last, and other keys
 * follow String order, so "@" < "A" < "B" < "#". Equal keys give 0, so the stable Collections.sort
 * keeps firms with the same letter in their earlier order.
 */
package com.dorroro.ui.activity.Login;

import com.dorroro.bean.LvsuoDataBean;

import java.util.Comparator;

public class PinyinComparator implements Comparator<LvsuoDataBean> {
		@Override
		public int compare(LvsuoDataBean lvsuoDataBean, LvsuoDataBean t1) {
			if (lvsuoDataBean.getProvince().equals(t1.getProvince())) {
				return 0;
			} else if (lvsuoDataBean.getProvince().equals("@")
					|| t1.getProvince().equals("#")) {
				return -1;
			} else if (lvsuoDataBean.getProvince().equals("#")
					|| t1.getProvince().equals("@")) {
				return 1;
			} else {
				return lvsuoDataBean.getProvince().compareTo(t1.getProvince());
			}
		}
}
