package app.compat2;

/**
 * A protobuf enum value: the number it is encoded as.
 */
public interface SearchFragmentBindingBase {

    int getNumber();
}
