/*
 * Connects HomeFragment's annotated fields to views found under a given root, and routes clicks on
 * img_msg, titelclick, btn_add and btn_jingbao to its onViewClicked. The constructor looks up each
 * view by id and keeps the four clickable views so that unbind can remove their listeners. unbind
 * sets the fragment's fields to null and works once only; a second call throws
 * IllegalStateException.
 */
package com.dallavex.seek.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.seek.R;

import de.hdodenhof.circleimageview.CircleImageView;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which serves as the check that the bindings are still active.
   */
  private HomeFragment target;

  private View imgMsgView;

  private View titelclickView;

  private View btnAddView;

  private View btnJingbaoView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", MaterialSmoothRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // img_msg is both a field and a click target, so it is looked up once, then cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.img_msg, "field 'img_msg' and method 'onViewClicked'");
    target.img_msg = Utils.castView(view, R.id.img_msg, "field 'img_msg'", MyImageView.class);
    imgMsgView = view;
    // DebouncingOnClickListener drops a click that follows another one too closely, then forwards
    // to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.yvHp = Utils.findRequiredViewAsType(source, R.id.yv_hp, "field 'yvHp'", CircleImageView.class);
    target.tvNmame = Utils.findRequiredViewAsType(source, R.id.tv_nmame, "field 'tvNmame'", TextView.class);
    target.tvLoa = Utils.findRequiredViewAsType(source, R.id.tv_loa, "field 'tvLoa'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titelclick, "field 'titelclick' and method 'onViewClicked'");
    target.titelclick = Utils.castView(view, R.id.titelclick, "field 'titelclick'", RelativeLayout.class);
    titelclickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_add and btn_jingbao have no fields; each view is kept only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jingbao, "method 'onViewClicked'");
    btnJingbaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.recyclerView = null;
    target.img_msg = null;
    target.yvHp = null;
    target.tvNmame = null;
    target.tvLoa = null;
    target.tv_date = null;
    target.titelclick = null;

    // Clearing the listeners stops the views from holding a reference to the fragment after
    // unbinding.
    imgMsgView.setOnClickListener(null);
    imgMsgView = null;
    titelclickView.setOnClickListener(null);
    titelclickView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnJingbaoView.setOnClickListener(null);
    btnJingbaoView = null;
  }
}
