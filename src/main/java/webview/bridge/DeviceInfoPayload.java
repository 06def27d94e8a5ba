/*
 * Describes the device for the "device" event. The system is always "android", and the model and
 * OS version come from the caller. The constant system value appears in the map, in equality, in
 * the hash and in the text form. Only model and osVersion can differ between instances.
 */
package webview.bridge;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;

import collections.MapFactory;
import strings.ObjectValidator;
import kotlin.Pair;

import java.util.LinkedHashMap;

public final class DeviceInfoPayload implements BridgePayload {

    public final String model;

    public final String osVersion;

    public DeviceInfoPayload(String model, String osVersion) {
        this.model = model;
        this.osVersion = osVersion;
    }

    @Override
    public final LinkedHashMap toMap() {
        // "system" is a literal rather than a field, and it is passed first.
        return MapFactory.linkedMapOf(new Pair("system", "android"), new Pair("model", this.model), new Pair("osVersion", this.osVersion));
    }

    @Override
    public final String getType() {
        return "device";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DeviceInfoPayload) {
                DeviceInfoPayload deviceInfoPayload = (DeviceInfoPayload) obj;
                deviceInfoPayload.getClass();
                // The "android" comparison is always true, so equality rests on model and
                // osVersion.
                if (s0_2.e("android", "android") && s0_2.e(this.model, deviceInfoPayload.model) && s0_2.e(this.osVersion, deviceInfoPayload.osVersion)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant system string shifts every hash by the same amount, the hash of "android"
        // times 31 squared. The model hash is then times 31, and the OS version hash is added
        // last.
        int result = "android".hashCode() * 31;
        String model = this.model;
        result = (result + (model != null ? model.hashCode() : 0)) * 31;
        String osVersion = this.osVersion;
        return result + (osVersion != null ? osVersion.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceInfoPayload(system=android, model=");
        sb.append(this.model);
        sb.append(", osVersion=");
        return ObjectValidator.appendAndToString(sb, this.osVersion, ")");
    }

}
