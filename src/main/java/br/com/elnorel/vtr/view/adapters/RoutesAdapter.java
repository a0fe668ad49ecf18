/*
 * Lists routes from a loader's list, one row per route showing its name. Each bound row is tagged
 * with its Route and passes clicks to selectRoutes, which reads the route back from the clicked
 * view's tag.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.R;
import br.com.elnorel.vtr.loader.ILoader;
import br.com.elnorel.vtr.model.Route;

public class RoutesAdapter extends BaseListAdapter<Route, RoutesAdapter.ViewHolder> {
    View.OnClickListener selectRoutes;
    public RoutesAdapter(Context context, ILoader<Route> iLoader, View.OnClickListener selectRoutes) {
        super(context, iLoader);
        this.selectRoutes = selectRoutes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_routes, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        final Route route = getItem(i);
        viewHolder.tvRouteTitle.setText(route.getNmRoute());

        // The tag is set on every bind so a recycled row always points at the route it currently
        // shows.
        viewHolder.parentView.setTag(route);
        viewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRoutes.onClick(v);
            }
        });
    }

    /**
     * Binding fills only tvRouteTitle.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View parentView;
        ImageView ivIcon;
        TextView tvRouteTitle;
        TextView tvVehicleType;

        public ViewHolder(View v) {
            super(v);
            parentView = v;
            tvRouteTitle = v.findViewById(R.id.routeTitle);
            tvVehicleType = v.findViewById(R.id.vehicleType);
        }
    }
}
