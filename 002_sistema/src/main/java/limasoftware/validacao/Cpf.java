/*
 * Checks a CPF by stripping spaces, dots and dashes, then requiring 11 digits that are not all
 * equal. Both check digits must match the values computed by digito.
 */
package limasoftware.validacao;

public class Cpf {

	public static boolean validarCPF(String cpf) {
		if (cpf == null)
			return false;
		String n = cpf.replaceAll("[\\s.-]", "");
		if (!n.matches("\\d{11}") || n.matches("(\\d)\\1{10}"))
			return false;
		return digito(n, 9) == n.charAt(9) - '0' && digito(n, 10) == n.charAt(10) - '0';
	}

	private static int digito(String n, int quantidade) {
		int soma = 0;
		for (int i = 0; i < quantidade; i++)
			soma += (n.charAt(i) - '0') * (quantidade + 1 - i);
		int resto = soma % 11;
		return resto < 2 ? 0 : 11 - resto;
	}
}
