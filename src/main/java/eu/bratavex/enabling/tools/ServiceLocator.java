package eu.bratavex.enabling.tools;

public interface ServiceLocator<T> {

	T getService();
}
