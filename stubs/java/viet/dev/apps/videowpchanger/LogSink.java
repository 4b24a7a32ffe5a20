package viet.dev.apps.videowpchanger;

// Stand-in for a library's log sink.
public abstract class LogSink {
    public abstract void log(String message);
}
