/*
 * Re-exports the generated R view ids of the calculator screen under one class. Code and tests
 * then name those views without importing R.
 */
package res;

import app.R;

/** View ids of the app's layouts, as aapt numbers them in R. */
public final class ViewIds {
    /**
     * The root layout and the top bar of the calculator screen.
     */
    public static final int calculatorLayout = R.id.calculatorLayout;
    public static final int topBar = R.id.topBar;
    /**
     * displayText holds the typed expression, or the result after equals. previewText shows the
     * live result, as in "12+3" with "15" in the tests.
     */
    public static final int displayText = R.id.displayText;
    public static final int previewText = R.id.previewText;
    /**
     * Divider lines above and below the display.
     */
    public static final int displayDivider = R.id.displayDivider;
    public static final int keypadDivider = R.id.keypadDivider;
    /**
     * Digit keys 0 to 9, with one id each.
     */
    public static final int button0 = R.id.button0;
    public static final int button1 = R.id.button1;
    public static final int button2 = R.id.button2;
    public static final int button3 = R.id.button3;
    public static final int button4 = R.id.button4;
    public static final int button5 = R.id.button5;
    public static final int button6 = R.id.button6;
    public static final int button7 = R.id.button7;
    public static final int button8 = R.id.button8;
    public static final int button9 = R.id.button9;
    /**
     * Operator keys. In the tests the minus key enters the U+2212 minus sign, not a hyphen.
     */
    public static final int buttonMultiply = R.id.buttonMultiply;
    public static final int buttonDivide = R.id.buttonDivide;
    public static final int buttonPlus = R.id.buttonPlus;
    public static final int buttonMinus = R.id.buttonMinus;
    /**
     * Keys for the decimal point, clearing everything, deleting the last character, and equals.
     */
    public static final int buttonDecimal = R.id.buttonDecimal;
    public static final int buttonClear = R.id.buttonClear;
    public static final int buttonBack = R.id.buttonBack;
    public static final int buttonEquals = R.id.buttonEquals;
}
