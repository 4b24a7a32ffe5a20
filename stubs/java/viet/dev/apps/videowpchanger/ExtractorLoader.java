package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's loader of an optional extractor class.
import java.lang.reflect.Constructor;

public interface ExtractorLoader {
    Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException;
}
