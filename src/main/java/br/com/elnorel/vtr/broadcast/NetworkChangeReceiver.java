/*
 * Broadcast receiver that, for each intent it receives, asks NetworkUtil whether a network is
 * available.
 */
package br.com.elnorel.vtr.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.util.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Returning false lets any message delivered to this Handler fall through to the Handler's own
     * handleMessage.
     */
    private Handler handlerEvents = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    // -- Broadcast
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The boolean from the check is not stored or passed on here.
        checkInternet(context);
    }

    /**
     * Builds a fresh NetworkUtil for each call and returns true exactly when isNetworkAvailable
     * reports a network.
     */
    boolean checkInternet(Context context) {
        NetworkUtil networkUtil = new NetworkUtil(context);
        boolean isConnect = false;

        if (networkUtil.isNetworkAvailable()) {
            isConnect = true;
        } else {
            isConnect = false;
        }

        return isConnect;
    }
}
