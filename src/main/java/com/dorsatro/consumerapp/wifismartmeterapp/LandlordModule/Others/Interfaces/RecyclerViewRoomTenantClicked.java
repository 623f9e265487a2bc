package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.RoomList.Tenant;

/**
 * Callback for the deassign option of one tenant of a room.
 */
public interface RecyclerViewRoomTenantClicked {
    void RecyclerViewItemClicked(Tenant mTenantData);
}
