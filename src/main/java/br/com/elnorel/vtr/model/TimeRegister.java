package br.com.elnorel.vtr.model;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper: a result code and text, and the work record the server stored under the
 * JSON key "object".
 */
public class TimeRegister {

    Long idResult;

    String result;

    @SerializedName("object")
    DriverWorkRecord driverWorkRecord;

    public DriverWorkRecord getDriverWorkRecord() {
        return driverWorkRecord;
    }
}
