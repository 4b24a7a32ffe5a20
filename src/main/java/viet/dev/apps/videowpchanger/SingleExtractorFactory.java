package viet.dev.apps.videowpchanger;

import android.net.Uri;

import java.util.Map;

/**
 * Supplies a single extractor created without flags.
 */
public final class SingleExtractorFactory implements ExtractorSource {

    public static final SingleExtractorFactory INSTANCE = new SingleExtractorFactory();

    @Override
    public final StreamExtractor[] createExtractors(Uri uri, Map responseHeaders) {
        int flags = ExtractorDefaults.DEFAULT_FLAGS;
        return new StreamExtractor[]{new ContainerExtractor(0)};
    }
}
