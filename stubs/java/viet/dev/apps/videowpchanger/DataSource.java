package viet.dev.apps.videowpchanger;

// Stand-in for the media player library's data source contract.
import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource {
    void addTransferListener(TransferListener transferListener);

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Map<String, List<String>> getResponseHeaders();

    Uri getUri();

    void close() throws IOException;
}
