package eu.bratavex.clients.data.search.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import eu.bratavex.api.data.BrowseDataNotAvailableException;
import eu.bratavex.api.data.SearchServiceException;
import eu.bratavex.clients.Loopback;
import eu.bratavex.stubs.SearchEngineStub;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class SearchWebServiceTest {

	@Rule
	public Loopback loopback = new Loopback();

	private SearchWebServiceClient client = new SearchWebServiceClient();

	@Before
	public void publish() throws Exception {
		Map<String, List<Map<String, String>>> collections = Collections.singletonMap("books", Arrays.asList(
				Map.of("author", "Ada", "title", "Notes"), Map.of("author", "Alan"), Map.of("author", "Ada")));
		SearchWebServiceImpl endpoint = new SearchWebServiceImpl();
		endpoint.setService(new SearchEngineStub(collections));
		client.setWebService(Loopback.port(SearchWebService.class, loopback.publish(endpoint)));
	}

	@Test
	public void searchesAndRefines() throws Exception {
		assertEquals("rs?query=title:notes", client.search("title:notes").getAddress());
		assertEquals("rs?query=ada&fields=author,title", client.refine("ada", Arrays.asList("author", "title")).getAddress());
	}

	@Test
	public void browsesFieldValues() throws Exception {
		assertEquals(Arrays.asList("Ada", "Alan"), client.browse("books", "author").getValues());
	}

	@Test
	public void failuresReachClientByKind() {
		assertThrows(BrowseDataNotAvailableException.class, () -> client.browse("films", "author"));
		assertThrows(SearchServiceException.class, () -> client.search(" "));
	}
}
