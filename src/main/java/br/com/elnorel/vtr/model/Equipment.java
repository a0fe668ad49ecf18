/*
 * Holds one equipment record, read from JSON and stored locally, together with its user, locale
 * and partition objects. persist writes the whole graph. It inserts this row first when it has no
 * id, then saves each non-null nested object, normalising the locale's coordinates on the way, and
 * finishes with a save of this row.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class Equipment extends BaseModel implements Serializable {

    String nmAccount;

    Long id;

    Long idEquipment;
    String nmEquipment;

    @SerializedName("user")
    EquipmentUser user;

    @SerializedName("equipmentPartition")
    EquipmentPartition equipmentPartition;

    @SerializedName("locale")
    Locale locale;

    Boolean flGun;

    Boolean flDog;

    Boolean flKeysOnLocale;

    String nmTaticalNote;


    public String getNmAccount() {
        return nmAccount;
    }

    public void setNmAccount(String nmAccount) {
        this.nmAccount = nmAccount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdEquipment() {
        return idEquipment;
    }

    public void setIdEquipment(Long idEquipment) {
        this.idEquipment = idEquipment;
    }

    public String getNmEquipment() {
        return nmEquipment;
    }

    public void setNmEquipment(String nmEquipment) {
        this.nmEquipment = nmEquipment;
    }

    public EquipmentUser getUser() {
        return user;
    }

    public void setUser(EquipmentUser user) {
        this.user = user;
    }

    public Locale getLocale() {
        return locale;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    public Boolean getFlGun() {
        return flGun;
    }

    public void setFlGun(Boolean flGun) {
        this.flGun = flGun;
    }

    public Boolean getFlDog() {
        return flDog;
    }

    public void setFlDog(Boolean flDog) {
        this.flDog = flDog;
    }

    public Boolean getFlKeysOnLocale() {
        return flKeysOnLocale;
    }

    public void setFlKeysOnLocale(Boolean flKeysOnLocale) {
        this.flKeysOnLocale = flKeysOnLocale;
    }

    public String getNmTaticalNote() {
        return nmTaticalNote;
    }

    public void setNmTaticalNote(String nmTaticalNote) {
        this.nmTaticalNote = nmTaticalNote;
    }

    public EquipmentPartition getEquipmentPartition() {
        return equipmentPartition;
    }

    public void setEquipmentPartition(EquipmentPartition equipmentPartition) {
        this.equipmentPartition = equipmentPartition;
    }

    public void persist() {
        // insert returns the new row id, which is kept in id. A record that already has an id goes
        // straight to the nested saves.
        if (getId() == null) {
            this.id = this.insert();
        }

        if (this.getUser() != null){
            this.getUser().save();
        }

        if (this.getLocale() != null){
            // The coordinates default to empty strings. When the latitude is null, both are set
            // empty even if a longitude was present, and the longitude is read only when a
            // latitude exists.
            String latitude = "";
            String longitude = "";
            if (this.locale.getNmLatitude() != null) {
                latitude = this.locale.getNmLatitude();
                // Decimal commas become points, e.g. "-23,55" turns into "-23.55".
                latitude = latitude.replace(",", ".");

                longitude = this.locale.getNmLongitude();
                longitude = longitude.replace(",", ".");
            }
            this.locale.setNmLatitude(latitude);
            this.locale.setNmLongitude(longitude);
            this.locale.save();
        }

        if (this.getEquipmentPartition() != null){
            this.equipmentPartition.save();
        }

        // Runs last, after the user, locale and partition have been saved.
        this.save();
    }
}
