/*
 * Decrypts an ExoPlayer upstream source on the fly with AES/CBC/PKCS7Padding, using the key and iv
 * given at construction. open builds the cipher, wraps the upstream in a DataSourceInputStream and
 * then a CipherInputStream, and opens the upstream. read pulls decrypted bytes from that stream,
 * and close drops it and closes the upstream. open must run before read.
 */
package viet.dev.apps.videowpchanger;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherDataSource implements DataSource {

    public CipherInputStream cipherInputStream;
    public final byte[] iv;
    public final byte[] key;
    public final DataSource upstream;

    public CipherDataSource(DataSource upstream, byte[] key, byte[] iv) {
        this.upstream = upstream;
        this.key = key;
        this.iv = iv;
    }

    @Override
    public final void addTransferListener(TransferListener transferListener) {
        // Listeners are registered on the upstream, so they observe the encrypted transfer, not
        // the decrypted bytes.
        Assertions.checkNotNull(transferListener);
        this.upstream.addTransferListener(transferListener);
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        try {
            Cipher cipher = createCipher();
            try {
                // The key must be 16, 24 or 32 bytes and the iv 16
                // bytes, otherwise init fails and the error is rethrown unchecked.
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(this.key, "AES"), new IvParameterSpec(this.iv));
                DataSourceInputStream dataSourceInputStream = new DataSourceInputStream(this.upstream, dataSpec);
                this.cipherInputStream = new CipherInputStream(dataSourceInputStream, cipher);
                // The CipherInputStream is built before the upstream is opened. Returning -1
                // reports the length as unknown, since padding makes the decrypted size differ
                // from the upstream size.
                dataSourceInputStream.open();
                return -1L;
            } catch (InvalidAlgorithmParameterException | InvalidKeyException e) {
                throw new RuntimeException(e);
            }
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Assertions.checkNotNull(this.cipherInputStream);
        int read = this.cipherInputStream.read(buffer, offset, length);
        // Any negative count from the cipher stream means end of stream and maps to ExoPlayer's
        // end-of-input result.
        if (read < 0) {
            return C.RESULT_END_OF_INPUT;
        }
        return read;
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public void close() throws IOException {
        // Closing twice, or before open, does nothing, because the upstream is closed only while a
        // cipher stream is held.
        if (this.cipherInputStream != null) {
            this.cipherInputStream = null;
            this.upstream.close();
        }
    }

    /**
     * Public and non-final, so a subclass can supply a different transformation. open rethrows the
     * checked exceptions unchecked.
     */
    public Cipher createCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance("AES/CBC/PKCS7Padding");
    }
}
