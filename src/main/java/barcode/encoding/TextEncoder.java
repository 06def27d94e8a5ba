/*
 * Converts message characters into small code values for two DataMatrix modes selected by mode,
 * and writes them through the shared EncoderContext. encodeChar appends the values for one
 * character to a buffer and returns how many it added. getEncodingMode returns the group size: 2
 * for mode 0 and 3 otherwise. Only mode 1 runs its own encode and handleEOD, reading and encoding
 * characters, flushing each full group of three with writeNextTriplet and finishing with
 * handleEOD; any other mode uses the ViewParams versions.
 */
package barcode.encoding;

import base.ViewParams;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

/**
 * DataMatrix Text (mode 0) and X12 (mode 1) encoding.
 */
public final class TextEncoder extends ViewParams {
    public final int mode;

    public TextEncoder(int mode) {
        super(29);
        this.mode = mode;
    }

    @Override
    public final void encode(EncoderContext context) {
        switch (mode) {
            default: super.encode(context); return;
            case 1:
                StringBuilder buffer = new StringBuilder();
                while (context.hasMoreChars()) {
                    char c = context.currentChar();
                    context.position++;

                    encodeChar(c, buffer);

                    if (buffer.length() % getEncodingMode() == 0) {
                        writeNextTriplet(context, buffer);
                        int count = s0_2.V(context.message, context.position, getEncodingMode());
                        // Unless s0_2.V returns the group size, lastSegment becomes 0 and encoding
                        // stops after this group.
                        if (count != getEncodingMode()) {
                            context.lastSegment = 0;
                            break;
                        }
                    }
                }
                handleEOD(context, buffer);
                return;
        }
    }

    @Override
    public final int getEncodingMode() {
        switch (mode) {
            default: return 3;
            case 0: return 2;
        }
    }

    @Override
    public final void handleEOD(EncoderContext context, StringBuilder buffer) {
        switch (mode) {
            default: super.handleEOD(context, buffer); return;
            case 1:
                StringBuilder codewords = context.codewords;
                context.updateSymbolInfo(codewords.length());
                int available = context.symbolInfo.dataCapacity - codewords.length();
                int count = buffer.length();
                // Rewinds position over the characters whose values are still in the buffer; in
                // mode 1 each character has one value.
                context.position -= count;
                // 254 is appended unless two counts are equal and at most 1: the characters left,
                // not counting the skipCount tail, and the free codewords. For example, 1 left and
                // 1 free appends nothing.
                if (context.message.length() - context.skipCount - context.position > 1
                        || available > 1
                        || context.message.length() - context.skipCount - context.position != available) {
                context.appendChar((char) 254);
                }
                if (context.lastSegment < 0) {
                    context.lastSegment = 0;
                }
                return;
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (mode) {
            // Mode 1 gives one value per character: carriage return 0, '*' 1, '>' 2, space 3,
            // digits 4 to 13 ('0', 48, minus 44) and letters 14 to 39 ('A', 65, minus 51). Any
            // other character reaches the throw.
            default:
                if (c == '\r') {
                    sb.append((char) (0));
                } else if (c == ' ') {
                    sb.append((char) (3));
                } else if (c == '*') {
                    sb.append((char) (1));
                } else if (c == '>') {
                    sb.append((char) (2));
                } else if (c >= '0' && c <= '9') {
                    sb.append((char) (c - 44));
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - 51));
                } else {
            s0_2.I(c);
            throw null;
                }
                return 1;
            // Mode 0 gives space, digits and lowercase letters one value each ('a', 97, minus 83
            // is 14); the rest get a shift value 0, 1 or 2 and then an index. The ranges below
            // rely on the checks before them: ':' reaches c <= '@' and becomes 58 minus 43, which
            // is 15.
            case 0:
                if (c == ' ') {
                    sb.append((char) (3));
                    return 1;
                }
                if (c >= '0' && c <= '9') {
            sb.append((char) (c - 44));
                    return 1;
                }
                if (c >= 'a' && c <= 'z') {
                    sb.append((char) (c - 83));
                    return 1;
                }
                if (c < ' ') { //Control characters
                    sb.append((char) (0));
                    sb.append(c);
                    return 2;
                }
                if (c <= '/') {
                    sb.append((char) (1));
                    sb.append((char) (c - 33));
                    return 2;
                }
                if (c <= '@') {
                    sb.append((char) (1));
                    sb.append((char) (c - 43));
                    return 2;
                }
                if (c >= '[' && c <= '_') {
                    sb.append((char) (1));
                    sb.append((char) (c - 69));
                    return 2;
                }
                if (c == '`') {
                    sb.append((char) (2));
                    sb.append((char) (c - 96));
                    return 2;
                }
                if (c <= 'Z') {
                    sb.append((char) (2));
                    sb.append((char) (c - 64));
                    return 2;
                }
                if (c <= 127) { //{, |, }, ~, DEL
                    sb.append((char) (2));
                    sb.append((char) (c - 96));
                    return 2;
                }
                // Above 127 the character takes 1, then 30, then the values of c minus 128. For
                // example 233 becomes 1, 30 and 22 for 'i' (105), three values in all.
                sb.append((char) (1)); // Upper shift
                sb.append((char) (30));
                return 2 + encodeChar((char) (c - 128), sb);
        }
    }
}
