package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's message info factory.
public interface MessageInfoFactory {
    MessageInfo messageInfoFor(Class cls);

    boolean isSupported(Class cls);
}
