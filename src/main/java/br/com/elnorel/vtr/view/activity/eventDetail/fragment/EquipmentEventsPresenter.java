/*
 * Sits between the events view and the interactor. getEquipmentEvents forwards the equipment to
 * the interactor, which was created with this presenter as its listener. The listener callbacks
 * are then passed on to the view, and failures and errors hide the progress indicator before
 * reporting their message.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.content.Context;

import br.com.elnorel.vtr.model.Equipment;
import br.com.elnorel.vtr.model.EquipmentEvent;

public class EquipmentEventsPresenter implements EquipmentEventsInteractor.OnEventDetailListener {


    private EquipmentEventsInteractor interactor;
    private EquipmentEventsView equipmentEventView;

    /**
     * The constructor is package-private, so only classes in this package can create a presenter.
     * The interactor is built here so that it reports back to this instance.
     */
    EquipmentEventsPresenter(EquipmentEventsView equipmentEventView, Context context) {
        this.equipmentEventView = equipmentEventView;
        this.interactor = new EquipmentEventsInteractor(this, context);
    }


    public void getEquipmentEvents(Equipment equipment) {

        this.interactor.getEquipmentEvents(equipment);

    }


    @Override
    public void onError(String error) {
        if (this.equipmentEventView != null) {
            this.equipmentEventView.hideProgress();
            this.equipmentEventView.onError(error);
        }
    }

    @Override
    public void equipmentEvent(EquipmentEvent equipmentEvent) {
        this.equipmentEventView.equipmentEvents(equipmentEvent);

    }

    @Override
    public void onSuccess() {
        if (this.equipmentEventView != null) {
            this.equipmentEventView.hideProgress();
        }
    }

    @Override
    public void onFailed(String message) {
        if (this.equipmentEventView != null) {
            this.equipmentEventView.hideProgress();
            this.equipmentEventView.onError(message);
        }
    }


}
