/*
 * Lists the map providers, each with a numeric id used for lookup and a second value returned by
 * getCs.
 */
package com.telrera.anywhere.map;

public enum MapProvider {
    BaiDu(1, 12),
    GoogleAbroad(2, 10),
    GoogleChina(3, 10),
    GaoDe(4, 10),
    Auto(10, 10);

    int id, coordType;

    MapProvider(int id, int coordType) {
        this.id = id;
        this.coordType = coordType;
    }

    /**
     * Linear search over all values; an unknown id, such as 0, throws IllegalArgumentException
     * instead of returning null.
     */
    public static MapProvider fromId(int id) {
        for (MapProvider item : MapProvider.values()) {
            if (item.getId() == id) {
                return item;
            }
        }
        throw new IllegalArgumentException("input id is:" + id);
    }

    public boolean compare(MapProvider mapProvider) {
        return this.id == mapProvider.getId();
    }

    public int getCs() {
        return coordType;
    }

    public int getId() {
        return id;
    }
}
