/*
 * Shows each Vehicle from the loader-backed base list adapter as a row_vehicle row with its model
 * name and a car or motorcycle label and icon. Clicks on any row go to the one listener passed to
 * the constructor. Before the click is passed on, the row view's tag is set to its Vehicle so the
 * listener can read it.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.loader.ILoader;
import br.com.elnorel.vtr.model.Vehicle;
import br.com.elnorel.vtr.model.enumType.VehicleType;

public class VehicleAdapter extends BaseListAdapter<Vehicle, VehicleAdapter.ViewHolder> {

    /**
     * One listener shared by all rows; its onClick gets the row view, whose tag is the bound
     * Vehicle.
     */
    View.OnClickListener selectVehicle;

    public VehicleAdapter(Context context, ILoader<Vehicle> _loader, View.OnClickListener selectVehicle) {
        super(context, _loader);
        this.selectVehicle = selectVehicle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vehicle, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Vehicle vehicle = getItem(position);

        holder.tvVehicleModel.setText(vehicle.getNmModel());

        // Any type other than Automovel gets the motorcycle label and icon.
        if (vehicle.getVehicleType().equals(VehicleType.Automovel)) {
            holder.tvVehicleType.setText(R.string.car);
            holder.ivIcon.setImageResource(R.drawable.ic_directions_car);
        } else {
            holder.tvVehicleType.setText(R.string.motorcycle);
            holder.ivIcon.setImageResource(R.drawable.ic_motorcycle);
        }

        // Reset on every bind because holders are recycled; otherwise a reused row would report
        // its previous vehicle.
        holder.parentView.setTag(vehicle);
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectVehicle.onClick(v);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        TextView tvVehicleModel;
        TextView tvVehicleType;
        ImageView ivIcon;

        /**
         * Child views are looked up once per holder, so rebinding skips findViewById.
         */
        public ViewHolder(View view) {
            super(view);
            parentView = view;
            tvVehicleModel = view.findViewById(R.id.vehicleModel);
            tvVehicleType = view.findViewById(R.id.vehicleType);
            ivIcon = view.findViewById(R.id.icon_vehicle);
        }
    }

}
