/*
 * Base for RecyclerView adapters whose rows come from mItems, a list taken from a loader or passed
 * in directly. Subclasses read rows through getItem and only create and bind the views.
 */
package br.com.elnorel.vtr.view.adapters;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import br.com.elnorel.vtr.loader.ILoader;

import java.util.List;

public abstract class BaseListAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    protected ILoader<M> mLoader;
    protected List<M> mItems;

    public BaseListAdapter(Context context, ILoader<M> loader) {
        this.mContext = context;
        this.mLoader = loader;
        // Only the list object returned here is kept. Refilling that same list changes what the
        // adapter shows, but a new list object from the loader later would not be seen.
        this.mItems = loader.getList();
    }

    public BaseListAdapter(Context context, List<M> items){
        mContext = context;
        mItems = items;
    }

    public BaseListAdapter(Context context){
        // This constructor leaves mItems null, so a subclass using it must set mItems before
        // getItemCount or getItem runs.
        mContext = context;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    protected M getItem(int position) {
        return mItems.get(position);
    }
}
