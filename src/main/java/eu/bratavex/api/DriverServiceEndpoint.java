package eu.bratavex.api;

/**
 * Marks the remote endpoint of a service of type S.
 */
public interface DriverServiceEndpoint<S extends DriverService> {
}
