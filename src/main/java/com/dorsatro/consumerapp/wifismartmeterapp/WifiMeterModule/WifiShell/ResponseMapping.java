/*
 * Maps command response status codes to names: 0 means OK, and each failure has its own power of
 * two. get returns null for codes not in the map, such as 6.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

import java.util.HashMap;
import java.util.Map;

public class ResponseMapping {

    public Map<Integer, String> mResultMap;

    public ResponseMapping(){

        mResultMap= new HashMap<>();
        mResultMap.put(0,"CMD_RESP_OK");
        mResultMap.put(1,"CMD_RESP_NOT_SUPPORTED");
        mResultMap.put(2,"CMD_RESP_INVALID_PARAMS");
        mResultMap.put(4,"CMD_RESP_FAILED");
        mResultMap.put(8,"CMD_RESP_CRC_MISMATCH");
        mResultMap.put(16,"CMD_RESP_SOF_MISMATCH");
        mResultMap.put(32,"CMD_RESP_INCORRECT_DST");
    }

}
