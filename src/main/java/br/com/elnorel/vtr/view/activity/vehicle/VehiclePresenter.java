/*
 * Sits between VehicleView and VehicleInteractor. setVehicle shows progress and starts the send.
 * Each interactor callback hides progress and then either navigates to routes or passes the error
 * to the view. Every view call is guarded by a null check on vehicleView.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

import android.content.Context;

import br.com.elnorel.vtr.model.Vehicle;

public class VehiclePresenter implements VehicleInteractor.OnSetVeicleListener {
    private VehicleView vehicleView;
    private VehicleInteractor vehicleInteractor;

    VehiclePresenter(VehicleView vehicleView, Context context) {
        this.vehicleView = vehicleView;
        // The presenter registers itself as the interactor's listener, so results come back
        // through the callbacks below.
        this.vehicleInteractor = new VehicleInteractor( this, context);
    }

    public void setVehicle(Vehicle item) {
        if (vehicleView != null) {
            vehicleView.showProgress();
        }
        vehicleInteractor.sendVeicle(item);
    }

    @Override
    public void onError(String error) {
        if (vehicleView != null) {
            vehicleView.hideProgress();
            vehicleView.onError(error);
        }
    }

    @Override
    public void onSuccess() {
        if (vehicleView != null) {
            vehicleView.hideProgress();
            vehicleView.navigateToRoutes();
        }
    }

    @Override
    public void onFailed(String error) {
        if (vehicleView != null) {
            vehicleView.hideProgress();
            vehicleView.onError(error);
        }
    }
}
