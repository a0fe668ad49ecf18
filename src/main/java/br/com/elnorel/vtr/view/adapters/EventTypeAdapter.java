/*
 * Spinner adapter that shows the name of each processed event type in its own inflated row.
 * setError puts an error mark on the text view of a given row view.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.model.EquipmentEventProcessedType;

import java.util.List;

public class EventTypeAdapter extends BaseAdapter implements SpinnerAdapter {
    List<EquipmentEventProcessedType> equipmentEventProcessedType;
    Context context;

    public EventTypeAdapter(Context context, List<EquipmentEventProcessedType> equipmentEventProcessedType){
        this.equipmentEventProcessedType = equipmentEventProcessedType;
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.equipmentEventProcessedType.size();
    }

    @Override
    public EquipmentEventProcessedType getItem(int position) {
        return this.equipmentEventProcessedType.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports ID 0, so callers must identify the choice by position or through
        // getItem.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call and convertView is not reused. BaseAdapter's
        // getDropDownView falls back to getView, so the drop-down uses this same layout.
        View v = View.inflate(this.context, R.layout.event_type_adapter, null);
        ((TextView) v.findViewById(R.id.dropdown)).setText(this.equipmentEventProcessedType.get(position).getNmEquipmentEventProcessedType());
        return v;
    }

    /**
     * Expects a view built by getView, because it looks up the dropdown text view inside it.
     */
    public void setError(View v, CharSequence text) {
        ((TextView) v.findViewById(R.id.dropdown)).setError(text);
    }
}
