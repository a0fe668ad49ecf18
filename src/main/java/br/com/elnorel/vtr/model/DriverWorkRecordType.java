/*
 * A work record type made of an id and a name, referenced by DriverWorkRecord and stored in its
 * own table.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class DriverWorkRecordType extends BaseModel {
    /**
     * A primitive long, so an unset id is 0 rather than null.
     */
    long idDriverWorkRecordType;

    String nmDriverWorkRecordType;

    public long getIdDriverWorkRecordType() {
        return idDriverWorkRecordType;
    }

    public void setIdDriverWorkRecordType(long idDriverWorkRecordType) {
        this.idDriverWorkRecordType = idDriverWorkRecordType;
    }

    public String getNmDriverWorkRecordType() {
        return nmDriverWorkRecordType;
    }

    public void setNmDriverWorkRecordType(String nmDriverWorkRecordType) {
        this.nmDriverWorkRecordType = nmDriverWorkRecordType;
    }
}
