/*
 * Shared base for ILoader implementations: it keeps the Handler given at construction and an
 * initially empty result list for subclasses to fill.
 */
package br.com.elnorel.vtr.loader;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLoader<T> implements ILoader<T> {
    protected Handler mHandler;
    protected List<T> mList;

    protected BaseLoader(Handler handler) {
        mList = new ArrayList<T>();
        mHandler = handler;
    }

    @Override
    public List<T> getList() {
        // Returns the live list rather than a copy.
        return mList;
    }
}
