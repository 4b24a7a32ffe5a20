package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's extractors factory.
import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

public interface ExtractorSource {
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
