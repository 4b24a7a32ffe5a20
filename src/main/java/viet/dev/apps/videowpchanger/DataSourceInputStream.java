/*
 * Exposes a DataSource as an InputStream. The source is opened lazily by the first read or by
 * open, each read adds its byte count to bytesRead, and close releases the source once; reading
 * after close fails the checkState assertion.
 */
package viet.dev.apps.videowpchanger;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.io.InputStream;

public final class DataSourceInputStream extends InputStream {
    public final DataSource source;
    public final DataSpec dataSpec;
    public final byte[] singleByte;
    public boolean opened = false;
    public boolean closed = false;
    public long bytesRead;

    public DataSourceInputStream(DataSource source, DataSpec dataSpec) {
        this.source = source;
        this.dataSpec = dataSpec;
        this.singleByte = new byte[1];
    }

    public final void maybeOpen() throws IOException {
        if (!this.opened) {
            this.source.open(this.dataSpec);
            this.opened = true;
        }

    }

    public void open() throws IOException {
        this.maybeOpen();
    }

    @Override
    public void close() throws IOException {
        // closed is set only after source.close returns, so if that throws, a later close tries
        // again; close reaches the source even if it was never opened.
        if (!this.closed) {
            this.source.close();
            this.closed = true;
        }

    }

    @Override
    public int read() throws IOException {
        // Masking with 255 turns the signed byte into 0 to 255, e.g. byte -1 becomes 255, so data
        // is never confused with the -1 end marker.
        return this.read(this.singleByte) == -1 ? -1 : this.singleByte[0] & 255;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        Assertions.checkState(!this.closed);
        this.maybeOpen();
        int result = this.source.read(buffer, offset, readLength);
        if (result == C.RESULT_END_OF_INPUT) {
            return -1;
        } else {
            this.bytesRead += result;
            return result;
        }
    }
}
