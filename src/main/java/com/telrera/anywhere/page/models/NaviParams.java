/*
 * Groups the numeric settings for a navigation run with the ordered PositionBean points that make
 * up its route.
 */
package com.telrera.anywhere.page.models;

import com.telrera.anywhere.page.maps.model.latlng.StdLatLng;

import java.util.ArrayList;

public class NaviParams {
    public int vehicleMode;
    public int planMode;
    public int trafficTime;

    public int filesNum;
    public int speed;
    public int modeFinish;
    public int soundFlag;

    /**
     * Null until assigned; nothing here creates the list.
     */
    public ArrayList<PositionBean> positions;

    /**
     * Prints vehicleMode and planMode under the names modeVehicle and modePlan, and leaves
     * positions out.
     */
    @Override
    public String toString() {
        return "{" +
                "modeVehicle=" + vehicleMode +
                ", modePlan=" + planMode +
                ", trafficTime=" + trafficTime +
                ", filesNum=" + filesNum +
                ", speed=" + speed +
                ", modeFinish=" + modeFinish +
                ", soundFlag=" + soundFlag +
                '}' + "'";
    }

    /**
     * One route point: its coordinate, a stand time, a bearing and its distance from the start
     * point.
     */
    public static class PositionBean {
        public StdLatLng latLng;
        public int standTime;
        public float bearing;
        public float distanceToStartPoint;

        @Override
        public String toString() {
            return "PositionBean{" +
                    "latLng=" + latLng +
                    ", standTime=" + standTime +
                    ", bearing=" + bearing +
                    ", distanceToStartPoint=" + distanceToStartPoint +
                    '}';
        }
    }
}
