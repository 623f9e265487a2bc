package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

/**
 * The title of one column of the property summary table.
 */
public class ColumnHeaderModel {

    private String mData;

    public ColumnHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
