/*
 * Binds a CellModel's value into the table cell's text view. The column position is not used, so
 * every column binds the same way.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

import android.view.View;
import android.widget.TextView;

import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

/**
 * Holds one cell of tableview_cell_layout; its text view is cell_data.
 */
public class CellViewHolder extends AbstractViewHolder {

    public final TextView cell_textview;

    public CellViewHolder(View itemView) {
        super(itemView);
        cell_textview = itemView.findViewById(R.id.cell_data);
    }

    public void setCellModel(CellModel p_jModel, int pColumnPosition) {
        // String.valueOf accepts a value of any type and shows a null value as the text "null".
        cell_textview.setText(String.valueOf(p_jModel.getData()));
    }
}
