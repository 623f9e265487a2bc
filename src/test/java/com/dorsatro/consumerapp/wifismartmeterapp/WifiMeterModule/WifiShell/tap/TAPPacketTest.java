/*
 * Checks the CRC16 helper against the CCITT check value with a zero start, and checks how
 * TAPPacket frames data and reads a frame back.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class TAPPacketTest {

    @Test
    public void crcIsCcittWithZeroStart() {
        assertEquals(0x31C3, CRC16.asInteger("123456789"));
    }

    @Test
    public void frameCarriesAddressLengthDataAndCrc() {
        byte[] frame = new TAPPacket().fill(new byte[]{1, 2, 3}).serialize(0x0A0B0C0D);
        // 17 bytes = start byte, 4 address bytes, length byte, 9 counted bytes (six 0xFF, then the
        // 3 data bytes) and 2 CRC bytes, high byte first, covering the length byte through the
        // data.
        assertEquals(17, frame.length);
        assertArrayEquals(new byte[]{0x7E, 0x0A, 0x0B, 0x0C, 0x0D, 9, -1, -1, -1, -1, -1, -1, 1, 2, 3},
                Arrays.copyOf(frame, 15));
        int crc = CRC16.asInteger(Arrays.copyOfRange(frame, 5, 15));
        assertEquals(crc, ((frame[15] & 0xFF) << 8) | (frame[16] & 0xFF));
    }

    @Test
    public void deserializeDropsTheHeaderAfterTheLengthByte() {
        byte[] frame = new TAPPacket().fill("OK").serialize(1);
        TAPPacket read = new TAPPacket().deserialize(Arrays.copyOfRange(frame, 5, 14));
        assertEquals(new TAPPacket().fill("OK"), read);
    }
}
