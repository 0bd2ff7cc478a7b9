/*
 * Runs a calculator keypad whose whole state lives in two text views: the display holds the
 * expression being typed and the preview holds its evaluated value. Digit, point and backspace
 * keys edit the display through readDisplay and then call updatePreview, which evaluates the
 * expression with ExpressionUtils and formats the result. Operator keys only edit the display. The
 * equals key first hands the display text to the registered ResultListener, then moves the preview
 * into the display. Text sizes are set in onCreateView and again in onConfigurationChanged, with
 * larger sizes on large screens.
 */
package app.calculator;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import graphics.ImageWriter;
import app.util.ExpressionUtils;
import app.util.StringUtils;
import res.LayoutIds;
import res.ViewIds;

public class CalculatorFragment extends BaseFragment {

    /**
     * Receives the display text when equals is pressed; it may stay null, in which case equals
     * only updates the display.
     */
    private ResultListener listener;
    private LinearLayout rootLayout;
    private TextView displayView;
    private TextView previewView;

    public interface ResultListener {
        void onResult(String result);
    }

    @Override
    public int getPageType() {
        return 5;
    }

    public static CalculatorFragment newInstance() {
        return new CalculatorFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(final Configuration config) {
        super.onConfigurationChanged(config);
        applyButtonTextSizes();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragmentCalculator, container, false);

        // Assigned before any button is bound because bindDigitButton, bindOperatorButton,
        // applyTextSize and applyDividerBackground all search within it; moving this later would
        // make those lookups dereference null.
        rootLayout = rootView.findViewById(ViewIds.calculatorLayout);

        View topBar = rootView.findViewById(ViewIds.topBar);
        topBar.setBackgroundColor(ImageWriter.parseColor("#f0f0f0", Color.WHITE));

        displayView = rootView.findViewById(ViewIds.displayText);
        displayView.setTypeface(displayView.getTypeface(), Typeface.BOLD);
        displayView.setTextColor(Color.BLACK);
        displayView.setText("");
        // Expressions such as 12−3 must read left to right even under a right-to-left locale;
        // setLayoutDirection exists only from API 17, so older versions keep the default
        // direction.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            displayView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        previewView = rootView.findViewById(ViewIds.previewText);
        previewView.setTextColor(Color.GRAY);
        previewView.setText("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            previewView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }

        applyDividerBackground();

        View keypadDivider = rootView.findViewById(ViewIds.keypadDivider);
        keypadDivider.setBackgroundColor(ImageWriter.parseColor("#d5d5d5", Color.WHITE));

        bindDigitButton(ViewIds.button1);
        bindDigitButton(ViewIds.button2);
        bindDigitButton(ViewIds.button3);
        bindDigitButton(ViewIds.button4);
        bindDigitButton(ViewIds.button5);
        bindDigitButton(ViewIds.button6);
        bindDigitButton(ViewIds.button7);
        bindDigitButton(ViewIds.button8);
        bindDigitButton(ViewIds.button9);
        bindDigitButton(ViewIds.button0);

        // Labels are set here and read back on click, so the appended character is the one passed
        // here; the minus key uses U+2212, not the ASCII hyphen.
        bindOperatorButton(ViewIds.buttonMultiply, "\u00D7");
        bindOperatorButton(ViewIds.buttonDivide, "\u00F7");
        bindOperatorButton(ViewIds.buttonPlus, "+");
        bindOperatorButton(ViewIds.buttonMinus, "\u2212");

        Button decimalButton = rootView.findViewById(ViewIds.buttonDecimal);
        decimalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String current = readDisplay();
                // A point is appended only while the number after the last operator has none.
                if (!ExpressionUtils.lastNumber(current).contains(".")) {
                    current = current + ".";
                    displayView.setText(current);
                    updatePreview();
                }
            }
        });

        Button clearButton = rootView.findViewById(ViewIds.buttonClear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing does not notify the listener.
                displayView.setText("");
                previewView.setText("");
            }
        });

        ImageButton backButton = rootView.findViewById(ViewIds.buttonBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String current = readDisplay();
                if (StringUtils.isNotEmpty(current)) {
                    // Drops exactly one character, whether operator, point or digit: "12+3"
                    // becomes "12+", whose preview then evaluates "12".
                    current = current.substring(0, current.length() - 1);
                    displayView.setText(current);
                    updatePreview();
                }
            }
        });

        Button resultButton = rootView.findViewById(ViewIds.buttonEquals);
        resultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the display text before the swap below, so after typing 2+3 it
                // receives "2+3", not "5". If the preview is empty, for example because no
                // operator was typed or evaluation failed, the display stays as it is.
                notifyListener();
                String preview = previewView.getText().toString();
                if (StringUtils.isNotEmpty(preview)) {
                    displayView.setText(preview);
                    previewView.setText("");
                }
            }
        });

        // Runs after every view is bound so applyTextSize finds them; updatePreview on the empty
        // display clears the preview.
        applyButtonTextSizes();
        updatePreview();

        return rootView;
    }

    public void setListener(final ResultListener listener) {
        this.listener = listener;
    }

    private void bindDigitButton(int buttonId) {
        Button button = rootLayout.findViewById(buttonId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The digit comes from the button's tag, which must be a String or the cast throws
                // ClassCastException.
                String digit = (String) view.getTag();
                displayView.setText(readDisplay() + digit);
                updatePreview();
            }
        });
    }

    private void bindOperatorButton(int buttonId, final String symbol) {
        Button button = rootLayout.findViewById(buttonId);
        button.setText(symbol);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String current = readDisplay();
                String operator = ((Button) view).getText().toString();

                // An operator is appended unless one already ends the expression;
                // a minus sign may still follow another operator or start the expression.
                if (StringUtils.isNotEmpty(current)) {
                    String lastChar = current.substring(current.length() - 1);
                    // For example, "5×" followed by − gives "5×−", while "5−" followed by − or
                    // "5×" followed by + leaves the display unchanged.
                    if (!ExpressionUtils.endsWithOperator(current)
                            || ExpressionUtils.isMinusSign(operator) && !ExpressionUtils.isMinusSign(lastChar)) {
                        current = current + operator;
                    }
                } else if (ExpressionUtils.isMinusSign(operator)) {
                    // On an empty display only minus is accepted, so an expression can start with
                    // a negative number; any other operator leaves it empty.
                    current = operator;
                }
                displayView.setText(current);
            }
        });
    }

    private void applyButtonTextSizes() {
        // Sizes are in sp and chosen by isLargeScreen: the display gets 40 or 30, the preview and
        // every key 30 or 20.
        int displaySizeSp = isLargeScreen() ? 40 : 30;
        applyTextSize(ViewIds.displayText, displaySizeSp);

        int previewSizeSp = isLargeScreen() ? 30 : 20;
        applyTextSize(ViewIds.previewText, previewSizeSp);

        int defaultSizeSp = isLargeScreen() ? 30 : 20;
        applyTextSize(ViewIds.button1, defaultSizeSp);
        applyTextSize(ViewIds.button2, defaultSizeSp);
        applyTextSize(ViewIds.button3, defaultSizeSp);
        applyTextSize(ViewIds.button4, defaultSizeSp);
        applyTextSize(ViewIds.button5, defaultSizeSp);
        applyTextSize(ViewIds.button6, defaultSizeSp);
        applyTextSize(ViewIds.button7, defaultSizeSp);
        applyTextSize(ViewIds.button8, defaultSizeSp);
        applyTextSize(ViewIds.button9, defaultSizeSp);
        applyTextSize(ViewIds.button0, defaultSizeSp);
        applyTextSize(ViewIds.buttonMultiply, defaultSizeSp);
        applyTextSize(ViewIds.buttonDivide, defaultSizeSp);
        applyTextSize(ViewIds.buttonPlus, defaultSizeSp);
        applyTextSize(ViewIds.buttonMinus, defaultSizeSp);
        applyTextSize(ViewIds.buttonClear, defaultSizeSp);
        applyTextSize(ViewIds.buttonEquals, defaultSizeSp);
        applyTextSize(ViewIds.buttonDecimal, defaultSizeSp);
    }

    private void applyTextSize(int viewId, int textSizeSp) {
        TextView view = rootLayout.findViewById(viewId);
        // Views absent from the current layout are skipped instead of failing.
        if (view != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        }
    }

    private void updatePreview() {
        String expression = readDisplay();
        // Without an operator there is nothing to compute, so the preview is cleared.
        if (ExpressionUtils.hasOperator(expression)) {
            if (ExpressionUtils.endsWithOperator(expression)) {
                // Only one trailing character is removed, so "7×" previews "7", while "7×−" is
                // evaluated as "7×" and any exception from evaluate clears the preview below.
                expression = expression.substring(0, expression.length() - 1);
            }
            // If trimming leaves nothing, as with a lone "−", the preview keeps its previous text.
            if (StringUtils.isNotEmpty(expression)) {
                try {
                    double result = ExpressionUtils.evaluate(expression);
                    // At least one integer digit and at most eight decimals, with trailing zeros
                    // dropped. For example, 4.0 shows "4", 2.5 shows "2.5", and 1/3 shows
                    // "0.33333333". The point and the minus sign U+2212 are the keypad's in any locale.
                    DecimalFormat format = new DecimalFormat("#0.########;\u2212#0.########", DecimalFormatSymbols.getInstance(Locale.US));
                    previewView.setText(format.format(result));
                } catch (Exception e) {
                    // A preview of another expression is not kept, so equals leaves the display.
                    previewView.setText("");
                }
            }
        } else {
            previewView.setText("");
        }
    }

    private void applyDividerBackground() {
        // The display divider is optional in the layout; when present it gets a gradient between
        // the two greys.
        View divider = rootLayout.findViewById(ViewIds.displayDivider);
        if (divider != null) {
            ImageWriter.setBackground(divider, ImageWriter.createGradient("#b0b0b0", "#d5d5d5"));
        }
    }

    private String readDisplay() {
        return displayView.getText().toString();
    }

    private void notifyListener() {
        // Reads the display, not the preview, and calls the listener only for non-empty text.
        String result = readDisplay();
        if (StringUtils.isNotEmpty(result) && listener != null) {
            listener.onResult(result);
        }
    }
}
