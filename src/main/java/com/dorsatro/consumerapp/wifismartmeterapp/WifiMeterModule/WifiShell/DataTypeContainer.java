/*
 * Numbers the decoding types that are passed with read commands.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

public class DataTypeContainer {

    /**
     * Never assigned, so it keeps the int default 0 and the types get codes 1 to 13 in declaration
     * order.
     */
    private static int OFFSET;

    public static enum DataType {
        INT8    (OFFSET+1),
        UINT8   (OFFSET+2),
        UINT32  (OFFSET+3),
        INT32   (OFFSET+4),
        UINT64  (OFFSET+5),
        WIFI_CLOG(OFFSET+6),
        WIFI_CLOG_ST_INDEX(OFFSET+7),
        BYTE_ARRAY(OFFSET+8),
        CONFIG_1(OFFSET+9),
        CONFIG_2(OFFSET+10),
        METERING_DATA(OFFSET+11),
        RELAY_INFO(OFFSET+12),
        MAC(OFFSET+13);

        private final int value;

        DataType (int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
