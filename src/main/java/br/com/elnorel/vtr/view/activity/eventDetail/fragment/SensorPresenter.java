/*
 * Relays a request for an event's zones to SensorInteractor and turns the interactor's callbacks
 * into SensorView calls: a zone result hands its list to the view, errors and failures hide
 * progress and show the message, and success only hides progress.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.content.Context;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentZones;

public class SensorPresenter implements SensorInteractor.OnEventDetailListener
{
    private SensorInteractor sensorInteractor;
    private SensorView       sensorView;

    /**
     * The interactor gets this presenter as its listener, so every result comes back through the
     * overridden methods below.
     */
    SensorPresenter(SensorView sensorView, Context context)
    {
        this.sensorView = sensorView;
        this.sensorInteractor = new SensorInteractor(this, context);
    }

    /**
     * Busca as zonas do evento
     * @param equipmentEventProcessed - Objeto do evento informado
     */
    public void getEquipmentZones(EquipmentEventProcessed equipmentEventProcessed)
    {
        sensorInteractor.getEquipmentZones(equipmentEventProcessed);
    }

    @Override
    public void onError(String msg)
    {
        if (sensorView != null)
        {
            sensorView.hideProgress();
            sensorView.onError(msg);
        }
    }

    @Override
    public void zone(EquipmentZones equipmentZones)
    {
        // Only the list inside the EquipmentZones holder reaches the view.
        sensorView.zones(equipmentZones.getEquipmentZones());
    }

    @Override
    public void onSuccess()
    {
        if (sensorView != null)
            sensorView.hideProgress();
    }

    @Override
    public void onFailed(String msgError)
    {
        if (sensorView != null)
        {
            sensorView.hideProgress();
            sensorView.onError(msgError);
        }
    }
}
