package tcd.refract.util;

public final class RefractTime {

    private RefractTime() {}

    /** Wall-clock time in seconds, wrapping around every 100 seconds. */
    public static float seconds() {
        // Wrapping keeps float precision; e.g. 123456789 ms gives 56.789.
        return System.currentTimeMillis() % 100_000 / 1000.0f;
    }
}
