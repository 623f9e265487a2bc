package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.TableModels;

/**
 * The value shown in one cell of the property summary table.
 */
public class CellModel {

    private Object mData;

    public CellModel(Object mData) {
        this.mData = mData;
    }

    public Object getData() {
        return mData;
    }
}
