/*
 * Produces signal 50, a token signal built asynchronously under a time limit. getSignal returns an
 * immediate null future when the skip setting and flagEnabled are both on, or when enabled is
 * false; otherwise it runs ToTokenSignal.FUNCTION on executor, bounded by a timeout from
 * SignalTimeouts, and routes any Exception through TokenSignalFailureHandler. logFailure reports
 * an exception under the TrustlessTokenSignal tag and yields null.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.ListeningExecutorService;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TokenSignalProvider implements SignalSource {
    public final ErrorReporter errorReporter;
    public final boolean enabled;
    public final boolean flagEnabled;
    public final TokenSource tokenSource;
    public final ListeningExecutorService executor;
    public final String signalName;
    public final ScheduledExecutorService timeoutExecutor;

    public TokenSignalProvider(
            ErrorReporter errorReporter,
            boolean enabled,
            boolean flagEnabled,
            TokenSource tokenSource,
            ListeningExecutorService executor,
            String signalName,
            ScheduledExecutorService timeoutExecutor) {
        this.errorReporter = errorReporter;
        this.enabled = enabled;
        this.flagEnabled = flagEnabled;
        this.tokenSource = tokenSource;
        this.executor = executor;
        this.signalName = signalName;
        this.timeoutExecutor = timeoutExecutor;
    }

    /**
     * Returns null, so a failure reported here leaves no signal value.
     */
    public final TokenSignal logFailure(Exception exception) {
        this.errorReporter.report(exception, "TrustlessTokenSignal");
        return null;
    }

    @Override
    public final int getSignalId() {
        return 50;
    }

    @Override
    public final ListenableFuture getSignal() {
        // The skip setting alone has no effect unless flagEnabled is also true.
        if (((Boolean) zzba.zzc().get(AdsConfigKeys.SKIP_TRUSTLESS_TOKEN)).booleanValue() && this.flagEnabled) {
            return Futures.immediateFuture(null);
        }
        if (!this.enabled) {
            return Futures.immediateFuture(null);
        }

        // The chain starts from an already completed null future, so the transform runs with null
        // input as soon as executor picks it up.
        var input = Futures.immediateFuture(null);
        // The limit is read on every call, so a changed value applies to the next request.
        long timeoutMs = ((Long) SignalTimeouts.TRUSTLESS_TOKEN_TIMEOUT.get()).longValue();
        // The transform runs on executor, and timeoutExecutor enforces the time limit. Any
        // Exception, including the timeout, goes to the failure handler instead of failing the result.
        return Futures.catching(
                Futures.withTimeout(
                        Futures.transform(input, ToTokenSignal.FUNCTION, this.executor),
                        timeoutMs,
                        TimeUnit.MILLISECONDS,
                        this.timeoutExecutor),
                Exception.class,
                new TokenSignalFailureHandler(this),
                this.executor);
    }
}
