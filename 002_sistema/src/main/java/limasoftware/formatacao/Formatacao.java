/*
 * Formats Brazilian phone, CNPJ/CPF and CEP strings. Each method first strips everything but the
 * digits, then chooses a layout from how many digits remain. A digit count it does not recognise
 * returns the original text trimmed, and null returns an empty string.
 */
package limasoftware.formatacao;

import limasoftware.uteis.Util;

public class Formatacao {

	public static String formatarTelefone(String telefone) {
		if (telefone == null)
			return "";
		String n = Util.extractNumbersFromText(telefone);
		// Eight or nine digits are laid out without an area code, ten or eleven with a two-digit
		// one. For example, "33334444" becomes "3333-4444" and "11987654321" becomes "(11)
		// 98765-4321".
		switch (n.length()) {
		case 8:
			return n.substring(0, 4) + "-" + n.substring(4);
		case 9:
			return n.substring(0, 5) + "-" + n.substring(5);
		case 10:
			return "(" + n.substring(0, 2) + ") " + n.substring(2, 6) + "-" + n.substring(6);
		case 11:
			return "(" + n.substring(0, 2) + ") " + n.substring(2, 7) + "-" + n.substring(7);
		default:
			return telefone.trim();
		}
	}

	public static String formatarCnpj(String cnpj) {
		if (cnpj == null)
			return "";
		String n = Util.extractNumbersFromText(cnpj);
		// Fourteen digits use the CNPJ layout, so "11222333000181" becomes "11.222.333/0001-81".
		if (n.length() == 14)
			return n.substring(0, 2) + "." + n.substring(2, 5) + "." + n.substring(5, 8) + "/" + n.substring(8, 12) + "-" + n.substring(12);
		// Eleven digits use the CPF layout instead, so "12345678901" becomes "123.456.789-01".
		if (n.length() == 11)
			return n.substring(0, 3) + "." + n.substring(3, 6) + "." + n.substring(6, 9) + "-" + n.substring(9);
		return cnpj.trim();
	}

	public static String formatarCep(String cep) {
		if (cep == null)
			return "";
		String n = Util.extractNumbersFromText(cep);
		// For example, "01310100" becomes "01310-100".
		if (n.length() == 8)
			return n.substring(0, 5) + "-" + n.substring(5);
		return cep.trim();
	}
}
