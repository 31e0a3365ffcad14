/*
 * Simulates movement along a recorded route. Points are read in chunks from numbered files under
 * the route's data directory, and start copies the route's stop segments, each with a stay length
 * in steps. Callers pass two progress values: distance, which is compared with point and segment
 * distances, and curDistance, which calcOffsetDistance turns into a distance using the current
 * speed, pausedSeconds and distanceCorrection. update runs a small speed state machine
 * (accelerate, slow near a stop or waypoint, random cruise), and each speed change is followed by
 * adjustOffset so the derived distance does not jump. Stays, waits and pauses all add to
 * pausedSeconds, and start must run first because it loads the first file and builds the segments.
 */
package com.elrozo.virtual.server.location.route;

import com.elrozo.virtual.helper.log.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RouteSimulator {
    /**
     * Number of the last data file loaded; files are named 1, 2, and so on, so 0 means none has
     * been read yet.
     */
    private int fileIndex = 0;
    /**
     * Index into points of the current point; start and loadPoints reset it to 0.
     */
    private int pointIndex = -1;
    private List<GeoPoint> points = new ArrayList();
    /**
     * Stop segments copied from the route by start; their passed and waited flags record which
     * stays have already been handled.
     */
    private List<SimSegment> segments = new ArrayList();
    private long startTime; // 定位的开始时间
    private long createdTime;//创建时间
    private float totalDistance;
    private int sampleType;
    private boolean stopped = false;
    private boolean completed = false;
    private double latitude;
    private double longitude;
    private float speed;
    private int waitSeconds = 0;
    /**
     * Seconds left out of active time and out of calcOffsetDistance: stays already passed, waits
     * added and time spent paused.
     */
    private int pausedSeconds;
    private float lastDistance;
    /**
     * Offset, in the units of calcOffsetDistance's input, that adjustOffset tunes so the derived
     * distance stays continuous when the speed changes.
     */
    private float distanceCorrection = 0;
    private int mode; // 2 停留, 4 暂停
    private int state = -1; // -1 未初始化, 0 减速后, 1 加速, 2 减速, 3 随机巡航
    private long lastUpdateTime;
    /**
     * Speed added per update while accelerating (state 1); it holds the step length in every other
     * state.
     */
    private float stepDistance = 0;
    private boolean paused = false;
    private int previousMode;
    private long pauseStartTime;
    private Random random = new Random();
    /**
     * Seconds since construction minus pausedSeconds; reset never touches createdTime, so the
     * count runs from construction, not from start.
     */
    public int getActiveSeconds() {
        return getTotalSeconds() - pausedSeconds;
    }

    public RouteSimulator() {
        createdTime = System.currentTimeMillis();
    }

    public int getSegmentSteps(int i) {
        return segments.get(i).getSteps();
    }

    /**
     * Moves to the next point only if the current chunk has one; it never loads the next file.
     */
    public boolean nextPoint() {
        if (pointIndex + 1 < points.size()) {
            pointIndex++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears route state for a new run; createdTime, mode, totalDistance and lastDistance keep
     * their values.
     */
    private void reset() {
        pointIndex = 0;
        fileIndex = 0;
        latitude = 0;
        longitude = 0;
        speed = 0;
        state = -1;
        stepDistance = 0;

        sampleType = 0;
        waitSeconds = 0;
        pausedSeconds = 0;
        points.clear();
        segments.clear();
        stopped = false;
        startTime = 0;
        completed = false;
        distanceCorrection = 0;
        lastUpdateTime = 0;
        paused = false;
        previousMode = 0;
        pauseStartTime = 0;
    }

    /**
     * Loads the next file, named fileIndex + 1, while fewer than getRepeatCount files have been
     * read. Each line needs exactly four comma-separated fields: latitude, longitude, sampleType
     * and distance. Lines with another field count are skipped, while a missing file or an
     * unparsable number ends the load with false, keeping the points read so far.
     */
    public boolean loadPoints(RouteInfo routeInfo) {
        if (fileIndex < routeInfo.getRepeatCount()) {
            // fileIndex moves on before reading, so a file that fails to load is not tried again.
            ++fileIndex;
            BufferedReader reader = null;
            try {
                pointIndex = 0;
                // The previous chunk's last point becomes index 0 of the new chunk, so a distance
                // that falls between two files still has a point before it for findPointIndex.
                if (points.size() > 0) {
                    GeoPoint last = points.get(points.size() - 1);
                    points.clear();
                    points.add(last);
                }
                FileInputStream fis = new FileInputStream(new File(routeInfo.getDataDir(), String.valueOf(fileIndex)));
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    String[] values = line.split(",");
                    if (values.length != 4) continue;
                    GeoPoint geoPoint = new GeoPoint();
                    geoPoint.latitude = Double.parseDouble(values[0]);
                    geoPoint.longitude = Double.parseDouble(values[1]);
                    geoPoint.sampleType = Integer.parseInt(values[2]);
                    geoPoint.distance = Float.parseFloat(values[3]);
                    points.add(geoPoint);
                }
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            } finally {
                try {
                    if (reader != null) reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Marks as passed each unhandled stay whose whole duration lies behind distance, treating
     * steps seconds of stay as steps * speed of distance. Example: a segment at 1000 with 30 steps
     * at speed 2 is passed once distance reaches 1060, and its 30 steps go into pausedSeconds.
     * Scanning stops at the first unhandled segment still ahead, so segments must be in ascending
     * order.
     */
    public boolean markPassedSegments(RouteInfo routeInfo, float distance, float curDistance) {
        boolean added = false;
        for (int i = 0; i < segments.size(); i++) {
            float segDistance = segments.get(i).getDistance();
            if (segments.get(i).isPassed() || segments.get(i).getSteps() == 0) {
                continue;
            }
            if (distance < segDistance) {
                return added;
            }
            if (segDistance + segments.get(i).getSteps() * speed <= distance) {
                segments.get(i).setPassed(true);
                pausedSeconds += segments.get(i).getSteps();
                added = true;
            }
        }

        return added;
    }

    /**
     * Resets state, loads file 1, copies the route's path segments, starts accelerating from the
     * step length and takes the position from the first point. Returns false if the first file
     * can't be loaded or holds no points.
     */
    public boolean start(RouteInfo routeInfo) {
        reset();
        if (!loadPoints(routeInfo)) {
            return false;
        }

        for (int i = 0; i < routeInfo.getPathSegments().size(); i++) {
            PathSegment segment = (PathSegment) routeInfo.getPathSegments().get(i);
            SimSegment simSegment = new SimSegment();
            simSegment.setLatitude(segment.getLatitude());
            simSegment.setLongitude(segment.getLongitude());
            simSegment.setTotalDistance(segment.getTotalDistance());
            simSegment.setDistance(segment.getDistance());
            simSegment.setSteps(segment.getSteps());
            segments.add(simSegment);
        }
        startTime = System.currentTimeMillis();
        lastUpdateTime = System.currentTimeMillis();
        speed = routeInfo.getStepLength();
        enterState(1, routeInfo);
        GeoPoint point = getCurrentPoint();
        if (point == null) return false;
        latitude = point.latitude;
        longitude = point.longitude;
        sampleType = point.sampleType;

        return true;
    }

    public boolean isStopped() {
        return stopped;
    }

    /**
     * True while paused, or while fewer whole seconds than waitSeconds have gone by since
     * lastUpdateTime; integer division counts 2.9 s as 2.
     */
    public boolean isWaiting() {
        if (paused) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        return (currentTime - lastUpdateTime) / 1000 < waitSeconds;
    }

    /**
     * Saves mode and switches to 4; a second call before resume returns false and keeps the first
     * pause start time.
     */
    public boolean pause() {
        if (!paused) {
            paused = true;
            previousMode = mode;
            pauseStartTime = System.currentTimeMillis();
            mode = 4;
            return true;
        }

        return false;
    }

    /**
     * Advances the speed model by one tick. Slowing near a stop or waypoint takes priority and
     * ends the tick. Otherwise state 1 adds stepDistance until the route speed is reached and then
     * switches to cruise, and state 0 keeps the current speed.
     */
    public void update(RouteInfo routeInfo, float distance, float curDistance) {
        if (state == -1) {
            enterState(1, routeInfo);
        }

        //接近下一个停留点或途经点时减速
        if (tryOvertake(routeInfo, distance, curDistance)) return;

        if (state == 3) {
            // Picks a new speed in [minSpeed, maxSpeed) whenever the active-second count is a
            // multiple of 20; every call within such a second picks again.
            if (getActiveSeconds() % 20 == 0) {
                speed = random.nextFloat() * (routeInfo.getMaxSpeed() - routeInfo.getMinSpeed()) + routeInfo.getMinSpeed();
                adjustOffset(routeInfo, distance, calcOffsetDistance(curDistance));
            }
        } else if (state == 1) {
            if (speed < routeInfo.getSpeed()) {
                speed += stepDistance;
                // Re-anchors the correction so the derived distance at this moment is the same
                // under the new speed.
                adjustOffset(routeInfo, distance, calcOffsetDistance(curDistance));
            } else {
                enterState(3, routeInfo);
            }
        }
    }

    /**
     * If the next stay segment, or else the next waypoint, is closer than sprintRate times the
     * reduced speed, lowers the speed and returns true. Example for type 1 with route speed 14 and
     * current speed 14: speedHit 2, newSpeed 12, needSpeed 48, so a stop 30 ahead slows the run to
     * 12. State 2 exists only inside this method, which leaves the run in state 0, so slowing
     * repeats on later ticks while a target stays in range.
     */
    private boolean tryOvertake(RouteInfo routeInfo, float distance, float curDistance) {
        if (state == 2) {
            return false;
        }
        float nextSegment = findNextDistance(routeInfo, distance);

        float speedHit, slowDownRate, sprintRate;
        if (routeInfo.getType() == 1) {
            slowDownRate = 7;
            sprintRate = 4;
            speedHit = routeInfo.getSpeed() / slowDownRate;
        } else if (routeInfo.getType() == 2) {
            slowDownRate = 11;
            sprintRate = 7;
            speedHit = routeInfo.getSpeed() / slowDownRate;
        } else {
            slowDownRate = 7;
            sprintRate = 4;
            speedHit = routeInfo.getSpeed() / slowDownRate;
        }
        float newSpeed = speed - speedHit;
        // The reduced speed never falls below the step length.
        if (newSpeed < routeInfo.getStepLength()) newSpeed = routeInfo.getStepLength();

        float needSpeed = sprintRate * newSpeed;
        // Only targets strictly ahead count; findNextDistance can return a segment behind or 0,
        // and this test rules both out.
        if (nextSegment - distance > 0 && nextSegment - distance < needSpeed) {
            enterState(2, routeInfo);
            speed = newSpeed;
            adjustOffset(routeInfo, distance, calcOffsetDistance(curDistance));
        }
        if (state != 2) {
            float nextPoint = findNextWaypoint(routeInfo, distance);
            if (nextPoint - distance > 0 && nextPoint - distance < needSpeed) {
                enterState(2, routeInfo);
                speed = newSpeed;
                adjustOffset(routeInfo, distance, calcOffsetDistance(curDistance));
            }
        }
        if (state == 2) {
            enterState(0, routeInfo);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Entering state 1 sets the acceleration step to the route speed divided by a random whole
     * number: 4 to 11 for type 1, 3 to 6 for type 0, 7 to 16 for type 2. Other types keep the
     * previous step, and every other state uses the step length.
     */
    private void enterState(int newState, RouteInfo routeInfo) {
        if (newState == 1) {
            if (routeInfo.getType() == 1) {
                stepDistance = routeInfo.getSpeed() / (int) (Math.random() * 8 + 4);
            } else if (routeInfo.getType() == 0) {
                stepDistance = routeInfo.getSpeed() / (int) (Math.random() * 4 + 3);
            } else if (routeInfo.getType() == 2) {
                stepDistance = routeInfo.getSpeed() / (int) (Math.random() * 10 + 7);
            }
        } else {
            stepDistance = routeInfo.getStepLength();
        }
        state = newState;
    }

    /**
     * Subtracts pausedSeconds, adds distanceCorrection and multiplies by the current speed: input
     * 100, 10 paused seconds, no correction and speed 5 give 450.
     */
    public float calcOffsetDistance(float distance) {
        return (distance - pausedSeconds + distanceCorrection) * speed;
    }


    /**
     * Shifts distanceCorrection by (first - second) / speed, so that calcOffsetDistance with the
     * same input at the current speed then returns the first argument. Example: input 100, 10
     * paused, speed 6 gives 540; to keep 450 the correction drops by 15, and (100 - 10 - 15) * 6 =
     * 450.
     */
    public void adjustOffset(RouteInfo routeInfo, float distance, float curDistance) {
        if (distance < curDistance) {
            distanceCorrection -= (curDistance - distance) / speed;
        } else if (distance > curDistance) {
            distanceCorrection += (distance - curDistance) / speed;
        }
    }

    /**
     * Fractional seconds since start, including paused time.
     */
    public float getRunSeconds() {
        return (System.currentTimeMillis() - startTime) / 1000f;
    }

    /**
     * Moves lastUpdateTime forward by the length of the pause so a running wait picks up where it
     * stopped, and adds the pause's whole seconds to pausedSeconds.
     */
    public boolean resume() {
        if (paused) {
            paused = false;
            long delta = System.currentTimeMillis() - pauseStartTime;
            lastUpdateTime += delta;
            pausedSeconds += delta / 1000;
            mode = previousMode;
            return true;
        }
        return false;
    }

    /**
     * Returns the index of the last point before distance, searching from pointIndex and loading
     * more files when the chunk runs out; returns -1 once all files are used. Example: point
     * distances 0, 10, 25 and distance 12 give index 1. Point 0 is never taken as the first point
     * past distance, and a distance of zero or less returns 0.
     */
    public int findPointIndex(float distance, RouteInfo routeInfo) {
        if (distance <= 0) return 0;
        int index = -1;
        for (int i = pointIndex; i < points.size(); i++) {
            if (points.get(i).distance > distance && i != 0) {
                index = i - 1;
                break;
            }
        }

        if (index == -1) {
            // Recurses one file at a time until a file holds a later point or loadPoints fails.
            if (loadPoints(routeInfo)) {
                return findPointIndex(distance, routeInfo);
            }
        }
        return index;
    }

    public void setTotalDistance(float distance) {
        totalDistance = distance;
    }

    public void setPointIndex(int idx) {
        pointIndex = idx;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setLastDistance(float distance) {
        this.lastDistance = distance;
    }

    public void decreaseWait() {
        if (waitSeconds > 0) {
            waitSeconds--;
        }
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setPoints(List<GeoPoint> points) {
        this.points = points;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    /**
     * Null when pointIndex is past the end, as with a file that held no valid lines.
     */
    public GeoPoint getCurrentPoint() {
        if (pointIndex < points.size()) return points.get(pointIndex);
        return null;
    }

    public GeoPoint getLastPoint() {
        if (points.size() > 0)
            return points.get(points.size() - 1);
        return null;
    }

    public float getLastDistance() {
        return lastDistance;
    }

    public double getLatitude() {
        return latitude;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public GeoPoint getNextPoint() {
        if (pointIndex + 1 < points.size())
            return points.get(pointIndex + 1);
        else
            return null;
    }

    /**
     * Distance of the first segment with non-zero steps lying ahead of distance, ignoring passed
     * flags. If there is none, returns the last segment's distance even when it is behind, or 0
     * when there are no segments.
     */
    public float findNextDistance(RouteInfo routeInfo, float distance) {
        for (int j = 0; j < segments.size(); j++) {
            if (segments.get(j).getSteps() == 0) {
                continue;
            }
            float waypointDistance = segments.get(j).getDistance();
            if (distance < waypointDistance) {
                return waypointDistance;
            }
        }

        if (segments.size() > 0) {
            return segments.get(segments.size() - 1).getDistance();
        }


        return 0;
    }

    /**
     * Counts leading segments whose distance is strictly below distance; a segment exactly at
     * distance is not counted.
     */
    public int countPassed(float distance) {
        int i = 0;
        for (; i < segments.size(); i++) {
            if (distance > segments.get(i).getDistance()) {
            } else {
                break;
            }
        }
        Logger.log("kestrel","next:%d,curDistance,%f",i,distance);
        return i;
    }

    /**
     * First waypoint distance in list order that lies beyond distance, or 0 if none; it is the
     * nearest only when the list is ascending.
     */
    public float findNextWaypoint(RouteInfo routeInfo, float distance) {

        List<Float> distances = routeInfo.getWaypointDistances();


        for (int j = 0; j < distances.size(); j++) {
            float waypointDistance = distances.get(j);
            if (distance < waypointDistance) {
                return waypointDistance;
            }
        }

        return 0;
    }

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public int getTotalSeconds() {
        return (int) ((System.currentTimeMillis() - createdTime) / 1000);
    }

    /**
     * Seconds to reach the first segment at or beyond distance, rounded up: a segment at 1000,
     * distance 950 and speed 3 give 50 / 3 = 16.7, returned as 17. Returns 0 if every segment is
     * behind.
     */
    public int estimateRemainingTime(float distance, float speed) {
        int i = 0;
        float estimate = 0;
        for (; i < segments.size(); i++) {
            float segmentD = segments.get(i).getDistance();
            if (distance <= segmentD) {
                estimate = (segmentD - distance) / speed;
                break;
            }
        }
        Logger.log("kestrel","remaining Time:%f,curDistance,%f",estimate,distance);
        return (int) Math.ceil(estimate);
    }
    /**
     * Whole seconds left in the wait that began at lastUpdateTime, rounded up; negative once the
     * wait has run out.
     */
    public int getRemainingWait(){
        long remaining = (lastUpdateTime+waitSeconds*1000)-System.currentTimeMillis();
        Logger.log("kestrel","remaining Waitting Time:%f",remaining/1000f);
        return (int) Math.ceil(remaining/1000f);
    }

    /**
     * Seconds from segment i-1 to segment i at the given speed, truncated; 0 for the first
     * segment.
     */
    public int getSegmentTime(float speed, int i) {
        if (i == 0) return 0;
        float seconds = (segments.get(i).getDistance() - segments.get(i - 1).getDistance()) / speed;
        return (int) seconds;
    }

    public float getSpeed() {
        return speed;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setSampleType(int sampleType) {
        this.sampleType = sampleType;
    }

    public int getSampleType() {
        return sampleType;
    }

    public void setFileIndex(int fileIndex) {
        this.fileIndex = fileIndex;
    }

    public int getFileIndex() {
        return fileIndex;
    }

    /**
     * Starts a new wait of the given seconds from now and replaces any wait still running;
     * negative values become 0. The wait is added to pausedSeconds at once, which lowers
     * calcOffsetDistance by seconds * speed immediately.
     */
    public void addWaitSeconds(int seconds) {
        if (seconds < 0) seconds = 0;
        lastUpdateTime = System.currentTimeMillis();
        waitSeconds = seconds;
        pausedSeconds += seconds;
    }

    /**
     * Marks as waited each interior segment, skipping the first and last, that lies at or behind
     * distance; stops at the first one ahead and reports whether any was newly marked.
     */
    public boolean stopSegments(RouteInfo routeInfo, float distance) {
        boolean added = false;
        for (int i = 1; i < segments.size() - 1; i++) {
            float segDistance = segments.get(i).getDistance();
            if (segments.get(i).isWaited()) {
                continue;
            }

            if (distance < segDistance) {
                break;
            }
            segments.get(i).setWaited(true);
            added = true;
        }
        return added;
    }

    /**
     * Restarts acceleration from the step length at the given distance and re-anchors the
     * correction so the derived distance equals it.
     */
    public void startAt(RouteInfo routeInfo, float distance, float curDistance) {
        enterState(1, routeInfo);
        speed = routeInfo.getStepLength();
        lastDistance = distance;

        adjustOffset(routeInfo, distance, calcOffsetDistance(curDistance));
    }

    /**
     * Walks unhandled stay segments at or behind distance. The first whose stay would still be
     * running moves the position to it and waits out the rest. Stays already over are counted as
     * done and scanning goes on. Returns true only when a wait was started.
     */
    public boolean tryStartStanding(RouteInfo routeInfo, float distance, float curDistance) {
        for (int i = 0; i < segments.size(); i++) {
            float segDistance = segments.get(i).getDistance();
            if (segments.get(i).isPassed() || segments.get(i).getSteps() == 0) {
                continue;
            }
            if (distance < segDistance) {
                break;
            }

            float standEndDistance = segments.get(i).getSteps() * speed + segDistance;

            if (standEndDistance > distance) {
                //停留时间未结束，在停留点站立剩余的时间
                int timeToWait = (int) ((standEndDistance - distance) / speed) + 1;
                segments.get(i).setPassed(true);
                segments.get(i).setWaited(true);
                totalDistance = segments.get(i).getTotalDistance();
                latitude = segments.get(i).getLatitude();
                longitude = segments.get(i).getLongitude();
                float timeDistance = segments.get(i).getDistance();

                // startAt anchors the derived distance at the segment before addWaitSeconds lowers
                // it by the wait times the step-length speed.
                startAt(routeInfo, timeDistance, curDistance);
                addWaitSeconds(timeToWait);
                adjustOffset(routeInfo, timeDistance, segDistance);
                Logger.log("kestrel","set standing time %d seconds,distance %f",timeToWait,timeDistance);
                setMode(2);
                return true;
            } else {
                //刚好赶到,不站立
                segments.get(i).setWaited(true);
                segments.get(i).setPassed(true);
                pausedSeconds += segments.get(i).getSteps();
            }
        }
        return false;
    }


}
