/*
 * DBFlow model for a street address that is also Serializable, keeping latitude and longitude as
 * strings and linking to a City. Locale_Table maps it to the `Locale` table, storing the City only
 * as a foreign-key id. Its save writes the City before its own row so that id exists when the row
 * is bound.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Locale extends BaseModel implements Serializable {

    Long id;

    String nmStreet;

    String nrNumber;


    @SerializedName("city")
    City city;

    String nmLatitude;

    String nmLongitude;

    String nmPostalCode;

    String nmComplement;

    String nmReference;

    String nmDistrict;

    public Locale() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNmStreet() {
        return nmStreet;
    }

    public void setNmStreet(String nmStreet) {
        this.nmStreet = nmStreet;
    }

    public String getNrNumber() {
        return nrNumber;
    }

    public void setNrNumber(String nrNumber) {
        this.nrNumber = nrNumber;
    }

    public City getCity() {
        return city;
    }

    public void setCity(City city) {
        this.city = city;
    }

    public String getNmLatitude() {
        return nmLatitude;
    }

    public void setNmLatitude(String nmLatitude) {
        this.nmLatitude = nmLatitude;
    }

    public String getNmLongitude() {
        return nmLongitude;
    }

    public void setNmLongitude(String nmLongitude) {
        this.nmLongitude = nmLongitude;
    }

    public String getNmPostalCode() {
        return nmPostalCode;
    }

    public void setNmPostalCode(String nmPostalCode) {
        this.nmPostalCode = nmPostalCode;
    }

    public String getNmComplement() {
        return nmComplement;
    }

    public void setNmComplement(String nmComplement) {
        this.nmComplement = nmComplement;
    }

    public String getNmReference() {
        return nmReference;
    }

    public void setNmReference(String nmReference) {
        this.nmReference = nmReference;
    }

    public String getNmDistrict() {
        return nmDistrict;
    }

    public void setNmDistrict(String nmDistrict) {
        this.nmDistrict = nmDistrict;
    }

    @Override
    public boolean save() {
        // Saving the City first gives it an id before Locale_Table binds model.city.id into the
        // `City` column; a null city leaves that column NULL.
        if (city != null)
            city.save();

        // The table's id is a plain INTEGER PRIMARY KEY, so inserting a null id lets SQLite assign
        // the rowid, which insert() returns and is stored here; the super.save() that follows then
        // works with that id set.
        if (id == null)
            id = insert();

        return super.save();
    }
}
