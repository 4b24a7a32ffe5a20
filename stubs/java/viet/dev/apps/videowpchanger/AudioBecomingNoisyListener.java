package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's listener of the audio-becoming-noisy manager.
public interface AudioBecomingNoisyListener {
}
