// Stand-in for the Google Mobile Ads SDK's request component: executors, signals, test settings, request counter.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdRequestInfo {
    private final SignalCollector signals = new SignalCollector();
    private final TestSettings testSettings = new TestSettings();
    private final RequestCounter requestCounter = new RequestCounter();
    private ScheduledExecutorService scheduledExecutor;

    public AdComponentBuilder newComponentBuilder() {
        return new AdComponentBuilder();
    }

    public SignalCollector getSignalCollector() {
        return signals;
    }

    /** Runs each task at once on the calling thread. */
    public Executor getExecutor() {
        return Runnable::run;
    }

    public synchronized ScheduledExecutorService getScheduledExecutor() {
        if (scheduledExecutor == null) {
            scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduledExecutor;
    }

    public TestSettings getTestSettings() {
        return testSettings;
    }

    public RequestCounter getRequestCounter() {
        return requestCounter;
    }

    public Object getEnvironment() {
        return this;
    }

    public static final class TestSettings {
        public boolean testMode;

        public void setTestMode(boolean testMode) {
            this.testMode = testMode;
        }
    }

    public static final class RequestCounter {
        public int count;

        public synchronized void record(int requests) {
            count += requests;
        }
    }
}
