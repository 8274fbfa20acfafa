/*
 * Checks a CNPJ by first removing spaces, dots, slashes and dashes. It then requires 14 digits
 * that are not all the same, and both check digits must match the values computed by digito.
 */
package limasoftware.validacao;

public class Cnpj {

	/**
	 * The first check digit uses the last 12 of these weights (5,4,3,2,9 down to 2), and the
	 * second check digit uses all 13.
	 */
	private static final int[] PESOS = { 6, 5, 4, 3, 2, 9, 8, 7, 6, 5, 4, 3, 2 };

	public static boolean validarCnpj(String cnpj) {
		if (cnpj == null)
			return false;
		String n = cnpj.replaceAll("[\\s./-]", "");
		if (!n.matches("\\d{14}") || n.matches("(\\d)\\1{13}"))
			return false;
		return digito(n, 12) == n.charAt(12) - '0' && digito(n, 13) == n.charAt(13) - '0';
	}

	private static int digito(String n, int quantidade) {
		int soma = 0;
		int inicio = PESOS.length - quantidade;
		for (int i = 0; i < quantidade; i++)
			soma += (n.charAt(i) - '0') * PESOS[inicio + i];
		int resto = soma % 11;
		// A remainder of 0 or 1 yields digit 0; any other remainder yields 11 minus it, so a
		// remainder of 3 gives 8.
		return resto < 2 ? 0 : 11 - resto;
	}
}
