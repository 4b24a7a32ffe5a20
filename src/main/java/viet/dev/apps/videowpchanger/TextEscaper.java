/*
 * Turns a byte string into printable text using C-style escapes. The double quote, single quote
 * and backslash get a leading backslash, and bytes 7 through 13 get their letter escapes. Other
 * bytes outside 32 to 126 become three-digit octal escapes, and the rest are copied as characters.
 */
package viet.dev.apps.videowpchanger;

public final class TextEscaper {
    public static String escapeBytes(ByteString bytes) {
        // The capacity is only a starting size; escapes make the result longer than the input.
        StringBuilder builder = new StringBuilder(bytes.size());

        for(int i = 0; i < bytes.size(); ++i) {
            byte value = bytes.byteAt(i);
            if (value != 34) {
                if (value != 39) {
                    if (value != 92) {
                        switch(value) {
                            case 7:
                                builder.append("\\a");
                                break;
                            case 8:
                                builder.append("\\b");
                                break;
                            case 9:
                                builder.append("\\t");
                                break;
                            case 10:
                                builder.append("\\n");
                                break;
                            case 11:
                                builder.append("\\v");
                                break;
                            case 12:
                                builder.append("\\f");
                                break;
                            case 13:
                                builder.append("\\r");
                                break;
                            // Bytes are signed, so 0x80 to 0xFF arrive negative and fall under
                            // value < 32; only 127 takes the > 126 side.
                            default:
                                // Non-printable bytes are written as octal escapes.
                                if (value < 32 || value > 126) {
                                    builder.append('\\');
                                    // The unsigned shift acts on the byte widened to int, and
                                    // masking keeps 2 then 3 then 3 bits, each plus 48 to give a
                                    // digit: -1 gives 3, 7, 7 for \377, and 127 gives 1, 7, 7 for
                                    // \177.
                                    builder.append((char)((value >>> 6 & 3) + 48));
                                    builder.append((char)((value >>> 3 & 7) + 48));
                                    builder.append((char)((value & 7) + 48));
                                    break;
                                }

                                // Printable bytes 32 to 126 are appended as the same character, so
                                // 65 becomes A.
                                builder.append((char)value);
                        }
                    } else {
                        builder.append("\\\\");
                    }
                } else {
                    builder.append("\\'");
                }
            } else {
                builder.append("\\\"");
            }
        }

        return builder.toString();
    }
}
