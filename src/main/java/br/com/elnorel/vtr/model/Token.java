/*
 * Holds device and token details as plain get/set properties with no persistence mapping or checks
 * of its own. Every field is a reference type, so any value left unset stays null until its setter
 * is called.
 */
package br.com.elnorel.vtr.model;

public class Token {
    /**
     * Boxed Long, so an id that was never set reads as null rather than 0.
     */
    private Long idDeviceOs;

    private String nmToken;

    private String nmPhoneToken;

    private String nmPhoneManufacture;

    private String nmPhoneBand;

    private String nmPhoneModel;

    private String nmAndroidVersion;

    public Long getIdDeviceOs() {
        return idDeviceOs;
    }

    public void setIdDeviceOs(Long idDeviceOs) {
        this.idDeviceOs = idDeviceOs;
    }

    public String getNmToken() {
        return nmToken;
    }

    public void setNmToken(String nmToken) {
        this.nmToken = nmToken;
    }

    public String getNmPhoneToken() {
        return nmPhoneToken;
    }

    public void setNmPhoneToken(String nmPhoneToken) {
        this.nmPhoneToken = nmPhoneToken;
    }

    public String getNmPhoneManufacture() {
        return nmPhoneManufacture;
    }

    public void setNmPhoneManufacture(String nmPhoneManufacture) {
        this.nmPhoneManufacture = nmPhoneManufacture;
    }

    public String getNmPhoneBand() {
        return nmPhoneBand;
    }

    public void setNmPhoneBand(String nmPhoneBand) {
        this.nmPhoneBand = nmPhoneBand;
    }

    public String getNmPhoneModel() {
        return nmPhoneModel;
    }

    public void setNmPhoneModel(String nmPhoneModel) {
        this.nmPhoneModel = nmPhoneModel;
    }

    public String getNmAndroidVersion() {
        return nmAndroidVersion;
    }

    public void setNmAndroidVersion(String nmAndroidVersion) {
        this.nmAndroidVersion = nmAndroidVersion;
    }
}
