/*
 * Login, work-record, sound-setting and logout requests, each enqueued on the shared client from
 * ElnorelApiServer. Login and logout rebuild that client with the credentials passed in, so later
 * calls from every wrapper send those credentials. The other two reuse the client already held, or
 * one built from the stored user, so one of these must exist before they are called.
 */
package br.com.elnorel.vtr.api;

import br.com.elnorel.vtr.model.TimeRegister;
import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;
import br.com.elnorel.vtr.model.WorkRecord;

import java.util.Map;

import retrofit2.Callback;

/**
 * Static wrappers over the shared ElnorelAPI. Every call is asynchronous, and the callback runs
 * when the response arrives.
 */
public class ClientAPI {

    public static void postClient(String username, String password, Token token, Callback<User> callback) {
        ElnorelApiServer.getApiServer(username, password).login(token).enqueue(callback);
    }

    public static void setWorkRecord(WorkRecord workRecord, Callback<TimeRegister> callback) {
        ElnorelApiServer.getApiServer().setWorkRecord(workRecord).enqueue(callback);
    }

    public static void setSoundNotification(Map<String, Boolean> map, Callback<Void> callback) {
        ElnorelApiServer.getApiServer().setSoundNotification(map).enqueue(callback);
    }

    public static void logout(String username, String password, Callback<Void> callback) {
        ElnorelApiServer.getApiServer(username, password).logout().enqueue(callback);
    }
}
