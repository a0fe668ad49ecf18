/*
 * Holds a latitude and longitude as two mutable doubles, plus copyOf, which gives callers a
 * separate instance rather than a shared reference.
 */
package br.com.elnorel.vtr.model;

/*
 * Coordinate, é um objeto utilizado para armazenar informações
 * sobre latitude e longitude de forma conveniente.
 *
 *
 * */
public class Coordinate {

    private double nrLatitude;
    private double nrLongitude;

    /**
     * Both values start at 0, so an unset coordinate reads as 0,0.
     */
    public Coordinate(){
        this.nrLatitude = 0;
        this.nrLongitude = 0;
    }

    public Coordinate(double nrLatitude, double nrLongitude){
        this.nrLatitude = nrLatitude;
        this.nrLongitude = nrLongitude;
    }


    public double getLongitude() {
        return nrLongitude;
    }

    public void setLongitude(double nrLongitude) {
        this.nrLongitude = nrLongitude;
    }

    public double getLatitude() {
        return nrLatitude;
    }

    public void setLatitude(double nrLatitude) {
        this.nrLatitude = nrLatitude;
    }

    /**
     * Null in gives null out; otherwise a new object with the same two values, so later setter
     * calls on one do not change the other.
     */
    public static Coordinate copyOf(Coordinate coordinate){
        if(coordinate !=null){
            return new Coordinate(coordinate.getLatitude(), coordinate.getLongitude());
        }else{
            return null;
        }
    }
}
