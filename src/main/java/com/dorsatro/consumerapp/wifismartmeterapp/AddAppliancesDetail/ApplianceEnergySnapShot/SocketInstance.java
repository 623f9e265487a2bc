/*
 * Application subclass that builds one Socket.IO client for a fixed server when the process
 * starts, and hands it out through getSocketInstance.
 */
package com.dorsatro.consumerapp.wifismartmeterapp.AddAppliancesDetail.ApplianceEnergySnapShot;

import android.app.Application;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;

import java.net.URISyntaxException;

public class SocketInstance extends Application {

    private Socket iSocket;

    private static final String URL = "https://chat-server.example/";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            iSocket = IO.socket(URL, new IO.Options());
        } catch (URISyntaxException e) {
            // A malformed URL becomes an unchecked exception, so startup fails instead of leaving
            // iSocket null.
            throw new RuntimeException(e);
        }
    }

    /**
     * No connect call is made here; callers receive the socket exactly as IO.socket built it.
     */
    public Socket getSocketInstance() {
        return iSocket;
    }
}
