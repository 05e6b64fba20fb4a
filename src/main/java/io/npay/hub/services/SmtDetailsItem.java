/*
 * Plain holder of a service's smt charge terms. It repeats most hub fields, adds sID and pID, and
 * lacks intervalExpire, referenceCode and type. It does not extend HubDetailsItem, and
 * ServiceDetailItem copies only hub details, so none of this reaches the NPay listener.
 */
package io.npay.hub.services;

/**
 * The smt_details block of a service, present only for some services.
 */
public class SmtDetailsItem 
{
	/**
	 * Read through getSID and getPID; the tests read S-77 as the sID of the second catalog entry.
	 */
	private String sID;
	private String pID;
	private String country;
	private String carrier;
	/**
	 * Money values are whole ints, as in HubDetailsItem.
	 */
	private int amount;
	private int subTotal;
	private int tax;
	private String interval;
	private int intervalCount;
	private String currency;
	private int doubleOptIn;

	public String getSID() {
		return sID;
	}

	public void setSID(String sID) {
		this.sID = sID;
	}

	public String getPID() {
		return pID;
	}

	public void setPID(String pID) {
		this.pID = pID;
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

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public int getDoubleOptIn() {
		return doubleOptIn;
	}

	public void setDoubleOptIn(int doubleOptIn) {
		this.doubleOptIn = doubleOptIn;
	}
}
