/*
 * Drives HubSubscriptions through its dialogs against the hub started by HubTest. Each test opens
 * the flow and waits on the main looper for the next dialog by title. It then clicks one of that
 * dialog's buttons and checks the subscription handed to the listener or the row left in
 * user_credentials. The hub echoes the msisdn in id_customer, which shows the tests which number
 * was sent.
 */
package io.npay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.EditText;

import io.npay.db_conn.NPayQueryHandler;
import io.npay.hub_subscriptions.HubSubscriptions;
import io.npay.hub_subscriptions.OnSubscriptionCreatedListener;
import io.npay.hub_subscriptions.SubscriptionResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HubSubscriptionsTest extends HubTest {
	/**
	 * Set together with response, so that a null answer can be told from no answer yet.
	 */
	private boolean answered;
	private SubscriptionResponse response;

	private final OnSubscriptionCreatedListener listener = new OnSubscriptionCreatedListener() {
		@Override
		public void onSubscriptionCreatedListener(SubscriptionResponse created) {
			response = created;
			answered = true;
		}
	};

	/**
	 * Makes a new instance on each call, all bound to the same listener and activity.
	 */
	private HubSubscriptions subscriptions() {
		return new HubSubscriptions(activity, listener);
	}

	private void createSubscription() {
		subscriptions().CreateSubscription("svc-news", "NEWS", "app", activity.getApplicationContext(),
				activity.getBaseContext(), activity);
	}

	private static AlertDialog dialogTitled(final String title) throws InterruptedException {
		// Dialogs appear only after background work, so this polls until the latest dialog carries
		// the title rather than taking whatever is showing.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Accepts the terms dialog and checks what the hub and the SDK answer. */
	private void acceptTermsAndExpect(String msisdn) throws InterruptedException {
		AlertDialog terms = dialogTitled("Detalles de suscripción");
		String message = shadowOf(terms).getMessage().toString();
		// The terms text must name the service, 30, the currency and the monthly frequency line.
		assertTrue(message, message.contains("Daily News") && message.contains("30") && message.contains("MXN")
				&& message.contains("Frecuencia de cobro : Mensual"));
		terms.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> answered);
		assertEquals("svc-news", response.getIdService());
		// cus- plus the number proves which msisdn reached the hub.
		assertEquals("cus-" + msisdn, response.getIdCustomer());
		assertEquals("pending", response.getStatus());
		assertTrue(response.getIdSubscription().startsWith("sub-"));
		dialogTitled("Suscripción exitosa");
	}

	@Test
	public void subscribesWithStoredCredentials() throws Exception {
		// With a row already stored, the flow skips the number dialog and opens the terms.
		new NPayQueryHandler(activity).saveCredentials(KEY, "5215550001");
		createSubscription();
		acceptTermsAndExpect("5215550001");
	}

	@Test
	public void cancellingTheTermsPostsNothing() throws Exception {
		new NPayQueryHandler(activity).saveCredentials(KEY, "5215550001");
		createSubscription();
		AlertDialog terms = dialogTitled("Detalles de suscripción");
		terms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The terms dialog is still the latest, so Cancel opened nothing after it.
		assertSame(terms, ShadowDialog.getLatestDialog());
	}

	@Test
	public void asksANewUserForTheNumberAndKeepsIt() throws Exception {
		createSubscription();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Ingresa tu número de celular y te enviaremos la clave para continuar con tu suscripción.",
				shadowOf(ask).getTitle().toString());
		((EditText) shadowOf(ask).getView()).setText("5215550002");
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		acceptTermsAndExpect("5215550002");
		Cursor stored = new NPayQueryHandler(activity).select("SELECT sdk_key, msisdn FROM user_credentials");
		// Exactly one row, holding the manifest key and the typed number.
		assertEquals(1, stored.getCount());
		assertEquals(KEY, stored.getString(0));
		assertEquals("5215550002", stored.getString(1));
	}

	@Test
	public void cancellingTheNumberStoresNothing() throws Exception {
		createSubscription();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// No dialog follows Cancel, and the table stays empty.
		assertSame(ask, ShadowDialog.getLatestDialog());
		assertEquals(0, new NPayQueryHandler(activity).select("SELECT msisdn FROM user_credentials").getCount());
	}

	@Test
	public void startSubTakesTheManifestKey() throws Exception {
		// id_service is static, so it is set on the class before StartSub is called with the
		// number.
		HubSubscriptions.id_service = "svc-news";
		subscriptions().StartSub("5215550003");
		acceptTermsAndExpect("5215550003");
	}

	@Test
	public void anEmptyNumberIsRefused() throws Exception {
		HubSubscriptions.id_service = "svc-news";
		subscriptions().StartSub("");
		dialogTitled("Detalles de suscripción").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> answered);
		// An empty number still reaches the terms dialog, but the listener gets null instead of a
		// subscription.
		assertNull(response);
	}
}
