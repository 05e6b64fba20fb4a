/*
 * Copies a catalog entry's hub details into its own inherited fields through the protected copy
 * constructor, so later setter calls on the ServiceItem do not reach it; smt details are not
 * carried over.
 */
package io.npay.hub.service_detail;

import io.npay.hub.services.HubDetailsItem;
import io.npay.hub.services.ServiceItem;

/**
 * One service's name and description in the system language, with its hub details.
 */
public class ServiceDetailItem extends HubDetailsItem 
{
	private String name;
	private String description;

	public ServiceDetailItem(ServiceItem service) {
		super(service.getHubDetails());
		name = service.getName();
		description = service.getDescription();
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}
}
