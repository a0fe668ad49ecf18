/*
 * Shows a fixed list of equipment events, one row each with the event code and name, the event
 * time, and the zone name. The list is given at construction, and rows have no click handling.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEvent;

import java.util.List;

public class EquipamentEventAdapter extends BaseListAdapter<EquipmentEvent, EquipamentEventAdapter.ViewHolder> {
    public EquipamentEventAdapter(Context context, List<EquipmentEvent> equipmentEvents) {
        super(context, equipmentEvents);
    }

    @Override
    public EquipamentEventAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_equipament_event, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EquipamentEventAdapter.ViewHolder viewHolder, final int i) {
        final EquipmentEvent equipmentEvent = getItem(i);
        // The code is wrapped in brackets before the name and the result fills the tvEvent format.
        // For example, code 12 and name Alarm give "(12) Alarm".
        viewHolder.tvNmEvent.setText(mContext.getString(R.string.tvEvent, "(" + equipmentEvent.getEvent().getCodEvent() + ") " + equipmentEvent.getEvent().getNmEvent()));
        viewHolder.tvTimeEvent.setText(mContext.getString(R.string.tvEventDate, equipmentEvent.getDtEvent()));

        // With no zone, the format is still filled with an empty name, so the label stays and a
        // recycled row never keeps an earlier zone.
        if (equipmentEvent.getEquipmentZone() != null)
            viewHolder.tvEventZone.setText(mContext.getString(R.string.tvEventZone, equipmentEvent.getEquipmentZone().getNmZone()));
        else
            viewHolder.tvEventZone.setText((mContext.getString(R.string.tvEventZone, "")));
    }

    /**
     * Holds the row's text views, looked up once when the row layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView tvNmEvent;
        TextView tvTimeEvent;
        TextView tvEventZone;

        public ViewHolder(View v) {
            super(v);
            parentView = v;
            tvNmEvent = v.findViewById(R.id.tvNmEvent);
            tvTimeEvent = v.findViewById(R.id.tvTimeEvent);
            tvEventZone = v.findViewById(R.id.tvEventZone);
        }
    }
}
