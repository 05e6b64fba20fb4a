/*
 * Bridges an activity to the service lookup and reads the app's key from its manifest.
 * getServiceDetails binds the listener held at that moment into a new ServiceDetails, so
 * setOnServiceDetailReceivedListener must come first, and a later change does not reach lookups
 * already made. getSdkKey is static and is shared by ServiceDetails and NPayCustomView.
 */
package io.npay.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import io.npay.hub.service_detail.OnServiceDetailReceivedListener;
import io.npay.hub.service_detail.ServiceDetails;

/**
 * The app's entry to the hub: fetches a service's details for the listener it is given.
 */
public class NPay {

	private Activity context;
	private OnServiceDetailReceivedListener onServiceDetailReceivedListener;

	public NPay(Activity activity) {
		context = activity;
	}

	public void setOnServiceDetailReceivedListener(OnServiceDetailReceivedListener listener) {
		onServiceDetailReceivedListener = listener;
	}

	public ServiceDetails getServiceDetails() {
		return new ServiceDetails(context, onServiceDetailReceivedListener);
	}

	/**
	 * The app's key: the meta-data entry "sdk_key" of its manifest.
	 */
	public static String getSdkKey(Context context) throws PackageManager.NameNotFoundException {
		String packageName = context.getPackageName();
		// Without GET_META_DATA the returned ApplicationInfo carries no meta-data bundle.
		ApplicationInfo app = context.getPackageManager()
				.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
		Bundle bundle = app.metaData;
		// The entry must be text in the manifest, because Android stores a numeric value as a
		// number and the cast then throws.
		return (String) bundle.get("sdk_key");
	}
}
