/*
 * Helpers for the calculator display. They check the last typed character and the current number.
 * evaluate walks the text left to right, alternating number and operator, and keeps a running sum
 * and a pending product term so that × and ÷ take priority.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads what the calculator's keypad types: numbers, × ÷ + and the minus sign U+2212. */
public final class ExpressionUtils {
    private static final String OPERATORS = "\u00D7\u00F7+\u2212";
    /**
     * Matches an optional minus sign, then digits with an optional point and fraction, or a point
     * and digits: 3, 3., 3.5 and .5.
     */
    private static final Pattern NUMBER = Pattern.compile("\u2212?(\\d+\\.?\\d*|\\.\\d+)");

    public static boolean isMinusSign(String text) {
        return "\u2212".equals(text);
    }

    public static boolean endsWithOperator(String text) {
        // An empty text does not end with an operator.
        return !text.isEmpty() && OPERATORS.indexOf(text.charAt(text.length() - 1)) >= 0;
    }

    /** The number being typed: what follows the last operator. */
    public static String lastNumber(String text) {
        int start = text.length();
        while (start > 0 && OPERATORS.indexOf(text.charAt(start - 1)) < 0) start--;
        return text.substring(start);
    }

    public static boolean hasOperator(String text) {
        for (char c : text.toCharArray()) {
            if (OPERATORS.indexOf(c) >= 0) return true;
        }
        return false;
    }

    /**
     * × and ÷ go before + and −. A minus that starts the expression or follows another operator
     * negates the number after it.
     *
     * @throws IllegalArgumentException where the expression holds anything else
     */
    public static double evaluate(String expression) {
        Matcher matcher = NUMBER.matcher(expression);
        double sum = 0;
        double term = 0;
        // Starting as + makes the first number open the first term.
        char operator = '+';
        int position = 0;
        while (true) {
            if (!matcher.region(position, expression.length()).lookingAt()) {
                throw new IllegalArgumentException("No number at " + position + " in " + expression);
            }
            double number = Double.parseDouble(matcher.group().replace('\u2212', '-'));
            if (operator == '\u00D7') {
                term *= number;
            } else if (operator == '\u00F7') {
                // Division by zero gives Infinity or NaN rather than an exception.
                term /= number;
            } else {
                // A + or − closes the pending term into the sum. Tracing 2+3×4: term 2, then sum 2
                // with term 3, then term 12, giving 14.
                sum += term;
                term = operator == '+' ? number : -number;
            }
            position = matcher.end();
            if (position == expression.length()) return sum + term;
            // A trailing operator leaves no number to match, so the next pass throws.
            operator = expression.charAt(position++);
            if (OPERATORS.indexOf(operator) < 0) {
                throw new IllegalArgumentException("No operator " + operator + " in " + expression);
            }
        }
    }
}
