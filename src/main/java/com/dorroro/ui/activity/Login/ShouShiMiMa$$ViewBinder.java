/*
 * Binds three views of ShouShiMiMa by id and assigns them to the activity's fields. It sets those
 * fields back to null on unbind.
 */
package com.dorroro.ui.activity.Login;

import android.view.View;

import butterknife.ButterKnife;

import com.example.dianian.myapplication.R;

public class ShouShiMiMa$$ViewBinder<T extends ShouShiMiMa> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a layout that lacks one of these ids fails at that lookup. The
    // quoted string names the field in that error.
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.textView, "field 'tv'");
    target.tv = finder.castView(view, R.id.textView, "field 'tv'");
    view = finder.findRequiredView(source, R.id.lv_lock, "field 'lvLock'");
    target.lvLock = finder.castView(view, R.id.lv_lock, "field 'lvLock'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tv = null;
    target.lvLock = null;
  }
}
