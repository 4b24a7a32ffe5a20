/*
 * Supplies extractors for media loading as a one-element array holding a new ContainerExtractor
 * with default flags; the Uri and response headers are ignored.
 */
package viet.dev.apps.videowpchanger;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/**
 * Supplies a single extractor created without flags.
 */
public final class SingleExtractorFactory implements ExtractorSource {

    public static final SingleExtractorFactory INSTANCE = new SingleExtractorFactory();

    @Override
    public final Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return new Extractor[]{new ContainerExtractor(ExtractorDefaults.DEFAULT_FLAGS)};
    }
}
