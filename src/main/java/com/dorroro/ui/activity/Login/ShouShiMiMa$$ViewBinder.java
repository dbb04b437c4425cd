package com.dorroro.ui.activity.Login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.dianian.myapplication.R;
import com.leo.gesturelibrary.view.CustomLockView;

public class ShouShiMiMa$$ViewBinder<T extends com.dorroro.ui.activity.Login.ShouShiMiMa> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'tv'");
    target.tv = (TextView) finder.castView(view, R.id.textView, "field 'tv'");
    view = (View) finder.findRequiredView(source, R.id.lv_lock, "field 'lvLock'");
    target.lvLock = (CustomLockView) finder.castView(view, R.id.lv_lock, "field 'lvLock'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tv = null;
    target.lvLock = null;
  }
}
