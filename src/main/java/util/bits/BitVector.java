/*
 * Append-only bit sequence stored in 32-bit int words. Bit i sits in words[i / 32] at position i %
 * 32, so each word fills from its low bit. bitCount counts the appended bits, the array may extend
 * past it, and both write methods grow the array through ensureCapacity before appending.
 */
package util.bits;

import java.util.Arrays;

public final class BitVector implements Cloneable {
    public int bitCount;
    public int[] words;

    public BitVector() {
        this.bitCount = 0;
        this.words = new int[1];
    }

    public final boolean getBit(int index) {
        // Nothing checks the index against bitCount, so bits past it read as 0 until the array
        // ends.
        return (1 << (index & 0x1f) & this.words[index / 32]) != 0;
    }

    public final int getByteCount() {
        // Rounds up to whole bytes; for example, 9 bits give 2.
        return (bitCount + 7) / 8;
    }

    public final void writeBit(boolean value) {
        ensureCapacity(bitCount + 1);
        if (value) {
            // set the bit !
            this.words[this.bitCount/32] |= (1 << (this.bitCount&0x1F));
        }
        this.bitCount += 1;
    }

    public final void ensureCapacity(int newNumBits) {
        if (newNumBits > (this.words.length<<5)) {
            // Grows to exactly the words needed: starting from one word, a request for 33 bits
            // gives (33 + 31) / 32 = 2 words.
            int[] newWords = new int[(newNumBits + 31) / 32];
            System.arraycopy(this.words, 0, newWords, 0, this.words.length);
            this.words = newWords;
        }
    }


    public final void writeBits(int bits, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(bitCount + numBits);
        // Bits are taken from the highest of the low numBits downward, so writeBits(0b101, 3)
        // appends 1, 0, 1.
        while (numBits > 0) {
            int shift = numBits - 1;
            writeBit(1 == ((bits >> shift) & 1));
            numBits--;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof BitVector)) {
            return false;
        }
        BitVector vec = (BitVector)other;
        return bitCount == vec.bitCount && Arrays.equals(this.words, vec.words);
    }

    @Override
    public final int hashCode() {
        return (bitCount * 31) + Arrays.hashCode(this.words);
    }

    @Override
    public final Object clone() {
        // The word array is copied, so the clone and the original change independently.
        int[] newWords = (int[])(this.words.clone());
        int newBitCount = this.bitCount;
        BitVector result = new BitVector(0);
        result.words = newWords;
        result.bitCount = newBitCount;
        return result;
    }

    @Override
    public final String toString() {
        // A space precedes each group of eight bits, with X for a set bit and . for a clear one.
        // For example, ten bits with only the first set print as " X....... ..".
        StringBuilder sb = new StringBuilder(1 + this.bitCount + this.bitCount/8);
        for (int i = 0; i < this.bitCount; i++) {
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(getBit(i)?'X':'.');
        }
        return sb.toString();
    }

    // Leaves the fields unset; the caller fills them in (see clone()).
    public BitVector(int marker) {}
}
