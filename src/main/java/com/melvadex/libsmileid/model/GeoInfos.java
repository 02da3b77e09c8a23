/*
 * A mutable bean holding defaults until set; nothing here validates the values.
 */
package com.melvadex.libsmileid.model;

/**
 * Where the device was when the job was captured. Sent with the job and kept (through Gson) in
 * the cached config of a queued tag; all values stay at zero when no location was given.
 */
public class GeoInfos {
    /**
     * False by default, as it is when no location was given.
     */
    private boolean geoPermissionGranted;
    /**
     * A zero coordinate looks the same as one never set, and the permission flag is the only other
     * sign.
     */
    private double latitude;
    private double longitude;
    private double altitude;
    private double accuracy;
    /**
     * Starts empty rather than null, so it serialises as an empty string when never set.
     */
    private String lastUpdate = "";

    public boolean isGeoPermissionGranted() { return geoPermissionGranted; }
    public void setGeoPermissionGranted(boolean granted) { this.geoPermissionGranted = granted; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public double getAltitude() { return altitude; }
    public void setAltitude(double altitude) { this.altitude = altitude; }
    public double getAccuracy() { return accuracy; }
    public void setAccuracy(double accuracy) { this.accuracy = accuracy; }
    public String getLastUpdate() { return lastUpdate; }
    public void setLastUpdate(String lastUpdate) { this.lastUpdate = lastUpdate; }
}
