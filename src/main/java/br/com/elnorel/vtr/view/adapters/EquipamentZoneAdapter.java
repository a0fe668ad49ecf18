/*
 * Shows a fixed list of equipment zones, one row per zone with its name and code. The list comes
 * from the constructor, and rows have no click handling.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentZone;

import java.util.List;

public class EquipamentZoneAdapter extends BaseListAdapter<EquipmentZone, EquipamentZoneAdapter.ViewHolder> {
    public EquipamentZoneAdapter(Context context, List<EquipmentZone> equipmentZones) {
        super(context, equipmentZones);
    }

    @Override
    public EquipamentZoneAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_equipament_zone, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EquipamentZoneAdapter.ViewHolder viewHolder, final int i) {
        final EquipmentZone equipmentZone = getItem(i);
        // The zone name goes into the sensor type view and the zone code into the sensor ID view.
        viewHolder.tvSensorType.setText(equipmentZone.getNmZone());
        // String.valueOf turns the code into text, so setText never reads it as a resource ID; a
        // null code shows as the text null.
        viewHolder.tvSensorId.setText(String.valueOf(equipmentZone.getCodZone()));
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView tvSensorType;
        TextView tvSensorId;

        public ViewHolder(View v) {
            super(v);
            parentView = v;
            tvSensorType = v.findViewById(R.id.tvSensorType);
            tvSensorId = v.findViewById(R.id.tvSensorId);
        }
    }
}
