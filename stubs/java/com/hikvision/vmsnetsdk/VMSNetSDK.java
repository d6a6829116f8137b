/*
 * Stand-in for the Hikvision camera platform SDK (com.hikvision.vmsnetsdk), a device that is not
 * here: just enough for the app to run.
 */
package com.hikvision.vmsnetsdk;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.util.UUID;

public class VMSNetSDK {
    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
    }

    /**
     * Blocking login: succeeds when user and password are given and the platform address
     * answers a connection.
     */
    public boolean login(String servAddr, String userName, String password, String macAddr, ServInfo servInfo, String domainAddress) {
        if (servAddr == null || userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return false;
        }
        try {
            URI uri = URI.create(servAddr.contains("://") ? servAddr : "http://" + servAddr);
            if (uri.getHost() == null) {
                return false;
            }
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 80), 3000);
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        servInfo.serverAddress = servAddr;
        servInfo.userName = userName;
        servInfo.sessionID = UUID.randomUUID().toString();
        return true;
    }
}
