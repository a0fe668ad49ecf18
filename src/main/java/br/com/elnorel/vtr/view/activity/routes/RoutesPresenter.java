package br.com.elnorel.vtr.view.activity.routes;

import android.content.Context;

import br.com.elnorel.vtr.model.Route;

/**
 * Connects RoutesView to RoutesInteractor; it also takes RoutesSecInteractor's results for the
 * second route. Each callback hides progress before it navigates or
 * reports, and skips all of this when the view is null.
 */
public class RoutesPresenter implements RoutesInteractor.OnSetRoutesListener, RoutesSecInteractor.OnSetRoutesListener {

    private RoutesView routesView;
    private RoutesInteractor routesInteractor;

    RoutesPresenter(RoutesView routesView, Context context) {
        this.routesView = routesView;
        routesInteractor = new RoutesInteractor(this, context);
    }

    public void setRoute(Route route) {
        if(routesView != null) {
            // Progress is hidden by whichever of onSuccess, onFailed or onError arrives.
            routesView.showProgress();
        }
        routesInteractor.sendRoute(route);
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
