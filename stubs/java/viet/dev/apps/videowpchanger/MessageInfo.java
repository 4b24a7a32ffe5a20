package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's message info.
public interface MessageInfo {
    int getCount();

    boolean hasValue();

    MessageLite getValue();
}
