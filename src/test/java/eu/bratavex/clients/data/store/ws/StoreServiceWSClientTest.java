package eu.bratavex.clients.data.store.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import eu.bratavex.api.data.StoreService;
import eu.bratavex.api.data.StoreService.DataType;
import eu.bratavex.api.data.StoreService.StoringType;
import eu.bratavex.api.data.StoreServiceException;
import eu.bratavex.api.enabling.A2Service;
import eu.bratavex.clients.Loopback;
import eu.bratavex.clients.utils.ws.CompatibilityServiceLocatorFactory;
import eu.bratavex.data.sts.ds.DepotServiceException;
import eu.bratavex.data.sts.ds.IDepotService;
import eu.bratavex.domain.EPR;
import eu.bratavex.domain.ServiceIdentity;
import eu.bratavex.domain.data.StoreInfo;
import eu.bratavex.domain.data.StoreObjectInfo;
import eu.bratavex.stubs.A2ServiceStub;
import eu.bratavex.stubs.DepotServiceStub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class StoreServiceWSClientTest {

	@Rule
	public Loopback loopback = new Loopback();

	private DepotServiceStub depot = new DepotServiceStub();
	private String url;
	private StoreServiceWSClient client;

	@Before
	public void publish() throws Exception {
		url = loopback.publish(depot);
		client = new StoreServiceWSClient(url);
	}

	@Test
	public void storeLifecycle() throws Exception {
		StoreInfo info = client.createStore(Arrays.asList("dc"), 100);
		assertEquals(url, info.getServiceUrl());
		assertTrue(depot.getRecords(info.getStoreId()).isEmpty());
		assertTrue(client.updateStore(info.getStoreId(), 200, Arrays.asList("dc")));
		client.deleteStore(info.getStoreId());
		assertThrows(DepotServiceException.class, () -> depot.getRecords(info.getStoreId()));
	}

	@Test
	public void storesAndDeletesObjects() throws Exception {
		String storeId = client.createStore(null, 100).getStoreId();
		List<StoreObjectInfo> infos = client.storeObjects(storeId, Arrays.asList("<a/>", "<b/>", "<c/>"), DataType.XML, StoringType.INCREMENTAL);
		List<String> ids = new ArrayList<String>();
		for (StoreObjectInfo info : infos) {
			assertEquals(storeId, info.getStoreInfo().getStoreId());
			assertEquals(url, info.getStoreInfo().getServiceUrl());
			ids.add(info.getObjectId());
		}
		assertEquals(new ArrayList<String>(depot.getRecords(storeId).keySet()), ids);
		assertEquals("<storeRecord><storeRecordIdentifier>" + ids.get(1) + "</storeRecordIdentifier><storeObject datatype=\"xml\" ><b/></storeObject></storeRecord>",
				depot.getRecords(storeId).get(ids.get(1)));

		assertTrue(client.deleteStoreObject(storeId, ids.subList(0, 1)));
		EPR resultSet = new EPR();
		resultSet.setAddress("rs?ids=" + ids.get(1) + "," + ids.get(2));
		assertTrue(client.deleteStoreObjectFromRS(storeId, resultSet));
		assertTrue(depot.getRecords(storeId).isEmpty());
	}

	@Test
	public void readsServiceUrlFromPort() throws Exception {
		StoreServiceWSClient fromPort = new StoreServiceWSClient();
		fromPort.setWebService(Loopback.port(IDepotService.class, url));
		assertEquals(url, fromPort.createStore(null, 1).getServiceUrl());
	}

	@Test
	public void identifiesDepot() {
		ServiceIdentity identity = client.identify();
		assertEquals("DepotService", identity.getName());
		assertEquals("1.0.0", identity.getVersion());
	}

	@Test
	public void locatesStoreAndA2ByUrl() throws Exception {
		CompatibilityServiceLocatorFactory factory = new CompatibilityServiceLocatorFactory();
		StoreService store = factory.newServiceLocator(StoreService.class, url).getService();
		assertEquals(url, store.createStore(null, 1).getServiceUrl());
		A2Service a2 = factory.newServiceLocator(A2Service.class, loopback.publish(new A2ServiceStub())).getService();
		assertEquals("A2Service", a2.identify().getName());
	}

	@Test
	public void unknownStoreFailsAsStoreServiceException() {
		assertThrows(StoreServiceException.class, () -> client.deleteStore("none"));
		assertThrows(StoreServiceException.class,
				() -> client.storeObjects("none", Arrays.asList("x"), DataType.TEXT, StoringType.REFRESH));
	}
}
