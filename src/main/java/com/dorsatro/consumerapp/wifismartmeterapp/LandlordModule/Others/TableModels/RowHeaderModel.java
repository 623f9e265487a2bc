package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

/**
 * The label of one row of the property summary table.
 */
public class RowHeaderModel {

    private String mData;

    public RowHeaderModel(String mData) {
        this.mData = mData;
    }

    public String getData() {
        return mData;
    }
}
