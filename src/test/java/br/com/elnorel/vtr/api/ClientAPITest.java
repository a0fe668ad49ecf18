/*
 * Checks that logout sends the credentials passed to it: guarda1 is the stored user, guarda2 is
 * given, and the server must count one logout for guarda2 and none for guarda1.
 */
package br.com.elnorel.vtr.api;

import static org.junit.Assert.assertEquals;

import br.com.elnorel.vtr.AppTestBase;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClientAPITest extends AppTestBase {

    @Test
    public void logoutSendsTheGivenCredentialsNotTheStoredOnes() {
        signIn("guarda1", "senha123", "Carlos Guarda");
        // Holds the response code or the Throwable, so a failed call makes the 200 check fail
        // showing its error.
        AtomicReference<Object> answer = new AtomicReference<>();
        ClientAPI.logout("guarda2", "senha456", new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                answer.set(response.code());
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                answer.set(t);
            }
        });
        // Idles the main looper while waiting, so the callback can be delivered there.
        waitUntil(() -> answer.get() != null);

        assertEquals(200, answer.get());
        assertEquals("mobileLogout/emailpassword", server.requests().get(0).path());
        assertEquals(1, server.logouts("guarda2"));
        assertEquals(0, server.logouts("guarda1"));
    }
}
