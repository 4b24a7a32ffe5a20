/*
 * Reads the bytes of a rope byte string in order by walking its pieces one after another. It
 * drains each piece's own byte iterator before moving on to the next piece.
 */
package viet.dev.apps.videowpchanger;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends AbstractByteIterator {
    public final RopeByteString byteString;
    public final PieceIterator pieces;
    /**
     * Iterator of the piece being read; null once the pieces run out, and hasNext reports exactly
     * that.
     */
    public ByteIterator current;

    public ByteStringIterator(RopeByteString byteString) {
        this.byteString = byteString;
        this.pieces = new PieceIterator(byteString, null);
        // Primes the first piece so hasNext is right before any byte is read; a rope with no
        // pieces leaves current null.
        this.current = this.nextPiece();
    }

    public final ByteIterator nextPiece() {
        return this.pieces.hasNext() ? this.pieces.next().iterator() : null;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final byte nextByte() {
        ByteIterator current = this.current;
        if (current == null) {
            throw new NoSuchElementException();
        } else {
            byte value = current.nextByte();
            // Moves on as soon as a piece's last byte is taken, so hasNext turns false right after
            // the final byte.
            if (!this.current.hasNext()) {
                this.current = this.nextPiece();
            }
            return value;
        }
    }
}
