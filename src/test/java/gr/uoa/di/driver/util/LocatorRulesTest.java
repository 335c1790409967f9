package gr.uoa.di.driver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

public class LocatorRulesTest {

	private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	@After
	public void shutdown() {
		executor.shutdownNow();
	}

	private RefreshingServiceLocator<Integer> refreshing(ServiceLocator<Integer> locator) {
		RefreshingServiceLocator<Integer> refreshing = new RefreshingServiceLocator<Integer>();
		refreshing.setExecutor(executor);
		refreshing.setLocator(locator);
		refreshing.setPeriod(50);
		return refreshing;
	}

	@Test
	public void refreshesAfterPeriodPastFailures() throws Exception {
		AtomicInteger asked = new AtomicInteger();
		RefreshingServiceLocator<Integer> locator = refreshing(() -> {
			if (asked.incrementAndGet() == 2) {
				throw new IllegalStateException();
			}
			return asked.get();
		});
		assertEquals(1, (int) locator.getService());
		assertEquals(1, (int) locator.getService());
		Thread.sleep(300);
		assertTrue(locator.getService() > 2);
	}

	@Test
	public void fallsBackWhenFirstThrowsOrGivesNull() {
		ServiceLocator<Integer> second = new StaticServiceLocator<Integer>(2);
		assertEquals(1, (int) new FallBackServiceLocator<Integer>(new StaticServiceLocator<Integer>(1), second).getService());
		assertEquals(2, (int) new FallBackServiceLocator<Integer>(new StaticServiceLocator<Integer>(), second).getService());
		assertEquals(2, (int) new FallBackServiceLocator<Integer>(() -> {
			throw new IllegalStateException();
		}, second).getService());
	}
}
