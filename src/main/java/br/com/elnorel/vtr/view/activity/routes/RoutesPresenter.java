package br.com.elnorel.vtr.view.activity.routes;

import android.content.Context;

import br.com.elnorel.vtr.model.Route;

/**
 * Connects RoutesView to RoutesInteractor, or to RoutesSecInteractor for the second route. Each
 * callback hides progress before it navigates or reports, and skips all of this when the view is
 * null.
 */
public class RoutesPresenter implements RoutesInteractor.OnSetRoutesListener, RoutesSecInteractor.OnSetRoutesListener {

    private RoutesView routesView;
    private RoutesInteractor vehicleInteractor;
    private RoutesSecInteractor routesSecInteractor;

    RoutesPresenter(RoutesView routesView, Context context) {
        this.routesView = routesView;
        vehicleInteractor = new RoutesInteractor(this, context);
    }

    RoutesPresenter(RoutesView routesView, Context context, boolean routeSec) {
        this(routesView, context);
        routesSecInteractor = routeSec ? new RoutesSecInteractor(this, context) : null;
    }

    public void setRoute(Route route) {
        if(routesView != null) {
            // Progress is hidden by whichever of onSuccess, onFailed or onError arrives.
            routesView.showProgress();
        }
        if (routesSecInteractor != null) {
            routesSecInteractor.sendRoute(route);
        } else {
            vehicleInteractor.sendRoute(route);
        }
    }

    @Override
    public void onError(String error) {
        if(routesView != null) {
            routesView.hideProgress();
            routesView.onError(error);
        }
    }

    @Override
    public void onSuccess() {
        if(routesView != null) {
            routesView.hideProgress();
            routesView.navigateToEvent();
        }
    }

    @Override
    public void onFailed(String error) {
        if(routesView != null) {
            routesView.hideProgress();
            routesView.onError(error);
        }
    }
}
