// Stand-in for the library's scroll speed ramp: stopValue until stopTime, then down to 0 over rampDownDuration.
package autoscroll;

public final class ScrollRamp {
    public long startTime;
    /** 0 or less until the ramp is told to stop. */
    public long stopTime;
    public long lastDeltaTime;
    public float stopValue;
    public float targetVelocity;
    public int rampDownDuration;

    public float valueAt(long time) {
        if (stopTime <= 0L || time < stopTime) {
            return stopValue;
        }
        float elapsed = (time - stopTime) / (float) Math.max(1, rampDownDuration);
        return stopValue * (1.0F - Math.min(1.0F, elapsed));
    }
}
