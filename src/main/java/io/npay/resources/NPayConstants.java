package io.npay.resources;

/**
 * Constants of the SDK, and the hub address setting.
 */
public class NPayConstants {

	/**
	 * The credentials asked of a user who has none stored: the phone number.
	 */
	public static final String HEADERS = "headers";

	/**
	 * Where the payment hub answers; every request URL is built on it.
	 */
	public static String HUB_URL = "https://api.payhub.example/subscriptions/v2/";
}
