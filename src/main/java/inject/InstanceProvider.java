package inject;

/**
 * A provider of one kind of object, as the app's component hands them out.
 */
public interface InstanceProvider extends javax.inject.Provider<Object> {

    @Override
    Object get();
}
