/*
 * Wires seven clickable views in a MainActivity window to the activity's single
 * onViewClicked(View) handler, and removes that wiring on unbind. The constructor looks each view
 * up by id under the source view, keeps a reference to it, and installs a listener that passes the
 * clicked view on. Because every button shares one handler, the activity must tell them apart by
 * the view it receives. unbind may run only once after construction; target doubles as the marker
 * that bindings are still live.
 */
package com.brinolin.ebpp;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private MainActivity target;

  private View addRoomView;

  private View userView;

  private View updateView;

  private View winnerView;

  private View depositView;

  private View notificationView;

  private View withdrawView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's content
    // layout is reachable; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the string names the binding in
    // that error message.
    view = Utils.findRequiredView(source, R.id.add_room, "method 'onViewClicked'");
    addRoomView = view;
    // The debouncing listener ignores extra taps until the main thread re-enables it, so a quick
    // double tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user, "method 'onViewClicked'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update, "method 'onViewClicked'");
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.winner, "method 'onViewClicked'");
    winnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit, "method 'onViewClicked'");
    depositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification, "method 'onViewClicked'");
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
    withdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checked before anything is cleared, so a second unbind fails fast instead of hitting the
    // nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous instances that capture target, so the views no
    // longer reach the activity.
    addRoomView.setOnClickListener(null);
    addRoomView = null;
    userView.setOnClickListener(null);
    userView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    winnerView.setOnClickListener(null);
    winnerView = null;
    depositView.setOnClickListener(null);
    depositView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
