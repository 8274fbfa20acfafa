/*
 * Left-pads a CNPJ with zeros to 14 characters, so "123" gets eleven zeros, and anything longer is
 * left as is.
 */
package sistema.uteis;

public class Uteis {

	public static String corrigirCNPJ(String cnpj) {
		int tamanhoCnpj = cnpj.length();
		if (tamanhoCnpj < 14) {
			for (int i = tamanhoCnpj; i < 14; i++)
		  	cnpj = "0" + cnpj;
			return cnpj;
		}
		return cnpj;
	}
}
