/*
 * Gathers detailed hardware and display values into the "deviceData" event. Seven text fields are
 * sent as they are, and eight boxed numeric and boolean fields become their String.valueOf text. A
 * null field is passed as a null-valued pair under its key rather than being dropped. A sixteenth
 * key, "runningOnRooted", is always passed as null and shows the same way in toString. Equality
 * and the hash cover the fifteen stored fields.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class ExtendedDeviceInfoPayload implements BridgePayload {

    public final String board;

    public final String brand;

    public final String device;

    public final String model;

    public final String hardware;

    public final String manufacturer;

    public final String version;

    /**
     * Boxed, like every numeric and boolean field in this class, so null can mark a value that was
     * not supplied.
     */
    public final Float density;

    public final Integer densityDpi;

    public final Float scaledDensity;

    public final Float xdpi;

    public final Float ydpi;

    public final Integer heightPixels;

    public final Integer widthPixels;

    public final Boolean runningOnEmulator;

    public ExtendedDeviceInfoPayload(String board, String brand, String device, String model, String hardware, String manufacturer, String version, Float density, Integer densityDpi, Float scaledDensity, Float xdpi, Float ydpi, Integer heightPixels, Integer widthPixels, Boolean runningOnEmulator) {
        this.board = board;
        this.brand = brand;
        this.device = device;
        this.model = model;
        this.hardware = hardware;
        this.manufacturer = manufacturer;
        this.version = version;
        this.density = density;
        this.densityDpi = densityDpi;
        this.scaledDensity = scaledDensity;
        this.xdpi = xdpi;
        this.ydpi = ydpi;
        this.heightPixels = heightPixels;
        this.widthPixels = widthPixels;
        this.runningOnEmulator = runningOnEmulator;
    }

    @Override
    public final LinkedHashMap toMap() {
        // Sixteen slots: the fifteen fields in declaration order, then the fixed runningOnRooted
        // entry.
        Pair[] pairs = new Pair[16];
        pairs[0] = new Pair("board", this.board);
        pairs[1] = new Pair("brand", this.brand);
        pairs[2] = new Pair("device", this.device);
        pairs[3] = new Pair("model", this.model);
        pairs[4] = new Pair("hardware", this.hardware);
        pairs[5] = new Pair("manufacturer", this.manufacturer);
        pairs[6] = new Pair("version", this.version);
        Float density = this.density;
        // Unboxing happens only after the null check, so a missing density cannot throw. A density
        // of 2.75 becomes "2.75", and a whole value such as 2 becomes "2.0".
        pairs[7] = new Pair("density", density != null ? String.valueOf(density.floatValue()) : null);
        Integer densityDpi = this.densityDpi;
        // Integers are sent without a decimal point, so a densityDpi of 440 becomes "440".
        pairs[8] = new Pair("densityDpi", densityDpi != null ? String.valueOf(densityDpi.intValue()) : null);
        Float scaledDensity = this.scaledDensity;
        pairs[9] = new Pair("scaledDensity", scaledDensity != null ? String.valueOf(scaledDensity.floatValue()) : null);
        Float xdpi = this.xdpi;
        pairs[10] = new Pair("xdpi", xdpi != null ? String.valueOf(xdpi.floatValue()) : null);
        Float ydpi = this.ydpi;
        pairs[11] = new Pair("ydpi", ydpi != null ? String.valueOf(ydpi.floatValue()) : null);
        Integer heightPixels = this.heightPixels;
        // Pixel sizes follow the same rule; a height of 2400 becomes "2400".
        pairs[12] = new Pair("heightPixels", heightPixels != null ? String.valueOf(heightPixels.intValue()) : null);
        Integer widthPixels = this.widthPixels;
        pairs[13] = new Pair("widthPixels", widthPixels != null ? String.valueOf(widthPixels.intValue()) : null);
        Boolean runningOnEmulator = this.runningOnEmulator;
        // Sent as "true" or "false", or as null when not supplied.
        pairs[14] = new Pair("runningOnEmulator", runningOnEmulator != null ? String.valueOf(runningOnEmulator.booleanValue()) : null);
        // Fixed at null; no field backs this key.
        pairs[15] = new Pair("runningOnRooted", null);
        return MapFactory.linkedMapOf(pairs);
    }

    @Override
    public final String getType() {
        return "deviceData";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExtendedDeviceInfoPayload) {
                ExtendedDeviceInfoPayload extendedDeviceInfoPayload = (ExtendedDeviceInfoPayload) obj;
                // The final null-to-null check matches the fixed runningOnRooted entry and is
                // always true.
                if (s0_2.e(this.board, extendedDeviceInfoPayload.board) && s0_2.e(this.brand, extendedDeviceInfoPayload.brand) && s0_2.e(this.device, extendedDeviceInfoPayload.device) && s0_2.e(this.model, extendedDeviceInfoPayload.model) && s0_2.e(this.hardware, extendedDeviceInfoPayload.hardware) && s0_2.e(this.manufacturer, extendedDeviceInfoPayload.manufacturer) && s0_2.e(this.version, extendedDeviceInfoPayload.version) && s0_2.e(this.density, extendedDeviceInfoPayload.density) && s0_2.e(this.densityDpi, extendedDeviceInfoPayload.densityDpi) && s0_2.e(this.scaledDensity, extendedDeviceInfoPayload.scaledDensity) && s0_2.e(this.xdpi, extendedDeviceInfoPayload.xdpi) && s0_2.e(this.ydpi, extendedDeviceInfoPayload.ydpi) && s0_2.e(this.heightPixels, extendedDeviceInfoPayload.heightPixels) && s0_2.e(this.widthPixels, extendedDeviceInfoPayload.widthPixels) && s0_2.e(this.runningOnEmulator, extendedDeviceInfoPayload.runningOnEmulator) && s0_2.e(null, null)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, with null counting as 0. Float
        // and Integer add their own hashCode, and Boolean adds 1231 for true or 1237 for false.
        String board = this.board;
        int result = (board != null ? board.hashCode() : 0) * 31;
        String brand = this.brand;
        result = (result + (brand != null ? brand.hashCode() : 0)) * 31;
        String device = this.device;
        result = (result + (device != null ? device.hashCode() : 0)) * 31;
        String model = this.model;
        result = (result + (model != null ? model.hashCode() : 0)) * 31;
        String hardware = this.hardware;
        result = (result + (hardware != null ? hardware.hashCode() : 0)) * 31;
        String manufacturer = this.manufacturer;
        result = (result + (manufacturer != null ? manufacturer.hashCode() : 0)) * 31;
        String version = this.version;
        result = (result + (version != null ? version.hashCode() : 0)) * 31;
        Float density = this.density;
        result = (result + (density != null ? density.hashCode() : 0)) * 31;
        Integer densityDpi = this.densityDpi;
        result = (result + (densityDpi != null ? densityDpi.hashCode() : 0)) * 31;
        Float scaledDensity = this.scaledDensity;
        result = (result + (scaledDensity != null ? scaledDensity.hashCode() : 0)) * 31;
        Float xdpi = this.xdpi;
        result = (result + (xdpi != null ? xdpi.hashCode() : 0)) * 31;
        Float ydpi = this.ydpi;
        result = (result + (ydpi != null ? ydpi.hashCode() : 0)) * 31;
        Integer heightPixels = this.heightPixels;
        result = (result + (heightPixels != null ? heightPixels.hashCode() : 0)) * 31;
        Integer widthPixels = this.widthPixels;
        result = (result + (widthPixels != null ? widthPixels.hashCode() : 0)) * 31;
        Boolean runningOnEmulator = this.runningOnEmulator;
        // The trailing multiplier stands for the always-null runningOnRooted field.
        return (result + (runningOnEmulator != null ? runningOnEmulator.hashCode() : 0)) * 31;
    }

    @Override
    public final String toString() {
        // Lists every stored field using each value's default text, so a missing value shows as
        // "null". The fixed entry is written out at the end.
        StringBuilder sb = new StringBuilder("ExtendedDeviceInfoPayload(board=");
        sb.append(this.board);
        sb.append(", brand=");
        sb.append(this.brand);
        sb.append(", device=");
        sb.append(this.device);
        sb.append(", model=");
        sb.append(this.model);
        sb.append(", hardware=");
        sb.append(this.hardware);
        sb.append(", manufacturer=");
        sb.append(this.manufacturer);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", density=");
        sb.append(this.density);
        sb.append(", densityDpi=");
        sb.append(this.densityDpi);
        sb.append(", scaledDensity=");
        sb.append(this.scaledDensity);
        sb.append(", xdpi=");
        sb.append(this.xdpi);
        sb.append(", ydpi=");
        sb.append(this.ydpi);
        sb.append(", heightPixels=");
        sb.append(this.heightPixels);
        sb.append(", widthPixels=");
        sb.append(this.widthPixels);
        sb.append(", runningOnEmulator=");
        sb.append(this.runningOnEmulator);
        sb.append(", runningOnRooted=null)");
        return sb.toString();
    }

}
