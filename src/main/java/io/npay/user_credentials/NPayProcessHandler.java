/*
 * Holds no state, and a subclass supplies all four steps. getParameters must be ready to run from
 * a dialog's Ok click, since that is where NPayUserCredentials ends up calling it.
 */
package io.npay.user_credentials;

import android.content.Context;

/**
 * A process that needs the user's credentials. NPayUserCredentials calls getParameters once the
 * missing credentials are stored.
 */
public abstract class NPayProcessHandler {

	public abstract void CreateSubscription(String id_service, String keyword,
			String media, Context applicationContext, Context baseContext,
			Context externalContext);

	public abstract void paymentAction(boolean action);

	public abstract void getSubscriptionStatus();

	public abstract void getParameters();
}
