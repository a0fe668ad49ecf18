/*
 * Mediates between the time attendance screen and the interactor. setWorkRecord shows the spinner
 * and starts the request, and each callback hides it again. On success, an ENTRANCE record in the
 * reply sends the view to the vehicle screen, while an EXIT record or no record logs off. Errors
 * and failures both go to the view's onError, and every view call is skipped when the view is
 * null.
 */
package br.com.elnorel.vtr.view.activity.clockPoint;

import android.content.Context;

import br.com.elnorel.vtr.model.TimeRegister;
import br.com.elnorel.vtr.model.WorkRecord;
import br.com.elnorel.vtr.model.enumType.WorkRecordType;

public class TimeAttendancePresenter implements TimeAttendanceInteractor.OnTime {

    private TimeAttendanceView timeAttendanceView;
    private TimeAttendanceInteractor timeAttendanceInteractor;

    TimeAttendancePresenter(TimeAttendanceView timeAttendanceView, Context context) {

        this.timeAttendanceView = timeAttendanceView;
        timeAttendanceInteractor = new TimeAttendanceInteractor(this, context);

    }

    public void setWorkRecord(WorkRecord workRecord) {

        if (timeAttendanceView != null) {

            timeAttendanceView.showProgress();

        }

        timeAttendanceInteractor.workRecord(workRecord);

    }

    @Override
    public void onError(String message) {

        if (timeAttendanceView != null) {

            timeAttendanceView.hideProgress();

            timeAttendanceView.onError(message);
        }

    }

    @Override
    public void onSuccess(TimeRegister response) {

        if (timeAttendanceView != null) {

            timeAttendanceView.hideProgress();


            if (response.getDriverWorkRecord() == null) {

                timeAttendanceView.logoff();

            } else {

                // Only ENTRANCE moves forward; any other type, including EXIT, logs off.
                if (response.getDriverWorkRecord().getDriverWorkRecordType().getIdDriverWorkRecordType() == WorkRecordType.ENTRANCE) {

                    timeAttendanceView.navigateToEvent();

                } else {

                    timeAttendanceView.logoff();

                }
            }

        }

    }

    @Override
    public void onFailed(String message) {

        if (timeAttendanceView != null) {

            timeAttendanceView.hideProgress();

            timeAttendanceView.onError(message);
        }

    }
}
