/*
 * Tests digit extraction from formatted document, phone and postal-code text.
 */
package limasoftware.uteis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class UtilTest {

	@Test
	public void extraiApenasOsDigitos() {
		assertEquals("11222333000181", Util.extractNumbersFromText("11.222.333/0001-81"));
		assertEquals("1133334444", Util.extractNumbersFromText("(11) 3333-4444"));
		assertEquals("01310100", Util.extractNumbersFromText(" 01310-100 "));
		assertEquals("", Util.extractNumbersFromText("sem números"));
		assertEquals("", Util.extractNumbersFromText(""));
		// null stays null, while text with no digits gives an empty string.
		assertNull(Util.extractNumbersFromText(null));
	}
}
