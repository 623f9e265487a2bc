/*
 * Holds the row header's text view for the table adapter. The holder has no bind method, so the
 * row label must be set from outside through row_header_textview.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * Holds one row header of tableview_row_header_layout; its text view is row_header_textview.
 */
public class RowHeaderViewHolder extends AbstractViewHolder {

    public final TextView row_header_textview;

    public RowHeaderViewHolder(View itemView) {
        super(itemView);
        row_header_textview = itemView.findViewById(R.id.row_header_textview);
    }
}
