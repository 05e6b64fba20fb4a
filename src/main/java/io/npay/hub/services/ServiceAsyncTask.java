/*
 * Fetches a service catalog over HTTP in the background, shows a blocking loading dialog while the
 * request runs, and hands the listener a list of ServiceItem objects, or null on the failure
 * paths. The AsyncTask framework calls onPreExecute on the UI thread to show the dialog, then
 * doInBackground off that thread to make the request. It then calls onPostExecute back on the UI
 * thread, which dismisses the dialog and parses the JSON. RetrieveServices turns each array entry
 * into a ServiceItem with a localized name and description and optional hub and smt details.
 */
package io.npay.hub.services;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import io.npay.hub.language.LanguageHelper;
import io.npay.hub_subscriptions.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceAsyncTask extends AsyncTask<String, String, String> 
{
	private static String TAG = "Service Async Task";
	private OnServiceItemReceivedListener onServiceItemReceivedListener;
	/**
	 * Created in onPreExecute and dismissed first thing in onPostExecute; it is not cancelable, so
	 * the user waits until the request returns.
	 */
	private ProgressDialog pd;

	public Context context;
	/**
	 * Set from meta.code of the parsed response; only 200 leads on to reading the data.
	 */
	public int responseCode;
	
	public ServiceAsyncTask(OnServiceItemReceivedListener listener, Context c)
	{
		onServiceItemReceivedListener = listener;
		context = c;
	}

	@Override
	protected String doInBackground(String... params) 
	{
		// params[0] is the endpoint and params[1] the client secret, so execute("BASE", "S")
		// requests "BASE?client_secret=S".
		String url = params[0] + "?client_secret=" + params[1];
		// The client secret is kept out of the log
		Log.e(TAG, params[0]);
		return Subscribe.GET(url);
	}

	@Override
	protected void onPreExecute() 
	{
		LanguageHelper language = new LanguageHelper();
		pd = new ProgressDialog(context, 0);
		pd.setMessage(language.getLoadingMessage());
		pd.setCancelable(false);
		pd.show();
	}

	@Override
	protected void onPostExecute(String result) 
	{
		pd.dismiss();
		Log.e(TAG, result);
		// An empty body counts as a failure and is reported as null without a toast.
		if (result.equals("")) 
		{
			onServiceItemReceivedListener.onServiceItemReceivedListener(null);
		} 
		else 
		{
			try 
			{
				JSONObject obResponse = new JSONObject(result);

				// The response must carry a meta object with an integer code; invalid JSON or a
				// missing key throws and falls to the catch below.
				JSONObject meta = obResponse.getJSONObject("meta");

				responseCode = meta.getInt("code");
		
				if (responseCode == 200) 
				{
					JSONObject data = obResponse.getJSONObject("data");
					String responseObject = data.getString("object");
					// getString returns the text "null" for a JSON null, hence the string
					// comparison. On this branch, and when the object is not "list", the listener
					// gets null.
					if (responseObject != null && !responseObject.equals("null")) 
					{
						// Only a "list" object carries the catalog array under data.data.
						if (responseObject.equals("list")) 
						{
							JSONArray serviceData = data.getJSONArray("data");
							RetrieveServices(serviceData);
						}
						else 
						{
							onServiceItemReceivedListener.onServiceItemReceivedListener(null);
						}
					} 
					else 
					{
						Log.d("ASYNC_TASK", "Object is null/is empty");
						onServiceItemReceivedListener.onServiceItemReceivedListener(null);
					}
				} 
				else 
				{
					// Any code other than 200 shows the localized service-unavailable toast before
					// null is reported.
					LanguageHelper language = new LanguageHelper();
					Toast toast = Toast.makeText(context, language.getServiceMessage(), Toast.LENGTH_LONG);
					toast.show();
					onServiceItemReceivedListener
							.onServiceItemReceivedListener(null);
					Log.e(TAG,
							"Listener empty, Response Code different from 200");
				}
			} catch (Exception e1) {
				// Also catches a JSONException thrown from RetrieveServices, so one malformed
				// entry discards the whole catalog and the listener gets null.
				e1.printStackTrace();
				onServiceItemReceivedListener
						.onServiceItemReceivedListener(null);
			}
		}

	}

	@SuppressLint("NewApi")
	public void RetrieveServices(JSONArray serviceData) throws JSONException
	{

		List<ServiceItem> serviceCatalog = new ArrayList<ServiceItem>();
		// Read once per call and compared against the same display names LanguageHelper matches.
		String language = new LanguageHelper().getSystemLanguage();
		for (int i = 0; i < serviceData.length(); i++) 
		{

			ServiceItem m_serviceItem = new ServiceItem();
			HubDetailsItem m_hubItem = new HubDetailsItem();
			SmtDetailsItem m_smtItem = new SmtDetailsItem();

			JSONObject serviceDetail = serviceData.getJSONObject(i);
			// These start empty so that a language absent from info still has an object; reading
			// "name" from an empty one throws JSONException.
			JSONObject enObject = new JSONObject(); 
			JSONObject esObject = new JSONObject();
			JSONObject ptObject = new JSONObject();
			JSONObject hubObject = new JSONObject();
			JSONObject smtObject = new JSONObject();
			JSONArray infoArray = serviceDetail.getJSONArray("info");

			m_serviceItem.setObject(serviceDetail.getString("object"));
			m_serviceItem.setIdService(serviceDetail.getString("id_service"));

			// If several info entries carry the same language key, the last one wins.
			for (int j = 0; j < infoArray.length(); j++) 
			{
				JSONObject infoObject = infoArray.getJSONObject(j);

				if (infoObject.optJSONObject("en") != null) 
				{
					enObject = infoObject.optJSONObject("en");
				}
				if (infoObject.optJSONObject("es") != null) 
				{	
					esObject = infoObject.optJSONObject("es");
				}
				
				if (infoObject.optJSONObject("pt") != null) 
				{
					ptObject = infoObject.optJSONObject("pt");
				}
			}

			// optJSONObject returns null when the key is missing or not an object, and the item
			// then gets null hub details. When the object is present, every listed field is
			// required, and getInt throws on a missing or non-numeric value.
			if (serviceDetail.optJSONObject("hub_details") != null) 
			{
				hubObject = serviceDetail.getJSONObject("hub_details");

				m_hubItem.setCountry(hubObject.getString("country"));
				m_hubItem.setCarrier(hubObject.getString("carrier"));
				m_hubItem.setAmount(hubObject.getInt("amount"));
				m_hubItem.setSubTotal(hubObject.getInt("subtotal"));
				m_hubItem.setTax(hubObject.getInt("tax"));
				m_hubItem.setInterval(hubObject.getString("interval"));
				m_hubItem.setIntervalCount(hubObject.getInt("interval_count"));
				m_hubItem.setIntervalExpire(hubObject.getInt("interval_expire"));
				m_hubItem.setCurrency(hubObject.getString("currency"));
				m_hubItem.setReferenceCode(hubObject.getString("reference_code"));
				m_hubItem.setDoubleOptIn(hubObject.getInt("double_opt_in"));
				m_hubItem.setType(hubObject.getString("type"));
			} 
			else 
			{
				m_hubItem = null;
			}

			if (serviceDetail.optJSONObject("smt_details") != null) 
			{

				smtObject = serviceDetail.getJSONObject("smt_details");

				m_smtItem.setSID(smtObject.getString("s_id"));
				m_smtItem.setPID(smtObject.getString("p_id"));
				m_smtItem.setCountry(smtObject.getString("country"));
				m_smtItem.setCarrier(smtObject.getString("carrier"));
				m_smtItem.setAmount(smtObject.getInt("amount"));
				m_smtItem.setSubTotal(smtObject.getInt("subtotal"));
				m_smtItem.setTax(smtObject.getInt("tax"));
				m_smtItem.setInterval(smtObject.getString("interval"));
				m_smtItem.setIntervalCount(smtObject.getInt("interval_count"));
				m_smtItem.setCurrency(smtObject.getString("currency"));
				m_smtItem.setDoubleOptIn(smtObject.getInt("double_opt_in"));
			} 
			else 
			{
				m_smtItem = null;
			}

			// Spanish and Portuguese fall back to the English text when their own value is the
			// empty string. For English the en values are used directly, and for any other
			// language the name and description are left unset.
			if (language.equalsIgnoreCase("español")) 
			{
				if (!(esObject.getString("name").isEmpty())) 
				{
					m_serviceItem.setName(esObject.getString("name"));
				} 
				else 
				{
					m_serviceItem.setName(enObject.getString("name"));
				}

				if (!(esObject.getString("description").isEmpty())) 
				{
					m_serviceItem.setDescription(esObject.getString("description"));
				}
				else 
				{
					m_serviceItem.setDescription(enObject.getString("description"));
				}
			} 
			else if(language.equalsIgnoreCase("português"))
			{
				if (!(ptObject.getString("name").isEmpty())) 
				{
					m_serviceItem.setName(ptObject.getString("name"));
				} 
				else 
				{
					m_serviceItem.setName(enObject.getString("name"));
				}

				if (!(ptObject.getString("description").isEmpty()))
				{
					m_serviceItem.setDescription(ptObject.getString("description"));
				} 
				else 
				{
					m_serviceItem.setDescription(enObject.getString("description"));
				}
			} 
			else if(language.equalsIgnoreCase("english"))
			{
				m_serviceItem.setName(enObject.getString("name"));
				m_serviceItem.setDescription(enObject.getString("description"));
			}

			m_serviceItem.setHubDetails(m_hubItem);
			m_serviceItem.setSmtDetails(m_smtItem);
			serviceCatalog.add(m_serviceItem);			
		}
			// Called once after every entry is built; an empty array yields an empty list rather
			// than null.
			onServiceItemReceivedListener.onServiceItemReceivedListener(serviceCatalog);
	}
}
