package com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Others.Interfaces;

import com.dorsatro.consumerapp.wifismartmeterapp.LandlordModule.Pojo.CommandExecutionHistory.Response;

/**
 * Callbacks for one command execution history row: the row itself and its help option.
 */
public interface RecyclerViewCommandExecutionHistoryItemClicked {
    void itemClicked(Response data, int position, String id);

    void helpOptionClicked(Response data, int position);
}
