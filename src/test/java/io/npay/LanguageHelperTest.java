/*
 * Pins LanguageHelper's texts per device language, which Robolectric sets from each test's
 * qualifier; with no qualifier the English texts apply.
 */
package io.npay;

import static org.junit.Assert.assertEquals;

import io.npay.hub.language.LanguageHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LanguageHelperTest {

	@Test
	public void englishIsTheDefault() {
		LanguageHelper language = new LanguageHelper();
		assertEquals("Loading...", language.getLoadingMessage());
		assertEquals("Subscription canceled.", language.getCancelSuccessMessage());
		// getFrecuency is checked with a known interval, Month, and an unknown one, hour, which
		// leaves nothing after the label.
		assertEquals("Frecuencia de cobro : Mensual", language.getFrecuency("Month"));
		assertEquals("Frecuencia de cobro : ", language.getFrecuency("hour"));
	}

	/**
	 * The es qualifier sets the language, and the loading and cancel texts switch to Spanish.
	 */
	@Test
	@Config(qualifiers = "es")
	public void spanish() {
		LanguageHelper language = new LanguageHelper();
		assertEquals("Cargando...", language.getLoadingMessage());
		assertEquals("Baja completa.", language.getCancelSuccessMessage());
	}

	@Test
	@Config(qualifiers = "pt")
	public void portuguese() {
		LanguageHelper language = new LanguageHelper();
		assertEquals("Carregando...", language.getLoadingMessage());
		assertEquals("Subscrição cancelado.", language.getCancelSuccessMessage());
	}
}
