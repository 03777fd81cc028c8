/*
 * Connects ThreeFragment to its inflated layout. Each required view is looked up by id and cast to
 * its field's type, and clickable views get a debouncing listener that passes the clicked view to
 * onViewClicked, which switches on its id. Views that carry only a click handler are also kept in
 * private fields so unbind can detach their listeners. unbind clears the fragment's fields and
 * every listener, and may run only once per binding.
 */
package com.dallavex.seek.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ThreeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private ThreeFragment target;

  /**
   * Each of these fields holds one clickable view so unbind can remove the listener set on it.
   */
  private View viewTvNameTips;

  private View viewImgHead;

  private View viewBtnHkj;

  private View viewBtnRenew;

  private View viewBtnFaq;

  private View viewTvName;

  private View viewBtnChange;

  private View viewBtnSet;

  private View viewBtnMyTrack;

  private View viewBtnLocationJurisdiction;

  private View viewBtnShare;

  private View viewBtnUseCourse;

  private View viewBtnCheckLocation;

  @UiThread
  public ThreeFragment_ViewBinding(final ThreeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType also checks the type, so changing a view's class in the layout
    // without changing the field type fails at bind time.
    target.tvHkjTitle = Utils.findRequiredViewAsType(source, R.id.tv_hkj_title, "field 'tvHkjTitle'", TextView.class);
    target.imgHkjTitle = Utils.findRequiredViewAsType(source, R.id.img_hkj_title, "field 'imgHkjTitle'", ImageView.class);
    target.tvHkjHint = Utils.findRequiredViewAsType(source, R.id.tv_hkj_hint, "field 'tvHkjHint'", TextView.class);
    // tv_name is both a field and a click source: it is fetched once as a plain View, cast for the
    // field, and kept in viewTvName for unbind.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    viewTvName = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one, so a quick double tap does not open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern as tv_name: one lookup serves the field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.tv_name_tips, "field 'tvNameTips' and method 'onViewClicked'");
    target.tvNameTips = Utils.castView(view, R.id.tv_name_tips, "field 'tvNameTips'", TextView.class);
    viewTvNameTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The avatar view is bound as CircleImageView; its clicks open the photo picker through
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mineHead' and method 'onViewClicked'");
    target.mineHead = Utils.castView(view, R.id.img_head, "field 'mineHead'", CircleImageView.class);
    viewImgHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_hkj, btn_renew and btn_change have their visibility toggled by the fragment, and each
    // also routes clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_hkj, "field 'btn_hkj' and method 'onViewClicked'");
    target.btn_hkj = Utils.castView(view, R.id.btn_hkj, "field 'btn_hkj'", MyButton.class);
    viewBtnHkj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_renew, "field 'btn_renew' and method 'onViewClicked'");
    target.btn_renew = Utils.castView(view, R.id.btn_renew, "field 'btn_renew'", MyButton.class);
    viewBtnRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btn_change' and method 'onViewClicked'");
    target.btn_change = Utils.castView(view, R.id.btn_change, "field 'btn_change'", MyButton.class);
    viewBtnChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_faq is bound as LinearLayout, which matches the fragment's field type.
    view = Utils.findRequiredView(source, R.id.btn_faq, "field 'btn_faq' and method 'onViewClicked'");
    target.btn_faq = Utils.castView(view, R.id.btn_faq, "field 'btn_faq'", LinearLayout.class);
    viewBtnFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // view_faq gets a field but no listener, so it needs no entry in unbind's listener list.
    target.view_faq = Utils.findRequiredViewAsType(source, R.id.view_faq, "field 'view_faq'", FrameLayout.class);
    // The views from here on have no field on the fragment; only their listener is set, and the
    // view is stored for unbind.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    viewBtnSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_location, "method 'onViewClicked'");
    viewBtnCheckLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_track, "method 'onViewClicked'");
    viewBtnMyTrack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use_course, "method 'onViewClicked'");
    viewBtnUseCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // btn_location_jurisdiction is the last click source; every listener in this constructor calls
    // the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_location_jurisdiction, "method 'onViewClicked'");
    viewBtnLocationJurisdiction = view;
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
    ThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from keeping the old view hierarchy alive after
    // unbinding.
    target.tvHkjTitle = null;
    target.imgHkjTitle = null;
    target.tvHkjHint = null;
    target.tvName = null;
    target.tvNameTips = null;
    target.mineHead = null;
    target.btn_hkj = null;
    target.btn_renew = null;
    target.btn_change = null;
    target.btn_faq = null;
    target.view_faq = null;

    // Removing each listener drops the anonymous listener's reference to the fragment held by the
    // view.
    viewTvName.setOnClickListener(null);
    viewTvName = null;
    viewTvNameTips.setOnClickListener(null);
    viewTvNameTips = null;
    viewImgHead.setOnClickListener(null);
    viewImgHead = null;
    viewBtnHkj.setOnClickListener(null);
    viewBtnHkj = null;
    viewBtnRenew.setOnClickListener(null);
    viewBtnRenew = null;
    viewBtnChange.setOnClickListener(null);
    viewBtnChange = null;
    viewBtnFaq.setOnClickListener(null);
    viewBtnFaq = null;
    viewBtnSet.setOnClickListener(null);
    viewBtnSet = null;
    viewBtnCheckLocation.setOnClickListener(null);
    viewBtnCheckLocation = null;
    viewBtnMyTrack.setOnClickListener(null);
    viewBtnMyTrack = null;
    viewBtnUseCourse.setOnClickListener(null);
    viewBtnUseCourse = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnLocationJurisdiction.setOnClickListener(null);
    viewBtnLocationJurisdiction = null;
  }
}
