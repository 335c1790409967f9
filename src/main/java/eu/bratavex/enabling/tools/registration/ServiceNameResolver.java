package eu.bratavex.enabling.tools.registration;

/**
 * The name a service is registered under in the IS lookup: its class's simple name.
 */
public class ServiceNameResolver {

	public String getName(Class<?> serviceClass) {
		return serviceClass.getSimpleName();
	}
}
