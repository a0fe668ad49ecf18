/*
 * Starts location updates as soon as it is built, and starts a new background thread running
 * setCoordinatesThreads for each position that carries a coordinate. The provider reports through
 * a listener installed in the constructor. Replacing that listener with setCurrentPositionListener
 * stops the forwarding, and passing null also unregisters from the location manager.
 */
package br.com.elnorel.vtr.service;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import br.com.elnorel.vtr.model.Position;
import br.com.elnorel.vtr.service.location.CurrentPositionListener;
import br.com.elnorel.vtr.service.location.CurrentPositionProvider;
import br.com.elnorel.vtr.task.setCoordinatesThreads;
import br.com.elnorel.vtr.util.MapUtils;

public class LocatorService {

    CurrentPositionProvider currentPositionProvider;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    Context context;
    /**
     * Handed to every coordinate thread; its callback returns false, so messages fall through to
     * the default handleMessage. It is built on the constructing thread's Looper, so the service
     * must be created on a thread that has one.
     */
    protected Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg){
            return false;
        }
    });

    public LocatorService(Context context) {
        this.context = context;
        currentPositionProvider = new CurrentPositionProvider(context);
        currentPositionProvider.setCurrentPositionListener(new CurrentPositionListener() {
            @Override
            public void onCurrentPositionUpdate(Position position)
            {

                // Positions without a coordinate are dropped; each one with a coordinate starts
                // its own thread, so quick updates can run several setCoordinatesThreads at once.
                if(position.getCoordinate() != null){
                    setCoordinatesThreads setCoordinates = new setCoordinatesThreads(handler, context, position.getCoordinate());
                    Thread thread = new Thread(setCoordinates);
                    thread.start();
                }

            }
        });
        boolean hasGPS= MapUtils.hasGpsModule(context);
        // Network is requested only when the device has a network module.
        boolean hasNetwork= MapUtils.hasNetworkModule(context);
        // Passive updates are always requested, whatever the device reports for GPS and network.
        currentPositionProvider.requestLocationUpdates(hasGPS, hasNetwork, true);
    }

    /**
     * Swaps the listener. A null listener also stops all updates.
     */
    public void setCurrentPositionListener(CurrentPositionListener currentPositionListener) {
        currentPositionProvider.setCurrentPositionListener(currentPositionListener);
        if (currentPositionListener == null) {
            currentPositionProvider.removeUpdates();
        }
    }
}
