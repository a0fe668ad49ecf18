/*
 * Registers itself with the Android LocationManager for the GPS, network and passive providers,
 * wraps each fix in a Position, and forwards it to one optional listener. The latest Location and
 * Position are held in static fields, so every instance shares the last fix. getLocation falls
 * back to the last known location of the best enabled provider when no fix has arrived yet, and
 * removeUpdates unregisters every provider at once.
 */
package br.com.elnorel.vtr.service.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import br.com.elnorel.vtr.model.Position;

public class CurrentPositionProvider implements LocationListener{
    public static final long DISTANCE_MAX = 200;
    private LocationManager locationManager;
    /**
     * Set to 50 in the constructor. Updates fire only after the device moves at least this many
     * metres, and MIN_TIME_BW_UPDATES of 0 sets no minimum interval.
     */
    private long MIN_DISTANCE_CHANGE_FOR_UPDATES;
    private static final long MIN_TIME_BW_UPDATES = 0;
    private CurrentPositionListener currentPositionListener;
    private static Position position;
    private static Location location;

    public CurrentPositionProvider(Context context){
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        MIN_DISTANCE_CHANGE_FOR_UPDATES = 50;
    }

    /**
     * Each flag adds one provider with the same thresholds; with all three false, nothing is
     * registered.
     */
    public void requestLocationUpdates(boolean hasGPS, boolean hasNetwork, boolean hasPassive){
        if(hasGPS){
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        }

        if(hasNetwork){
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        }

        if(hasPassive){
            locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
        }
    }

    public void setCurrentPositionListener(CurrentPositionListener currentPositionListener){
        this.currentPositionListener = currentPositionListener;
    }

    @Override
    public void onLocationChanged(Location l) {
        location = l;
        // The position field is static, so this overwrites the fix seen by every instance, even
        // when no listener is set.
        this.position = new Position(location);
         if(currentPositionListener != null){
            currentPositionListener.onCurrentPositionUpdate(this.position);
        }

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public void removeUpdates(){
        locationManager.removeUpdates(this);
    }


    public Location getLocation(){

        // Asks the location manager only while no update has arrived. The result is cached in the
        // shared static field, and it can still be null when no provider is enabled or the chosen
        // one has no last fix.
        if (this.location == null) {
            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // Passing true limits the choice to enabled providers, so null means none matched.
            String provider = locationManager.getBestProvider(criteria, true);
            if (provider != null) {
                location = locationManager.getLastKnownLocation(provider);
            }
        }

        return location;
    }


}
