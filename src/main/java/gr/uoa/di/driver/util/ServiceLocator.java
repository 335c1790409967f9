package gr.uoa.di.driver.util;

public interface ServiceLocator<S> {

	S getService();
}
