package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's message info.
public interface ValueSource {
    int getCount();

    boolean hasValue();

    ValueBox getValue();
}
