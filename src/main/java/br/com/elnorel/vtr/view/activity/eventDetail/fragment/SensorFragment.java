/*
 * Lists the sensor zones of the equipment in the "EVENT" argument in a vertical list with
 * dividers. onViewCreated prepares the list and passes the whole processed event to the presenter,
 * which reports back through zones. That callback installs an adapter over the returned list. The
 * presenter is created in onCreateView, which runs before onViewCreated uses it.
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

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentZone;
import br.com.elnorel.vtr.view.adapters.EquipamentZoneAdapter;

import java.util.List;

public class SensorFragment extends Fragment implements SensorView {

    private RecyclerView recyclerequipmentZones;
    private SensorPresenter sensorPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        sensorPresenter = new SensorPresenter(this, getContext());
        return inflater.inflate(R.layout.fragment_sensor, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerequipmentZones = view.findViewById(R.id.equipmentZones);
        // A fixed size tells RecyclerView that adapter changes do not alter the list's own
        // dimensions, so it can skip relayout of the container.
        recyclerequipmentZones.setHasFixedSize(true);
        recyclerequipmentZones.setLayoutManager(new LinearLayoutManager(getContext()));


        recyclerequipmentZones.addItemDecoration(new DividerItemDecoration(recyclerequipmentZones.getContext(), DividerItemDecoration.VERTICAL));




        EquipmentEventProcessed equipmentEventProcessed = (EquipmentEventProcessed) getArguments().getSerializable("EVENT");
        sensorPresenter.getEquipmentZones(equipmentEventProcessed);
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
    public void zones(List<EquipmentZone> equipmentZones) {
        // Every call builds a new adapter, replacing whatever list was shown before.
        EquipamentZoneAdapter equipamentZoneAdapter = new EquipamentZoneAdapter(getContext(), equipmentZones);
        recyclerequipmentZones.setAdapter(equipamentZoneAdapter);
    }
}
