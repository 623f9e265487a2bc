/*
 * Binds the two views that CommandExecutionHistoryActivity marks with BindView, and clears them
 * again on unbind. Each view is looked up by id in the given root view and cast to its type, and a
 * missing or wrongly typed view throws.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.Other.CustomSwipeRefreshLayout;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

public class CommandExecutionHistoryActivity_ViewBinding implements Unbinder {
  private CommandExecutionHistoryActivity target;

  public CommandExecutionHistoryActivity_ViewBinding(CommandExecutionHistoryActivity target) {
    // With no root view given, the lookup uses the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CommandExecutionHistoryActivity_ViewBinding(CommandExecutionHistoryActivity target,
      View source) {
    this.target = target;

    target.rvCommandExecutionHistoryList = Utils.findRequiredViewAsType(source, R.id.rvCommandExecutionHistoryList, "field 'rvCommandExecutionHistoryList'", RecyclerView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, R.id.swipeContainer, "field 'swipeContainer'", CustomSwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommandExecutionHistoryActivity target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCommandExecutionHistoryList = null;
    target.swipeContainer = null;
  }
}
