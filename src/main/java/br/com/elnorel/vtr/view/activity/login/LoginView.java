/*
 * Callbacks that LoginPresenter drives on the login screen during a login attempt.
 */
package br.com.elnorel.vtr.view.activity.login;

public interface LoginView {
    void showProgress();
    void hideProgress();
    void navigateToHome();
    void onError(String error);
}
