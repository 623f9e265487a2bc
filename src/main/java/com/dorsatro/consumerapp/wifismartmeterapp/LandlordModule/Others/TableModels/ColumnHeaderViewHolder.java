/*
 * Shows a ColumnHeaderModel's title in one header cell. The table view and the column position
 * passed in are not used, so every header binds the same way.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.ITableView;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * Holds one column header of tableview_column_header_layout; its text view is
 * column_header_textView.
 */
public class ColumnHeaderViewHolder extends AbstractViewHolder {

    public final TextView column_header_textview;

    public ColumnHeaderViewHolder(View itemView, ITableView pTableView) {
        super(itemView);
        column_header_textview = itemView.findViewById(R.id.column_header_textView);
    }

    public void setColumnHeaderModel(ColumnHeaderModel pColumnHeaderModel, int pColumnPosition) {
        // A null title leaves the header blank, since TextView treats null text as empty.
        column_header_textview.setText(pColumnHeaderModel.getData());
    }
}
