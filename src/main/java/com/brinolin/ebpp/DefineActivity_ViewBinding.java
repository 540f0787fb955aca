/*
 * Binds DefineActivity's views. The constructor looks up each required view, assigns it into the
 * activity's fields and routes clicks on update to onViewClicked. unbind clears those fields and
 * the click listener.
 */
package com.brinolin.ebpp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DefineActivity_ViewBinding implements Unbinder {
  private DefineActivity target;

  private View updateView;

  @UiThread
  public DefineActivity_ViewBinding(DefineActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefineActivity_ViewBinding(final DefineActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.nameTxt, "field 'name'", TextView.class);
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank, "field 'rank'", EditText.class);
    target.kill = Utils.findRequiredViewAsType(source, R.id.kill, "field 'kill'", EditText.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.editText3, "field 'amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update, "method 'onViewClicked'");
    updateView = view;
    // The debouncing listener ignores clicks arriving too close together before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DefineActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.rank = null;
    target.kill = null;
    target.amount = null;

    updateView.setOnClickListener(null);
    updateView = null;
  }
}
