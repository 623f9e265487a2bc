/*
 * Checked error for transport and framing failures, identified by one of five integer codes. The
 * constructor logs the code's name to standard output when the error is created, and getMessage
 * returns the same text. Any other code maps to an unknown-error message. The class has no getter
 * for the code, so callers can only tell errors apart by their message text.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap;

public class TAPError extends Exception {
    public static final int TIMEOUT_START_BYTE = 1;
    public static final int TIMEOUT_LENGTH = 2;
    /**
     * Raised by TAPHandlerLocal.getPacket when the CRC in the reply doesn't match the one it
     * computes.
     */
    public static final int STOP_BYTE_MISMATCH = 3;
    public static final int TIMEOUT_PACKET_MODE = 4;
    /**
     * Used in getPacket for a length byte below 6, and in SimpleTermMaster3P for payloads too
     * short to read.
     */
    public static final int PACKET_MODE_DATA_CORRUPT = 5;

    private int exType;

    public TAPError(int exType) {
        this.exType = exType;
        switch (exType) {
            case TIMEOUT_START_BYTE:
                System.out.println("TAPError: TIMEOUT_START_BYTE");
                break;
            case TIMEOUT_LENGTH:
                System.out.println("TAPError: TIMEOUT_LENGTH");
                break;
            case STOP_BYTE_MISMATCH:
                System.out.println("TAPError: STOP_BYTE_MISMATCH");
                break;
            case TIMEOUT_PACKET_MODE:
                System.out.println("TAPError: TIMEOUT_PACKET_MODE");
                break;
            case PACKET_MODE_DATA_CORRUPT:
                System.out.println("TAPError: PACKET_MODE_DATA_CORRUPT");
                break;
            default:
                System.out.println("TAPError: Unknown error code");
                break;
        }
    }

    @Override
    public String getMessage() {
        switch (exType) {
            case TIMEOUT_START_BYTE:
                return "TAPError: TIMEOUT_START_BYTE";
            case TIMEOUT_LENGTH:
                return "TAPError: TIMEOUT_LENGTH";
            case STOP_BYTE_MISMATCH:
                return "TAPError: STOP_BYTE_MISMATCH";
            case TIMEOUT_PACKET_MODE:
                return "TAPError: TIMEOUT_PACKET_MODE";
            case PACKET_MODE_DATA_CORRUPT:
                return "TAPError: PACKET_MODE_DATA_CORRUPT";
            default:
                return "TAPError: Unknown error code";
        }
    }
}
