package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's message.
public interface MessageLite {
}
