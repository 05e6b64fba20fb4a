/*
 * Plain holder of a service's hub charge terms, filled through its setters and inherited by
 * ServiceDetailItem. The protected copy constructor is how a ServiceDetailItem takes over a
 * ServiceItem's block. A field added here must also be copied there, or ServiceDetailItem keeps it
 * at its default.
 */
package io.npay.hub.services;

/**
 * The hub_details block of a service: what the carrier charges and how often.
 */
public class HubDetailsItem 
{
	private String country;
	private String carrier;
	/**
	 * Money values are whole ints, as in the tests' amount 35 and subTotal 10.
	 */
	private int amount;
	private int subTotal;
	private int tax;
	/**
	 * The unit as text, month or week in the tests' catalog.
	 */
	private String interval;
	private int intervalCount;
	private int intervalExpire;
	private String currency;
	private String referenceCode;
	private int doubleOptIn;
	private String type;

	/**
	 * Leaves every field null or 0 until the setters fill it.
	 */
	public HubDetailsItem() {
	}

	/**
	 * Copies every field of another item.
	 */
	protected HubDetailsItem(HubDetailsItem other) {
		// The copy goes field by field, and since every field is a string or an int, the two items
		// change independently afterwards.
		country = other.country;
		carrier = other.carrier;
		amount = other.amount;
		subTotal = other.subTotal;
		tax = other.tax;
		interval = other.interval;
		intervalCount = other.intervalCount;
		intervalExpire = other.intervalExpire;
		currency = other.currency;
		referenceCode = other.referenceCode;
		doubleOptIn = other.doubleOptIn;
		type = other.type;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCarrier() {
		return carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getSubTotal() {
		return subTotal;
	}

	public void setSubTotal(int subTotal) {
		this.subTotal = subTotal;
	}

	public int getTax() {
		return tax;
	}

	public void setTax(int tax) {
		this.tax = tax;
	}

	public String getInterval() {
		return interval;
	}

	public void setInterval(String interval) {
		this.interval = interval;
	}

	public int getIntervalCount() {
		return intervalCount;
	}

	public void setIntervalCount(int intervalCount) {
		this.intervalCount = intervalCount;
	}

	public int getIntervalExpire() {
		return intervalExpire;
	}

	public void setIntervalExpire(int intervalExpire) {
		this.intervalExpire = intervalExpire;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getReferenceCode() {
		return referenceCode;
	}

	public void setReferenceCode(String referenceCode) {
		this.referenceCode = referenceCode;
	}

	public int getDoubleOptIn() {
		return doubleOptIn;
	}

	public void setDoubleOptIn(int doubleOptIn) {
		this.doubleOptIn = doubleOptIn;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
