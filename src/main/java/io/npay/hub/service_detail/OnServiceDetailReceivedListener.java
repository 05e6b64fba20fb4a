/*
 * ServiceDetails calls it, synchronously with null when the app's key cannot be read.
 */
package io.npay.hub.service_detail;

/**
 * Receives the details of the requested service, or null when they could not be fetched.
 */
public interface OnServiceDetailReceivedListener 
{
	void onServiceDetailReceivedListener(ServiceDetailItem result);
}
