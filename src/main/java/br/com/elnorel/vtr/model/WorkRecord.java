/*
 * Wraps a single int idWorkRecordType, which is set by the constructor and may be changed
 * afterwards with the setter.
 */
package br.com.elnorel.vtr.model;

public class WorkRecord {
    int idWorkRecordType;

    public WorkRecord(int idWorkRecordType) {
        this.idWorkRecordType = idWorkRecordType;
    }

    public int getIdWorkRecordType() {
        return idWorkRecordType;
    }

    public void setIdWorkRecordType(int idWorkRecordType) {
        this.idWorkRecordType = idWorkRecordType;
    }
}
