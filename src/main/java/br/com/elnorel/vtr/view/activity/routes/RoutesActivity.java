/*
 * Shows the list of routes fetched by RoutesLoader; tapping a row sends that route to the server
 * through RoutesPresenter, and on success RoutesSecActivity opens. The list hooks feed
 * BaseListActivity, and the screen finishes whenever a ClearTopEvent is posted on the default
 * EventBus.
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
import br.com.elnorel.vtr.view.adapters.RoutesAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RoutesActivity extends BaseListActivity implements RoutesView {

    private RoutesPresenter presenter;

    @Override
    protected void onCreateLoader() {
        // Constructing the loader starts the first fetch; handler is the one this activity
        // inherits.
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
                // The cast assumes each clicked row carries its Route as the view tag.
                selectRoutes((Route) view.getTag());
            }
        };
        return new RoutesAdapter(getApplicationContext(), loader, clickListener);
    }

    @Override
    protected void getArgs() {
        // selectRoutes depends on the presenter created here.
        presenter = new RoutesPresenter(this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        return R.string.routes;
    }

    public void selectRoutes(Route item) {
        presenter.setRoute(item);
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
        // This screen does not call finish, so it stays on the back stack under the second list.
        startActivity(new Intent(this, RoutesSecActivity.class));
    }

    @Override
    public void onError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering matches the guarded register in onCreate, so no ClearTopEvent reaches a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(ClearTopEvent event) {
        finish();
    }

}
