/*
 * Sets up process-wide state at app start. It stores itself and its application context in static
 * fields for code that has no Context, initializes DBFlow and Stetho, and lazily builds one
 * CurrentPositionProvider shared by all callers.
 */
package br.com.elnorel.vtr;

import android.app.Application;
import android.content.Context;

import br.com.elnorel.vtr.service.location.CurrentPositionProvider;
import br.com.elnorel.vtr.util.NotificationUtil;

import com.facebook.stetho.Stetho;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * The Application class is the base class within an Android app that contains all other components
 * such as activities and services.
 */

public class ElnorelApplication extends Application {

    public static Context AppContext;
    private static volatile ElnorelApplication mInstance;
    private static CurrentPositionProvider sCurrentPositionProvider;

    /**
     * Returns null if called before onCreate has run.
     */
    public static ElnorelApplication get() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AppContext = getApplicationContext();

        new NotificationUtil(AppContext);

        FlowConfig config = new FlowConfig.Builder(AppContext).build();
        FlowManager.init(config);
        Stetho.initializeWithDefaults(this);
    }

    public CurrentPositionProvider getCurrentPositionProvider() {

        // The provider is created on the first call and reused after that; because the field is
        // static, every caller gets the same provider.
        if(sCurrentPositionProvider == null)
            sCurrentPositionProvider = new CurrentPositionProvider(this);

        return sCurrentPositionProvider;
    }
}
