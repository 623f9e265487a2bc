// A plain stand-in for the WiFi smart meter device, which the app reaches on the meter's own hotspot
// (192.168.4.1:3000) with the TAP frames of WifiShell/tap; it can't be had here. It listens on a
// port of this machine (the app reads wifimeter.host and wifimeter.port), reads one frame a
// connection, checks its CRC, carries out the command on its own state (station WiFi, CT ratio,
// relay) and answers one frame: data byte 0, the status in bytes 1 and 2, then the value asked for.
package meter;

import com.dorsatro.consumerapp.wifismartmeterapp.WifiMeterModule.WifiShell.tap.TAPPacket;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class WifiMeter {

    // status codes of WifiShell/ResponseMapping
    static final int OK = 0, NOT_SUPPORTED = 1, INVALID_PARAMS = 2, CRC_MISMATCH = 8;

    /** The station WiFi, CT ratio and relay the meter keeps. */
    public volatile String ssid = "", password = "";
    public volatile int ctRatio = 1;
    public volatile boolean relayOn = true;
    private final ServerSocket server;

    /** Listens on the loopback address; port 0 takes a free port. */
    public WifiMeter(int port) throws IOException {
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return server.getLocalPort();
    }

    public WifiMeter start() {
        Thread thread = new Thread(this::serve, "wifi-meter");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void stop() throws IOException {
        server.close();
    }

    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                // 0x7E, 4 address bytes, the length byte (6 + data), then 6 x 0xFF, the data and 2 CRC bytes
                byte[] frame = new byte[8 + 6 + 256];
                in.readFully(frame, 0, 6);
                int length = 8 + (frame[5] & 0xFF);
                in.readFully(frame, 6, length - 6);
                frame = Arrays.copyOf(frame, length);
                int address = ByteBuffer.wrap(frame, 1, 4).getInt();
                byte[] data = new TAPPacket().deserialize(Arrays.copyOfRange(frame, 5, length - 2)).getData();
                boolean crcOk = Arrays.equals(frame, new TAPPacket().fill(data).serialize(address));
                byte[] reply = crcOk ? answer(data) : status(CRC_MISMATCH, 0).array();
                socket.getOutputStream().write(new TAPPacket().fill(reply).serialize(address));
                socket.getOutputStream().flush();
            } catch (IOException e) {
                // the socket closed, or the app hung up
            }
        }
    }

    private byte[] answer(byte[] data) {
        int command = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
        ByteBuffer payload = ByteBuffer.wrap(data, 3, data.length - 3);
        switch (command) {
            case 10005: // SET_STATION_CONFIG: ssid and password, each null-terminated
                String[] parts = new String(data, 3, data.length - 3, StandardCharsets.UTF_8).split("\0", -1);
                if (parts.length != 3 || parts[0].isEmpty() || parts[0].length() > 32 || parts[1].length() > 64
                        || (!parts[1].isEmpty() && parts[1].length() < 8))
                    return status(INVALID_PARAMS, 0).array();
                ssid = parts[0];
                password = parts[1];
                return status(OK, 0).array();
            case 10022: // SET_CT_RATIO: a 4-byte big-endian ratio
                if (payload.remaining() != 4 || payload.getInt(3) < 1)
                    return status(INVALID_PARAMS, 0).array();
                ctRatio = payload.getInt(3);
                return status(OK, 0).array();
            case 10023: // GET_CT_RATIO
                return status(OK, 4).putInt(ctRatio).array();
            case 10013: // FLASH_READ of the station config: SSID in 32 bytes, password in 64, MQTT host 64, user 32
                ByteBuffer config = status(OK, 192);
                config.put(Arrays.copyOf(ssid.getBytes(StandardCharsets.UTF_8), 32));
                return config.put(Arrays.copyOf(password.getBytes(StandardCharsets.UTF_8), 64)).array();
            case 20001: // GET_RELAY_INFO: relay count, status, mode
                return status(OK, 6).putInt(1).put((byte) (relayOn ? 1 : 0)).put((byte) 0).array();
            case 20003: // DO_TURN_RELAY_ON
            case 20004: // DO_TURN_RELAY_OFF
                relayOn = command == 20003;
                return status(OK, 0).array();
            default:
                return status(NOT_SUPPORTED, 0).array();
        }
    }

    private static ByteBuffer status(int code, int valueBytes) {
        return ByteBuffer.allocate(3 + valueBytes).put((byte) 0).putShort((short) code);
    }
}
