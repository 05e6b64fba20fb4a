/*
 * Runs ServiceAsyncTask directly against the hub. It checks the parsed catalog, the names per
 * language, and the null result for a refused key or for an answer with no list.
 */
package io.npay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import io.npay.hub.services.OnServiceItemReceivedListener;
import io.npay.hub.services.ServiceAsyncTask;
import io.npay.hub.services.ServiceItem;
import io.npay.resources.NPayConstants;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServiceAsyncTaskTest extends HubTest {
	/**
	 * Set on any callback, so that fetch can wait for a null result too.
	 */
	private boolean received;

	private List<ServiceItem> fetch(String key) throws InterruptedException {
		final AtomicReference<List<ServiceItem>> catalog = new AtomicReference<List<ServiceItem>>();
		new ServiceAsyncTask(new OnServiceItemReceivedListener() {
			@Override
			public void onServiceItemReceivedListener(List<ServiceItem> serviceCatalog) {
				catalog.set(serviceCatalog);
				received = true;
			}
		}, activity).execute(NPayConstants.HUB_URL + "service/", key);
		waitFor(() -> received);
		return catalog.get();
	}

	@Test
	public void listsTheCatalogue() throws Exception {
		List<ServiceItem> catalog = fetch(KEY);
		// Order follows the hub's data: svc-news first, then the entry that has smt details.
		assertEquals(2, catalog.size());
		ServiceItem news = catalog.get(0);
		assertEquals("svc-news", news.getIdService());
		assertEquals("Daily News", news.getName());
		assertEquals(35, news.getHubDetails().getAmount());
		assertEquals("MXN", news.getHubDetails().getCurrency());
		assertEquals("month", news.getHubDetails().getInterval());
		assertNull(news.getSmtDetails());
		assertEquals("S-77", catalog.get(1).getSmtDetails().getSID());
	}

	/**
	 * Under es the first name comes in Spanish, while the second falls back to its English name.
	 */
	@Test
	@Config(qualifiers = "es")
	public void namesInSpanishFallingBackToEnglish() throws Exception {
		List<ServiceItem> catalog = fetch(KEY);
		assertEquals("Noticias del día", catalog.get(0).getName());
		assertEquals("Game Club", catalog.get(1).getName());
	}

	@Test
	public void aWrongKeyGivesNullAndAToast() throws Exception {
		// The hub refuses the key, so the task hands over null and shows the English unavailable
		// toast.
		assertNull(fetch("wrong-key"));
		assertEquals("Service Unavailable.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anAnswerWithoutAListGivesNull() throws Exception {
		// HttpServer sends a request to the longest matching context, so /empty/service/ lands
		// here and gets code 200 with data.object null.
		hub.createContext("/empty/", exchange -> {
			byte[] body = "{\"meta\":{\"code\":200},\"data\":{\"object\":null}}".getBytes();
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		// HUB_URL gains empty/ for this test only, and HubTest resets it before the next test.
		NPayConstants.HUB_URL += "empty/";
		assertNull(fetch(KEY));
	}
}
