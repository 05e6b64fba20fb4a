/*
 * Checks the credentials row and, when it is incomplete, lets NPayCustomView collect the number,
 * then resumes the waiting NPayProcessHandler. Each check opens a new NPayQueryHandler on the base
 * context, so it reads what was last saved.
 */
package io.npay.user_credentials;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import io.npay.custom_view.NPayCustomView;
import io.npay.db_conn.NPayQueryHandler;

/**
 * Tells whether the SDK's database holds the user's credentials, and asks the user for them when
 * it does not.
 */
public class NPayUserCredentials {

	private Context baseContext;
	private NPayProcessHandler handler;
	private NPayCustomView customView;

	public NPayUserCredentials(Context applicationContext, Context baseContext,
			Context externalContext, NPayProcessHandler handler,
			NPayCustomView customView) {
		this.baseContext = baseContext;
		this.handler = handler;
		this.customView = customView;
	}

	/**
	 * True when user_credentials holds a row with both a key and an msisdn.
	 */
	public boolean hasValidCredentials() {
		Cursor cursor = new NPayQueryHandler(baseContext)
				.select("SELECT sdk_key, msisdn FROM user_credentials LIMIT 1");
		// getCount is tested first because reading columns on an empty result would fail;
		// TextUtils.isEmpty counts both null and empty text as missing.
		boolean valid = cursor.getCount() > 0 && !TextUtils.isEmpty(cursor.getString(0))
				&& !TextUtils.isEmpty(cursor.getString(1));
		cursor.close();
		return valid;
	}

	/**
	 * Has the custom view ask for the credentials named, then hands on to the handler's
	 * getParameters once they are stored.
	 */
	public void getExtraCredentials(String credentials) {
		// Returns at once; getParameters runs only after Ok saves the number, and never after
		// Cancel.
		customView.askMsisdn(new Runnable() {
			@Override
			public void run() {
				handler.getParameters();
			}
		});
	}
}
