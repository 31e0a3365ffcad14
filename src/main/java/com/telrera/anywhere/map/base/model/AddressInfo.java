/*
 * Holds an address as three immutable strings: city, address and etrn. It converts to and from a
 * flat JSON object whose keys match those names.
 */
package com.telrera.anywhere.map.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressInfo {
    private final String city;
    private final String address;
    private final String etrn;

    public AddressInfo(String city, String address, String etrn){
        this.city = city;
        this.address = address;
        this.etrn = etrn;
    }

    public static AddressInfo fromJson(String json){
        try {
            JSONObject root = new JSONObject(json);
            // Each missing key becomes a null field instead of causing an error.
            String city = root.has("city")? root.getString("city"):null;
            String address = root.has("address")? root.getString("address"):null;
            String etrn = root.has("etrn")? root.getString("etrn"):null;
            return new AddressInfo(city, address, etrn);
        } catch (JSONException e) {
            // Malformed JSON returns null instead of throwing, so callers must check for null.
            return null;
        }
    }

    public static String toJson(AddressInfo addressInfo){
        try {
            JSONObject root = new JSONObject();
            // In org.json, putting a null value removes the key, so a null field is left out of
            // the output and reads back as null in fromJson.
            root.put("city", addressInfo.city);
            root.put("address", addressInfo.address);
            root.put("etrn", addressInfo.etrn);
            return root.toString();
        } catch (JSONException e) {
            // Returns null when org.json rejects the content.
            return null;
        }
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getEtrn() {
        return etrn;
    }
}
