package gr.uoa.di.driver.util;

/**
 * Always gives the service it was set with.
 */
public class StaticServiceLocator<S> implements ServiceLocator<S> {

	private S service = null;

	public StaticServiceLocator() {
	}

	public StaticServiceLocator(S service) {
		this.service = service;
	}

	@Override
	public S getService() {
		return service;
	}

	public void setService(S service) {
		this.service = service;
	}
}
