/*
 * Holds one payload and converts it to and from the wire frame used with the meter. serialize
 * builds the full outgoing frame with its header and CRC. deserialize takes a received frame that
 * starts at its length byte, as TAPHandlerLocal.getPacket passes it, and keeps only the payload.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap;

import java.util.Arrays;

public class TAPPacket {
    private byte[] data;
    private int dataLen;

    public byte[] getData() {
        return data;
    }
    public int getDataLen() {
        return dataLen;
    }

    public TAPPacket() {
        setData("");
        dataLen = getData().length;
    }

    public TAPPacket fill(String data) {
        this.data = data.getBytes();
        // dataLen counts encoded bytes, not chars.
        this.dataLen = this.data.length;
        return this;
    }

    public TAPPacket fill(byte[] data) {
        // Keeps the caller's array itself, not a copy, so later changes to that array show in the
        // packet.
        this.data = data;
        this.dataLen = data.length;
        return this;
    }

    public byte[] serialize(int slaveAddr) {
        // 12 header bytes + data + 2 crc bytes
        byte packet[] = new byte[this.dataLen + 14];
        packet[0] = (byte)0x7E;
        packet[1] = (byte)(((slaveAddr)&0xFF000000)>>>24);
        packet[2] = (byte)(((slaveAddr)&0x00FF0000)>>>16);
        packet[3] = (byte)(((slaveAddr)&0x0000FF00)>>>8);
        packet[4] = (byte)(((slaveAddr)&0x000000FF));
        packet[5] = (byte)(6 + this.dataLen);
        packet[6] = (byte)0xFF;
        packet[7] = (byte)0xFF;
        packet[8] = (byte)0xFF;
        packet[9] = (byte)0xFF;
        packet[10] = (byte)0xFF;
        packet[11] = (byte)0xFF;
        System.arraycopy(this.data, 0, packet, 12, this.dataLen);
        int crc_int = -1;
        // The CRC runs from the length byte over the header and payload, padded to an even count
        // with the CRC slot, which is still zero. A 3-byte payload covers indexes 5-14; a 4-byte
        // payload covers 5-16, including one zero byte.
        if ( (this.dataLen+12+1)%2 == 0)
            crc_int = CRC16.asInteger(Arrays.copyOfRange(packet, 5, this.dataLen+12));
        else
            crc_int = CRC16.asInteger(Arrays.copyOfRange(packet, 5, this.dataLen+13));
        packet[this.dataLen + 12] = (byte)((crc_int&0x0000FF00)>>>8);
        packet[this.dataLen + 13] = (byte)(crc_int&0x000000FF);
        return packet;
    }

    public TAPPacket deserialize(byte[] buffer) {
        this.dataLen = buffer[0];
            int totalLen = buffer.length;
            // The value read from buffer[0] is overwritten. The payload is everything after the
            // first seven bytes (the length byte and six header bytes), so a buffer shorter than
            // seven makes copyOfRange throw.
            this.dataLen = totalLen - 7;
            this.data = Arrays.copyOfRange(buffer,7,totalLen);
            return this;
    }

    @Override
    public String toString(){
        StringBuilder sb = new StringBuilder();
        String endl = System.getProperty("line.separator");
        sb.append(this.getClass().getName() + " Object {" + endl);
        sb.append("\tData length:\t\t" + this.dataLen + endl);
        sb.append("\tData(hex):\t\t");
        for (final byte b : this.data) {
            sb.append(String.format("%02X ", b));
        }
        sb.append(endl);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj){
        if (this == obj){
            return true;
        }
        if (!(obj instanceof TAPPacket)) {
            return false;
        }

        TAPPacket other = (TAPPacket) obj;
        return (Arrays.equals(getData(), other.getData())) && (this.getDataLen() == other.getDataLen());
    }

    public void setData(String data) {
        this.data = data.getBytes();
    }
}
