/*
 * Screen that closes an event: it fills a spinner with processed-event types, lets the user
 * photograph the event, and on the finish button checks the chosen type and the description,
 * optionally checks that the user is near the equipment, then marks the event Closed and hands it
 * to FinishEventPresenter. The event arrives as a serialized intent extra and is changed in place
 * by the spinner and the finish button before it is sent. The presenter answers through the
 * FinishEventView methods here, and a successful close ends the screen and posts FinishEvent on
 * the default EventBus. A photo needs pushImageFile before the camera starts and popImageFile
 * after it returns.
 */
package br.com.elnorel.vtr.view.activity.finish;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.FinishEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentEventProcessedType;
import br.com.elnorel.vtr.model.EquipmentEventProcessedTypes;
import br.com.elnorel.vtr.model.Locale;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.service.location.CurrentPositionProvider;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.adapters.EventTypeAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FinishEventActivity extends BaseActivity implements FinishEventView
{
    /**
     * Request code that lets onActivityResult tell the camera result apart from any other.
     */
    private static final int REQCODE_IMAGE_CAPTURE = 0;

    private FinishEventPresenter finishEventPresenter;

    /**
     * Shared by the spinner listener and the finish button, which write the chosen type id,
     * description, coordinates and step into it before it is sent.
     */
    EquipmentEventProcessed equipmentEventProcessed;
    /**
     * Stays null until the server returns at least one type; the finish button reads null as no
     * type being choosable.
     */
    EventTypeAdapter adapter;

    private Spinner spinnerFeedbackType;
    EditText description;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        finishEventPresenter = new FinishEventPresenter(this, getApplicationContext());
        // The type request starts before the layout and the event are set. The reply comes through
        // a Handler on this main thread, so it runs only after onCreate has filled the fields it
        // uses.
        finishEventPresenter.getEquipmentEventType();

        setContentView(R.layout.activity_finish_event);
        description = findViewById(R.id.EditText);
        spinnerFeedbackType = findViewById(R.id.SpinnerFeedbackType);
        // The screen needs this extra; the event is read from the key "EquipmentEvent".
        equipmentEventProcessed = (EquipmentEventProcessed) getIntent().getExtras().getSerializable("EquipmentEvent");

        FloatingActionButton fabExit = findViewById(R.id.fabExit);
        fabExit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        Button btnCamera = findViewById(R.id.photoEvent);
        btnCamera.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The presenter keeps this Uri so that popImageFile can turn it into a file path
                // once the camera returns.
                Uri outputFileUri = finishEventPresenter.pushImageFile(equipmentEventProcessed.getEquipmentEvent().getId());
                startCamera(outputFileUri);
            }
        });

        Button finish = findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Holds the equipment's coordinates for the distance check; the provider string is
                // only a label.
                Location locationA = new Location("locationA");
                Locale local = equipmentEventProcessed.getEquipmentEvent().getEquipment().getLocale();

                // Type id 0 is the placeholder entry added in setEquipmentEventType, so 0 means no
                // real type was chosen. Without types from the server there is no adapter, and no
                // type can be chosen.
                if (adapter != null && equipmentEventProcessed.getEquipmentEvent().getIdEquipmentEventProcessedType() == 0)
                    adapter.setError(spinnerFeedbackType.getSelectedView(), getString(R.string.selectRequired));

                // This check, like the type check above, only marks the field, so both errors can
                // show at once; the combined test below decides whether to go on.
                if (description.getText() == null || description.getText().toString().trim().equals(""))
                    description.setError(getString(R.string.tvDescriptionRequired));

                // Goes on only when a real type is chosen and the trimmed description is not
                // empty.
                if (adapter != null && equipmentEventProcessed.getEquipmentEvent().getIdEquipmentEventProcessedType() != 0
                    && (description.getText() != null && !description.getText().toString().trim().equals("")))
                {
                    CurrentPositionProvider currentPositionProvider = new CurrentPositionProvider(getApplicationContext());
                    Location currentPosition = currentPositionProvider.getLocation();
                    // Coordinates are written only when a fix exists; otherwise the event keeps
                    // whatever it already held.
                    if (currentPosition != null)
                    {
                        equipmentEventProcessed.getEquipmentEvent().setNmLatitude(String.valueOf(currentPosition.getLatitude()));
                        equipmentEventProcessed.getEquipmentEvent().setNmLongitude(String.valueOf(currentPosition.getLongitude()));
                    }

                    // The distance check runs only when the driver must close the event in place
                    // and the equipment has a latitude. For example, with the flag off or an empty
                    // latitude, the event is closed wherever the user is.
                    if (equipmentEventProcessed.getDriver().getFlCloseEventInPlace() && !local.getNmLatitude().isEmpty())
                    {
                        locationA.setLatitude(Double.parseDouble(local.getNmLatitude()));
                        locationA.setLongitude(Double.parseDouble(local.getNmLongitude()));

                        // distanceTo is in metres. For example, 150 m closes the event, while 250
                        // m shows the far-away alert instead. Without a fix only an error is shown.
                        if (currentPosition == null)
                        {
                            onError(getString(R.string.Failed_location));
                        }
                        else if (locationA.distanceTo(currentPosition) < 200)
                        {
                            // Closing means setting the step to Closed and copying the
                            // description; the presenter then shows progress and sends the event.
                            equipmentEventProcessed.getEquipmentEvent().setIdEquipmentEventProcessedStep(EventType.Closed);
                            equipmentEventProcessed.getEquipmentEvent().setNmDescription(description.getText().toString());
                            finishEventPresenter.setEquipmentEventStep(equipmentEventProcessed);
                        }
                        else
                        {
                            alert(getString(R.string.far_away_poi));
                        }
                    }
                    else
                    {
                        // Same close as above, with no position required.
                        equipmentEventProcessed.getEquipmentEvent().setIdEquipmentEventProcessedStep(EventType.Closed);
                        equipmentEventProcessed.getEquipmentEvent().setNmDescription(description.getText().toString());
                        finishEventPresenter.setEquipmentEventStep(equipmentEventProcessed);
                    }
                    // Runs after every branch of the location check, including the ones that only
                    // show an error or the far-away alert.
                    EventActivity.idEquipmentEventProcessedOnMove = 0L;
                }
                else
                {
                    // Besides the field markers above, a general required-field message goes to
                    // the inherited error helper, anchored at the description field.
                    error(findViewById(R.id.EditText), getString(R.string.fieldRequired));
                }
            }
        });
    }

    @Override
    public void showProgress()
    {
        // Progress maps to the loading indicator inherited from BaseActivity.
        openLoading();
    }

    @Override
    public void hideProgress()
    {
        closeLoading();
    }

    @Override
    public void onError(String msgError)
    {
        // Errors from the presenter are also anchored at the description field.
        error(findViewById(R.id.EditText), msgError);
    }

    @Override
    public void finishToEvent()
    {
        // The screen closes before FinishEvent is posted on the default EventBus for any
        // subscriber.
        finish();
        EventBus.getDefault().post(new FinishEvent());
    }

    @Override
    public void setEquipmentEventType(EquipmentEventProcessedTypes equipmentEventProcessedTypes)
    {
        // The list always starts with a placeholder of id 0 that carries the prompt text, and the
        // finish button reads id 0 as no choice.
        List<EquipmentEventProcessedType> equipmentEventProcessedTypeList = new ArrayList<EquipmentEventProcessedType>();
        EquipmentEventProcessedType equipmentEventProcessedType = new EquipmentEventProcessedType();

        equipmentEventProcessedType.setIdEquipmentEventProcessedType(0L);
        equipmentEventProcessedType.setNmEquipmentEventProcessedType(getString(R.string.selectEquipmentEventProcessedType));
        equipmentEventProcessedTypeList.add(equipmentEventProcessedType);

        // With a null or empty list from the server nothing else happens: no adapter is set, and
        // the finish button can never pass validation.
        if (equipmentEventProcessedTypes.getEquipmentEventProcessedType() != null &&
            !equipmentEventProcessedTypes.getEquipmentEventProcessedType().isEmpty())
        {
            equipmentEventProcessedTypeList.addAll(equipmentEventProcessedTypes.getEquipmentEventProcessedType());
            // Index 0 is the placeholder, so this stores id 0 and clears any earlier choice.
            equipmentEventProcessed.getEquipmentEvent().setIdEquipmentEventProcessedType(equipmentEventProcessedTypeList.get(0).getIdEquipmentEventProcessedType());
            adapter = new EventTypeAdapter(this, equipmentEventProcessedTypeList);
            spinnerFeedbackType.setAdapter(adapter);
            spinnerFeedbackType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                                                          {
                                                              @Override
                                                              public void onItemSelected(AdapterView<?> parent, View view,
                                                                                         int position, long id)
                                                              {
                                                                  EquipmentEventProcessedType equipmentEventProcessedType = adapter.getItem(position);
                                                                  // Every selection, the placeholder included,
                                                                  // overwrites the stored type id.
                                                                  equipmentEventProcessed.getEquipmentEvent().setIdEquipmentEventProcessedType(equipmentEventProcessedType.getIdEquipmentEventProcessedType());
                                                                  // This local String hides the description field,
                                                                  // hence the explicit FinishEventActivity.this.
                                                                  String description = FinishEventActivity.this.description.getText().toString();
                                                                  // A real type appends its name to the description:
                                                                  // "Door open" plus the type "False alarm" gives
                                                                  // "Door open\nFalse alarm", and an empty description
                                                                  // gives just "False alarm". The placeholder leaves
                                                                  // the text alone, and each new pick appends again.
                                                                  if (equipmentEventProcessedType.getIdEquipmentEventProcessedType() != 0)
                                                                  {
                                                                      if (description != null && !description.trim().equals(""))
                                                                      {
                                                                          // A newline is added only when there is text, so the
                                                                          // name never follows an empty first line.
                                                                          description += "\n";
                                                                      }
                                                                      FinishEventActivity.this.description.setText(description + equipmentEventProcessedType.getNmEquipmentEventProcessedType());
                                                                  }
                                                              }

                                                              @Override
                                                              public void onNothingSelected(AdapterView<?> parent)
                                                              {
                                                              }
                                                          }
            );
        }
    }

    /**
     * Inicializa a câmera
     */
    private void startCamera(Uri outputFileUri)
    {
        Intent it;

        //Para android 7 ou superior
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // On Android 7 and up the target is a MediaStore content Uri, so the camera app is
            // granted read and write access to it; older versions pass a file Uri with no grant.
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            it.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(it, REQCODE_IMAGE_CAPTURE);
        }
        else
        {
            it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            it.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            startActivityForResult(it, REQCODE_IMAGE_CAPTURE);
        }
    }

    /**
     * Retorno ao clicar no botão da camera
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only a successful camera result is handled; on cancel the stored Uri stays until the
        // next pushImageFile clears it.
        if (requestCode == REQCODE_IMAGE_CAPTURE)
        {
            if (resultCode == RESULT_OK)
            {
                String currentImageFile = finishEventPresenter.popImageFile();
                if (currentImageFile != null)
                {
                    // The toast appears as soon as compression and upload are queued, not when the
                    // upload ends.
                    Toast.makeText(getApplicationContext(), getString(R.string.photoSended), Toast.LENGTH_LONG).show();
                    finishEventPresenter.compressSendPhoto(currentImageFile, equipmentEventProcessed);
                }
            }
        }
        // super runs for every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
