/*
 * Runs one reflective call and stores its result: execute reads a boolean flag from the ads
 * configuration, invokes the inherited method statically with the task's context and that flag,
 * and writes the two parts ParsedValues takes from the returned string into the shared builder.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.gms.ads.internal.client.zzba;

import java.lang.reflect.InvocationTargetException;

public final class ContentUrlTask extends ReflectionTask {
    public ContentUrlTask(TaskContext context, String encodedClass, String encodedMethod, TaskListener listener, int signalId, int type) {
        super(
                context,
                "MaMum1gy44m6JY9Yl3WvxKuatqxbLd+TDTFZCPGq8yp5qgeEGUri2jXkJQRPEPHe",
                "leMw6wdbg7yTx0Ew+oCz/A25ggsdiYC0Nz8e1tg0+qk=",
                listener, signalId, 3
        );
    }

    @Override
    public final void execute() throws IllegalAccessException, InvocationTargetException {
        boolean useUrl = (Boolean) zzba.zzc().get(AdsConfigKeys.contentUrlFlag);
        String decoded = (String) method.invoke(null, taskContext.getContext(), useUrl);
        ParsedValues result = new ParsedValues(decoded);
        // Holding builder's lock sets both values as one step for other code that locks it.
        synchronized (builder) {
            builder.setFirstValue(result.first);
            builder.setSecondValue(result.second);
        }
    }
}
