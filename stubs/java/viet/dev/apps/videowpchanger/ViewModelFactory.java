package viet.dev.apps.videowpchanger;

// Stand-in for the protobuf library's message info factory.
public interface ViewModelFactory {
    ValueSource create(Class cls);

    boolean supports(Class cls);
}
