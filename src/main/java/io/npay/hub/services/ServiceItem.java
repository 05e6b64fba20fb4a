/*
 * Plain holder for one catalog entry, filled through setters. ServiceDetails matches entries on
 * idService with equals and copies hubDetails and the texts into a ServiceDetailItem.
 */
package io.npay.hub.services;

/**
 * One service of the catalog, with its name and description in the system language.
 */
public class ServiceItem 
{
	private String object;
	private String idService;
	private String name;
	private String description;
	/**
	 * Both blocks are separate objects held by reference. smtDetails stays null for an entry
	 * without that block, as the tests check for svc-news.
	 */
	private HubDetailsItem hubDetails;
	private SmtDetailsItem smtDetails;

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getIdService() {
		return idService;
	}

	public void setIdService(String idService) {
		this.idService = idService;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public HubDetailsItem getHubDetails() {
		return hubDetails;
	}

	public void setHubDetails(HubDetailsItem hubDetails) {
		this.hubDetails = hubDetails;
	}

	public SmtDetailsItem getSmtDetails() {
		return smtDetails;
	}

	public void setSmtDetails(SmtDetailsItem smtDetails) {
		this.smtDetails = smtDetails;
	}
}
