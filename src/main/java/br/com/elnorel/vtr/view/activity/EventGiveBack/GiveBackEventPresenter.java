/*
 * Mediates between the give-back view and its interactor. It shows the progress indicator before
 * starting the background send, and each callback hides it again before either reporting an error
 * or closing the screen. Every view call is guarded against a null view.
 */
package br.com.elnorel.vtr.view.activity.EventGiveBack;

import android.content.Context;

import br.com.elnorel.vtr.model.EquipmentEventProcessed;

public class GiveBackEventPresenter implements GiveBackEventInteractor.OnFinishDetailListener{

    private GiveBackEventView giveBackEventView;
    private GiveBackEventInteractor giveBackEventInteractor;
    private Context context;


    /**
     * Package-private; creates its own interactor and registers itself as that interactor's
     * listener.
     */
    GiveBackEventPresenter(GiveBackEventView giveBackEventView, Context context) {
        this.giveBackEventView = giveBackEventView;
        this.giveBackEventInteractor = new GiveBackEventInteractor(this,context);
        this.context = context;
    }


    /**
     * Progress is shown here and hidden only in the callbacks, so exactly one callback is expected
     * for each send.
     */
    public void setEquipmentEventStep(EquipmentEventProcessed equipamentEvento) {
        if (this.giveBackEventView != null){
            this.giveBackEventView.showProgress();
        }
        this.giveBackEventInteractor.setEventStep(equipamentEvento);
    }

    @Override
    public void onError(String error) {
        if (this.giveBackEventView != null){
            this.giveBackEventView.hideProgress();
            this.giveBackEventView.onError(error);

        }
    }

    @Override
    public void onSuccess() {
        if (this.giveBackEventView != null){
            this.giveBackEventView.hideProgress();
            // Hides progress first, then lets the view finish and broadcast completion.
            this.giveBackEventView.finishToEvent();
        }
    }

    @Override
    public void onFailed(String error) {
        if (this.giveBackEventView != null){
            this.giveBackEventView.hideProgress();
            // Handled the same way as onError.
            this.giveBackEventView.onError(error);

        }
    }
}
