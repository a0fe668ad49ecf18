/*
 * Callbacks the finish presenter uses to drive the screen: progress, error text, the list of event
 * types, and leaving after a successful close.
 */
package br.com.elnorel.vtr.view.activity.finish;

import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;

public interface FinishEventView
{
    void showProgress();

    void hideProgress();

    void onError(String msgError);

    void setEquipmentEventType(EquipmentEventProcessedTypes equipmentEventProcessedTypes);

    /**
     * Finaliza a activity do evento
     */
    void finishToEvent();
}
