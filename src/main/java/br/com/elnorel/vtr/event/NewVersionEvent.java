package br.com.elnorel.vtr.event;

/**
 * Sticky EventBus event telling that a newer version of the app named by its package is
 * available.
 */
public class NewVersionEvent {

    private String packageName;

    public NewVersionEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
