/*
 * Sends request/response commands to the meter over a TAPHandlerLocal and turns each reply into a
 * result string or a typed value. Every public method builds the same three-byte command header,
 * may append a caller payload, and hands it to sendAndGetPacket, which frames the bytes, sends
 * them and stores one reply. Only when that call returns "Success" does the method call
 * getPacketFrom to parse the stored reply, so the two calls must stay in that order on the shared
 * handler. Bytes 1 and 2 of the reply payload form a result code that is looked up in
 * ResponseMapping, and value bytes start at index 3.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPError;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPHandlerLocal;
import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPPacket;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class SimpleTermMaster3P {
    private static final int MASTER_PORT = 0x04;
    private static final int SLAVE_PORT = 0x04;
    private static final int SET_PARAM_HEADER_SIZE = 2;
    /**
     * Shared handler. It keeps only the most recent reply, so a send and its getPacketFrom must
     * not interleave with another command on the same instance.
     */
    private TAPHandlerLocal mTH;

    ///////////////////////////////////////////////////////////////////////////
    // constructor
    ///////////////////////////////////////////////////////////////////////////
    public SimpleTermMaster3P(TAPHandlerLocal th) {
        mTH = th;
    }

    /**
     * Guards each fixed-index read below. A null payload, or one shorter than length bytes,
     * becomes PACKET_MODE_DATA_CORRUPT instead of an IndexOutOfBoundsException from
     * ByteBuffer.get.
     */
    private static void requireLength(TAPPacket packet, int length) throws TAPError {
        if (packet.getData() == null || packet.getData().length < length)
            throw new TAPError(TAPError.PACKET_MODE_DATA_CORRUPT);
    }

    ///////////////////////////////////////////////////////////////////////////
    // public methods
    ///////////////////////////////////////////////////////////////////////////

    public String executeCommand(CommandMappingWifi.Commands command, int receiveBytes) throws TAPError {
        // Command header: byte 0 is always zero and bytes 1 and 2 carry the command value high
        // byte first, so a value of 0x0102 gives {0x00, 0x01, 0x02}. Bits above the low 16 are
        // dropped.
        ByteBuffer commandBuf = ByteBuffer.allocate(3);
        commandBuf.put((byte) 0);
        commandBuf.put((byte) ((command.getValue() & 0xFF00) >>> 8));
        commandBuf.put((byte) (command.getValue() & 0x00FF));

        byte[] command_bytes = commandBuf.array();
        System.out.println("command byte array:---");
        System.out.println(Arrays.toString(command_bytes));
        System.out.println(SmartMeter.getInstance().byteArrayToHex(command_bytes));


        // A transport failure comes back as text other than "Success" and is returned unchanged.
        // Callers therefore get a mapped result name, the raw payload as text, or the socket
        // error.
        String msg = mTH.sendAndGetPacket(command_bytes, receiveBytes);

        if (msg.equals("Success")) {
            TAPPacket packetFrom = mTH.getPacketFrom();
            requireLength(packetFrom, 3);
            ResponseMapping m = new ResponseMapping();
            ByteBuffer rp = ByteBuffer.wrap(packetFrom.getData());
            byte b2 = rp.get(2);
            byte byte_array[] = {rp.get(1), b2};
            // Bytes 1 and 2 are read as a signed big-endian short, so 0x00,0x05 gives 5, which is
            // then matched against the integer keys of mResultMap.
            short rp_int = ByteBuffer.wrap(byte_array).getShort();
            System.out.println("result byte array:" + SmartMeter.getInstance().byteArrayToHex(byte_array));
            for (Integer k : m.mResultMap.keySet()) {
                if (k.intValue() == rp_int)
                    return m.mResultMap.get(k);
            }
            // An unmapped result code returns the whole payload decoded with the platform default
            // charset, including its three leading header bytes.
            return new String(packetFrom.getData());
        } else {
            return msg;
        }
    }

    // Sends the command and decodes the response payload according to dataType.
    // receiveBytes is the number of bytes read back from the meter.
    @SuppressWarnings("unchecked")
    public <T> T getParam(CommandMappingWifi.Commands command, DataTypeContainer.DataType dataType, int receiveBytes) throws SimpletermError, TAPError {
        ByteBuffer commandBuf = ByteBuffer.allocate(3);
        commandBuf.put((byte) 0);
        commandBuf.put((byte) ((command.getValue() & 0xFF00) >>> 8));
        commandBuf.put((byte) (command.getValue() & 0x00FF));

        byte[] command_bytes = commandBuf.array();
        System.out.println("command byte array:---");
        System.out.println(Arrays.toString(command_bytes));
        System.out.println(SmartMeter.getInstance().byteArrayToHex(command_bytes));

        String msg = mTH.sendAndGetPacket(command_bytes, receiveBytes);
        if (msg.equals("Success")) {
            TAPPacket packetFrom = mTH.getPacketFrom();
            requireLength(packetFrom, 3);
            ResponseMapping m = new ResponseMapping();
            ByteBuffer rp = ByteBuffer.wrap(packetFrom.getData());
            byte b2 = rp.get(2);
            byte byte_array[] = {rp.get(1), b2};
            short rp_int = ByteBuffer.wrap(byte_array).getShort();
            // A mapped code other than CMD_RESP_OK is returned as its String even when T is
            // another type, so callers must be ready for a String here. An unmapped code falls
            // through to decoding just as CMD_RESP_OK does.
            for (Integer k : m.mResultMap.keySet()) {
                if (k.intValue() == rp_int) {
                    String error = m.mResultMap.get(k);
                    if (!error.equals("CMD_RESP_OK"))
                        return (T) m.mResultMap.get(k);
                    else // error is CMD_RESP_OK then get the response from the packet
                        break;
                }
            }

            // dataType picks the payload layout after the three header bytes, and each case first
            // checks the length it reads up to.
            switch (dataType) {
                case UINT8:
                    requireLength(packetFrom, 4);
                    ByteBuffer dp = ByteBuffer.wrap(packetFrom.getData());
                    // The byte at index 3 is boxed as a signed Byte, so 0xFF comes back as -1.
                    Byte b = dp.get(3);
                    return (T) b;
                case UINT32:
                    requireLength(packetFrom, 7);
                    ByteBuffer dp_int = ByteBuffer.wrap(packetFrom.getData());
                    // Four bytes at indexes 3 to 6 are read big-endian, so 00 00 01 2C gives 300.
                    Integer i = dp_int.getInt(3);
                    return (T) i;
                case MAC:
                    // Returns the whole payload array, header bytes included, with no length check
                    // beyond the three bytes tested above.
                    return (T) packetFrom.getData();

                case RELAY_INFO:
                    requireLength(packetFrom, 9);
                    ByteBuffer dRelayInfo = ByteBuffer.wrap(packetFrom.getData());
                    // Relay count is a big-endian int at indexes 3 to 6, followed by a status byte
                    // at 7 and a mode byte at 8; all three are printed as signed decimal.
                    Integer relayCount = dRelayInfo.getInt(3);
                    Byte relayStatus = dRelayInfo.get(7);
                    Byte relayMode = dRelayInfo.get(8);
                    String relayInfo = "Relay Count: " + relayCount + "\n" + "Relay Status: " + relayStatus +
                            "\n" + "Relay Mode: " + relayMode + "\n";
                    return (T) (relayInfo);

                default:
                    // Any other dataType yields null even on a successful exchange.
                    return null;
            }
        } else {
            // The transport failure text is returned as T, so a caller expecting another type only
            // sees the mismatch when it assigns the result.
            return (T) msg;
        }
    }


    public <T> String setParam(CommandMappingWifi.Commands command, byte[] payload, int receiveBytes) throws TAPError {
        byte[] command_bytes = new byte[3];
        command_bytes[0] = (byte) 0;
        command_bytes[1] = (byte) ((command.getValue() & 0xFF00) >>> 8);
        command_bytes[2] = (byte) (command.getValue() & 0x00FF);

        System.out.println(SmartMeter.getInstance().byteArrayToHex(command_bytes));

        // Staging buffer of fixed capacity. A payload longer than 4997 bytes makes put throw
        // BufferOverflowException.
        final ByteBuffer bb = ByteBuffer.allocate(5000);
        bb.put(command_bytes);
        int payloadlen = payload.length;
        bb.put(payload);

        // Length of the body sent inside the frame, so a 4-byte payload gives 7 bytes.
        payloadlen = payloadlen + command_bytes.length;

        final byte[] buf = new byte[payloadlen];
        bb.position(0);
        bb.get(buf, 0, payloadlen);

        String msg = mTH.sendAndGetPacket(buf, receiveBytes);
        if (msg.equals("Success")) {
            TAPPacket packetFrom = mTH.getPacketFrom();
            requireLength(packetFrom, 3);
            ResponseMapping m = new ResponseMapping();
            ByteBuffer rp = ByteBuffer.wrap(packetFrom.getData());
            byte b2 = rp.get(2);
            byte byte_array[] = {rp.get(1), b2};
            short rp_int = ByteBuffer.wrap(byte_array).getShort();

            for (Integer k : m.mResultMap.keySet()) {
                if (k.intValue() == rp_int)
                    return m.mResultMap.get(k);
            }

            return new String(packetFrom.getData());
        } else {
            return msg;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T setAndGetParam(CommandMappingWifi.Commands command, byte[] payload, DataTypeContainer.DataType dataType, int receiveBytes) throws TAPError, SimpletermError {
        byte[] command_bytes = new byte[3];
        command_bytes[0] = (byte) 0;
        command_bytes[1] = (byte) ((command.getValue() & 0xFF00) >>> 8);
        command_bytes[2] = (byte) (command.getValue() & 0x00FF);
        System.out.println(SmartMeter.getInstance().byteArrayToHex(command_bytes));

        final ByteBuffer bb = ByteBuffer.allocate(5000);
        bb.put(command_bytes);
        int payloadlen = payload.length;

        bb.put(payload);
        payloadlen = payloadlen + command_bytes.length;
        final byte[] buf = new byte[payloadlen];
        bb.position(0);
        bb.get(buf, 0, payloadlen);

        String msg = mTH.sendAndGetPacket(buf, receiveBytes);
        if (msg.equals("Success")) {
            TAPPacket packetFrom = mTH.getPacketFrom();
            requireLength(packetFrom, 3);
            ResponseMapping m = new ResponseMapping();
            ByteBuffer rp = ByteBuffer.wrap(packetFrom.getData());
            byte b2 = rp.get(2);
            byte byte_array[] = {rp.get(1), b2};
            short rp_int = ByteBuffer.wrap(byte_array).getShort();

            // This scan does not stop at CMD_RESP_OK. A match on it, or no match at all, both go
            // on to decoding.
            for (Integer k : m.mResultMap.keySet()) {
                if (k.intValue() == rp_int && !m.mResultMap.get(k).equals("CMD_RESP_OK")) {
                    return (T) m.mResultMap.get(k);
                }
            }

            switch (dataType) {
                case UINT32:
                    // UINT32 requires a payload of exactly 7 bytes (3 header plus 4 value) and
                    // reports any other size as SimpletermError rather than TAPError.
                    if (7 != packetFrom.getData().length)
                        throw new SimpletermError("unexpected packet length " + packetFrom.getData().length);
                    ByteBuffer dp_int = ByteBuffer.wrap(packetFrom.getData());
                    return (T) ((Integer) dp_int.getInt(3));
                case CONFIG_1:
                    requireLength(packetFrom, 163);
                    // Fixed-width text fields: SSID at bytes 3-34 (32), password at 35-98 (64),
                    // MQTT host at 99-162 (64) and MQTT user at 163-194 (32). Each is decoded with
                    // the default charset, so padding bytes stay in the string.
                    String configRecvd = "SSID: " +
                            new String(Arrays.copyOfRange(packetFrom.getData(), 3, 35)) + "\n" +
                            "Password: " +
                            new String(Arrays.copyOfRange(packetFrom.getData(), 35, 99)) + "\n" +
                            "Mqtt Host Name: " +
                            new String(Arrays.copyOfRange(packetFrom.getData(), 99, 163)) + "\n" +
                            "Mqtt User Name: " +
                            new String(Arrays.copyOfRange(packetFrom.getData(), 163, 195)) + "\n";
                    return (T) configRecvd;
                default:
                    return null;
            }
        } else {
            return (T) msg;
        }

    }
}
