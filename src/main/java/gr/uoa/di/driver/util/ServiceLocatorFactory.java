package gr.uoa.di.driver.util;

import eu.bratavex.api.DriverService;

public interface ServiceLocatorFactory {

	<S extends DriverService> ServiceLocator<S> newServiceLocator(Class<S> serviceClass);

	<S extends DriverService> ServiceLocator<S> newServiceLocator(Class<S> serviceClass, String serviceUrl);
}
