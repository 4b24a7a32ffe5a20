// Stand-in for Play services measurement's logger: levels that write to the Android log.
package viet.dev.apps.videowpchanger;

import android.util.Log;

public final class MeasurementLogger {
    private final Level error = new Level(Log.ERROR);
    private final Level warning = new Level(Log.WARN);
    private final Level verbose = new Level(Log.VERBOSE);

    public Level error() {
        return error;
    }

    public Level warning() {
        return warning;
    }

    public Level verbose() {
        return verbose;
    }

    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        /**
         * Prints unconditionally, verbose included; the measurement library checks Log.isLoggable
         * for its tag first.
         */
        public void log(String message) {
            Log.println(priority, "FA", message);
        }

        public void logWithValue(String message, Object value) {
            Log.println(priority, "FA", message + ": " + value);
        }
    }
}
