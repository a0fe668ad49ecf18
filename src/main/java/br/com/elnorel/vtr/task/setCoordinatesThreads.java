/*
 * Sends either a Coordinate or an EquipmentCoordinate through CoordinatesAPI.setCoordinates and
 * reports ID_SUCCESS or ID_FAILURE to a Handler. Each constructor fills only one of the two
 * fields, and run() picks the matching overload by which field is set. No network check is made
 * first. The localized error text is attached only when the call itself fails.
 */
package br.com.elnorel.vtr.task;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.api.CoordinatesAPI;
import br.com.elnorel.vtr.api.utils.ResponseWrapper;
import br.com.elnorel.vtr.model.Coordinate;
import br.com.elnorel.vtr.model.EquipmentCoordinate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class setCoordinatesThreads implements Runnable {

    private Handler handler;
    private Context context;
    /**
     * Left null when the Coordinate constructor is used, just as coordinate is left null by the
     * EquipmentCoordinate constructor.
     */
    private EquipmentCoordinate equipmentCoordinate;
    private Coordinate coordinate;


    public setCoordinatesThreads(Handler handler, Context context, Coordinate coordinate) {
        this.handler = handler;
        this.context = context;
        this.coordinate = coordinate;
    }

    public setCoordinatesThreads(Handler handler, Context context, EquipmentCoordinate equipmentCoordinate) {
        this.handler = handler;
        this.context = context;
        this.equipmentCoordinate = equipmentCoordinate;
    }

    @Override
    public void run() {
        final Message myMsg = handler.obtainMessage();


        Callback<Void> callback = new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()){
                    myMsg.what = ResponseWrapper.ID_SUCCESS;
                }
                else{
                    myMsg.what = ResponseWrapper.ID_FAILURE;
                }
                handler.sendMessage(myMsg);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                myMsg.what = ResponseWrapper.ID_FAILURE;
                myMsg.obj = context.getString(R.string.onFailure);
                handler.sendMessage(myMsg);
            }
        };

        // coordinate is tested first, so a non-null Coordinate wins. When it is null, the
        // EquipmentCoordinate overload is called even if that field is null too.
        if (coordinate != null)
            CoordinatesAPI.setCoordinates(coordinate, callback);
        else
            CoordinatesAPI.setCoordinates(equipmentCoordinate, callback);
    }
}
