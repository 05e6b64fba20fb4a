/*
 * Creates a subscription on a background thread and reports the outcome to an
 * OnSubscriptionCreatedListener. The constructor connects an NPay instance to
 * serviceDetailListener. On execution the task shows a blocking spinner and posts the six params
 * through HubSubscriptionHttpHelper, then parses the reply on the UI thread. A meta code of 200
 * builds a SubscriptionResponse, records id_service and asks NPay for that service's details,
 * which serviceDetailListener shows in a dialog. An empty reply, another code or any parse
 * exception gives the listener a null callback.
 */
package io.npay.hub_subscriptions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.util.Log;

import io.npay.activity.NPay;
import io.npay.hub.language.LanguageHelper;
import io.npay.hub.service_detail.OnServiceDetailReceivedListener;
import io.npay.hub.service_detail.ServiceDetailItem;

import org.json.JSONException;
import org.json.JSONObject;

public class HubSubscriptionAsyncTask extends AsyncTask<String, String, String> {
	public Activity context;
	/**
	 * Holds meta.code from the parsed reply; it stays 0 when the reply was empty or had no meta
	 * object.
	 */
	public int responseCode;
	private ProgressDialog progressDialog;
	private static String TAG = "Hub Subscriptions Async Task";
	
	private OnSubscriptionCreatedListener onSubscriptionCreatedListener;
	private NPay npay;
	private String id_service;
	
	
	public HubSubscriptionAsyncTask( OnSubscriptionCreatedListener listener, Activity activity) {
		onSubscriptionCreatedListener = listener;
		context = activity;
		npay = new NPay(activity);
		// Registered here so that the detail request made after a 200 reply reaches this task's
		// dialog code.
		npay.setOnServiceDetailReceivedListener(serviceDetailListener);
	}

	@Override
	protected String doInBackground(String... params) {
		String url = params[0];
	
		// params must hold six entries in the order url, client_secret, id_service, keyword,
		// media, msisdn, as CreateSub builds them; fewer entries throw
		// ArrayIndexOutOfBoundsException.
		return HubSubscriptionHttpHelper.HttpPost(url, params[1], params[2], params[3], params[4],params[5]);

	}
	
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(context,ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(new LanguageHelper().getCretingSubMessage()); 
		// The spinner cannot be cancelled, so it blocks the user until onPostExecute dismisses it.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected void onPostExecute(String result) {
		progressDialog.dismiss();
		// An empty reply is treated as failure: the listener gets null and no JSON is parsed.
		if (result.equals(""))
		{
			onSubscriptionCreatedListener.onSubscriptionCreatedListener(null);
			
		} else {
			
			try {
				JSONObject obResponse = new JSONObject(result);
				

				JSONObject meta = obResponse.getJSONObject("meta");
				
				responseCode = meta.getInt("code");
				
				if (responseCode == 200) {
					JSONObject data = obResponse.getJSONObject("data");
					
					
				
					// Order matters: getDetails sets id_service, which the detail request on the
					// next line needs. It also fires the listener with the parsed response before
					// the details dialog appears.
					getDetails(data);
					npay.getServiceDetails().getServiceDetails(id_service);
				} else {
					Log.e(TAG, "Response code different from code 200");

					onSubscriptionCreatedListener.onSubscriptionCreatedListener(null);
				}
				
				
				
			} catch (Exception e) {
				e.printStackTrace();
				onSubscriptionCreatedListener.onSubscriptionCreatedListener(null);
			}
		
		}
	}
	
	
OnServiceDetailReceivedListener serviceDetailListener = new OnServiceDetailReceivedListener() {
		
		@Override
		public void onServiceDetailReceivedListener(ServiceDetailItem result) {
			try{
			Log.e("--Details--", "--------------------");
						Log.v("Name", result.getName());
						Log.v("Description", result.getDescription());
						Log.v("Country", result.getCountry());
						Log.v("Carrier", result.getCarrier());
						Log.v("Amount", Integer.toString(result.getAmount()));
						Log.v("Subtotal", Integer.toString(result.getSubTotal()));
						Log.v("Tax", Integer.toString(result.getTax()));
						Log.v("Interval", result.getInterval());
						Log.v("Interval Count",Integer.toString( result.getIntervalCount()));
						Log.v("Interval Expire", Integer.toString(result.getIntervalExpire()));
						Log.v("Currency", result.getCurrency());
						Log.v("Reference Code",result.getReferenceCode());
						Log.v("Double Opt In", Integer.toString(result.getDoubleOptIn()));
						Log.v("Type", result.getType());
						
						
						
						
			
				String message = new LanguageHelper().getSubscribedTo()+" : "+"\n"+result.getName() + "\n"
						+ new LanguageHelper().getPrice()+" : "+result.getSubTotal() + "\n" + new LanguageHelper().getCurrency()+" : "+result.getCurrency()
						+ "\n" +new LanguageHelper().getFrecuency( result.getInterval());
				
			
				new AlertDialog.Builder(context)
						.setTitle(new LanguageHelper() .getTitleDialog())
						.setMessage(message).setPositiveButton(
								new LanguageHelper().getOk(),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int which) {

										dialog.dismiss();
									
									}
								}).show();
							
							
						
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	};


	/**
	 * Copies the ten string fields of data into a SubscriptionResponse. A missing key throws
	 * JSONException before the listener is called, and onPostExecute's catch then reports null.
	 */
	public  void getDetails(JSONObject data) throws JSONException {
		SubscriptionResponse response = new SubscriptionResponse();
		
		response.setObject(data.getString("object"));
		response.setIdSubscription(data.getString("id_subscription"));
		response.setIdService(data.getString("id_service"));
		
	// Kept in a field because onPostExecute reads it right after this method returns.
	id_service=	data.getString("id_service");
		response.setIdCustomer(data.getString("id_customer"));
		response.setCreated(data.getString("created"));
		response.setFirstCharge(data.getString("first_charge"));
		response.setLastCharge(data.getString("last_charge"));
		response.setNextCharge(data.getString("next_charge"));
		response.setCancelled(data.getString("canceled"));
		response.setStatus(data.getString("status"));
		
		if (onSubscriptionCreatedListener != null)
			onSubscriptionCreatedListener.onSubscriptionCreatedListener(response);
	}
	
	
}
