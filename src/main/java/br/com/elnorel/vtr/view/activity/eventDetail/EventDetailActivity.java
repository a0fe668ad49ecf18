/*
 * Shows one processed equipment event, passed in the "EVENT" extra, across four tabbed fragments,
 * and drives its step workflow with a step button plus pause and give-back buttons. Each step
 * button changes the step id held in equipmentEventProcessed and hands the whole object to
 * EventDetailPresenter. The presenter saves it on a worker thread and calls back into the
 * EventDetailView methods here. The step controls work only when
 * EventActivity.idEquipmentEventProcessedOnMove shows no other event on the move. EventBus
 * delivers FinishEvent to close the screen and CoordinateEvent to start a location upload;
 * onCreate registers for these and onDestroy unregisters.
 */
package br.com.elnorel.vtr.view.activity.eventDetail;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.event.CoordinateEvent;
import br.com.elnorel.vtr.event.FinishEvent;
import br.com.elnorel.vtr.model.EquipmentCoordinate;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.enumType.EventType;
import br.com.elnorel.vtr.service.location.CurrentPositionProvider;
import br.com.elnorel.vtr.util.NetworkUtil;
import br.com.elnorel.vtr.view.activity.EventGiveBack.GiveBackEventActivity;
import br.com.elnorel.vtr.view.activity.base.BaseActivity;
import br.com.elnorel.vtr.view.activity.event.EventActivity;
import br.com.elnorel.vtr.view.activity.eventDetail.fragment.AnnotationsFragment;
import br.com.elnorel.vtr.view.activity.eventDetail.fragment.EquipmentEventsFragment;
import br.com.elnorel.vtr.view.activity.eventDetail.fragment.EventFragment;
import br.com.elnorel.vtr.view.activity.eventDetail.fragment.SensorFragment;
import br.com.elnorel.vtr.view.activity.finish.FinishEventActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventDetailActivity extends BaseActivity implements EventDetailView {

    /**
     * The event being shown. Its step id is rewritten in place before saves, so after buttonEvent
     * it holds the step that the next eventStep click will send.
     */
    EquipmentEventProcessed equipmentEventProcessed;

    Button eventStep,pauseTravel,giveBack;

    FloatingActionButton fabExit;

    private EventDetailPresenter eventDetailPresenter;
    private Handler handlerTravelPaused = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // EventBus throws if a subscriber that is already registered registers again, so the check
        // avoids that.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        setContentView(R.layout.activity_event_detail);

        eventDetailPresenter = new EventDetailPresenter(this, getApplicationContext());

        ViewGroup tab = findViewById(R.id.tab);
        tab.addView(LayoutInflater.from(this).inflate(R.layout.event_smart_indicator, tab, false));

        ViewPager viewPager= findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = findViewById(R.id.viewpagertab);

        // The caller must supply the event under the "EVENT" key; the same bundle is given to all
        // four pages, so each fragment reads it under that key too.
        equipmentEventProcessed = (EquipmentEventProcessed) getIntent().getExtras().getSerializable("EVENT");

        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putSerializable("EVENT",equipmentEventProcessed);

        // Tab order is info, annotations, sensor, events, with titles taken from string resources.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of(getString(R.string.info), EventFragment.class, fragmentBundle));
        pages.add(FragmentPagerItem.of(getString(R.string.annotations), AnnotationsFragment.class, fragmentBundle));
        pages.add(FragmentPagerItem.of(getString(R.string.sensor), SensorFragment.class, fragmentBundle));
        pages.add(FragmentPagerItem.of(getString(R.string.events), EquipmentEventsFragment.class, fragmentBundle));
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);
        viewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(viewPager);

        eventStep = findViewById(R.id.EventStep);

        pauseTravel = findViewById(R.id.pauseTravel);

        giveBack = findViewById(R.id.giveBack);

        TextView alertEventIn = findViewById(R.id.tvAlertEventInService);

        fabExit = findViewById(R.id.fabExit);
        fabExit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Pausing saves Pause_travel. That step is not Viewed, so a successful save ends in
        // navigateToEvent, which closes the screen.
        pauseTravel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.Pause_travel);
                eventDetailPresenter.setEquipmentEventStep(equipmentEventProcessed);
            }
        });

        // The give-back button only gets a listener when the driver may turn back events;
        // otherwise it is removed from the layout.
        if(equipmentEventProcessed.getDriver().getFlCanTurnBackEvent())
        {
            giveBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giveBackEvent();
                }
            });
        }
        else
        {
            giveBack.setVisibility(View.GONE);
        }

        // A value of 0L means no event is on the move. The step controls are active only then, or
        // when the event on the move is this one.
        if(EventActivity.idEquipmentEventProcessedOnMove.equals(0L) || EventActivity.idEquipmentEventProcessedOnMove.equals(equipmentEventProcessed.getIdEquipmentEventProcessed()))
        {
            alertEventIn.setVisibility(View.GONE);

            // This check runs before buttonEvent below advances the local step, so the pause
            // button appears for an event stored as On_move.
            if(equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.On_move))
            {
                pauseTravel.setVisibility(View.VISIBLE);
            }

            eventStep.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtil networkUtil = new NetworkUtil(getApplicationContext());
                    if(networkUtil.isNetworkAvailable())
                    {
                        // If the step is still an entry step, for example because the Viewed save
                        // started in onCreate has not called back yet, the click starts travel as
                        // On_move. Any other step is sent as buttonEvent already set it.
                        if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Viewed) ||
                                equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received_by_car) ||
                                equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received) ||
                                equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Pause_travel)) {
                            equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.On_move);
                        }

                        // Any step other than Viewed is saved through the interactor's
                        // handlerEvents, so success calls navigateToEvent and closes the screen.
                        eventDetailPresenter.setEquipmentEventStep(equipmentEventProcessed);
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(), getString(R.string.internetConnectionError), Toast.LENGTH_LONG).show();
                    }
                }
            });

            // A received event is first saved as Viewed, and that save's success calls
            // buttonEvent. Example: Received is saved as Viewed, buttonEvent sets On_move with the
            // text start, the click sends On_move, and the screen closes.
            if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received_by_car) ||
                    equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received)) {
                equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.Viewed);

                eventDetailPresenter.setEquipmentEventStep(equipmentEventProcessed);
                eventStep.setText(getString(R.string.start));
            } else {
                // For steps past receipt, buttonEvent prepares the next step locally without a
                // save. Example: a stored On_site becomes Closed, and the button reads finish.
                buttonEvent(equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep());
            }
        }
        else
        {
            // Another event is on the move. INVISIBLE keeps the step button's space in the layout,
            // while the pause button is removed entirely.
            alertEventIn.setVisibility(View.VISIBLE);
            eventStep.setVisibility(View.INVISIBLE);
            pauseTravel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the bus stops delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Asks the user to confirm the location change, and only then reads the current position. A
     * null location reports Failed_location instead of sending. The coordinates are sent as
     * decimal strings; for example, a latitude of -23.5 becomes "-23.5".
     */
    public void setCoordinates(){
        OnCompleteListener listener = new OnCompleteListener() {
            @Override
            public void onComplete() {
                CurrentPositionProvider currentPositionProvider = new CurrentPositionProvider(getApplicationContext());
                Location location = currentPositionProvider.getLocation();

                if(location != null){

                    EquipmentCoordinate equipmentCoordinate = new EquipmentCoordinate();
                    // The coordinate is tied to the equipment of the shown event, not to the event
                    // itself.
                    equipmentCoordinate.setIdEquipment(equipmentEventProcessed.getEquipmentEvent().getEquipment().getIdEquipment());
                    equipmentCoordinate.setNmLatitude(String.valueOf(location.getLatitude()));
                    equipmentCoordinate.setNmLongitude(String.valueOf(location.getLongitude()));

                    eventDetailPresenter.setEventCoordinates(equipmentCoordinate);
                }
                else
                {
                    EventDetailActivity.this.onError(getString(R.string.Failed_location));
                }
            }
        };

        alert(getString(R.string.wantChangeLocation), listener);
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
    public void onError(String msg) {
        // Passes the message to error together with the text_view_user_name view.
        error(findViewById(R.id.text_view_user_name), msg);
    }

    @Override
    public void navigateToEvent() {
        // A Viewed save keeps the screen open so that buttonEvent can set up the start button;
        // every other successful save closes it.
        if(!equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Viewed))
            finish();
    }

    @Override
    public void buttonEvent(Long idStep) {
        if(!equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Viewed) &&
                !equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Pause_travel)) {
            if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.On_move)) {
                equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.On_site);
                eventStep.setText(getString(R.string.on_site));
            } else if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.On_site)) {
                equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.Closed);
                eventStep.setText(getString(R.string.finish));

                // Replaces the save listener set in onCreate, so a click now opens
                // FinishEventActivity instead of saving a step.
                eventStep.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishEvent();
                    }
                });
            }
        }
        else
        {
            equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.On_move);
            eventStep.setText(getString(R.string.start));
        }
    }

    @Override
    public void finishEvent() {
        Intent intent = new Intent(EventDetailActivity.this, FinishEventActivity.class);

        intent.putExtra("EquipmentEvent", equipmentEventProcessed);

        startActivity(intent);
    }

    public void giveBackEvent() {
        // Uses the same hand-off as finishEvent, with the same "EquipmentEvent" key, but goes to
        // GiveBackEventActivity.
        Intent intent = new Intent(EventDetailActivity.this, GiveBackEventActivity.class);

        intent.putExtra("EquipmentEvent", equipmentEventProcessed);

        startActivity(intent);
    }

    @Subscribe
    public void onEvent(FinishEvent event){
        finish();
    }

    @Subscribe
    public void onResultReceived(CoordinateEvent coordinateEvent) {
        setCoordinates();
    }
}
