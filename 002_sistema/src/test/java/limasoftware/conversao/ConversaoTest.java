/*
 * Tests date and value conversions to display text: day/month/year dates, whole-day differences,
 * the current time, and numbers with dot thousands and comma decimals.
 */
package limasoftware.conversao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Time;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class ConversaoTest {

	/**
	 * Takes a 1-based month and converts it to Calendar's 0-based month, with minutes at zero.
	 */
	private static Date data(int ano, int mes, int dia, int hora) {
		return new GregorianCalendar(ano, mes - 1, dia, hora, 0).getTime();
	}

	@Test
	public void converteDataParaUsuario() {
		assertEquals("05/03/2010", ConverteDatas.convDateBeanUser(data(2010, 3, 5, 15)));
		assertEquals("31/12/2009", ConverteDatas.convDateBeanUser(new java.sql.Date(data(2009, 12, 31, 0).getTime())));
		assertEquals("", ConverteDatas.convDateBeanUser(null));
	}

	@Test
	public void contaDiasEntreDatas() {
		// dayBetween counts calendar days, not 24-hour spans: 23:00 to 01:00 the next day gives 1,
		// and the same day gives 0 even with the end earlier.
		assertEquals(0, ConverteDatas.dayBetween(data(2010, 3, 5, 23), data(2010, 3, 5, 1)).intValue());
		assertEquals(1, ConverteDatas.dayBetween(data(2010, 3, 5, 23), data(2010, 3, 6, 1)).intValue());
		assertEquals(365, ConverteDatas.dayBetween(data(2010, 1, 1, 0), data(2011, 1, 1, 0)).intValue());
		// An earlier second date gives a negative count: from March 1 back to February 1, 2010 is
		// -28.
		assertEquals(-28, ConverteDatas.dayBetween(data(2010, 3, 1, 0), data(2010, 2, 1, 0)).intValue());
	}

	@Test
	public void horaAtual() {
		Time hora = ConverteDatas.getCurrentTime();
		assertTrue(Math.abs(System.currentTimeMillis() - hora.getTime()) < 5000);
		assertTrue(hora.toString().matches("\\d{2}:\\d{2}:\\d{2}"));
	}

	@Test
	public void converteValorParaUsuario() {
		assertEquals("1.234,56", ConverteValores.changeValDbUser(1234.56f));
		assertEquals("0,00", ConverteValores.changeValDbUser(0f));
		assertEquals("10,50", ConverteValores.changeValDbUser(10.5f));
		assertEquals("1.000.000,00", ConverteValores.changeValDbUser(1000000f));
		// Exactly two decimals are shown, and the halfway value -7.125 comes out as -7,13.
		assertEquals("-7,13", ConverteValores.changeValDbUser(-7.125f));
	}
}
