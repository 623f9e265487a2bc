/*
 * Links each view field of DeassignProgressSequenceActivity to the view with the matching id under
 * a root view, and clears those fields again on unbind. Each lookup uses findRequiredViewAsType,
 * which fails if a view is missing or has the wrong type. unbind nulls every field the constructor
 * set and may run only once.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.CommandExecutionSequenceLayoutActivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatro.consumerapp.wifismartmeterapp.R;
import com.transferwise.sequencelayout.SequenceLayout;
import com.transferwise.sequencelayout.SequenceStep;

public class DeassignProgressSequenceActivity_ViewBinding implements Unbinder {
    private DeassignProgressSequenceActivity target;

    public DeassignProgressSequenceActivity_ViewBinding(DeassignProgressSequenceActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set. The
        // activity calls ButterKnife.bind only after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public DeassignProgressSequenceActivity_ViewBinding(DeassignProgressSequenceActivity target, View source) {
        this.target = target;

        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refreshContainer, "field 'mRefresh'", SwipeRefreshLayout.class);
        target.slDeassigneProcess = Utils.findRequiredViewAsType(source, R.id.slDeassignProcess, "field 'slDeassigneProcess'", SequenceLayout.class);
        target.ssFetchingLatestBalance = Utils.findRequiredViewAsType(source, R.id.ssFetchingLatestBalance, "field 'ssFetchingLatestBalance'", SequenceStep.class);
        target.ssDeassigneUser = Utils.findRequiredViewAsType(source, R.id.ssDeassignUser, "field 'ssDeassigneUser'", SequenceStep.class);
        target.ssDone = Utils.findRequiredViewAsType(source, R.id.ssDone, "field 'ssDone'", SequenceStep.class);
        target.llRefundAmount = Utils.findRequiredViewAsType(source, R.id.llRefundAmount, "field 'llRefundAmount'", LinearLayout.class);
        target.btRefundAmount = Utils.findRequiredViewAsType(source, R.id.btRefundAmount, "field 'btRefundAmount'", Button.class);
    }

    @Override
    public void unbind() {
        DeassignProgressSequenceActivity target = this.target;
        // A second unbind throws instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefresh = null;
        target.slDeassigneProcess = null;
        target.ssFetchingLatestBalance = null;
        target.ssDeassigneUser = null;
        target.ssDone = null;
        target.llRefundAmount = null;
        target.btRefundAmount = null;
    }
}
