/*
 * Callbacks a loader uses to show progress and report errors.
 */
package br.com.elnorel.vtr.view.activity.event;

public interface EventView {
     void showProgress();

     void hideProgress();

     void onError(String message);
}
