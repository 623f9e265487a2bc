/*
 * Gives each Wi-Fi meter command a numeric code; most are 10000 plus a small number, and the three
 * relay commands are 20000 plus one, three or four.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

public class CommandMappingWifi {

    private static int COMMAND_OFFSET = 10000;
    private static int COMMAND_OFFSET_TPW = 20000;

    /**
     * Read codes with getValue(), not ordinal(): the declaration order is not the code order, for
     * example METERING_DATA_IP (10004) comes after FLASH_READ (10013). The offsets are read once,
     * when the enum initializes.
     */
    public static enum Commands {
        FACTORY_DATA_RESET          (COMMAND_OFFSET+1),
        UPGRADE_ESP_FIRMWARE        (COMMAND_OFFSET+2),
        SET_STATION_CONFIG          (COMMAND_OFFSET+5),
        SET_DATA_COLLECTION_INTERVAL(COMMAND_OFFSET+6),
        FLASH_READ                  (COMMAND_OFFSET+13),
        METERING_DATA_IP            (COMMAND_OFFSET+4),
        SET_CT_RATIO                (COMMAND_OFFSET+22),
        GET_CT_RATIO                (COMMAND_OFFSET+23),
        GET_LIVE_VERSION            (COMMAND_OFFSET+15),
        GET_RELAY_INFO              (COMMAND_OFFSET_TPW + 1),
        DO_TURN_RELAY_ON            (COMMAND_OFFSET_TPW + 3),
        DO_TURN_RELAY_OFF           (COMMAND_OFFSET_TPW + 4),
        UPGRADE_MSP_FIRMWARE        (COMMAND_OFFSET+17),
        GET_STATION_MAC             (COMMAND_OFFSET + 18),
        GET_APN_MAC                 (COMMAND_OFFSET + 19);

        private final int value;

        Commands (int value) {
            this.value = value ;
        }

        public int getValue() {
            return value;
        }
    }

}
