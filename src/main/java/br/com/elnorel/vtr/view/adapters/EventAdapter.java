/*
 * Binds processed events from a loader's list into rows. Each row shows the account with an
 * optional partition and the equipment name, the event name, and an optional zone. Each bound row
 * is tagged with its item and forwards clicks to the listener given at construction, which reads
 * the item back from the view's tag. An exception while binding one row is printed and leaves that
 * row partly filled instead of stopping the list.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.loader.ILoader;
import br.com.elnorel.vtr.model.EquipmentEventProcessed;

/**
 * Lists processed events. A click hands the row view, tagged with its item, to selectEvent.
 */
public class EventAdapter extends BaseListAdapter<EquipmentEventProcessed, EventAdapter.ViewHolder> {
    View.OnClickListener selectEvent;
    public EventAdapter(Context context, ILoader<EquipmentEventProcessed> loader, View.OnClickListener selectEvent) {
        super(context, loader);
        this.selectEvent = selectEvent;
    }

    @Override
    public EventAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_event, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(EventAdapter.ViewHolder viewHolder, final int i) {
        try {
            EquipmentEventProcessed vehicleEvent = getItem(i);
            String pNmAccount = "";
            // Builds the account prefix: the account name if present, then "[partition] " or a
            // single space. For example, account Shop, partition P1 and equipment Panel give
            // "Shop[P1] Panel". With no account and no partition the text is " Panel".
            if(vehicleEvent.getEquipmentEvent().getEquipment().getNmAccount() != null) pNmAccount = vehicleEvent.getEquipmentEvent().getEquipment().getNmAccount();
            if(vehicleEvent.getEquipmentEvent().getEquipment().getEquipmentPartition() != null) pNmAccount += "[" + vehicleEvent.getEquipmentEvent().getEquipment().getEquipmentPartition().getNmPartition() + "] ";
            else pNmAccount += " ";
            viewHolder.tvAccount.setText(this.mContext.getString(R.string.tvClient,  pNmAccount +  vehicleEvent.getEquipmentEvent().getEquipment().getNmEquipment()));
            viewHolder.tvSensorType.setText(this.mContext.getString(R.string.tvEvent, vehicleEvent.getEquipmentEvent().getEvent().getNmEvent()));

            // The zone is shown as "code - name" only when a zone code exists. Otherwise tvZone is
            // cleared, so a recycled row does not keep another event's zone.
            if (vehicleEvent.getEquipmentEvent().getEquipmentZone() != null && vehicleEvent.getEquipmentEvent().getEquipmentZone().getCodZone() != null ){
                String zone = vehicleEvent.getEquipmentEvent().getEquipmentZone().getCodZone() + " - " + vehicleEvent.getEquipmentEvent().getEquipmentZone().getNmZone();
                viewHolder.tvZone.setText(this.mContext.getString(R.string.tvEventZone, zone));
            } else {
                viewHolder.tvZone.setText("");
            }

            // The tag is set on every bind because row views are recycled; it is how the click
            // listener knows which event the row holds now.
            viewHolder.parentView.setTag(vehicleEvent);
            // The wrapper passes the row view itself, so selectEvent can read the event from its
            // tag.
            viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEvent.onClick(v);
                }
            });
        } catch (Exception ex) {
            // A missing nested object only gets logged here, so the row keeps whatever texts were
            // set before the failure, possibly from a recycled item.
            ex.printStackTrace();
        }
    }

    /**
     * Row views are looked up once per inflated layout.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView tvSensorType;
        TextView tvAccount;
        TextView tvZone;

        public ViewHolder(View v) {
            super(v);
            parentView = v;
            tvSensorType = v.findViewById(R.id.tvSensorType);
            tvAccount = v.findViewById(R.id.tvAccount);
            tvZone = v.findViewById(R.id.tvZone);
        }
    }
}
