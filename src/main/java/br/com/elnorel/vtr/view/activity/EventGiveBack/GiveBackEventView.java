/*
 * Contract the presenter uses to drive progress, errors and closing.
 */
package br.com.elnorel.vtr.view.activity.EventGiveBack;

public interface GiveBackEventView {
    void showProgress();
    void hideProgress();
    void onError(String error);
    void finishToEvent();
}
