/*
 * Supplies user-facing text for the subscription screens, choosing Spanish or Portuguese wording
 * when the system language's display name matches and otherwise keeping the English defaults. The
 * constructor reads that display name once. Each locale-aware getter then compares it on every
 * call and overwrites its backing field with the translation before returning it. A second group
 * of getters returns fixed Spanish text whatever the language, and two methods build text from an
 * argument.
 */
package io.npay.hub.language;

import android.content.res.Resources;

public class LanguageHelper 
{
    
	/**
	 * Display name of the system locale's language as Java renders it in the default locale, so a
	 * Spanish device yields "español"; it is set only in the constructor.
	 */
	private String language;
	
	/**
	 * English fallbacks; the matching getters replace them in place when the language is Spanish
	 * or Portuguese, and because the language never changes after construction, repeated calls
	 * return the same text.
	 */
	private String loadingMessage = "Loading...";
	private String subscriptionMessage = "Subscribe to: ";
	private String cancelMessage = "Cancel subscription: ";
	private String creatingSub = "Processing Request...";
	private String cancellingSub = "Cancelling Subscription...";
	private String cancelSuccess = "Subscription canceled.";
	private String serviceUnavailable = "Service Unavailable.";
	private String subSuccess = "Subscription created";
	private String existSub = "Subscription already exists";
	
	/**
	 * Spanish-only labels, returned unchanged for any system language.
	 */
	private String subscribedTo = "Acabas de suscribirte a";
	private String price = "Costo servicio";
	private String currency = "Moneda";
	private String frecuency = "Frecuencia de cobro";
	private String titleDialog = "Suscripción exitosa";
	private String ok = "OK";
	private String titleRecivedPin = "Ingresa tu número de celular y te enviaremos la clave para continuar con tu suscripción.";
	private String askCancelSuscription = "Realmente deseas cancelar tu suscripción a: ";
	
	
	public String getTitleDialogCancelSuscription() {
		return titleDialogCancelSuscription;
	}

	public String getAskCancelSuscription() {
		return askCancelSuscription;
	}

	private String titleDialogCancelSuscription = "Confirmar Cancelación";


	/**
	 * @return the titleRecivedPin
	 */
	public String getTitleRecivedPin() {
		return titleRecivedPin;
	}


	private String titleDialogoCancel = "Cancelación exitosa";
	private String titleDialogDetailSuscription = "Detalles de suscripción";
	private String terms = "Términos y condiciones del cobro";
	
	/**
	 * Compared case-insensitively against the language display name; any other name, English
	 * included, keeps the English defaults.
	 */
	private String portuguese = "português";
	private String spanish = "español";

	
	
	public String getTerms() {
		return terms;
	}


	/**
	 * @return the titleDialogDetailSuscription
	 */
	public String getTitleDialogDetailSuscription() {
		return titleDialogDetailSuscription;
	}


	/**
	 * @return the titleDialogoCancel
	 */
	public String getTitleDialogoCancel() {
		return titleDialogoCancel;
	}

	/**
	 * Wraps the service name in a fixed Spanish sentence; a null name is concatenated as the text
	 * "null".
	 */
	public String getBaja(String service){
		String messBaja = "El servicio " + service + " ha sido dado de baja exitosamente.";
		return messBaja;
				
		
	}
	
	
	/**
	 * @return the subscribedTo
	 */
	public String getSubscribedTo() {
		return subscribedTo;
	}


	/**
	 * @return the price
	 */
	public String getPrice() {
		return price;
	}


	/**
	 * @return the currency
	 */
	public String getCurrency() {
		return currency;
	}


	/**
	 * Maps an interval keyword to a Spanish word, ignoring case, and prefixes the frecuency label,
	 * so "MONTH" gives "Frecuencia de cobro : Mensual". An unknown keyword leaves the word empty,
	 * giving "Frecuencia de cobro : ", and a null argument throws NullPointerException from
	 * equalsIgnoreCase.
	 */
	public String getFrecuency(String frecu) {
		
		String frec = "";
		
		if (frecu.equalsIgnoreCase("week")) {
			
			frec = "Semanal";
			
		}else if (frecu.equalsIgnoreCase("day")) {
			
			frec = "Diario";
			
		}else if (frecu.equalsIgnoreCase("month")) {
			
			frec = "Mensual";
			
		}else if (frecu.equalsIgnoreCase("year")) {
			
			frec = "Anual";
			
		}
		
		return frecuency +" : "+frec;
	}
	
	
	
	/**
	 * @return the titleDialog
	 */
	public String getTitleDialog() {
		return titleDialog;
	}


	/**
	 * @return the ok
	 */
	public String getOk() {
		return ok;
	}

	public LanguageHelper() 
	{
            // Resources.getSystem() gives the system-wide configuration rather than the app's, so
            // a per-app locale override is not reflected here.
            language = Resources.getSystem().getConfiguration().locale.getDisplayLanguage();
	}
	
	/**
	 * 
	 * @return System´s default language
	 */
	public String getSystemLanguage(){
		return language;
	}
	
	/**
	 * 
	 * @return String loading message for current locale
	 */
	public String getLoadingMessage()
	{
		// Spanish is checked before Portuguese and the result is written back to the field, the
		// same pattern every locale-aware getter below follows.
		if(language.equalsIgnoreCase(spanish)){
			loadingMessage = "Cargando...";
		}else if(language.equalsIgnoreCase(portuguese)){
			loadingMessage = "Carregando...";
		}
	    return loadingMessage;
	}
	
	/**
	 * 
	 * @return String subscription message for current locale
	 */
	public String getSubMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	subscriptionMessage = "Suscribirse a: ";
        }else if(language.equalsIgnoreCase(portuguese)){
        	subscriptionMessage = "Subscrever: ";
        }	
		return subscriptionMessage;
	}
	
	/**
	 * 
	 * @return String cancel subscription message for current locale
	 */
	public String getCancelMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	cancelMessage = "Cancelar suscripción: ";
        }else if(language.equalsIgnoreCase(portuguese)){
        	cancelMessage = "Anular a subscrição: ";
        }
    	
		return cancelMessage;
	}
	
	/**
	 * 
	 * @return String creating subscription message for current locale
	 */
	public String getCretingSubMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	creatingSub = "Registrando suscripción... ";
        }else if(language.equalsIgnoreCase(portuguese)){
        	creatingSub = "Registrando Subscrição... ";
        }
		return creatingSub;
	}
	 
	/**
	 * 
	 * @return String cancelling subscription message for current locale
	 */
	public String getCancellingSubMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	cancellingSub = "Cancelando suscripción... ";
        }else if(language.equalsIgnoreCase(portuguese)){
        	cancellingSub = "Cancelamento de Subscrição... ";
        }
		return cancellingSub;
	}
	
	/**
	 * 
	 * @return String cancel success message for current locale
	 */
	public String getCancelSuccessMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	cancelSuccess = "Baja completa.";
        }else if(language.equalsIgnoreCase(portuguese)){
        	cancelSuccess = "Subscrição cancelado.";
        }
		return cancelSuccess;
	}
	
	/**
	 * 
	 * @return String service message for current locale
	 */
	public String getServiceMessage()
	{
		if(language.equalsIgnoreCase(spanish)){
			serviceUnavailable = "Servicio no disponible.";
		}else if(language.equalsIgnoreCase(portuguese)){
			serviceUnavailable = "Serviço não disponível.";
		}
		return serviceUnavailable;
	}
	
	
	/**
	 * 
	 * @return String subscription success message for current locale
	 */
	public String getSubSuccessMessage()
	{
        if(language.equalsIgnoreCase(spanish)){
        	subSuccess = "Suscripción creada.";
        }else if(language.equalsIgnoreCase(portuguese)){
        	subSuccess = "Subscrição criado.";
        }
		return subSuccess;
	}
	
	/**
	 * 
	 * @return String Subscription already exists for current locale
	 */
	public String getPinSubscription()
	{
        // Despite its name, returns the "subscription already exists" text.
        if(language.equalsIgnoreCase(spanish)){
        	existSub = "La subscripción ya existe";
        }else if(language.equalsIgnoreCase(portuguese)){
        	existSub = "A subscrição já existe";
        }
		return existSub;
	}
	
}
