/*
 * OutputStream that keeps no data and only counts bytes in byteCount. Each write overload adds the
 * number of bytes it was given. mode picks a switch branch, and both branches shown update the
 * count in the same way.
 */
package app.compat2;

import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
    public long byteCount;
    public final int mode;

    public CountingOutputStream(int i) {
        this.byteCount = 0L;
        this.mode = i;
    }

    @Override
    public final void write(int i) {
        switch (this.mode) {
            case 0:
                this.byteCount++;
                return;
            default:
                this.byteCount++;
                return;
        }
    }

    @Override
    public final void write(byte[] bArr) {
        switch (this.mode) {
            case 0:
                // A null array throws NullPointerException here, before the count changes.
                this.byteCount += bArr.length;
                return;
            default:
                this.byteCount += bArr.length;
                return;
        }
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        switch (this.mode) {
            case 0:
                if (i < 0 || i > bArr.length || i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int i3 = i + i2;
                // The i3 < 0 test catches int overflow: offset 10 with length Integer.MAX_VALUE
                // wraps to a negative sum, which the length check alone would let through.
                if (i3 > bArr.length || i3 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += i2;
                return;
            default:
                if (i < 0 || i > bArr.length || i2 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                int i4 = i + i2;
                if (i4 > bArr.length || i4 < 0) {
                    throw new IndexOutOfBoundsException();
                }
                this.byteCount += i2;
                return;
        }
    }
}
