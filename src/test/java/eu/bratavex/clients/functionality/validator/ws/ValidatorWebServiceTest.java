package eu.bratavex.clients.functionality.validator.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import eu.bratavex.api.functionality.ValidatorServiceException;
import eu.bratavex.clients.Loopback;
import eu.bratavex.domain.functionality.validator.ContentResults;
import eu.bratavex.domain.functionality.validator.OAIDRIVERResults;
import eu.bratavex.domain.functionality.validator.OAIDriverValidationRule;
import eu.bratavex.domain.functionality.validator.OAIResults;
import eu.bratavex.domain.functionality.validator.RepositoryResults;
import eu.bratavex.domain.functionality.validator.RepositoryResultsDescription;
import eu.bratavex.domain.functionality.validator.RunningProcess;
import eu.bratavex.stubs.ValidatorServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ValidatorWebServiceTest {

	@Rule
	public Loopback loopback = new Loopback();

	private ValidatorServiceStub validator = new ValidatorServiceStub(4);
	private ValidatorWebServiceClient client = new ValidatorWebServiceClient();

	@Before
	public void publish() throws Exception {
		ValidatorWebServiceImpl endpoint = new ValidatorWebServiceImpl();
		endpoint.setService(validator);
		client.setWebService(Loopback.port(ValidatorWebService.class, loopback.publish(endpoint)));
	}

	private RunningProcess process(String userId) {
		RunningProcess process = new RunningProcess();
		process.setUserId(userId);
		return process;
	}

	private void store(String id, String processId, String url, String set, String userId) {
		RepositoryResults results = new RepositoryResults();
		results.setId(id);
		results.setProcessId(processId);
		results.setRepositoryUrl(url);
		results.setSet(set);
		results.setUserId(userId);
		results.setContentResults(new ContentResults());
		results.getContentResults().setId("content-" + id);
		results.setOaiResults(new OAIResults());
		results.getOaiResults().setId("oai-" + id);
		results.setDriverOaiResults(new OAIDRIVERResults());
		results.getDriverOaiResults().setId("driver-" + id);
		client.storeValidation(results);
	}

	private List<String> descriptionIds(List<RepositoryResultsDescription> descriptions) {
		List<String> ids = new ArrayList<String>();
		for (RepositoryResultsDescription description : descriptions) {
			ids.add(description.getId());
		}
		return ids;
	}

	@Test
	public void rulesAndRepositories() {
		assertTrue(client.getContentValidationRules().isEmpty());
		OAIDriverValidationRule first = new OAIDriverValidationRule();
		first.setId("r1");
		OAIDriverValidationRule second = new OAIDriverValidationRule();
		second.setId("r2");
		validator.setDriverRules(Arrays.asList(first, second));
		assertEquals("r2", client.getDRIVEROAIRules().get(1).getId());

		store("v1", "p", "http://repo-a", "setA", "ann");
		store("v2", "p", "http://repo-a", "setB", "ann");
		store("v3", "p", "http://repo-b", "setC", "bob");
		assertEquals(Arrays.asList("http://repo-a"), client.getRepositoryNames("oai", "ann"));
		assertEquals(Arrays.asList("setA", "setB"), client.getRepositorySets("http://repo-a"));
		assertEquals(Arrays.asList("setC"), client.getValidatedSetsForRepository("http://repo-b", "bob"));
		assertTrue(client.getValidatedSetsForRepository("http://repo-b", "ann").isEmpty());
	}

	@Test
	public void processesOfUser() throws Exception {
		String first = client.addProcess(process("ann"));
		String second = client.addProcess(process("ann"));
		client.addProcess(process("bob"));
		assertEquals(2, client.getRunningProcesses("ann").size());
		client.stopProcess(first);
		assertEquals(second, client.getRunningProcesses("ann").get(0).getId());
		assertEquals(2, client.getUserProcesses("ann").size());
		assertEquals(Arrays.asList(second), client.listActiveServices("ann"));
		assertThrows(ValidatorServiceException.class, () -> client.stopProcess(first));
	}

	@Test
	public void findsStoredAndRunningResults() {
		String process = client.addProcess(process("ann"));
		store("v1", process, "http://repo-a", "setA", "ann");
		store("v2", process, "http://repo-a", "setB", "ann");
		store("v3", "old", "http://repo-a", "setA", "bob");

		assertEquals(2, client.searchValidationsByExample("http://repo-a", null, null, null, "ann", null).size());
		assertEquals(Arrays.asList("v1", "v3"), descriptionIds(client.searchRepositoryResults("http://repo-a", "setA", null, null, null, null)));
		assertEquals(Arrays.asList("v1", "v2"), descriptionIds(client.searchRepositoryResultsByProcId(process)));
		assertEquals("content-v3", client.getContentValidationById("content-v3").getId());
		assertEquals("oai-v2", client.getOAIValidationById("oai-v2").getId());
		assertEquals("driver-v1", client.getDRIVEROAIValidationById("driver-v1").getId());

		assertEquals(2, client.getRunningValidationResult(process).getRepositoryResults().size());
		assertEquals("content-v2", client.getRunningContentResult(process, 1).getId());
		assertEquals("oai-v1", client.getRunningOAIResult(process, 0).getId());
		assertEquals("driver-v2", client.getRunningDRIVEROAIResult(process, 1).getId());
		assertEquals(process, client.getRunningResultsFor("ann").get(0).getId());
	}

	@Test
	public void startsAndReportsState() {
		assertFalse(client.isStarted());
		client.start();
		assertTrue(client.isStarted());
		client.addProcess(process("ann"));
		assertTrue(client.getStatus().isStarted());
		assertEquals(1, client.getStatus().getRunningProcesses());
		assertEquals(4, client.getNumberOfThreads());
	}
}
