package gr.uoa.di.driver.util;

import org.apache.log4j.Logger;

/**
 * Gives the first locator's service, or the second's when the first throws or gives null.
 */
public class FallBackServiceLocator<S> implements ServiceLocator<S> {

	private static Logger logger = Logger.getLogger(FallBackServiceLocator.class);

	private ServiceLocator<S> first = null;
	private ServiceLocator<S> second = null;

	public FallBackServiceLocator(ServiceLocator<S> first, ServiceLocator<S> second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public S getService() {
		try {
			S service = first.getService();
			if (service != null) {
				return service;
			}
		} catch (RuntimeException e) {
			logger.warn("First locator failed, falling back", e);
		}
		return second.getService();
	}
}
