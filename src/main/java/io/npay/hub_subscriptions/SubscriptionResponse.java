/*
 * Plain holder of one subscription; every field, dates included, is kept as a string with no
 * parsing, so callers compare or convert the values themselves.
 */
package io.npay.hub_subscriptions;

/**
 * A subscription as the hub reports it. Charge dates the hub leaves empty read as "null".
 */
public class SubscriptionResponse {
	private String object;
	/**
	 * The tests expect idSubscription to start with sub- and idCustomer to be cus- followed by the
	 * msisdn sent.
	 */
	private String idSubscription;
	private String idService;
	private String idCustomer;
	private String created;
	private String firstCharge;
	private String lastCharge;
	private String nextCharge;
	private String cancelled;
	/**
	 * Compared as text; the tests expect pending for a new subscription.
	 */
	private String status;

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getIdSubscription() {
		return idSubscription;
	}

	public void setIdSubscription(String idSubscription) {
		this.idSubscription = idSubscription;
	}

	public String getIdService() {
		return idService;
	}

	public void setIdService(String idService) {
		this.idService = idService;
	}

	public String getIdCustomer() {
		return idCustomer;
	}

	public void setIdCustomer(String idCustomer) {
		this.idCustomer = idCustomer;
	}

	public String getCreated() {
		return created;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getFirstCharge() {
		return firstCharge;
	}

	public void setFirstCharge(String firstCharge) {
		this.firstCharge = firstCharge;
	}

	public String getLastCharge() {
		return lastCharge;
	}

	public void setLastCharge(String lastCharge) {
		this.lastCharge = lastCharge;
	}

	public String getNextCharge() {
		return nextCharge;
	}

	public void setNextCharge(String nextCharge) {
		this.nextCharge = nextCharge;
	}

	public String getCancelled() {
		return cancelled;
	}

	public void setCancelled(String cancelled) {
		this.cancelled = cancelled;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
