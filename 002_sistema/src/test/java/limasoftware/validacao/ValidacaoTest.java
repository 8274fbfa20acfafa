/*
 * Tests CNPJ and CPF check-digit validation with and without punctuation. It also covers rejection
 * of wrong digits, wrong length, letters, repeated digits, and empty or null input.
 */
package limasoftware.validacao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidacaoTest {

	@Test
	public void cnpjComDigitosCorretos() {
		assertTrue(Cnpj.validarCnpj("11222333000181"));
		assertTrue(Cnpj.validarCnpj("11.222.333/0001-81"));
		assertTrue(Cnpj.validarCnpj("33.000.167/0001-01"));
	}

	@Test
	public void cnpjInvalido() {
		assertFalse(Cnpj.validarCnpj("11.222.333/0001-82"));
		assertFalse(Cnpj.validarCnpj("11.222.333/0001-91"));
		assertFalse(Cnpj.validarCnpj("1122233300018"));
		// A string of one repeated digit is rejected.
		assertFalse(Cnpj.validarCnpj("00000000000000"));
		assertFalse(Cnpj.validarCnpj("11a222333000181"));
		// A valid CPF is not accepted as a CNPJ.
		assertFalse(Cnpj.validarCnpj("529.982.247-25"));
		assertFalse(Cnpj.validarCnpj(""));
		assertFalse(Cnpj.validarCnpj(null));
	}

	@Test
	public void cpfComDigitosCorretos() {
		assertTrue(Cpf.validarCPF("52998224725"));
		assertTrue(Cpf.validarCPF("529.982.247-25"));
		assertTrue(Cpf.validarCPF("111.444.777-35"));
	}

	@Test
	public void cpfInvalido() {
		assertFalse(Cpf.validarCPF("529.982.247-26"));
		assertFalse(Cpf.validarCPF("529.982.247-35"));
		assertFalse(Cpf.validarCPF("111.111.111-11"));
		assertFalse(Cpf.validarCPF("5299822472"));
		// A valid CNPJ is not accepted as a CPF.
		assertFalse(Cpf.validarCPF("11.222.333/0001-81"));
		assertFalse(Cpf.validarCPF(""));
		assertFalse(Cpf.validarCPF(null));
	}
}
