package com.dralevan.common.objects;

/**
 * A service outage listed in a response: the service name and its start and end times.
 */
public class APIOutage {

    private final String name;
    private final String startTime;
    private final String endTime;

    public APIOutage(String name, String startTime, String endTime) {
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
