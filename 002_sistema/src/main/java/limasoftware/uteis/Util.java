/*
 * Keeps only the ASCII digits 0 to 9 of a string, in their original order. Null gives null, and
 * text without digits gives an empty string.
 */
package limasoftware.uteis;

public class Util {

	public static String extractNumbersFromText(String texto) {
		if (texto == null)
			return null;
		StringBuilder numeros = new StringBuilder(texto.length());
		for (int i = 0; i < texto.length(); i++) {
			char c = texto.charAt(i);
			if (c >= '0' && c <= '9')
				numeros.append(c);
		}
		return numeros.toString();
	}
}
