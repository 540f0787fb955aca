/*
 * Wires RegisterActivity's five form fields and two buttons when ButterKnife.bind runs. The
 * constructor finds each view by id and stores it into the activity's fields. It routes clicks on
 * go and new_account to onViewClicked with the clicked view. unbind reverses this once, clearing
 * the fields and listeners; a second call throws.
 */
package com.brinolin.ebpp;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View goView;

  private View newAccountView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The one-argument form searches the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not an EditText; the
    // quoted text names the field in that error.
    target.gameID = Utils.findRequiredViewAsType(source, R.id.gameID, "field 'gameID'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.refID = Utils.findRequiredViewAsType(source, R.id.refID, "field 'refID'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.Password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.go, "method 'onViewClicked'");
    goView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_account, "method 'onViewClicked'");
    newAccountView = view;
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
    // The target is copied and cleared before anything else, so a repeated unbind meets the null
    // check and throws.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameID = null;
    target.email = null;
    target.phone = null;
    target.refID = null;
    target.password = null;

    // Clearing the listeners stops the buttons from keeping a reference to the activity.
    goView.setOnClickListener(null);
    goView = null;
    newAccountView.setOnClickListener(null);
    newAccountView = null;
  }
}
