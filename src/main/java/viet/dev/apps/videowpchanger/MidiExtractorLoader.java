/*
 * Looks up the MIDI extractor class by name at runtime and returns its public no-argument
 * constructor. It throws ClassNotFoundException when that class is absent and ClassCastException
 * from asSubclass when it is not an Extractor.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.extractor.Extractor;

import java.lang.reflect.Constructor;

public final class MidiExtractorLoader implements ExtractorLoader {
    public static final MidiExtractorLoader INSTANCE = new MidiExtractorLoader();

    @Override
    public Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor();
    }
}
