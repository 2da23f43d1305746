package unnamed;

import android.os.SystemClock;

/**
 * Clock reading the elapsed-realtime timebase.
 */
public final class ElapsedClock extends NanoClock {
    public final byte mode;

    public ElapsedClock(byte mode) {
        this.mode = mode;
    }

    /**
     * @return nanoseconds since boot; mode 0 reads them directly, other modes scale the millisecond clock
     */
    @Override
    public final long nanos() {
        if (mode == 0) {
            return SystemClock.elapsedRealtimeNanos();
        }
        // Milliseconds times 1,000,000 give nanoseconds, so these modes resolve only whole
        // milliseconds.
        return SystemClock.elapsedRealtime() * 1000000L;
    }

}
