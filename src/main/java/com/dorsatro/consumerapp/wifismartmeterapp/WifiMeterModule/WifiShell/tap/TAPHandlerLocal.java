/*
 * Carries out one request/response exchange with the meter over TCP and parses the reply into a
 * TAPPacket. sendPacket frames the payload, writes it on a fresh socket, reads back up to
 * receiveBytes bytes into messageRecieved, and reports "Success" or the IO error as text.
 * getPacket, also reached through getPacketFrom, later parses that stored buffer. Because the
 * reply sits in a field between the two calls, getPacket parses whatever the last send stored, and
 * before any send there is no buffer to parse.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap;

import android.util.Log;

import com.dorsatro.consumerapp.wifismartmeterapp.SmartMeter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Date;

/**
 * Each sendPacket call opens a new socket to the meter's host and port (wifimeter.host and
 * wifimeter.port, by default 192.168.4.1:3000), writes one frame, reads one
 * reply and keeps it. getPacket then parses that kept reply.
 */
public class TAPHandlerLocal {
    /**
     * Milliseconds allowed for each scanning phase in getPacket. It does not govern the socket,
     * whose read timeout is set separately in sendPacket.
     */
    private int mTimeout;
    /**
     * Raw reply from the last successful read in sendPacket, which getPacket parses.
     */
    private byte[] messageRecieved;
    private Socket mSocket;
    private String message;

    public TAPHandlerLocal(int timeout){
        mTimeout = timeout;
    }

    public void sendRawBytes(byte[] bArr){

    }

    public TAPPacket getPacketFrom() throws TAPError {
        return getPacket();
    }

    public TAPPacket getPacket() throws TAPError {
        // wait till start byte
        Date startTime = new Date();
        // Scan index shared by both loops. After the first loop it points one past the start byte.
        int i = 0;

        System.out.println("Received byte array:" + SmartMeter.getInstance().byteArrayToHex(messageRecieved));
        ByteBuffer rp = ByteBuffer.wrap(messageRecieved);

        boolean start_byte_found = false;
        while (!start_byte_found) {
            Date currentTime = new Date();

            long elapsed_time =  currentTime.getTime() - startTime.getTime();

            if (elapsed_time > mTimeout)
                throw new TAPError(TAPError.TIMEOUT_START_BYTE);

            if (i >= rp.limit())
                throw new TAPError(TAPError.TIMEOUT_START_BYTE);

            // 0x7E is the start byte that TAPPacket.serialize writes. Masking with 0xFF compares
            // it as unsigned.
            if (0x7E == (rp.get(i) & 0xFF))
                start_byte_found = true;
            ++i;
        }

        // At least six bytes are needed to reach the length byte at index 5.
        if (rp.limit() < 6)
            throw new TAPError(TAPError.TIMEOUT_LENGTH);

        System.out.println("stop byte pos: " + (SmartMeter.getInstance().getRoundByte(rp.get(5)) + 5));

        // wait till packet ends: data length byte at index 5, followed by the data and 2 crc bytes
        startTime = new Date();
        int dataLen = 0;
        int start_index = 0;
        boolean packetReceived = false;
        
        while(!packetReceived) {
            Date currentTime = new Date();

            long elapsed_time =  currentTime.getTime() - startTime.getTime();
            if (elapsed_time > mTimeout)
                throw new TAPError(TAPError.TIMEOUT_LENGTH);
            
            if(i>=5){
                // The length byte is always read at index 5, so the frame must begin at index 0.
                // It counts the six header bytes plus the payload, hence the minimum of 6.
                dataLen = SmartMeter.getInstance().getRoundByte(rp.get(5)); // round for -ve bytes
                if (dataLen < 6)
                    throw new TAPError(TAPError.PACKET_MODE_DATA_CORRUPT);
                // A whole frame is 8 + dataLen bytes: start byte, four address bytes, length byte,
                // body and two CRC bytes. For example, dataLen 9 needs 17 bytes; a shorter buffer
                // raises TIMEOUT_LENGTH.
                if (5 + 1 + dataLen + 2 > rp.limit())
                    throw new TAPError(TAPError.TIMEOUT_LENGTH);
                start_index = 5 + dataLen;
                // True when i sits on the last CRC byte, at index 7 + dataLen. The CRC is the
                // big-endian short that ends there.
                if (i == start_index + 2) { // 2 crc bytes
                    int crc_temp = rp.getShort(5 + 1 + dataLen) & 0xFFFF;

                    // The CRC covers the length byte and the dataLen bytes after it. An odd count
                    // is padded with one zero byte by copyOfRange, matching serialize: dataLen 9
                    // gives 10 bytes with no padding, while dataLen 10 gives 11 bytes padded to
                    // 12.
                    byte[] crc_arr = new byte[dataLen + 1];
                    rp.position(5);
                    rp.get(crc_arr, 0, dataLen + 1);
                    int crc_int = -1;
                    if ( (dataLen+1)%2 == 0)
                        crc_int = CRC16.asInteger(crc_arr);
                    else
                        crc_int = CRC16.asInteger(Arrays.copyOfRange(crc_arr, 0, dataLen + 2));

                    if (crc_int != crc_temp) {
                        rp.clear();
                        throw new TAPError(TAPError.STOP_BYTE_MISMATCH);
                    }

                    Log.d(getClass().getSimpleName(), "Successfully got a packet.");
                    packetReceived = true;
                    break;
                }
            }
            ++i;
        }

        // process packet
        byte[] handcover = new byte[start_index-5+1];
        TAPPacket packet;
        rp.position(5);
        rp.get(handcover, 0, start_index-5+1);
        System.out.println("temp byte data: "+ SmartMeter.getInstance().byteArrayToHex(handcover));
        System.out.println("packet received byte data: "+ SmartMeter.getInstance().byteArrayToHex(new TAPPacket().deserialize(handcover).getData()));
        packet = new TAPPacket().deserialize(handcover);
        rp.clear();
        return packet;
    }

    public void sendPacket(String payload) {
        TAPPacket packet = new TAPPacket().fill(payload);
    }

    /**
     * Despite the name, this only sends and stores the reply; call getPacketFrom afterwards to
     * parse it.
     */
    public String sendAndGetPacket(byte[] payload, int receiveBytes){
       return sendPacket(payload,receiveBytes);
    }
    public String sendPacket(byte[] payload, int receiveBytes){
        // Wraps the bytes in a full frame addressed to 0, so the meter receives 14 bytes more than
        // the payload.
        TAPPacket packet = new TAPPacket().fill(payload);
        payload = packet.serialize(0);
        System.out.println("send data:" + SmartMeter.getInstance().byteArrayToHex(payload));
        String value = "Success";
        Socket mprivatesocket = null;
        try {
            System.out.println("Inside Socket :");
            // A new socket on each call, closed in finally, so no connection outlives one
            // exchange.
            mprivatesocket = new Socket();
            SocketAddress socketAddress = new InetSocketAddress(System.getProperty("wifimeter.host", "192.168.4.1"), Integer.getInteger("wifimeter.port", 3000));
            mprivatesocket.connect(socketAddress);
            // Read timeout of 300000 ms. If the meter stays silent, read throws
            // SocketTimeoutException, which is reported as a "Problem is" string.
            mprivatesocket.setSoTimeout(300000);
            System.out.println("Connected to Socket");
            DataOutputStream dos = null;
            dos = new DataOutputStream(new BufferedOutputStream(mprivatesocket.getOutputStream()));
            System.out.println("send byte array:");
            for(byte b: payload){
                int response_byte = (b & 0xFF);
                // Bytes go into the buffered stream one at a time and reach the socket only at
                // flush.
                dos.write(response_byte);
                System.out.println((response_byte));
            }
            dos.flush();
            System.out.println("<----------------------Message sent to wifi meter is -----------------> ");
            InputStream in = mprivatesocket.getInputStream();
            DataInputStream dis = new DataInputStream(new BufferedInputStream(in));
            // receiveBytes sizes the buffer getPacket parses and is an upper bound on the reply.
            // Reads go on until the frame is whole (8 bytes plus the length byte at index 5), the
            // buffer is full or the meter closes; a shorter reply leaves trailing zeros.
            byte[] echo = new byte[receiveBytes];
            int got = 0;
            // For example, once six bytes are in and echo[5] is 0x09, reading stops at 17 bytes.
            // The got < 6 test ensures echo[5] is read only after it has arrived.
            while (got < receiveBytes && (got < 6 || got < 8 + (echo[5] & 0xFF))) {
                int n = dis.read(echo, got, receiveBytes - got);
                // -1 means the meter closed the connection. Reading stops, and getPacket later
                // sees the partial buffer.
                if (n < 0)
                    break;
                got += n;
            }
            System.out.println("Received Hex Values: ");
            for(Byte i : echo){
                System.out.println(Integer.toHexString(i));
            }
            // Stored only when the read completes without IOException, so a failed exchange leaves
            // the previous reply in place.
            messageRecieved = echo;
            System.out.println("Received byte array: " + SmartMeter.getInstance().byteArrayToHex(echo));
            System.out.println("response:" + receiveBytes);
            System.out.println("message received:" + messageRecieved.length);
            System.out.println("-------------Step 4 completed received acknowledgement from smart meter ---------------------");
        } catch (IOException e) {
            System.out.println("Problem is : " + e.toString());
            e.printStackTrace();
            // IO failures do not propagate. They become the returned text, which callers compare
            // against "Success".
            value = "Problem is :" + e.toString();
        } finally {
            try {
                if (mprivatesocket != null)
                    mprivatesocket.close();
                System.out.println("<-----------------------------Socket is closed------------------------>");
            } catch (Exception e) {
                System.out.println("Problem is : " + e.toString());
                e.printStackTrace();
                value = "Problem is:" + e.toString();
            }
            return value;
        }
    }
}
