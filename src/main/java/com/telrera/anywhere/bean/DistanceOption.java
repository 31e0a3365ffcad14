/*
 * Pairs a display label with a distance unit, either meter or kilometer; both fields are final.
 */
package com.telrera.anywhere.bean;

public class DistanceOption {
    public final String label;
    public final DistanceUnit unit;

    public DistanceOption(String label, DistanceUnit unit) {
        this.label = label;
        this.unit = unit;
    }

    public enum DistanceUnit {
        meter, kilometer
    }
}
