/*
 * Queries a search back end: search and refine answer with an EPR whose address the results are
 * read from, while browse gives the values of one field in a named collection or throws
 * BrowseDataNotAvailableException.
 */
package eu.bratavex.api.data;

import eu.bratavex.api.DriverService;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.data.BrowseData;

import java.util.Collection;

public interface SearchService extends DriverService {

	EPR search(String query) throws SearchServiceException;

	EPR refine(String query, Collection<String> fields) throws SearchServiceException;

	BrowseData browse(String collectionID, String fieldName) throws BrowseDataNotAvailableException, SearchServiceException;
}
