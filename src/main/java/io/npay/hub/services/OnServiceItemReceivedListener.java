/*
 * ServiceDetails implements it, and the tests also pass an anonymous one straight to
 * ServiceAsyncTask.
 */
package io.npay.hub.services;

import java.util.List;

/**
 * Receives the service catalog parsed by ServiceAsyncTask, or null when it could not be read.
 */
public interface OnServiceItemReceivedListener 
{
	void onServiceItemReceivedListener(List<ServiceItem> serviceCatalog);
}
