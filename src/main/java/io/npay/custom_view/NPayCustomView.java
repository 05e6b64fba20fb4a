/*
 * Shows a dialog with a phone-number field titled by LanguageHelper. On Ok it saves the typed
 * number with the manifest key through NPayQueryHandler, replacing any stored row, and then runs
 * the caller's callback. askMsisdn returns as soon as the dialog is shown, so the caller's next
 * step lives in the Runnable.
 */
package io.npay.custom_view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.widget.EditText;

import io.npay.activity.NPay;
import io.npay.db_conn.NPayQueryHandler;
import io.npay.hub.language.LanguageHelper;

/**
 * The dialog that asks the user for the phone number. Ok stores it with the app's key.
 */
public class NPayCustomView {

	private Context context;
	private NPayQueryHandler queryHandler;

	public NPayCustomView(Context externalContext, NPayQueryHandler queryHandler) {
		context = externalContext;
		this.queryHandler = queryHandler;
	}

	/**
	 * onSaved runs once the number is stored. Cancel stores nothing.
	 */
	public void askMsisdn(final Runnable onSaved) {
		final EditText msisdn = new EditText(context);
		msisdn.setInputType(InputType.TYPE_CLASS_PHONE);

		new AlertDialog.Builder(context)
				.setTitle(new LanguageHelper().getTitleRecivedPin())
				.setView(msisdn)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// If the key cannot be read, nothing is saved and onSaved never runs.
						try {
							queryHandler.saveCredentials(NPay.getSdkKey(context),
									msisdn.getText().toString());
							onSaved.run();
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}
