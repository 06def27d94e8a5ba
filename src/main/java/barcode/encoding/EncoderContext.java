package barcode.encoding;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

    public final String message;
    public EncodingMode encodingMode;
    public final StringBuilder codewords;
    public SymbolInfo symbolInfo;
    public int lastSegment;

    public int position;
    public int skipCount;

    /**
     * Creates EncoderContext based on a given String message.
     *
     * @param msg the message
     */
    public EncoderContext(String msg) {
        // Encoding with ISO-8859-1 replaces each unmappable character with '?', so a '?' byte
        // whose source character is not '?' marks a character this charset cannot hold, and the
        // message is rejected.
        byte[] msgBinary = msg.getBytes(StandardCharsets.ISO_8859_1);
        StringBuilder sb = new StringBuilder(msgBinary.length);
        for (int i = 0, c = msgBinary.length; i < c; i++) {
            // Masking with 0xff keeps bytes 128..255 as chars 128..255 instead of sign-extended
            // negatives.
            char ch = (char) (msgBinary[i] & 0xff);
            if (ch == '?' && msg.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(ch); //Not handling character encoding other than ISO-8859-1
        }
        this.message = sb.toString();
        this.encodingMode = EncodingMode.FORCE_NONE;
        this.codewords = new StringBuilder(msg.length()); //Minimum capacity expected
        // -1 means no segment recorded yet; TextEncoder.handleEOD lifts it to 0.
        this.lastSegment = -1;
    }

    /**
     * @return the current character to encode
     */
    public final char currentChar() {
        return this.message.charAt(this.position);
    }

    /**
     * Determines if there are more characters to encode
     *
     * @return true if there are more characters
     */
    public final boolean hasMoreChars() {
        // The last skipCount characters of the message count as already consumed.
        return this.position < this.message.length() - this.skipCount;
    }

    public final void updateSymbolInfo(final int symbolColumns) {
        // A new lookup happens only when there is no symbol yet or the codeword count exceeds the
        // current data capacity.
        if (this.symbolInfo == null || symbolColumns > symbolInfo.dataCapacity) {
            this.symbolInfo = SymbolInfo.lookup(symbolColumns, this.encodingMode);
        }
    }

    /**
     * Appends a character to the output buffer.
     *
     * @param c the character
     */
    public final void appendChar(char c) {
        this.codewords.append(c);
    }
}
