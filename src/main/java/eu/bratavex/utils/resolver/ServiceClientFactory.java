package eu.bratavex.utils.resolver;

/**
 * Wraps a remote endpoint in a client of service type T.
 */
public interface ServiceClientFactory<T> {

	T newClient(Object endpoint);
}
