/*
 * Screen operations the presenter drives: progress, errors, alerts, navigation and step-button
 * updates.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

public interface EventDetailView {

    void showProgress();

    void hideProgress();

    void onError(String msg);

    void alert(String msg);

    void navigateToEvent();

    void buttonEvent(Long idStep);

    void finishEvent();
}
