/*
 * Screen where the user writes a description to turn back an equipment event. It receives the
 * EquipmentEventProcessed as the Serializable extra "EquipmentEvent". On Finish it checks that the
 * description is not blank, marks the event On_TurnBack, stores the text and hands the event to
 * the presenter. It then implements the view callbacks: a loading dialog, errors shown against the
 * description field, and closing while posting FinishEvent on EventBus.
 */
package br.com.elnorel.vtr.view.activity.EventGiveBack;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.FinishEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.adapters.EventTypeAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.greenrobot.eventbus.EventBus;

public class GiveBackEventActivity extends BaseActivity implements GiveBackEventView {

    EditText description;
    private Spinner spinnerFeedbackType;
    EquipmentEventProcessed equipmentEventProcessed;
    EventTypeAdapter adapter;
    private GiveBackEventPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the application context; the presenter keeps this activity as its view and
        // receives results for it.
        presenter = new GiveBackEventPresenter(this,getApplicationContext());
        setContentView(R.layout.activity_giveback_event);
        description = findViewById(R.id.EditText);
        spinnerFeedbackType = findViewById(R.id.SpinnerFeedbackType);
        // If the intent carries no extras, getExtras() returns null and this line throws.
        equipmentEventProcessed = (EquipmentEventProcessed) getIntent().getExtras().getSerializable("EquipmentEvent");

        FloatingActionButton fabExit = findViewById(R.id.fabExit);
        fabExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Button buttonFinish = findViewById(R.id.finish);
        buttonFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input that is only spaces counts as empty and gets
                // the required-field error; valid input clears any earlier error.
                if (description.getText() == null || description.getText().toString().trim().equals("")) {
                    description.setError(getString(R.string.tvDescriptionRequired));
                }else {
                    description.setError(null);
                }

                if (description.getText() != null && !description.getText().toString().trim().equals("")){

                    //Define o tipo de evento
                    equipmentEventProcessed.getEquipmentEvent().setIdEquipmentEventProcessedType(EventType.On_TurnBack);
                    // The description is stored untrimmed, exactly as typed.
                    equipmentEventProcessed.getEquipmentEvent().setNmDescription(description.getText().toString());

                    presenter.setEquipmentEventStep(equipmentEventProcessed);
                }else {
                    // Blank input also goes through the base class error helper, in addition to
                    // the field error set above.
                    error(findViewById(R.id.EditText), getString(R.string.fieldRequired));
                }

            }
        });

    }


    @Override
    public void showProgress() {
        openLoading();
    }

    @Override
    public void hideProgress() {
        closeLoading();
    }

    @Override
    public void onError(String message) {
        error(findViewById(R.id.EditText), message);
    }



    @Override
    public void finishToEvent() {
        // After closing, posts FinishEvent on the default bus, so any subscriber registered for it
        // is told that the give-back finished.
        finish();
        EventBus.getDefault().post(new FinishEvent());
    }


}
