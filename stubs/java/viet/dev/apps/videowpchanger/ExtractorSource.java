package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's extractors factory.
import android.net.Uri;

import java.util.Map;

public interface ExtractorSource {
    StreamExtractor[] createExtractors(Uri uri, Map responseHeaders);
}
