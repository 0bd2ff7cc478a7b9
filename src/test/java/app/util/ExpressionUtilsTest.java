/*
 * Checks that ExpressionUtils.evaluate reads the ×, ÷ and − signs with precedence, unary minus and
 * leading-point decimals, and throws IllegalArgumentException on malformed text.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class ExpressionUtilsTest {

    @Test
    public void evaluatesPrecedenceSignsAndDecimals() {
        // Multiplication binds first, so 2+3×4 is 2+12 = 14.
        assertEquals(14, ExpressionUtils.evaluate("2+3\u00D74"), 1e-9);
        assertEquals(1, ExpressionUtils.evaluate("8\u00F74\u22121"), 1e-9);
        assertEquals(-2, ExpressionUtils.evaluate("\u22125+3"), 1e-9);
        assertEquals(-10, ExpressionUtils.evaluate("5\u00D7\u22122"), 1e-9);
        // The second minus is a sign, so 5 − (−2) = 7.
        assertEquals(7, ExpressionUtils.evaluate("5\u2212\u22122"), 1e-9);
        assertEquals(3, ExpressionUtils.evaluate(".5+2.5"), 1e-9);
    }

    @Test
    public void throwsOnWhatItCannotRead() {
        // An ASCII x is not an operator, so 5x2 fails.
        for (String text : new String[] {"", "5+", "\u2212", "1.2.3", "5x2", "2\u00D7\u00D73", "."}) {
            assertThrows(text, IllegalArgumentException.class, () -> ExpressionUtils.evaluate(text));
        }
    }
}
