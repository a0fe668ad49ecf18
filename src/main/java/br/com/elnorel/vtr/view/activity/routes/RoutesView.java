/*
 * Callbacks that RoutesPresenter drives on both route list screens.
 */
package br.com.elnorel.vtr.view.activity.routes;

public interface RoutesView {
    void showProgress();
    void hideProgress();
    void navigateToEvent();
    void onError(String error);
}
