/*
 * Screen that lists queued processed equipment events and pins the one currently in progress above
 * the list. EventLoader fetches events on a background thread and reports through handlerEvent,
 * which refreshes the adapter, rebuilds the pinned header from the DAO, may raise the
 * travel-canceled dialog, and swaps the list with the empty view. The static fields
 * idEquipmentEventProcessedOnMove and flHasTravelCanceled hold state shared with the loader:
 * EventLoader writes the canceled flag before it notifies, and handlerEvent reads it. A sticky
 * UpdateEquipmentEvent subscription triggers reloads; onCreate registers with EventBus and
 * onDestroy unregisters.
 */
package br.com.elnorel.vtr.view.activity.event;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.dao.EquipmentEventProcessedDao;
import br.com.elnorel.vtr.event.ClearTopEvent;
import br.com.elnorel.vtr.event.UpdateEquipmentEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.service.LocatorService;
import br.com.elnorel.vtr.task.GetEquipmentEventTypeThreads;
import br.com.elnorel.vtr.util.MapUtils;
import br.com.elnorel.vtr.view.activity.base.BaseListActivity;
import br.com.elnorel.vtr.view.activity.eventDetail.EventDetailActivity;
import br.com.elnorel.vtr.view.adapters.EventAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventActivity extends BaseListActivity implements EventView {
    LocatorService locatorService;

    /**
     * Id of the event shown in the pinned header, rewritten on every handlerEvent pass; 0L when
     * the DAO returns no in-progress event.
     */
    public static Long idEquipmentEventProcessedOnMove = 0L;

    /**
     * Written by EventLoader from each successful response before it notifies handlerEvent; it can
     * become null if the response carries none, which hasTravelCanceled checks for.
     */
    public static Boolean flHasTravelCanceled = false;
    /**
     * Kept so hasTravelCanceled can tell whether its dialog is already on screen and not open a
     * second one.
     */
    public AlertDialog travelDialog;
    public TravelCanceledLoader travelLoader;


                /**
                 * Opens the detail screen for one event, passing it under the EVENT extra; used by
                 * both the header click and the list row click.
                 */
                public void selectEvent(EquipmentEventProcessed equipmentEventProcessed) {
                    Intent i = new Intent(EventActivity.this, EventDetailActivity.class);
                    i.putExtra("EVENT", equipmentEventProcessed);

                    startActivity(i);
                }

    /**
     * Receives EventLoader's result codes; it runs the header and visibility logic below for every
     * message, whatever its code.
     */
    public Handler handlerEvent = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case ResponseWrapper.ID_SUCCESS:

                    // Only a successful fetch starts the event-type refresh on a separate thread;
                    // its replies go to handlerEventsTypes.
                    GetEquipmentEventTypeThreads getEquipmentEventTypeThreads = new GetEquipmentEventTypeThreads(handlerEventsTypes, getApplicationContext());
                    new Thread(getEquipmentEventTypeThreads).start();

                    adapter.notifyDataSetChanged();
                    break;
                case ResponseWrapper.ID_FAILURE:
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Ends the pull-to-refresh spinner whether the fetch succeeded or failed.
            if (withRefreshView) {
                refreshView.setRefreshing(false);
            }




            LayoutInflater inflater = getLayoutInflater();
            // Reads the in-progress event from local storage, not from the message, so the header
            // reflects what EventLoader has just saved.
            EquipmentEventProcessed equipmentEventProcessed = EquipmentEventProcessedDao.getIntance().getEquipmentEventProcessedByDetails();

            parentLinearLayout = findViewById(R.id.event_view);

            // Checked on every result because EventLoader updates flHasTravelCanceled before
            // sending the message.
            hasTravelCanceled();


            // Show the event currently in progress on top of the list
            if (equipmentEventProcessed != null) {
                idEquipmentEventProcessedOnMove = equipmentEventProcessed.getIdEquipmentEventProcessed();

                View view = getFilterView(inflater);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View vw) {
                        selectEvent(equipmentEventProcessed);
                    }
                });

                TextView tvSensorType = view.findViewById(R.id.tvSensorType);
                // Builds the second header line: the account name, then the partition in brackets
                // followed by a space, or just a space. For example, account A, partition P and
                // equipment E give "A[P] E".
                String details = "";
                if (equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmAccount() != null)
                    details = details + equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmAccount();

                if (equipmentEventProcessed.getEquipmentEvent().getEquipment().getEquipmentPartition() != null)
                    details = details + "[" + equipmentEventProcessed.getEquipmentEvent().getEquipment().getEquipmentPartition().getNmPartition() + "] ";
                else details = details + " ";

                tvSensorType.setText(equipmentEventProcessed.getEquipmentEvent().getEvent().getNmEvent() + "\n" + details + equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmEquipment());


                if (view != null) {
                    if (parentLinearLayout != null) {
                        parentLinearLayout.removeAllViews();
                    }
                    // After clearing, the child count is 0, so the index is -1, which ViewGroup
                    // treats as appending at the end.
                    parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
                }
            }
            else {
                // No in-progress event: reset the id and drop any header left from an earlier
                // pass.
                idEquipmentEventProcessedOnMove = 0L;
                parentLinearLayout.removeAllViews();
            }

            // Visibility follows the loader's queued list, which the adapter shows.
            if (loader.getList().isEmpty()) {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            return false;
        }
    });

    /**
     * Receives the event-type thread's replies; every code falls to the default branch and is left
     * unhandled.
     */
    private Handler handlerEventsTypes = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Listener given to TravelCanceledLoader; like handlerEventsTypes, it leaves every message
     * unhandled.
     */
    private Handler handlerTravelCanceled = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void getArgs() {
    }

    @Override
    protected void onCreateLoader() {
        // Both loaders call load() in their constructors, so creating them here starts the event
        // fetch and a travel-canceled request at once. EventLoader also shows the progress
        // indicator through this view.
        loader = new EventLoader(handlerEvent, getApplicationContext(), this);

        travelLoader = new TravelCanceledLoader(handlerTravelCanceled, getApplicationContext(), this);
    }

    @Override
    protected void reLoadFromTouch() {
        // Called from pull-to-refresh and from UpdateEquipmentEvent; each call starts a new
        // background fetch.
        loader.load();
    }

    @Override
    protected RecyclerView.Adapter bindAdapter() {
        View.OnClickListener onItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Relies on each row view carrying its EquipmentEventProcessed as its tag.
                var equipmentEventProcessed = (EquipmentEventProcessed) view.getTag();
                selectEvent(equipmentEventProcessed);
            }
        };

        return new EventAdapter(getApplicationContext(), loader, onItemClickListener);
    }

    @Override
    protected int setTitle() {
        return R.string.event;
    }


    @Override
    protected View getFilterView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.snippet_event, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Offers the location settings when MapUtils reports no GPS module; the screen still goes
        // on loading either way.
        if (!MapUtils.hasGpsModule(getApplicationContext())) {
            alertMessageNoGps();
        }

        locatorService = new LocatorService(this);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posted only after this activity has registered.
        EventBus.getDefault().post(new ClearTopEvent());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the position listener on locatorService and then drops the EventBus subscription
        // made in onCreate.
        locatorService.setCurrentPositionListener(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String error) {

    }


    /**
     * Because the subscription is sticky, an UpdateEquipmentEvent posted before registration is
     * delivered as soon as onCreate registers, which can cause an immediate reload. Delivery
     * happens on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateEquipmentEvent event) {
        reLoadFromTouch();
    }

    @Override
    public void showProgress() {
        openLoading();
    }

    @Override
    public void hideProgress() {
        closeLoading();
    }

    private void hasTravelCanceled(
    ) {
        // Shows the dialog only when none is already showing and the flag is true; a null flag
        // counts as false.
        if (!(travelDialog != null && travelDialog.isShowing()) && flHasTravelCanceled != null && flHasTravelCanceled) {
            AlertDialog.Builder builder = new AlertDialog.Builder(EventActivity.this);
            builder.setMessage(getResources().getString(R.string.travelCanceled))
                    .setCancelable(false)
                    .setTitle(getString(android.R.string.dialog_alert_title))
                    .setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int id) {
                            // The dialog cannot be cancelled, so this button is the only way to
                            // close it, and pressing it always sends the travel-canceled request.
                            travelLoader.load();
                            dialog.dismiss();
                        }
                    });

            travelDialog = builder.create();
            travelDialog.show();
        }
    }


    public void alertMessageNoGps() {
        // Built with the app's full theme rather than a dialog theme.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EventActivity.this, R.style.AppTheme);
        builder.setMessage(getResources().getString(R.string.active_gps))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(android.R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        // Opens the system location settings screen.
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(getResources().getString(android.R.string.no), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final android.app.AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Terminate the whole app process when leaving this screen
        android.os.Process.killProcess(android.os.Process.myPid());
        android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_KILL);
        this.finish();
    }


}
