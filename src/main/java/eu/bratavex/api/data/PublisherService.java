/*
 * Fetches documents rendered in a requested format: one id gives the document as a string, a list
 * of ids gives an EPR to read them from.
 */
package eu.bratavex.api.data;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.EPR;

import java.util.List;

public interface PublisherService extends DriverService {

	String getResourceById(String id, String format) throws PublisherServiceException;

	EPR getResourcesByIds(List<String> ids, String format) throws PublisherServiceException;
}
