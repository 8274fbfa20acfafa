/*
 * Tests display masks for phone numbers, CNPJ/CPF and CEP, including null and short input.
 */
package limasoftware.formatacao;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatacaoTest {

	@Test
	public void formataTelefone() {
		assertEquals("(11) 3333-4444", Formatacao.formatarTelefone("1133334444"));
		assertEquals("(11) 93333-4444", Formatacao.formatarTelefone("11933334444"));
		assertEquals("3333-4444", Formatacao.formatarTelefone("33334444"));
		// Already formatted input comes out unchanged.
		assertEquals("(11) 3333-4444", Formatacao.formatarTelefone("(11) 3333-4444"));
		// Input too short for any mask is returned as is, and null becomes an empty string.
		assertEquals("123", Formatacao.formatarTelefone("123"));
		assertEquals("", Formatacao.formatarTelefone(null));
	}

	@Test
	public void formataCnpjECep() {
		assertEquals("11.222.333/0001-81", Formatacao.formatarCnpj("11222333000181"));
		// Eleven digits get the CPF mask from the same method.
		assertEquals("529.982.247-25", Formatacao.formatarCnpj("52998224725"));
		assertEquals("", Formatacao.formatarCnpj(null));
		assertEquals("01310-100", Formatacao.formatarCep("01310100"));
		assertEquals("", Formatacao.formatarCep(null));
	}
}
