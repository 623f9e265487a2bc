/*
 * ButterKnife binder that finds the activity's list and swipe views, assigns them to its fields,
 * and clears them on unbind.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class CommandExecutionActivity_ViewBinding implements Unbinder {
  private CommandExecutionActivity target;

  public CommandExecutionActivity_ViewBinding(CommandExecutionActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommandExecutionActivity_ViewBinding(CommandExecutionActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field.
    target.rvRoomsList = Utils.findRequiredViewAsType(source, R.id.rvRoomsList, "field 'rvRoomsList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommandExecutionActivity target = this.target;
    // A second unbind throws, since the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomsList = null;
    target.swipeContainer = null;
  }
}
