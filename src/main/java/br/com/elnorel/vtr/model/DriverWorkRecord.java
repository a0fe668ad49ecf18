/*
 * A driver work record holds an id, a route name, a timestamp and a linked record type; it is
 * filled from JSON through Gson field names and stored in the DriverWorkRecord table, and saving
 * it also saves the linked type.
 */
package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class DriverWorkRecord extends BaseModel {

    Long idDriverWorkRecord;

    @SerializedName("driverWorkRecordType")
    DriverWorkRecordType driverWorkRecordType;

    String nmRoute;

    /**
     * Gson reads this Date from the JSON key dtWorkRecordFormatted, not from a key named after the
     * field.
     */
    @SerializedName("dtWorkRecordFormatted")
    Date dtWorkRecord;

    public Long getIdDriverWorkRecord() {
        return idDriverWorkRecord;
    }

    public void setIdDriverWorkRecord(Long idDriverWorkRecord) {
        this.idDriverWorkRecord = idDriverWorkRecord;
    }

    public String getNmRoute() {
        return nmRoute;
    }

    public void setNmRoute(String nmRoute) {
        this.nmRoute = nmRoute;
    }

    public DriverWorkRecordType getDriverWorkRecordType() {
        return driverWorkRecordType;
    }

    public void setDriverWorkRecordType(DriverWorkRecordType driverWorkRecordType) {
        this.driverWorkRecordType = driverWorkRecordType;
    }

    public Date getDtWorkRecord() {
        return dtWorkRecord;
    }

    public void setDtWorkRecord(Date dtWorkRecord) {
        this.dtWorkRecord = dtWorkRecord;
    }

    /**
     * The linked type is saved before this record so that its row exists when this record's
     * foreign key column stores the type's id; with no type, only the record itself is saved.
     */
    @Override
    public boolean save() {
        if(this.driverWorkRecordType != null)
            this.driverWorkRecordType.save();
        return super.save();
    }
}
