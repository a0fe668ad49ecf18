/*
 * Sits between LoginView and LoginInteractor: it shows progress before asking the interactor to
 * log in. Each interactor callback hides progress, then either navigates home or passes the error
 * message to the view.
 */
package br.com.elnorel.vtr.view.activity.login;

import android.content.Context;

import br.com.elnorel.vtr.model.Token;
import br.com.elnorel.vtr.model.User;

public class LoginPresenter implements LoginInteractor.OnLoginFinishedListener {

    private LoginView loginView;
    private LoginInteractor loginInteractor;

    LoginPresenter(LoginView loginView, Context context) {
        this.loginView = loginView;
        loginInteractor = new LoginInteractor(this, context);
    }

    public void validateCredentials(User user, Token token) {
        if(loginView != null) {
            loginView.showProgress();
        }
        loginInteractor.login(user, token);
    }
    public void onDestroy() {
        // After this every callback does nothing, since each one checks the view for null first.
        loginView = null;
    }

    @Override
    public void onError(String error) {
        if(loginView != null) {
            loginView.hideProgress();
            loginView.onError(error);
        }
    }

    @Override
    public void onSuccess() {
        if(loginView != null) {
            loginView.hideProgress();
            loginView.navigateToHome();
        }
    }

    @Override
    public void onLoginFailed(String error) {
        // Server rejections and local validation errors reach the view the same way, through
        // onError.
        if(loginView != null) {
            loginView.hideProgress();
            loginView.onError(error);
        }
    }
}
