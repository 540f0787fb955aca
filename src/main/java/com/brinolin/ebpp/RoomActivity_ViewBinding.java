/*
 * Wires RoomActivity's nine EditText fields and its update Button when ButterKnife.bind runs. The
 * constructor finds each view by id, stores it into the activity and routes update clicks to the
 * no-argument onViewClicked. unbind clears every field and the listener once; a second call
 * throws.
 */
package com.brinolin.ebpp;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomActivity_ViewBinding implements Unbinder {
  private RoomActivity target;

  private View updateView;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", EditText.class);
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", EditText.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", EditText.class);
    target.prize = Utils.findRequiredViewAsType(source, R.id.prize, "field 'prize'", EditText.class);
    // The update view is both a field and a click target, so it is looked up once, then cast and
    // checked to be a Button.
    view = Utils.findRequiredView(source, R.id.update, "field 'update' and method 'onViewClicked'");
    target.update = Utils.castView(view, R.id.update, "field 'update'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    // The remaining fields are bound after the listener; a missing id here still throws before the
    // constructor returns, so bind never completes partly wired.
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", EditText.class);
    target.entryFee = Utils.findRequiredViewAsType(source, R.id.entryFee, "field 'entryFee'", EditText.class);
    target.perkill = Utils.findRequiredViewAsType(source, R.id.perkill, "field 'perkill'", EditText.class);
    target.mode = Utils.findRequiredViewAsType(source, R.id.mode, "field 'mode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.map = null;
    target.type = null;
    target.time = null;
    target.prize = null;
    target.update = null;
    target.tag = null;
    target.entryFee = null;
    target.perkill = null;
    target.mode = null;

    // Removing the listener stops the button from keeping a reference to the activity.
    updateView.setOnClickListener(null);
    updateView = null;
  }
}
