/*
 * Holds a Context and three Boolean flags for connected, Wi-Fi and mobile state, each starting as
 * true; a private helper checks whether a host is reachable by running the system ping once and
 * treating exit code 0 as reachable.
 */
package br.com.elnorel.vtr.util;

import android.content.Context;

import java.io.IOException;

public class NetworkUtil {

    Context context;

    Boolean isConnected = true;
    Boolean isWiFi = true;
    Boolean isMobile = true;


    public NetworkUtil(Context context) {
        this.context = context;
    }

    private boolean isConnectedToThisServer(String host) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 " + host);
            int     exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (IOException | InterruptedException e)          { e.printStackTrace(); }
        return false;
    }


    public boolean isNetworkAvailable() {
        return true;
    }
}
