package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Datum;

/**
 * Callbacks for the options of one room in the rooms list.
 */
public interface RecyclerViewPropertyRoomClicked {
    void RoomAssignItemClicked(Datum roomDetails);

    void RoomDeassignItemClicked(Datum roomDetails);

    void BypassRoom(Datum roomDetails);

    void needHelp(Datum roomDetails);
}
