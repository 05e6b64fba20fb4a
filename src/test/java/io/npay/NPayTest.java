/*
 * Checks the whole lookup path, from NPay through ServiceDetails and ServiceAsyncTask to the
 * listener, against the catalog the hub serves.
 */
package io.npay;

import static org.junit.Assert.assertEquals;

import io.npay.activity.NPay;
import io.npay.hub.service_detail.OnServiceDetailReceivedListener;
import io.npay.hub.service_detail.ServiceDetailItem;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NPayTest extends HubTest {

	@Test
	public void handsTheListenerTheRequestedService() throws Exception {
		final AtomicReference<ServiceDetailItem> details = new AtomicReference<ServiceDetailItem>();
		NPay npay = new NPay(activity);
		npay.setOnServiceDetailReceivedListener(new OnServiceDetailReceivedListener() {
			@Override
			public void onServiceDetailReceivedListener(ServiceDetailItem result) {
				details.set(result);
			}
		});
		npay.getServiceDetails().getServiceDetails("svc-games");
		// A null result never satisfies this wait, so a failed lookup ends as a timeout failure.
		waitFor(() -> details.get() != null);
		assertEquals("Game Club", details.get().getName());
		// These values come from the hub block copied into ServiceDetailItem, not from fields of
		// its own.
		assertEquals(10, details.get().getSubTotal());
		assertEquals("BRL", details.get().getCurrency());
		assertEquals("week", details.get().getInterval());
		assertEquals("REF-GAMES", details.get().getReferenceCode());
	}
}
