/*
 * Binds RefundActivity's annotated view fields to the views found in source, and clears them again
 * on unbind. bind looks up each required id, casts the view to the field's declared type, and
 * routes clicks on the refund button to target.onClick through a debouncing listener. unbind sets
 * the same thirteen fields back to null.
 */
package com.dorroro.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.dianian.myapplication.R;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is absent instead of leaving the field null; the
     * description string names the field in that error.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.refund_img, "field 'refundImg'");
        // castView converts the found view to the field's declared type, which is
        // CircularImageView here.
        target.refundImg = finder.castView(view, R.id.refund_img, "field 'refundImg'");
        view = finder.findRequiredView(source, R.id.refund_name, "field 'refundName'");
        target.refundName = finder.castView(view, R.id.refund_name, "field 'refundName'");
        view = finder.findRequiredView(source, R.id.reund_phone, "field 'reundPhone'");
        target.reundPhone = finder.castView(view, R.id.reund_phone, "field 'reundPhone'");
        view = finder.findRequiredView(source, R.id.refund_lv, "field 'refundLv'");
        target.refundLv = finder.castView(view, R.id.refund_lv, "field 'refundLv'");
        view = finder.findRequiredView(source, R.id.refund_ON, "field 'refundON'");
        target.refundON = finder.castView(view, R.id.refund_ON, "field 'refundON'");
        view = finder.findRequiredView(source, R.id.refund_type, "field 'refundType'");
        target.refundType = finder.castView(view, R.id.refund_type, "field 'refundType'");
        view = finder.findRequiredView(source, R.id.refund_content, "field 'refundContent'");
        target.refundContent = finder.castView(view, R.id.refund_content, "field 'refundContent'");
        view = finder.findRequiredView(source, R.id.refund_time, "field 'refundTime'");
        target.refundTime = finder.castView(view, R.id.refund_time, "field 'refundTime'");
        view = finder.findRequiredView(source, R.id.refund_gv, "field 'refundGv'");
        target.refundGv = finder.castView(view, R.id.refund_gv, "field 'refundGv'");
        // The description names both a field and a method because this one view supplies both the
        // field and the click handler.
        view = finder.findRequiredView(source, R.id.refund_refund, "field 'refundRefund' and method 'onClick'");
        target.refundRefund = finder.castView(view, R.id.refund_refund, "field 'refundRefund'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous click's frame
        // has passed, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.refund_lv_txt, "field 'refundLvTxt'");
        target.refundLvTxt = finder.castView(view, R.id.refund_lv_txt, "field 'refundLvTxt'");
        view = finder.findRequiredView(source, R.id.refund_gv_txt, "field 'refundGvTxt'");
        target.refundGvTxt = finder.castView(view, R.id.refund_gv_txt, "field 'refundGvTxt'");
        view = finder.findRequiredView(source, R.id.refund_gv_ll, "field 'refundGvLl'");
        target.refundGvLl = finder.castView(view, R.id.refund_gv_ll, "field 'refundGvLl'");
    }

    /**
     * After unbind, bind must run again before any of these fields is used. The click listener set
     * on the refund button is not removed here.
     */
    @Override public void unbind(T target) {
        target.refundImg = null;
        target.refundName = null;
        target.reundPhone = null;
        target.refundLv = null;
        target.refundON = null;
        target.refundType = null;
        target.refundContent = null;
        target.refundTime = null;
        target.refundGv = null;
        target.refundRefund = null;
        target.refundLvTxt = null;
        target.refundGvTxt = null;
        target.refundGvLl = null;
    }
}
