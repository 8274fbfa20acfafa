/*
 * Formats a float as a Brazilian-style money string with two decimals.
 */
package limasoftware.conversao;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConverteValores {

	private static final Locale BRASIL = new Locale("pt", "BR");

	/**
	 * Going through Float.toString keeps the float's short decimal form, which is then rounded
	 * half-up. For example, 0.125f becomes "0,13" and 1234.5f becomes "1.234,50", with pt-BR
	 * grouping and a comma decimal.
	 */
	public static String changeValDbUser(float valor) {
		DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(BRASIL));
		BigDecimal valorExato = new BigDecimal(Float.toString(valor)).setScale(2, RoundingMode.HALF_UP);
		return formato.format(valorExato);
	}
}
