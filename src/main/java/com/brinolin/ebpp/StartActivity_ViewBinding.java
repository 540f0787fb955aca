/*
 * Binds StartActivity's four EditText fields and routes its update button's click to
 * onViewClicked, and unbind undoes all of it. The one-argument constructor binds against the
 * activity's decor view. Each lookup throws if a required view is missing or has the wrong type.
 */
package com.brinolin.ebpp;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  private View updateView;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(final StartActivity target, View source) {
    this.target = target;

    View view;
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", EditText.class);
    target.roomID = Utils.findRequiredViewAsType(source, R.id.roomID, "field 'roomID'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "method 'onViewClicked'");
    updateView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // released on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tag = null;
    target.roomID = null;
    target.password = null;
    target.close = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
