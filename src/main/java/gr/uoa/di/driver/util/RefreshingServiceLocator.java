package gr.uoa.di.driver.util;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;

/**
 * Asks its locator once and keeps the answer. From then on the locator is asked again every
 * period ms on the executor; a failed refresh keeps the answer it had.
 */
public class RefreshingServiceLocator<S> implements ServiceLocator<S> {

	private static Logger logger = Logger.getLogger(RefreshingServiceLocator.class);

	private ServiceLocator<S> locator = null;
	private ScheduledExecutorService executor = null;
	private long period = 0;
	private volatile S service = null;
	private boolean scheduled = false;

	@Override
	public synchronized S getService() {
		if (!scheduled) {
			service = locator.getService();
			executor.scheduleAtFixedRate(this::refresh, period, period, TimeUnit.MILLISECONDS);
			scheduled = true;
		}
		return service;
	}

	private void refresh() {
		try {
			service = locator.getService();
		} catch (RuntimeException e) {
			logger.warn("Refreshing service failed", e);
		}
	}

	public void setLocator(ServiceLocator<S> locator) {
		this.locator = locator;
	}

	public void setExecutor(ScheduledExecutorService executor) {
		this.executor = executor;
	}

	public void setPeriod(long period) {
		this.period = period;
	}
}
