/*
 * Reports a cancelled driver trip. When getApiServer() returns null, nothing is sent and the
 * callback never runs.
 */
package br.com.elnorel.vtr.api;

import retrofit2.Callback;

public class TravelCanceledAPI {

    public static void setDriverTravelCanceled(Callback<Void> callback) {
        ElnorelAPI api = ElnorelApiServer.getApiServer();
        if (api != null) {
            api.setDriverTravelCanceled().enqueue(callback);
        }
    }
}
