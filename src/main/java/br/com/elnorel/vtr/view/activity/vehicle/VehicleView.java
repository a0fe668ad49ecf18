/*
 * Screen actions the vehicle presenter drives: progress display, errors, and moving on to routes.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

public interface VehicleView {
    void showProgress();

    void hideProgress();

    void onError(String error);

    void navigateToRoutes();
}
