/*
 * Holds the user's fields behind plain getters and setters that store whatever they are given,
 * including null, with no checks or copying. AppTestBase.signIn fills only username, password and
 * name before save, so a row it stores keeps idResult and the contact fields null.
 */
package br.com.elnorel.vtr.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The signed-in user. Gson reads the login answer into it, and the stored row keeps the
 * credentials that later calls send. The id column holds idResult.
 */
public class User extends BaseModel {

    Long idResult;

    String nmUserMobile;

    String nmEmail;

    String nmPhone;

    String nmPhone2;

    /**
     * username and password are returned exactly as they were set, so whatever was saved is what
     * later requests carry.
     */
    String username;

    String password;

    public Long getIdResult() {
        return idResult;
    }

    public void setIdResult(Long idResult) {
        this.idResult = idResult;
    }

    public String getNmUserMobile() {
        return nmUserMobile;
    }

    public void setNmUserMobile(String nmUserMobile) {
        this.nmUserMobile = nmUserMobile;
    }

    public String getNmEmail() {
        return nmEmail;
    }

    public void setNmEmail(String nmEmail) {
        this.nmEmail = nmEmail;
    }

    public String getNmPhone() {
        return nmPhone;
    }

    public void setNmPhone(String nmPhone) {
        this.nmPhone = nmPhone;
    }

    public String getNmPhone2() {
        return nmPhone2;
    }

    public void setNmPhone2(String nmPhone2) {
        this.nmPhone2 = nmPhone2;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
