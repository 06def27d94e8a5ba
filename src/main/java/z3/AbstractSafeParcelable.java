package z3;

/**
 * Play services' AbstractSafeParcelable under the name the parcelables extend.
 */
public abstract class AbstractSafeParcelable
        extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
}
