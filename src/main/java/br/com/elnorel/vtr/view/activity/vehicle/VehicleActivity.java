/*
 * Lists vehicles fetched by VehicleLoader. When one is tapped, the choice goes through
 * VehiclePresenter, which shows loading and opens RoutesActivity on success. The presenter is
 * built in getArgs and the loader in onCreateLoader, both hooks of BaseListActivity. bindAdapter
 * hands this.loader to the adapter, whose base constructor reads the loader's list, so the loader
 * has to exist before binding. The activity is subscribed to the default EventBus from onCreate to
 * onDestroy and closes when a ClearTopEvent arrives.
 */
package br.com.elnorel.vtr.view.activity.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.ClearTopEvent;
import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.view.activity.base.BaseListActivity;
import br.com.elnorel.vtr.view.activity.routes.RoutesActivity;
import br.com.elnorel.vtr.view.adapters.VehicleAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VehicleActivity extends BaseListActivity implements VehicleView {
    private VehiclePresenter presenter;
    @Override
    protected void getArgs() {
        presenter = new VehiclePresenter(VehicleActivity.this, getApplicationContext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws if the same subscriber is registered twice, so registration is skipped
        // when it is already done.
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateLoader() {
        // The loader starts its first fetch in its own constructor, so loading begins here.
        // this.handler is passed to the loader's base class.
        this.loader = new VehicleLoader(this.handler, getApplicationContext(), this);
    }

    @Override
    protected void reLoadFromTouch() {
        // Reuses the existing loader for a new fetch, which refills its list in place.
        this.loader.load();
    }

    @Override
    protected RecyclerView.Adapter bindAdapter() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast expects the clicked row's tag to hold its Vehicle.
                selectCar((Vehicle) v.getTag());
            }
        };
        return new VehicleAdapter(this.getApplicationContext(), this.loader, onClickListener);
    }

    @Override
    protected int setTitle() {
        return R.string.vehicle;
    }

    @Override
    protected View getFilterView(LayoutInflater inflater) {
        // This list has no filter view.
        return null;
    }

    public void selectCar(Vehicle vehicle){
        presenter.setVehicle(vehicle);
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
    public void onError(String error) {

    }


    @Override
    public void navigateToRoutes() {
        startActivity(new Intent(VehicleActivity.this, RoutesActivity.class));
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
