/*
 * Lists the supported map providers, each with a numeric id and a cs value. fromId looks up a
 * provider by its id.
 */
package com.telrera.anywhere.map.base;

public enum MapType {
    BaiDu(3, 3)
    ;

    int id;
    int cs;

    MapType(int id, int cs){
        this.id = id;
        this.cs = cs;
    }

    /**
     * Does a linear search over values(); for example fromId(3) returns BaiDu, and an id with no
     * match throws IllegalArgumentException.
     */
    public static MapType fromId(int id){
        for (MapType mapType:values()){
            if (mapType.getId() == id){
                return mapType;
            }
        }
        throw new IllegalArgumentException();
    }

    /**
     * Compares by id only, so two constants that share an id count as equal.
     */
    public boolean compare(MapType other){
        return this.id == other.getId();
    }

    public int getCs(){
        return cs;
    }

    public int getId(){
        return id;
    }
}
