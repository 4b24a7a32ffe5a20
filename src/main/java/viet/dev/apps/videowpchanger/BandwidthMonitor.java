/*
 * Declares queries on elapsed time, speed and whether a bitrate switch is allowed.
 */
package viet.dev.apps.videowpchanger;

public interface BandwidthMonitor {
    long getElapsedTime();
    boolean canSwitch(long firstBitrate, long secondBitrate);

    float getSpeed();
    boolean hasElapsed(long thresholdMs);

}
