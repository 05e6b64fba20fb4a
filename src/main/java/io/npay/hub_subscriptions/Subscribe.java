/*
 * Shows a confirmation dialog for one hub service and, on Ok, starts its subscription.
 * SubscribeDetails stores the inputs in fields and asks NPay for the service's details; the detail
 * listener builds the dialog text in message. When a network is active, it also fetches the
 * service list. HttpAsyncTask parses that list on the UI thread and shows a terms dialog for each
 * entry whose id_service matches; Ok passes the stored values to HubSubscriptions.CreateSub. The
 * two requests run independently, so the dialog shows whatever message holds when the list
 * arrives.
 */
package io.npay.hub_subscriptions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import io.npay.activity.NPay;
import io.npay.hub.language.LanguageHelper;
import io.npay.hub.service_detail.OnServiceDetailReceivedListener;
import io.npay.hub.service_detail.ServiceDetailItem;
import io.npay.resources.NPayConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Subscribe {

	Activity context;

	String client_secret = "";
	String msisdn = "";
	String id_service;
	String keyword;
	String media;
	/**
	 * Set by serviceDetailListener; it stays null until the details arrive.
	 */
	String message;

	OnSubscriptionCreatedListener listener;

	private NPay npay;

	public void SubscribeDetails(Activity activity, String client_secret,
			String msisdn, String id_service, String keyword, String media,
			OnSubscriptionCreatedListener listener) {
		this.client_secret = client_secret;
		this.msisdn = msisdn;
		this.id_service = id_service;
		this.keyword = keyword;
		this.media = media;
		context = activity;
		this.listener = listener;
		npay = new NPay(activity);
		npay.setOnServiceDetailReceivedListener(serviceDetailListener);

		// This request is made before the connectivity check, so it runs even when isConnected is
		// false. With no network, no dialog appears, because the list fetch below is skipped.
		npay.getServiceDetails().getServiceDetails(id_service);

		if (isConnected()) {
			String url = NPayConstants.HUB_URL + "service/" + "" + "/?client_secret="
					+ client_secret;
			HttpAsyncTask task = new HttpAsyncTask();
			task.execute(url);
		}
	}

	OnServiceDetailReceivedListener serviceDetailListener = new OnServiceDetailReceivedListener() {

		@Override
		public void onServiceDetailReceivedListener(ServiceDetailItem result) {
			try {
				Log.e("--Details--", "--------------------");
				Log.v("Name", result.getName());
				Log.v("Description", result.getDescription());
				Log.v("Country", result.getCountry());
				Log.v("Carrier", result.getCarrier());
				Log.v("Amount", Integer.toString(result.getAmount()));
				Log.v("Subtotal", Integer.toString(result.getSubTotal()));
				Log.v("Tax", Integer.toString(result.getTax()));
				Log.v("Interval", result.getInterval());
				Log.v("Interval Count", Integer.toString(result
						.getIntervalCount()));
				Log.v("Interval Expire", Integer.toString(result
						.getIntervalExpire()));
				Log.v("Currency", result.getCurrency());
				Log.v("Reference Code", result.getReferenceCode());
				Log.v("Double Opt In", Integer.toString(result.getDoubleOptIn()));
				Log.v("Type", result.getType());

				message = new LanguageHelper().getSubscribedTo() + " : "
						+ "\n" + result.getName() + "\n"
						+ new LanguageHelper().getPrice() + " : "
						+ result.getSubTotal()
						+ "\n"
						+ new LanguageHelper().getCurrency() + " : "
						+ result.getCurrency() + "\n"
						+ new LanguageHelper().getFrecuency(result
								.getInterval());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private class HttpAsyncTask extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... urls) {

			// Runs off the UI thread. GET returns "" on an exception, which makes the JSON parsing
			// in onPostExecute throw and end quietly.
			return GET(urls[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			try {
				JSONObject obResponse = new JSONObject(result);

				JSONObject meta = obResponse.getJSONObject("meta");
				int responseCode = meta.getInt("code");

				// Any other code, or a failure anywhere in parsing, ends silently: no dialog
				// appears and the listener is not called.
				if (responseCode == 200) {

					JSONObject data = obResponse.getJSONObject("data");

					String responseObject = data.getString("object");

					// getString never returns null, but it renders a JSON null as "null", so this
					// comparison is what filters that case.
					if (responseObject != null&& !responseObject.equals("null")) {

						// Only a list reply is handled; any other object type is ignored without a
						// log.
						if (responseObject.equals("list")) {

							JSONArray serviceData = data.getJSONArray("data");

							RetrieveServices(serviceData);
						}

					} else {
						Log.d("ASYNC_TASK", "Object is null/is empty");
					}

				}
			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		protected void RetrieveServices(JSONArray serviceData)
				throws JSONException {
			
			// Every matching entry opens its own dialog, so a duplicated id_service in the list
			// stacks two dialogs.
			for (int i = 0; i < serviceData.length(); i++) {
				JSONObject serviceDetail = serviceData.getJSONObject(i);
				String id_s = serviceDetail.getString("id_service");
				

				// show the subscription dialog for the requested service
				if (id_s.equals(id_service)) {
					TextView textTerms = new TextView(context);
					textTerms.setText(new LanguageHelper().getTerms());
					textTerms.setLinkTextColor(Color.BLACK);
					textTerms.setTextColor(Color.BLACK);
					textTerms.setGravity(Gravity.CENTER_HORIZONTAL
							| Gravity.CENTER_VERTICAL);

					AlertDialog.Builder builderAlert = new AlertDialog.Builder(
							context);
					builderAlert.setTitle(new LanguageHelper()
							.getTitleDialogDetailSuscription());
					builderAlert.setMessage(message);
					builderAlert.setCancelable(true);
					builderAlert.setPositiveButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									// A fresh HubSubscriptions is enough here because CreateSub
									// uses only the values passed in, the activity and the
									// listener.
									HubSubscriptions s = new HubSubscriptions(
											context, listener);
									s.CreateSub(client_secret, msisdn,
											id_service, keyword, media);

									dialog.cancel();
								}
							});

					builderAlert.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {

									dialog.cancel();
								}
							});
					AlertDialog alert = builderAlert.create();
					// setView is called after create and before show, so the terms text is part of
					// the dialog's body when it appears.
					alert.setView(textTerms);
					alert.show();

					textTerms.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							
						}
					});

				}
			}
		}

		/**
		 * Collects the en, es and pt objects from info, with later entries replacing earlier ones,
		 * then picks the name for the system language. A language other than these three returns
		 * "". A matching language whose object never appeared throws JSONException, because
		 * getString is then called on an empty object.
		 */
		private String getServiceName(JSONObject serviceDetail)
				throws JSONException {
			String service_name = "";

			String language = new LanguageHelper().getSystemLanguage();

			JSONArray infoArray = serviceDetail.getJSONArray("info");

			JSONObject enObject = new JSONObject();

			JSONObject esObject = new JSONObject();

			JSONObject ptObject = new JSONObject();

			for (int i = 0; i < infoArray.length(); i++) {

				JSONObject infoObject = infoArray.getJSONObject(i);

				if (infoObject.optJSONObject("en") != null)
					enObject = infoObject.getJSONObject("en");

				if (infoObject.optJSONObject("es") != null)
					esObject = infoObject.getJSONObject("es");

				if (infoObject.optJSONObject("pt") != null)
					ptObject = infoObject.getJSONObject("pt");

			}

			if (language.equalsIgnoreCase("español")) {
				service_name = esObject.getString("name");
			} else if (language.equalsIgnoreCase("português")) {
				service_name = ptObject.getString("name");
			} else if (language.equalsIgnoreCase("english")) {
				service_name = enObject.getString("name");
			}

			return service_name;
		}
	}

	/**
	 * Blocking request. It returns the body, or "FAIL" when the entity has no stream, or "" after
	 * any exception, including a null entity.
	 */
	public static String GET(String url) {
		InputStream inputStream = null;
		String result = "";
		try {

			HttpClient httpclient = new DefaultHttpClient();

			HttpResponse httpResponse = httpclient.execute(new HttpGet(url));

			inputStream = httpResponse.getEntity().getContent();

			if (inputStream != null)
				result = convertInputStreamToString(inputStream);
			else
				result = "FAIL";

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public boolean isConnected() {

		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// True only when an active network exists and reports itself as connected.
		if (networkInfo != null && networkInfo.isConnected())
			return true;
		else
			return false;
	}

	/**
	 * readLine drops line terminators, so the lines are joined with nothing between them; for
	 * example "{\n}" becomes "{}". The reader is not closed, only the stream, even when reading fails.
	 */
	static String convertInputStreamToString(InputStream inputStream)
			throws IOException {
		BufferedReader bufferedReader = new BufferedReader(
				new InputStreamReader(inputStream));
		String line = "";
		String result = "";
		try {
			while ((line = bufferedReader.readLine()) != null)
				result += line;
		} finally {
			inputStream.close();
		}
		return result;

	}

}
