/*
 * HubSubscriptions calls it; the tests expect null for an empty msisdn.
 */
package io.npay.hub_subscriptions;

/**
 * Receives the subscription the hub created, or null when the request failed.
 */
public interface OnSubscriptionCreatedListener {
	void onSubscriptionCreatedListener(SubscriptionResponse response);
}
