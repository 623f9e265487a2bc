/*
 * 16-bit CRC that TAPPacket stamps on outgoing frames and TAPHandlerLocal checks on replies.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap;

public class CRC16 {
    private static final int polynomial = 0x1021;

    public static int asInteger(String inpString) {
        return asInteger(inpString.getBytes());
    }

    // bitwise CRC-16, polynomial 0x1021, initial value 0, most significant bit first
    public static int asInteger(byte[] bytes) {
        int result = 0;
        for (byte b : bytes) {
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7-i) & 1) == 1);
                boolean c15 = ((result >> 15 & 1) == 1);
                result <<= 1;
                if (bit ^ c15) {
                    result ^= polynomial;
                }
            }
        }
        // The shifts let result grow past 16 bits, but only bit 15 feeds back, so masking once at
        // the end gives the same value as masking at every step.
        result &= 0xffff;
        return result;
    }
}
