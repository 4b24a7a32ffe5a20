// Stand-in for a Google Mobile Ads SDK signal-generation factory (AudioSignalFactory; see SignalFactory).
package viet.dev.apps.videowpchanger;

public final class AudioSignalFactory extends SignalFactory {
    public AudioSignalFactory(Object... dependencies) {
        super(dependencies);
    }
}
