package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import br.com.elnorel.vtr.model.EquipmentZone;

import java.util.List;

/**
 * Screen contract for the sensor tab. The presenter hides progress before it reports an error.
 */
public interface SensorView
{
    void showProgress();

    void hideProgress();

    /**
     * @param msgError Erro que ocorreu
     */
    void onError(String msgError);

    /**
     * Exibe na tela as zonas do evento
     * @param equipmentZoneList - Zonas do evento
     */
    void zones(List<EquipmentZone> equipmentZoneList);
}
