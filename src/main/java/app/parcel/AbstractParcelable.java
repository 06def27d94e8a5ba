package app.parcel;

/**
 * Play services' AbstractSafeParcelable under the name the parcelables extend.
 */
public abstract class AbstractParcelable
        extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
