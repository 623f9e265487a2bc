// A plain stand-in for the live-reading WebSocket service of the energy snapshot
// (wss://us-nyc-1.websocket.me/v3/<meter serial>), which can't be had here. When the app connects
// to <setting snapshot.ws.url><serial>, it sends the readings of the data file <folder>/<serial>.csv,
// one line a message ("date time,power,R current,Y current,B current") a second, in the file's order.
// Start: java -cp target/classes:<Java-WebSocket jar> websocket.SnapshotSocket [port] [folder]   (defaults 8766, stubs/websocket/data)
package websocket;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class SnapshotSocket extends WebSocketServer {

    /** The service streams a reading every few seconds; here one a second. */
    static final long INTERVAL_MILLIS = 1000;
    private final File folder;

    public SnapshotSocket(int port, File folder) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.folder = folder;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor().split("\\?")[0];
        File readings = new File(folder, path.substring(path.lastIndexOf('/') + 1) + ".csv");
        new Thread(() -> {
            try {
                for (String line : Files.readAllLines(readings.toPath())) {
                    Thread.sleep(INTERVAL_MILLIS);
                    if (!line.isEmpty() && conn.isOpen()) {
                        conn.send(line);
                    }
                }
            } catch (IOException | InterruptedException e) {
                conn.close(1011, "No readings for " + path);
            }
        }).start();
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception e) {
        e.printStackTrace();
    }

    @Override
    public void onStart() {
    }

    public static void main(String[] args) {
        new SnapshotSocket(args.length > 0 ? Integer.parseInt(args[0]) : 8766, new File(args.length > 1 ? args[1] : "stubs/websocket/data")).start();
    }
}
