/*
 * Sends one form-encoded POST with the five subscription fields and returns the response body as
 * text, read through Subscribe.convertInputStreamToString. The status code is never read, so an
 * error answer's body comes back like a success, and callers judge the outcome from its content.
 */
package io.npay.hub_subscriptions;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * Posts a subscription request as form fields.
 */
public class HubSubscriptionHttpHelper {

	/**
	 * Returns the body on success and "" if any exception occurs, like Subscribe.GET.
	 */
	public static String HttpPost(String url, String client_secret,
			String id_service, String keyword, String media, String msisdn) {
		String result = "";
		try {
			List<NameValuePair> fields = new ArrayList<NameValuePair>();
			fields.add(new BasicNameValuePair("client_secret", client_secret));
			fields.add(new BasicNameValuePair("id_service", id_service));
			fields.add(new BasicNameValuePair("keyword", keyword));
			fields.add(new BasicNameValuePair("media", media));
			fields.add(new BasicNameValuePair("msisdn", msisdn));

			HttpPost httpPost = new HttpPost(url);
			// Names and values are percent-encoded as UTF-8, so a msisdn with a leading + arrives
			// intact.
			httpPost.setEntity(new UrlEncodedFormEntity(fields, "UTF-8"));

			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);

			result = Subscribe.convertInputStreamToString(httpResponse.getEntity().getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
