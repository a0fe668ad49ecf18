/*
 * Callbacks through which the presenter drives an events screen: progress, errors and the loaded
 * event list.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import br.com.elnorel.vtr.model.EquipmentEvent;

public interface EquipmentEventsView {

    void showProgress();
    void hideProgress();
    void onError(String error);
    void equipmentEvents(EquipmentEvent equipmentEvent);

}
