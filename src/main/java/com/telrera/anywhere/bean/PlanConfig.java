/*
 * Settings for a planned run, covering vehicle and plan modes, timing, speed, finish behaviour and
 * a sound flag, together with the ordered PathPoint list it follows.
 */
package com.telrera.anywhere.bean;

import com.telrera.anywhere.maps.model.latlng.TxyAutoLatLng;

import java.util.ArrayList;

public class PlanConfig {
	public int vehicleMode;
	public int planMode;
	public int trafficTime;
	public int fileCount;
	public int speed;
	public int finishMode;
	public int soundEnabled;
	public ArrayList<PathPoint> positions;

	@Override
	public String toString() {
		// positions is left out of this summary; each PathPoint has its own toString.
		return "{" +
				"modeVehicle=" + vehicleMode +
				", modePlan=" + planMode +
				", trafficTime=" + trafficTime +
				", filesNum=" + fileCount +
				", speed=" + speed +
				", modeFinish=" + finishMode +
				", soundFlag=" + soundEnabled +
				"}'";
	}

	/**
	 * One point of the path, with its coordinate and the time to stand there.
	 */
	public static class PathPoint {
		public TxyAutoLatLng latLng;
		public int standTime;
		public float bearing;//方位角
		public float distanceToStart;//起始点的距离


		@Override
		public String toString() {
			return "PositionBean{" +
					"latLng=" + latLng +
					", standTime=" + standTime +
					", bearing=" + bearing +
					", distanceToStartPoint=" + distanceToStart +
					'}';
		}
	}
}
