/*
 * Stand-in for the Hikvision camera platform SDK (com.hikvision.vmsnetsdk), a device that is not
 * here: just enough for the app to run.
 */
package com.hikvision.vmsnetsdk;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class VMSNetSDK {
    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public void openLog(boolean open) {
    }

    /**
     * Blocking login: asks the platform at the given address to check user and password
     * (GET /vms/login); succeeds when it answers 200.
     */
    public boolean login(String servAddr, String userName, String password, String macAddr, ServInfo servInfo, String domainAddress) {
        // servInfo, macAddr and domainAddress are ignored here; the SDK fills servInfo with what
        // the login returns.
        if (servAddr == null || userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
            return false;
        }
        try {
            String base = servAddr.contains("://") ? servAddr : "http://" + servAddr;
            URL url = new URL(base + "/vms/login?user=" + URLEncoder.encode(userName, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            int status = connection.getResponseCode();
            connection.disconnect();
            if (status != 200) {
                return false;
            }
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
        return true;
    }
}
