package eu.bratavex.stubs;

import eu.bratavex.api.DriverServiceException;
import eu.bratavex.api.data.BrowseDataNotAvailableException;
import eu.bratavex.api.data.SearchService;
import eu.bratavex.api.data.SearchServiceException;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.data.BrowseData;
import eu.bratavex.domain.enabling.Notification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the search engine behind SearchWebServiceImpl: browses the documents it is given
 * (field to value) per collection. A result set's EPR names its query and fields in its address.
 */
public class SearchEngineStub implements SearchService {

	private final Map<String, List<Map<String, String>>> collections;

	public SearchEngineStub(Map<String, List<Map<String, String>>> collections) {
		this.collections = collections;
	}

	@Override
	public EPR search(String query) throws SearchServiceException {
		return resultSet(query, "");
	}

	@Override
	public EPR refine(String query, Collection<String> fields) throws SearchServiceException {
		return resultSet(query, "&fields=" + String.join(",", fields));
	}

	private EPR resultSet(String query, String fields) throws SearchServiceException {
		if (query == null || query.trim().isEmpty()) {
			throw new SearchServiceException("Empty query", null);
		}
		EPR epr = new EPR();
		epr.setAddress("rs?query=" + query + fields);
		return epr;
	}

	@Override
	public BrowseData browse(String collectionID, String fieldName) throws BrowseDataNotAvailableException {
		List<Map<String, String>> documents = collections.get(collectionID);
		if (documents == null) {
			throw new BrowseDataNotAvailableException("No browse data for " + collectionID);
		}
		Set<String> values = new LinkedHashSet<String>();
		for (Map<String, String> document : documents) {
			if (document.containsKey(fieldName)) {
				values.add(document.get(fieldName));
			}
		}
		BrowseData data = new BrowseData();
		data.setValues(new ArrayList<String>(values));
		return data;
	}

	@Override
	public void setWebService(Object webService) {
	}

	@Override
	public ServiceIdentity identify() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void notify(Notification notification) throws DriverServiceException {
		throw new UnsupportedOperationException();
	}
}
