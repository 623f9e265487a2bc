package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrencoskun.tableview.adapter.AbstractTableAdapter;
import com.evrencoskun.tableview.adapter.recyclerview.holder.AbstractViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.CellModel;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.CellViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.ColumnHeaderModel;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.ColumnHeaderViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.MyTableViewModel;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.RowHeaderModel;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels.RowHeaderViewHolder;
import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.Users;
import com.dorsatro.consumerapp.wifismartmeterapp.R;

import java.util.List;

/**
 * TableView adapter. Column headers, row headers and cells all come from MyTableViewModel; this
 * class only creates and binds holders.
 */
public class PropertySummaryTableAdapter extends AbstractTableAdapter<ColumnHeaderModel, RowHeaderModel, CellModel> {

    Context mContext;
    private MyTableViewModel myTableViewModel;

    public PropertySummaryTableAdapter(Context context) {
        mContext = context;
        myTableViewModel = new MyTableViewModel();
    }

    /**
     * This is where you create your custom Cell ViewHolder. This method is called when Cell
     * RecyclerView of the TableView needs a new RecyclerView.ViewHolder of the given type to
     * represent an item.
     *
     * @param viewType : This value comes from #getCellItemViewType method to support different type
     *                 of viewHolder as a Cell item.
     * @see #onBindCellViewHolder(AbstractViewHolder, Object, int, int);
     */
    @Override
    public AbstractViewHolder onCreateCellViewHolder(ViewGroup parent, int viewType) {
        AbstractViewHolder viewHolder = null;

        // View types 1 and 2 get no holder
        if (viewType != 1 && viewType != 2) {
            // Get cell xml layout
            View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_cell_layout, parent, false);
            // Create a Custom ViewHolder for a Cell item.
            viewHolder = new CellViewHolder(layout);
        }

        // May be null for view types 1 and 2, as noted above.
        return viewHolder;
    }

    /**
     * That is where binding the Cell ViewHolder with its model. You can get the object from cellItems using X and Y
     * position. X is the global position for the whole TableView, Y is the row position [not global]
     *
     * @param holder       : This is one of your cell ViewHolders that was created on
     *                     onCreateCellViewHolder method. In this example we have created
     *                     "CellViewHolder" holder.
     * @param cellItemModel : Cell Item that is used to bind your data with the holder
     * @see #onCreateCellViewHolder(ViewGroup, int) ;
     */
    @Override
    public void onBindCellViewHolder(AbstractViewHolder holder, CellModel cellItemModel, int
            columnPosition, int rowPosition) {

        // The type check skips any holder that is not a CellViewHolder, so only those get a cell
        // model.
        if (holder instanceof CellViewHolder) {

            // Get the holder to update cell item text
            ((CellViewHolder) holder).setCellModel(cellItemModel, columnPosition);

        }

    }

    /**
     * This is where you create your custom Column Header ViewHolder. This method is called when Column
     * Header RecyclerView of the TableView needs a new RecyclerView.ViewHolder of the given type to
     * represent an item.
     *
     * @param viewType : This value comes from "getColumnHeaderItemViewType" method to support
     *                 different type of viewHolder as a Cell item.
     * @see #onBindColumnHeaderViewHolder(AbstractViewHolder, Object, int);
     */
    @Override
    public AbstractViewHolder onCreateColumnHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Column Header xml Layout
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_column_header_layout, parent, false);

        // Create a ColumnHeader ViewHolder
        return new ColumnHeaderViewHolder(layout,getTableView());
    }

    /**
     * That is where binding the Column Header ViewHolder with its model. You can get the object from cellItems using X position.
     * X is the global position for the whole TableView
     *
     * @param holder            : This is one of your Column Header ViewHolders that was created on
     *                          onCreateColumnHeaderViewHolder method. In this example we have created
     *                          "ColumnHeaderViewHolder" holder.
     * @param columnHeaderModel : ColumnHeader Item that is used to bind your data with the holder
     * @see #onCreateColumnHeaderViewHolder(ViewGroup, int) ;
     */
    @Override
    public void onBindColumnHeaderViewHolder(AbstractViewHolder holder, ColumnHeaderModel
            columnHeaderModel, int columnPosition) {


        ((ColumnHeaderViewHolder) holder).setColumnHeaderModel(columnHeaderModel,columnPosition);


    }

    /**
     * This is where you create your custom Row Header ViewHolder. This method is called when Row
     * Header RecyclerView of the TableView needs a new RecyclerView.ViewHolder of the given type to
     * represent an item.
     *
     * @param viewType : This value comes from "getRowHeaderItemViewType" method to support
     *                 different type of viewHolder as a Cell item.
     * @see #onBindRowHeaderViewHolder(AbstractViewHolder, Object, int) ;
     */
    @Override
    public AbstractViewHolder onCreateRowHeaderViewHolder(ViewGroup parent, int viewType) {
        // Get Row Header xml Layout
        View layout = LayoutInflater.from(mContext).inflate(R.layout.tableview_row_header_layout, parent, false);
        // Create a Row Header ViewHolder
        return new RowHeaderViewHolder(layout);
    }

    /**
     * That is where binding the Row Header ViewHolder with its model. You can get the object from cellItems using Y position.
     * Y is the row position [not global]
     *
     * @param holder         : This is one of your Row Header ViewHolders that was created on
     *                       onCreateRowHeaderViewHolder method. In this example we have created
     *                       "RowHeaderViewHolder" holder.
     * @param rowHeaderModel : Row Header Item that is used to bind your data with the holder
     * @see #onCreateRowHeaderViewHolder(ViewGroup, int) ;
     */
    @Override
    public void onBindRowHeaderViewHolder(AbstractViewHolder holder, RowHeaderModel
            rowHeaderModel, int rowPosition) {

        // Get the holder to update row header item text
        ((RowHeaderViewHolder) holder).row_header_textview.setText(rowHeaderModel.getData());

    }

    /**
     * This is where you create your custom Corner View. This method is called when Corner View
     * of the TableView needs a new RecyclerView.ViewHolder .
     *
     * @return Return the corner View that you created
     */
    @Override
    public View onCreateCornerView(ViewGroup parent) {

        // Get Corner xml layout
        View corner = LayoutInflater.from(mContext).inflate(R.layout.tableview_corner_layout, null, false);

        // Inflated with no parent, so layout parameters from a parent are not applied here.
        return corner;
    }

    /**
     * If you override this method, you can define each cell item view type of row. You should also
     * return AbstractViewHolder in the onCreateCellViewHolder() method regarding of your defined
     * view type here. This could be useful if you want to have different
     * type of cell view in the same column.
     * <p>
     * ViewTypes should start from zero and be sequential numbers to create an ArrayList<ViewModel>.
     * IMPORTANT => GetCellItemViewType returns by default 0. If you want to support just one
     * view type then you don't need to override this method. If you override and return 0, then
     * onCreateCellViewHolder() should return default CellViewHolder. Otherwise it will cause crash.
     *
     * @param position The position of the cell item in the TableView.
     * @return int Type of the cell view
     */
    @Override
    public int getCellItemViewType(int position) {
        // Proxy to our own model
        return myTableViewModel.getCellItemViewType(position);
    }

    @Override
    public int getColumnHeaderItemViewType(int position) {
        // Only one column header type, which matches onCreateColumnHeaderViewHolder always
        // building a ColumnHeaderViewHolder.
        return 0;
    }

    @Override
    public int getRowHeaderItemViewType(int position) {
        // Only one row header type, which matches onCreateRowHeaderViewHolder always building a
        // RowHeaderViewHolder.
        return 0;
    }

    /**
     * Replaces the whole table contents from a list of users.
     */
    public void setUserList(List<Users> list) {
        // The model must regenerate first, so the three lists read on the next line reflect the
        // new users. Reversing the order would push the previous data.
        myTableViewModel.generateListForTableView(list);
        // Column headers, row headers and cells are handed over together, so the table receives
        // all three from one generation.
        setAllItems(myTableViewModel.getColumHeaderModeList(), myTableViewModel.getRowHeaderModelList(),
                myTableViewModel.getCellModelList());
    }

}
