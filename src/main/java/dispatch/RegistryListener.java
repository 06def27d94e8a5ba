package dispatch;

/**
 * An event published to the listeners of a registry.
 */
public interface RegistryListener {
}
