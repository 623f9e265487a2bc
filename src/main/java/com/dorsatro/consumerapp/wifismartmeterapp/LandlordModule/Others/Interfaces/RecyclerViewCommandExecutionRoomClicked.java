package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;

/**
 * Callbacks for the options of one room in the command execution list.
 */
public interface RecyclerViewCommandExecutionRoomClicked {
    void RelayControlItemClicked(Datum mDatum);

    void NegativeRechargeItemClicked(Datum mDatum);

    void support(Datum mDatum);
}
