/*
 * Connects EventDetailView and EventDetailInteractor. Each request first shows progress and then
 * hands off to the interactor, and each callback hides progress and then forwards to the matching
 * view method. All view calls are guarded against a null view.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

import android.content.Context;

import br.com.elnorel.vtr.model.EquipmentCoordinate;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;

public class EventDetailPresenter implements EventDetailInteractor.OnEventDetailListener {
    private EventDetailView eventDetailView;
    private EventDetailInteractor eventDetailInteractor;

    EventDetailPresenter(EventDetailView eventDetailView, Context context) {
        this.eventDetailView = eventDetailView;
        // The interactor is built here, so its Handlers bind to the thread that constructs this
        // presenter.
        this.eventDetailInteractor = new EventDetailInteractor(this, context);
    }

    public void setEquipmentEventStep(EquipmentEventProcessed equipmentEvent) {
        if (eventDetailView != null) {
            eventDetailView.showProgress();
        }
        eventDetailInteractor.setEventStep(equipmentEvent);
    }

    public void setEventCoordinates(EquipmentCoordinate equipmentCoordinate) {
        if (eventDetailView != null) {
            eventDetailView.showProgress();
        }
        eventDetailInteractor.setEventCoordinates(equipmentCoordinate);
    }

    @Override
    public void onError(String msg) {
        if (eventDetailView != null) {
            eventDetailView.hideProgress();
            eventDetailView.onError(msg);
        }
    }

    @Override
    public void alert(String msg) {
        if (eventDetailView != null) {
            eventDetailView.hideProgress();
            eventDetailView.alert(msg);
        }
    }

    @Override
    public void onSuccess() {
        if (eventDetailView != null) {
            eventDetailView.hideProgress();
            // After a normal step save, the view decides whether to close.
            eventDetailView.navigateToEvent();
        }
    }

    @Override
    public void onSuccessViewed(Long idEventStepProcess) {
        if (eventDetailView != null) {
            eventDetailView.hideProgress();
            // After a Viewed save, forwards the returned id to buttonEvent, which prepares the
            // button for the next step.
            eventDetailView.buttonEvent(idEventStepProcess);
        }
    }

    @Override
    public void onFailed(String msg) {
        if (eventDetailView != null) {
            eventDetailView.hideProgress();
            // Handles failures the same way as onError: hide progress, then show the message.
            eventDetailView.onError(msg);
        }
    }
}
