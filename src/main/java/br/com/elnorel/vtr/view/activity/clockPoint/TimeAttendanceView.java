/*
 * Callbacks the presenter uses to drive the time attendance screen.
 */
package br.com.elnorel.vtr.view.activity.clockPoint;

public interface TimeAttendanceView {

    void showProgress();

    void hideProgress();

    void onError(final String message);

    void navigateToEvent();

    void logoff();
}
