/*
 * Asks the system LocationManager whether the GPS or the network location provider is enabled in
 * the device settings; true means the provider is switched on, not that a position fix is
 * available.
 */
package br.com.elnorel.vtr.util;

import android.content.Context;
import android.location.LocationManager;

public class MapUtils {

    public static boolean hasGpsModule(Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean hasNetworkModule(Context context) {
        LocationManager locManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

}
