/*
 * Implements the RC4 stream cipher. The constructor runs the key schedule over a 256-entry
 * permutation. Each process call XORs the next 256 keystream bytes into a buffer and keeps x and y
 * between calls, so successive buffers continue one keystream.
 */
package viet.dev.apps.videowpchanger;

public final class Rc4Cipher {
    public final byte[] sbox;
    public int x, y;

    public Rc4Cipher(byte[] key) {
        sbox = new byte[256];
        int i;
        for (i = 0; i < 256; ++i) {
            sbox[i] = (byte)i;
        }
        int tmp, j = 0;
        for (i = 0; i < 256; ++i) {
            tmp = sbox[i];
            // An empty key makes i % key.length throw ArithmeticException.
            j = (j + tmp + key[i % key.length]) & 0xff;
            sbox[i] = sbox[j];
            sbox[j] = (byte)tmp;
        }
        x = y = 0;
    }

    // XORs the keystream into the first 256 bytes of buf in place
    public final void process(byte[] buf) {
        int tmp, i;
        int x = this.x;
        int y = this.y;
        for (i = 0; i < 256; ++i) {
            x = (x + 1) & 0xff;
            tmp = sbox[x];
            y = (y + tmp) & 0xff;
            sbox[x] = sbox[y];
            sbox[y] = (byte)tmp;
            buf[i] ^= sbox[(sbox[x] + tmp) & 0xff];
        }
        this.x = x;
        this.y = y;
    }
}
