/*
 * Starts a subscription once user credentials are available. CreateSubscription stores the service
 * id, keyword and media in static fields. It then either reads the stored key and msisdn at once
 * or asks NPayUserCredentials for more credentials; getParameters repeats the stored-credential
 * path. That path and StartSub both hand the values to Subscribe. Subscribe's confirmation dialog
 * later calls CreateSub on a new instance to run HubSubscriptionAsyncTask.
 */
package io.npay.hub_subscriptions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import io.npay.activity.NPay;
import io.npay.custom_view.NPayCustomView;
import io.npay.db_conn.NPayQueryHandler;
import io.npay.resources.NPayConstants;
import io.npay.user_credentials.NPayProcessHandler;
import io.npay.user_credentials.NPayUserCredentials;

public class HubSubscriptions extends NPayProcessHandler {
	
	private Activity context;
	private Context baseContext;
	
	String client_secret = "";
	/**
	 * These fields are static, so CreateSubscription sets the values that StartSub later reads on
	 * any instance, and a second subscription overwrites them.
	 */
	public static String msisdn = "";
	public static String id_service = "";
	public static String keyword = "";
	public static String media = "";
	
	NPayUserCredentials userCredentials;
	
	OnSubscriptionCreatedListener onSubscriptionCreatedListener;
	
	public HubSubscriptions(Activity activity,
			OnSubscriptionCreatedListener listener) {
		context = activity;
		onSubscriptionCreatedListener = listener;
		
	}
	
	@Override
	public void CreateSubscription(String id_service, String keyword,
			String media, Context applicationContext, Context baseContext,
			Context externalContext) {
		
		// Saved for getParameters, which builds its own query handler from it; calling
		// getParameters before CreateSubscription passes a null context.
		this.baseContext = baseContext;
		
		HubSubscriptions.id_service = id_service;
		HubSubscriptions.keyword = keyword;
		HubSubscriptions.media = media;
					
		NPayQueryHandler queryHandler = new NPayQueryHandler(
				baseContext);
		
		NPayCustomView customView = new NPayCustomView(
				externalContext, queryHandler);
		
		userCredentials = new NPayUserCredentials(
				applicationContext, baseContext, 
				externalContext, this, customView);
		
		// The context arguments are ignored: the check rests only on userCredentials, so
		// userCredentials must be created just above.
		if (checkCredentials(applicationContext, baseContext)) {
			
			PreSub(queryHandler);
			
			
		} else {
			userCredentials.getExtraCredentials(NPayConstants.HEADERS);
		
		}
		
		
	}

	private void PreSub(NPayQueryHandler queryHandler) {
		// Only the first stored row is used. Column 0 is the key sent as client_secret and column
		// 1 is the msisdn.
		Cursor cursor = queryHandler.select("SELECT sdk_key, msisdn FROM user_credentials LIMIT 1");
		client_secret = cursor.getString(0);
				
		msisdn = cursor.getString(1);
		cursor.close();
	
		Subscribe s = new Subscribe();
		s.SubscribeDetails(context, client_secret, msisdn, id_service, keyword, media, onSubscriptionCreatedListener);
		

	}

	public void CreateSub(String client_secret, String msisdn,
			String id_service, String keyword, String media) {
		
		try {
			String url = NPayConstants.HUB_URL + "subscription/cb/msisdn/";
		

			
			// The order must match HubSubscriptionAsyncTask.doInBackground, which passes entries 1
			// to 5 to HttpPost by position.
			String[] params = { url, client_secret, id_service, keyword, media,
					msisdn };
			new HubSubscriptionAsyncTask( onSubscriptionCreatedListener, context).execute(params);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}
	

	private boolean checkCredentials(Context applicationContext,
			Context baseContext) {

		return userCredentials.hasValidCredentials();

	}
	
	@Override
	public void paymentAction(boolean action) {
		
	}
	@Override
	public void getSubscriptionStatus() {
		
	}
	@Override
	public void getParameters() {

		NPayQueryHandler queryHandler = new NPayQueryHandler(
				baseContext);

		PreSub(queryHandler);

		
	}

	public void StartSub(String msisdn) {


		try{
	        // If the key cannot be read, client_secret keeps its previous value, which is "" on a
	        // fresh instance, and the flow still continues.
	        client_secret = NPay.getSdkKey(context);
	    }catch(PackageManager.NameNotFoundException ex){
	    	ex.printStackTrace();
	    }
       
       
		Subscribe s = new Subscribe();
		s.SubscribeDetails(context, client_secret, msisdn, id_service, keyword, media, onSubscriptionCreatedListener);
	}


}
