/*
 * Checks the login screen's refusals. refusedLogin types the credentials and waits for the
 * snackbar. It asserts that the screen stays open, that no user is stored and that no screen
 * follows, then returns the message for each test to compare.
 */
package br.com.elnorel.vtr.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;


import br.com.elnorel.vtr.AppTestBase;
import br.com.elnorel.vtr.dao.UserDao;

import org.junit.Test;

import stubs.server.StandInServer;

/** Each refused login shows its message in the snackbar, stores no user and stays on the screen. */
public class LoginActivityErrorsTest extends AppTestBase {

    private String refusedLogin(String user, String password) {
        LoginActivity login = start(LoginActivity.class);
        LoginActivityTest.logIn(login, user, password);
        waitUntil(() -> snackbar(login) != null);
        assertFalse(login.isFinishing());
        assertNull(UserDao.getIntance().getUser());
        assertNull(nextScreen());
        return snackbar(login);
    }

    @Test
    public void emptyUserIsNotSent() {
        assertEquals("Informe o usuário", refusedLogin("", "senha123"));
        // Blank fields are caught on the device, so no request reaches the server.
        assertEquals(0, server.requests().size());
    }

    @Test
    public void emptyPasswordIsNotSent() {
        assertEquals("Informe a senha", refusedLogin("guarda1", ""));
        assertEquals(0, server.requests().size());
    }

    @Test
    public void wrongPasswordAnswer92() {
        assertEquals("Usuário ou senha inválidos", refusedLogin("guarda1", "errada"));
    }

    @Test
    public void phoneNotAllowedAnswer134() {
        assertEquals("Celular sem permissão de acesso", refusedLogin("guarda3", "senha789"));
    }

    @Test
    public void serverThatDoesNotAnswer() throws Exception {
        // The port is the part of the URL after its last colon, kept so the server can be
        // restarted where the app expects it.
        int port = Integer.parseInt(server.url().substring(server.url().lastIndexOf(':') + 1));
        server.stop();
        try {
            assertEquals("Falha de comunicação com o servidor", refusedLogin("guarda1", "senha123"));
        } finally {
            // Restarted in finally so the shared server field is live again for later tests, even
            // when the assert fails.
            server = StandInServer.start(port);
        }
    }
}
