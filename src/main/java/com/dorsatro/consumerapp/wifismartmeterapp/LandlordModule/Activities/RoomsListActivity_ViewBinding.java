/*
 * Binds the two views that RoomsListActivity needs by looking up their ids, and clears them again
 * on unbind. Binding fails with an exception if either id is missing from the layout.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class RoomsListActivity_ViewBinding implements Unbinder {
  private RoomsListActivity target;

  public RoomsListActivity_ViewBinding(RoomsListActivity target) {
    // With no source view given, the views are looked up in the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public RoomsListActivity_ViewBinding(RoomsListActivity target, View source) {
    this.target = target;

    target.rvRoomsList = Utils.findRequiredViewAsType(source, R.id.rvRoomsList, "field 'rvRoomsList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RoomsListActivity target = this.target;
    // A second unbind throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomsList = null;
    target.swipeContainer = null;
  }
}
