/*
 * Answers one lookup at a time. getServiceDetails records the wanted id and starts
 * ServiceAsyncTask on HUB_URL plus service/ with the manifest key. The task calls back
 * onServiceItemReceivedListener, which scans the catalog and passes the match to the listener. The
 * id is read only when the catalog arrives, so a second call before then changes what the first
 * answer is matched against.
 */
package io.npay.hub.service_detail;

import android.app.Activity;
import android.content.pm.PackageManager;

import io.npay.activity.NPay;
import io.npay.hub.services.OnServiceItemReceivedListener;
import io.npay.hub.services.ServiceAsyncTask;
import io.npay.hub.services.ServiceItem;
import io.npay.resources.NPayConstants;

import java.util.List;

/**
 * Fetches the service catalog with the app's key and hands the listener the entry of the requested
 * service, or null when the catalog could not be read or holds no such service.
 */
public class ServiceDetails implements OnServiceItemReceivedListener 
{
	private Activity context;
	private OnServiceDetailReceivedListener onServiceDetailReceivedListener;
	private String id_service;

	public ServiceDetails(Activity activity, OnServiceDetailReceivedListener listener) 
	{
		context = activity;
		onServiceDetailReceivedListener = listener;
	}

	public void getServiceDetails(String id_service) 
	{
		this.id_service = id_service;
		try 
		{
			new ServiceAsyncTask(this, context).execute(NPayConstants.HUB_URL + "service/", NPay.getSdkKey(context));
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
			// A missing key is reported at once, before getServiceDetails returns.
			onServiceDetailReceivedListener.onServiceDetailReceivedListener(null);
		}
	}

	@Override
	public void onServiceItemReceivedListener(List<ServiceItem> serviceCatalog) 
	{
		ServiceDetailItem detail = null;
		if (serviceCatalog != null) 
		{
			for (ServiceItem service : serviceCatalog) 
			{
				// There is no break, so when several entries share the id the last one wins.
				if (service.getIdService().equals(id_service)) 
				{
					detail = new ServiceDetailItem(service);
				}
			}
		}
		onServiceDetailReceivedListener.onServiceDetailReceivedListener(detail);
	}
}
