/*
 * Lists the past events of the equipment behind the "EVENT" argument in a vertical list with
 * dividers that can be pulled to reload. Each load clears the list and asks the presenter for the
 * equipment's events. The presenter later calls equipmentEvents back, which installs a fresh
 * adapter. The presenter is built in onCreateView so that it exists before onViewCreated triggers
 * the first load.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.view.adapters.EquipamentEventAdapter;

public class EquipmentEventsFragment extends Fragment implements EquipmentEventsView {

    private RecyclerView recyclerequipmentEvents;
    private EquipmentEventsPresenter equipmentEventsPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        equipmentEventsPresenter = new EquipmentEventsPresenter(this, getContext());
        return inflater.inflate(R.layout.fragment_equipment_event, container, false);

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);



        recyclerequipmentEvents = view.findViewById(R.id.equipmentEvents);
        // Passing false lets the list resize itself when the adapter's content changes.
        recyclerequipmentEvents.setHasFixedSize(false);
        recyclerequipmentEvents.setLayoutManager(new LinearLayoutManager(getContext()));

        // Kept final so the refresh listener can reuse the same arguments on every pull.
        final Bundle bundle = getArguments();

        recyclerequipmentEvents.addItemDecoration(new DividerItemDecoration(recyclerequipmentEvents.getContext(), DividerItemDecoration.VERTICAL));

        swipeRefreshLayout = view.findViewById(R.id.srlEvents);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is dismissed right away rather than when the data arrives.
                // refreshContent then empties and reloads the list.
                swipeRefreshLayout.setRefreshing(false);
                refreshContent(bundle);
            }
        });
        refreshContent(bundle);


    }

    private void refreshContent(Bundle bundle) {
        // Dropping the adapter empties the list, so stale rows are not shown while the background
        // load runs.
        recyclerequipmentEvents.setAdapter(null);
        EquipmentEventProcessed equipmentEventProcessed = (EquipmentEventProcessed) bundle.getSerializable("EVENT");

        equipmentEventsPresenter.getEquipmentEvents(equipmentEventProcessed.getEquipmentEvent().getEquipment());
    }



    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void equipmentEvents(EquipmentEvent equipmentEvent) {

        // A new adapter is built for every result, replacing any list from an earlier load.
        EquipamentEventAdapter equipamentEventAdapter = new EquipamentEventAdapter(getContext(), equipmentEvent.getEquipmentEvents());

        recyclerequipmentEvents.setAdapter(equipamentEventAdapter);
    }
}
