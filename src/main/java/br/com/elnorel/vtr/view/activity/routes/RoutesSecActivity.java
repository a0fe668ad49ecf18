/*
 * Works like RoutesActivity, with the same loader and adapter but its own title. The difference is
 * that a tap shows progress itself and uses a fresh RoutesSecInteractor instead of
 * RoutesPresenter.setRoute; the presenter still receives the result and drives hiding progress and
 * navigation. It finishes on any ClearTopEvent from the default EventBus.
 */
package br.com.elnorel.vtr.view.activity.routes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.ClearTopEvent;
import br.com.elnorel.vtr.model.Route;
import br.com.elnorel.vtr.view.activity.base.BaseListActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.adapters.RoutesAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Second route list. Tapping a route sends it through RoutesSecInteractor, which reports to
 * RoutesPresenter, and on success EventActivity opens.
 */
public class RoutesSecActivity extends BaseListActivity implements RoutesView {

    private RoutesPresenter presenter;

    @Override
    protected void onCreateLoader() {
        // The loader fetches the same route list as the first screen as soon as it is built.
        loader = new RoutesLoader(handler, getApplicationContext(), this);
    }

    @Override
    protected void reLoadFromTouch() {
        loader.load();
    }

    @Override
    protected RecyclerView.Adapter bindAdapter() {
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRoutes((Route) view.getTag());
            }
        };
        return new RoutesAdapter(getApplicationContext(), loader, clickListener);
    }

    @Override
    protected void getArgs() {
        // The presenter must exist before any tap, since selectRoutes passes it to the interactor
        // as the listener.
        presenter = new RoutesPresenter(this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded because EventBus rejects a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected View getFilterView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected int setTitle() {
        return R.string.routessec;
    }

    public void selectRoutes(Route item) {
        // Progress is shown here because the presenter is bypassed on the way out; its onSuccess
        // or onFailed hides it later.
        showProgress();
        // Each tap builds a new interactor on the main thread, so its handler delivers results
        // there.
        new RoutesSecInteractor(presenter, getApplicationContext()).sendRoute(item);
    }

    @Override
    public void showProgress() {
        openLoading();
    }

    @Override
    public void hideProgress() {
        closeLoading();
    }

    @Override
    public void navigateToEvent() {
        startActivity(new Intent(this, EventActivity.class));
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClearTopEvent event) {
        finish();
    }

}
