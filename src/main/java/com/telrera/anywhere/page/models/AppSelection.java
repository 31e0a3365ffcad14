/*
 * Mutable holder that pairs an AppDetail with a label and an enabled flag; all three stay null or
 * false until their setters are called.
 */
package com.telrera.anywhere.page.models;

public class AppSelection {


    private boolean enabled;
    private String label;
    private AppDetail app;

    public AppDetail getApp() {
        return app;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setApp(AppDetail app) {
        this.app = app;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
