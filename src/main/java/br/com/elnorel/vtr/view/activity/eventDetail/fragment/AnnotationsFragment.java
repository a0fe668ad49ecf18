/*
 * Fills a read-only annotations panel for one processed equipment event taken from the "EVENT"
 * fragment argument. It turns flags into yes/no or active/idle labels and null text into blanks.
 * When the client login has an external phone, the number is underlined and made tappable. A tap
 * normalizes the number and places a direct call, first asking for the CALL_PHONE permission if it
 * is not yet granted. The view is inflated in onCreateView and filled in onViewCreated, which
 * needs the arguments bundle to already hold the event.
 */
package br.com.elnorel.vtr.view.activity.eventDetail.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;
import br.com.elnorel.vtr.util.PhoneUtil;

public class AnnotationsFragment extends Fragment {

    /**
     * Request code passed to ActivityCompat.requestPermissions. Because the request goes through
     * the activity, the answer is delivered to the hosting activity's callback with this code.
     */
    private final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_annotations, container, false);
    }


    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The event must be stored under the "EVENT" key as a Serializable before the fragment is
        // shown, since every label below is derived from it.
        EquipmentEventProcessed equipmentEventProcessed = (EquipmentEventProcessed) getArguments().getSerializable("EVENT");
        TextView flDog = view.findViewById(R.id.tvDogValue);
        TextView flGun = view.findViewById(R.id.tvGunValue);
        TextView flKeysOnLocale = view.findViewById(R.id.tvKeyValue);
        TextView nmTaticalNote = view.findViewById(R.id.tvTaticalNoteValue);
        TextView nmDescription = view.findViewById(R.id.tvNmDescriptionValue);
        TextView flEquipmentVacation = view.findViewById(R.id.tvVacationModeValue);
        TextView nmEquipmentVacation = view.findViewById(R.id.tvVacationValue);
        TextView nmClientLogin = view.findViewById(R.id.tvNmClientLoginValue);
        TextView nmPhoneExternal = view.findViewById(R.id.tvNmPhoneExternalValue);

        String phone = "";

        // The flags are boxed Booleans. The null test comes first so that an absent value reads as
        // No instead of failing on unboxing. The gun and keys flags use the same pattern.
        flDog.setText(equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlDog() != null && equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlDog() == true ? getString(R.string.lblYes) : getString(R.string.lblNo));
        flGun.setText(equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlGun() != null && equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlGun() == true ? getString(R.string.lblYes) : getString(R.string.lblNo));
        flKeysOnLocale.setText(equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlKeysOnLocale() != null && equipmentEventProcessed.getEquipmentEvent().getEquipment().getFlKeysOnLocale() == true ? getString(R.string.lblYes) : getString(R.string.lblNo));
        nmTaticalNote.setText(equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmTaticalNote() != null ? equipmentEventProcessed.getEquipmentEvent().getEquipment().getNmTaticalNote() : "");
        nmDescription.setText(equipmentEventProcessed.getNmDescription() != null ? equipmentEventProcessed.getNmDescription() : "");
        flEquipmentVacation.setText(equipmentEventProcessed.isFlEquipmentVacation() ? getString(R.string.lblActive) : getString(R.string.lblIdle));
        // The vacation record is read only when the vacation flag is set, so it may be absent
        // otherwise.
        nmEquipmentVacation.setText(equipmentEventProcessed.isFlEquipmentVacation() ? equipmentEventProcessed.getEquipmentVacation().getNmDescription() : "");
        nmClientLogin.setText((equipmentEventProcessed.getClientLogin() != null) ? equipmentEventProcessed.getClientLogin().getNmClientLogin() : "");

        // A missing client login and a missing phone both yield an empty string, which leaves the
        // phone view without a link.
        phone = (equipmentEventProcessed.getClientLogin() != null && equipmentEventProcessed.getClientLogin().getNmPhoneExternal() != null) ? equipmentEventProcessed.getClientLogin().getNmPhoneExternal() : "";

        if (phone != null && !phone.equals("")) {
            nmPhoneExternal.setText(phone);
            nmPhoneExternal.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

            // The anonymous listener can only capture an effectively final variable, and phone is
            // reassigned above, so it is copied here.
            final String finalPhone = phone;
            nmPhoneExternal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String number = finalPhone;
                    // The stored text goes through PhoneUtil.onlyNumbers and is then forced to
                    // start with 0. For example, if that call returns "1155551234", the dialled
                    // number becomes "01155551234", while "0800123" stays unchanged.
                    number = PhoneUtil.onlyNumbers(number);

                    if (!number.startsWith("0"))
                        number = "0" + number.trim();

                    Intent intent = new Intent(Intent.ACTION_CALL);
                    // Uri.encode escapes characters such as '#' or spaces so they survive inside
                    // the tel: URI.
                    intent.setData(Uri.parse("tel:" + Uri.encode(number)));

                    // ACTION_CALL dials immediately and needs CALL_PHONE at the moment of the tap.
                    // When the permission is missing, this tap only asks for it, and the user must
                    // tap again after granting it.
                    if (ContextCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
                    {
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    }
                    else
                    {
                        try
                        {
                            startActivity(intent);
                        }
                        catch (SecurityException ex)
                        {
                            // A SecurityException, for instance when the permission is revoked
                            // between the check and the call, is logged instead of crashing the
                            // screen.
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults)
    {
        // The permission result is not used here.
    }

}
