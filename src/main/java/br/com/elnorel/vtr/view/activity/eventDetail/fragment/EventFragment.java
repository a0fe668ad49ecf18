/*
 * Shows the details of one processed equipment event from the "EVENT" argument. These cover
 * progress icons for the event's current step, the client, responsible user, zone and address, and
 * a button that opens driving directions to the site. When the driver may update coordinates,
 * another button posts a CoordinateEvent on the default EventBus. onViewCreated sets up the icons
 * and buttons and hands the text fields to setEvent. The fragment stays registered on the bus from
 * onStart to onStop, and its sticky main-thread subscriber receives those events during that time.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.ElnorelApplication;
import br.com.elnorel.vtr.event.CoordinateEvent;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.model.EquipmentUser;
import br.com.elnorel.vtr.model.Locale;
import br.com.elnorel.vtr.model.Position;
import br.com.elnorel.vtr.model.enumType.EventType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final EquipmentEventProcessed equipmentEventProcessed = (EquipmentEventProcessed) getArguments().getSerializable("EVENT");

        final ImageView conduzido = view.findViewById(R.id.IVcar);
        final ImageView encerrado = view.findViewById(R.id.IVpacle);

        final Button mapEvent = view.findViewById(R.id.mapEvent);

        final Button buttonCoordinates = view.findViewById(R.id.buttonCoordinates);

        // A step of Received or Received_by_car is rewritten to Viewed on the event object itself,
        // so the check below then treats it as Viewed.
        if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received_by_car) || equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Received)) {
            equipmentEventProcessed.getEquipmentEventProcessedStep().setIdEquipmentEventProcessedStep(EventType.Viewed);
            conduzido.setColorFilter(getResources().getColor(R.color.background));
            encerrado.setColorFilter(getResources().getColor(R.color.background));

        }

        // Tinting with R.color.background marks stages the event has not reached. Viewed tints
        // both icons, On_move or On_site tints only the closing one, and any other step leaves
        // both untouched. For example, Received becomes Viewed above and ends with both icons
        // tinted.
        if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.Viewed)) {
            conduzido.setColorFilter(getResources().getColor(R.color.background));
            encerrado.setColorFilter(getResources().getColor(R.color.background));

        } else if (equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.On_move) || equipmentEventProcessed.getEquipmentEventProcessedStep().getIdEquipmentEventProcessedStep().equals(EventType.On_site)) {
            encerrado.setColorFilter(getResources().getColor(R.color.background));
        }

        // Only drivers whose coordinate-update flag is set see the button. For all others it is
        // removed from the layout with GONE.
        if (equipmentEventProcessed.getDriver().getFlUpdateCoordinates()) {
            buttonCoordinates.setVisibility(View.VISIBLE);
            buttonCoordinates.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event goes to every subscriber currently registered on the default bus,
                    // including this fragment's onEvent while the fragment is started.
                    EventBus.getDefault().post(new CoordinateEvent());
                }
            });
        } else {
            buttonCoordinates.setVisibility(View.GONE);
        }

        setEvent(view, equipmentEventProcessed);

        // The map button is offered only when the site has a non-empty latitude string.
        // gotoPosition repeats the same test before building its link.
        if (equipmentEventProcessed.getEquipmentEvent().getEquipment().getLocale() != null && equipmentEventProcessed.getEquipmentEvent().getEquipment().getLocale().getNmLatitude() != null && !equipmentEventProcessed.getEquipmentEvent().getEquipment().getLocale().getNmLatitude().isEmpty()) {
            mapEvent.setVisibility(View.VISIBLE);
            mapEvent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoPosition(equipmentEventProcessed);
                }
            });
        } else {
            mapEvent.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a Google Maps directions link from the device's current position to the site and
     * opens it with ACTION_VIEW. With a current position of -23.5,-46.6 and a site at
     * "-23.55","-46.63", the link ends in saddr=-23.5,-46.6&daddr=-23.55,-46.63. The site
     * coordinates are strings parsed by Double.valueOf, which throws NumberFormatException on text
     * that is not a number.
     */
    public void gotoPosition(EquipmentEventProcessed item) {
        double longitude = 0;
        double latitude = 0;
        Locale locale = item.getEquipmentEvent().getEquipment().getLocale();
        // The current position comes from the application-wide position provider at the moment the
        // map button is tapped.
        Position position = new Position(ElnorelApplication.get().getCurrentPositionProvider().getLocation());
        Double currentLatitude = position.getCoordinate().getLatitude();
        Double currentLongitude = position.getCoordinate().getLongitude();

        if (locale != null && locale.getNmLatitude() != null && !locale.getNmLatitude().isEmpty()) {
            latitude = Double.valueOf(locale.getNmLatitude());
            longitude = Double.valueOf(locale.getNmLongitude());

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + currentLatitude + "," + currentLongitude + "&daddr=" + latitude + "," + longitude));

            startActivity(intent);

        }
    }

    /**
     * Fills the client, responsible, zone and address text views, and hides address fields that
     * end up empty.
     */
    private void setEvent(View view, final EquipmentEventProcessed equipmentEventProcessed) {
        TextView tv_client_name = view.findViewById(R.id.tv_client_name);
        EquipmentUser user = equipmentEventProcessed.getEquipmentEvent().getEquipment().getUser();
        // The client line is the account, then either the partition in brackets followed by a
        // space or just a space, then the equipment name. Account "1234", partition "01" and name
        // "Shop" give "1234[01] Shop", and without a partition the result is "1234 Shop". A null
        // account contributes nothing.
        String text = equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmAccount() != null ? equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmAccount() : "";
        text += equipmentEventProcessed.getEquipmentEvent().getEquipment().getEquipmentPartition() != null ? "[" + equipmentEventProcessed.getEquipmentEvent().getEquipment().getEquipmentPartition().getNmPartition() + "] " : " ";
        // The client line and the responsible name are both blanked when the equipment has no
        // user, even though the client line does not read the user.
        if (user != null) {
            tv_client_name.setText(text + equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmEquipment());
        } else
            tv_client_name.setText("");
        TextView tv_responsible_name = view.findViewById(R.id.tv_responsible_name);
        if (user != null) {
            tv_responsible_name.setText(user.getNmUser());
        } else
            tv_responsible_name.setText("");
        TextView tv_sensor_zone_name = view.findViewById(R.id.tv_sensor_zone_name);
        // The zone line, "code - name" such as "3 - Door", is written only when the zone has a
        // name. Otherwise the view keeps its layout text.
        if (equipmentEventProcessed.getEquipmentEvent().getEquipmentZone().getNmZone() != null) {
            tv_sensor_zone_name.setText(equipmentEventProcessed.getEquipmentEvent().getEquipmentZone().getCodZone() + " - " + equipmentEventProcessed.getEquipmentEvent().getEquipmentZone().getNmZone());
        }

        TextView tv_Address_name = view.findViewById(R.id.tv_Address_name);
        TextView tv_City_name = view.findViewById(R.id.tv_City_name);
        TextView tv_Number_name = view.findViewById(R.id.tv_Number_name);
        TextView tv_District_name = view.findViewById(R.id.tv_District_name);
        TextView tv_PostalCode_name = view.findViewById(R.id.tv_PostalCode_name);
        TextView tv_Complement_name = view.findViewById(R.id.tv_Complement_name);
        TextView tv_Reference_name = view.findViewById(R.id.tv_Reference_name);
        Locale locale = equipmentEventProcessed.getEquipmentEvent().getEquipment().getLocale();
        // Without a locale, the address views are neither filled nor hidden. Each field is set to
        // its value or an empty string, then passed to textViewIsEmpty, which collapses the blank
        // ones.
        if (locale != null) {
            tv_Address_name.setText((locale.getNmStreet() != null ? locale.getNmStreet() : ""));
            textViewIsEmpty(tv_Address_name);
            tv_City_name.setText((locale.getCity() != null ? locale.getCity().getNmCity() : ""));
            textViewIsEmpty(tv_City_name);
            tv_Number_name.setText(locale.getNrNumber() != null ? String.valueOf(locale.getNrNumber()) : "");
            textViewIsEmpty(tv_Number_name);
            tv_District_name.setText((locale.getNmDistrict() != null ? locale.getNmDistrict() : ""));
            textViewIsEmpty(tv_District_name);
            tv_PostalCode_name.setText((locale.getNmPostalCode() != null ? locale.getNmPostalCode() : ""));
            textViewIsEmpty(tv_PostalCode_name);
            tv_Complement_name.setText((locale.getNmComplement() != null ? locale.getNmComplement() : ""));
            textViewIsEmpty(tv_Complement_name);
            tv_Reference_name.setText((locale.getNmReference() != null ? locale.getNmReference() : ""));
            textViewIsEmpty(tv_Reference_name);

        }
    }

    /**
     * Hides the view when its text is null or empty. It never makes a view visible again, so a
     * hidden field stays hidden until the view is recreated.
     */
    public static void textViewIsEmpty(TextView textView) {
        if (TextUtils.isEmpty(textView.getText())) {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStart() {
        // EventBus throws if the same subscriber is registered twice, so each registration here
        // must be matched by the unregister in onStop.
        EventBus.getDefault().register(this);

        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final CoordinateEvent coordinateEvent) {

    }
}
