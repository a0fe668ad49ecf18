/*
 * Value holder for one location fix: a Coordinate plus optional motion and source details, built
 * from raw numbers or from an Android Location. Equality and hashing look only at latitude and
 * longitude, so two fixes at the same point from different times or providers count as equal.
 */
package br.com.elnorel.vtr.model;

import android.location.Location;

public class Position {

    private Coordinate coordinate;
    private double bearing;
    private double accuracy;
    private double speed;
    private double altitude;


    private String provider;
    private long time;
    public double getBearing() {
        return bearing;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public double getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public Coordinate getCoordinate() {
        return coordinate;
    }
    public Position(double lat, double lng) {
        coordinate = new Coordinate(lat, lng);
    }

    public String getProvider() {
        return provider;
    }

    public long getTime() {
        return time;
    }

    public Position(double lat, double lng, double alt) {
        coordinate = new Coordinate(lat, lng);
        this.altitude = alt;
    }

    /**
     * Delegates to the full constructor; Location's float bearing, accuracy and speed are widened
     * to double.
     */
    public Position(Location location) {
        this(location.getLatitude(),
                location.getLongitude(),
                location.getBearing(),
                location.getAccuracy(),
                location.getSpeed(),
                location.getAltitude(),
                location.getProvider(),
                location.getTime()
        );
    }

    public Position(double lat, double lng, double head, double acc, double spd, double alt, String provider, long time) {

        coordinate = new Coordinate(lat, lng);
        this.bearing = head;
        this.accuracy = acc;
        this.speed = spd;
        this.altitude = alt;
        this.provider = provider;
        this.time = time;
    }

    /**
     * Leaves coordinate null until setCoordinate is called, with the numeric fields at 0.
     */
    public Position() {}

    public void setCoordinate(Coordinate coordinate) {
        // The first call stores what Coordinate.copyOf returns; later calls write the new latitude
        // and longitude into the instance already held instead of replacing it.
        if (this.coordinate == null)
        this.coordinate = Coordinate.copyOf(coordinate);
        else {
            this.coordinate.setLatitude(coordinate.getLatitude());
            this.coordinate.setLongitude(coordinate.getLongitude());
        }
    }
    @Override
    public boolean equals(Object obj) {
        // Latitude and longitude are compared with exact double ==, so 0.1+0.2 and 0.3 differ;
        // bearing, speed, time and the other fields are ignored.
        if (obj instanceof Position) {
            Position pos = (Position) obj;
            if (pos.getCoordinate().getLatitude() == this.getCoordinate().getLatitude() &&
                    pos.getCoordinate().getLongitude() == this.getCoordinate().getLongitude()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only latitude and longitude, as in equals. Each value is scaled by 1e7 and rounded before
        // summing. For example, latitude -23.5 adds -235000000. The long sum is cast to int, which
        // wraps when it is out of range.
        return
            (int) (
                Math.round(
                    this.coordinate.getLatitude() * 10000000) +
                    Math.round(this.coordinate.getLongitude() * 10000000)
            );
    }

    @Override
    public String toString() {
        return "Position{" +
                "coordinate=" + coordinate +
                ", bearing=" + bearing +
                ", accuracy=" + accuracy +
                ", speed=" + speed +
                ", altitude=" + altitude +
                ", provider='" + provider + '\'' +
                ", time=" + time +
                '}';
    }
}
