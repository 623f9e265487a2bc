package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.Users;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the property summary rows into the three lists a TableView shows: the column titles, one
 * row header per user (its row number), and one row of cells per user in the column order.
 */
public class MyTableViewModel {

    private List<ColumnHeaderModel> mColumnHeaderModelList = new ArrayList<>();
    private List<RowHeaderModel> mRowHeaderModelList = new ArrayList<>();
    private List<List<CellModel>> mCellModelList = new ArrayList<>();

    public void generateListForTableView(List<Users> users) {
        mColumnHeaderModelList = new ArrayList<>();
        String[] titles = {"Guest Name", "Contact Number", "Room Number", "Recharge Amount", "Meter Serial", "Energy Consumed", "Credit Remaining"};
        for (String title : titles) {
            mColumnHeaderModelList.add(new ColumnHeaderModel(title));
        }

        mRowHeaderModelList = new ArrayList<>();
        mCellModelList = new ArrayList<>();
        for (int i = 0; i < users.size(); i++) {
            Users user = users.get(i);
            mRowHeaderModelList.add(new RowHeaderModel(String.valueOf(i + 1)));
            List<CellModel> row = new ArrayList<>();
            row.add(new CellModel(user.GuestName));
            row.add(new CellModel(user.ContactNumber));
            row.add(new CellModel(user.RoomNumber));
            row.add(new CellModel(user.RechargeAmount));
            row.add(new CellModel(user.MeterSerialNumber));
            row.add(new CellModel(user.EnergyConsumed));
            row.add(new CellModel(user.CreditRemaining));
            mCellModelList.add(row);
        }
    }

    /**
     * Every cell is text, so there is one cell view type.
     */
    public int getCellItemViewType(int position) {
        return 0;
    }

    public List<ColumnHeaderModel> getColumHeaderModeList() {
        return mColumnHeaderModelList;
    }

    public List<RowHeaderModel> getRowHeaderModelList() {
        return mRowHeaderModelList;
    }

    public List<List<CellModel>> getCellModelList() {
        return mCellModelList;
    }
}
