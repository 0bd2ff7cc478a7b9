/*
 * Drives the calculator through button clicks under Robolectric and checks the display and preview
 * texts. The tests cover the live preview while typing and equals replacing the expression with
 * its result. They also cover which operators may follow others, one decimal point per number,
 * back and clear, output that keeps the keypad's symbols in a German locale, precedence and
 * eight-decimal rounding, and text sizes per screen size.
 */
package app.calculator;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import res.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CalculatorFragmentTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // Each test gets a fresh activity, so no expression carries over between tests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void press(int... ids) {
        // performClick runs each button's click handler in the given order, as a sequence of taps
        // would.
        for (int id : ids) activity.findViewById(id).performClick();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private String display() {
        return view(ViewIds.displayText).getText().toString();
    }

    private String preview() {
        return view(ViewIds.previewText).getText().toString();
    }

    @Test
    public void typesPreviewsAndReportsTheExpressionOnEquals() {
        // The fragment is found in the activity's content container, where the activity places it.
        CalculatorFragment fragment = (CalculatorFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        List<String> results = new ArrayList<>();
        // results::add records each expression that the fragment reports.
        fragment.setListener(results::add);

        press(ViewIds.button1, ViewIds.button2, ViewIds.buttonPlus, ViewIds.button3);
        assertEquals("12+3", display());
        // The preview evaluates the expression while it is typed: 12+3 shows 15 before equals is
        // pressed.
        assertEquals("15", preview());

        press(ViewIds.buttonEquals);
        // Only equals reported anything, and it reported the expression text from before the
        // result replaced it.
        assertEquals(Arrays.asList("12+3"), results);
        assertEquals("15", display());
        // After equals the preview is empty and the display shows 15 at 30 pixels, the
        // default-screen size.
        assertEquals("", preview());
        assertEquals(30f, view(ViewIds.displayText).getTextSize(), 0.01f);
    }

    @Test
    @Config(qualifiers = "large")
    public void largeScreenHasLargerText() {
        // The large qualifier selects resources that give 40 pixels for the display and 30 for the
        // keys, against 30 for the display on the default screen.
        assertEquals(40f, view(ViewIds.displayText).getTextSize(), 0.01f);
        assertEquals(30f, view(ViewIds.button7).getTextSize(), 0.01f);
    }

    @Test
    public void onlyMinusFollowsAnotherOperatorOrStartsTheExpression() {
        // Multiply on an empty display is ignored, while minus starts a negative number and shows
        // as U+2212.
        press(ViewIds.buttonMultiply);
        assertEquals("", display());
        press(ViewIds.buttonMinus);
        assertEquals("\u2212", display());

        // After 5+, the multiply press is dropped instead of replacing the plus.
        press(ViewIds.buttonClear, ViewIds.button5, ViewIds.buttonPlus, ViewIds.buttonMultiply);
        assertEquals("5+", display());
        // One minus may follow another operator, but a second minus press is refused.
        press(ViewIds.buttonMinus, ViewIds.buttonMinus);
        assertEquals("5+\u2212", display());
    }

    @Test
    public void secondPointInANumberIsRefusedAndBackAndClearEdit() {
        // The second point in 1.5 is refused, while the point after 2 is allowed because the plus
        // started a new number.
        press(ViewIds.button1, ViewIds.buttonDecimal, ViewIds.button5, ViewIds.buttonDecimal, ViewIds.buttonPlus, ViewIds.button2,
                ViewIds.buttonDecimal, ViewIds.button5);
        assertEquals("1.5+2.5", display());
        // 1.5+2.5 previews as 4, with no trailing decimals.
        assertEquals("4", preview());

        // Each back removes one character: 5, then the point, then 2. The preview ignores the
        // trailing plus and shows 1.5.
        press(ViewIds.buttonBack, ViewIds.buttonBack, ViewIds.buttonBack);
        assertEquals("1.5+", display());
        assertEquals("1.5", preview());

        press(ViewIds.buttonClear);
        assertEquals("", display());
        assertEquals("", preview());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void resultsKeepTheKeypadsPointAndMinusInAnyLocale() {
        // 5/2 leaves 2.5 on the display, and the following minus 5 continues from it: 2.5−5
        // previews −2.5.
        press(ViewIds.button5, ViewIds.buttonDivide, ViewIds.button2, ViewIds.buttonEquals, ViewIds.buttonMinus, ViewIds.button5);
        assertEquals("\u22122.5", preview());
        // The result −2.5, with its U+2212 sign, is read back as a negative number, so −2.5+1
        // previews −1.5.
        press(ViewIds.buttonEquals, ViewIds.buttonPlus, ViewIds.button1);
        assertEquals("\u22121.5", preview());
    }

    @Test
    public void previewKeepsPrecedenceAndEightDecimals() {
        press(ViewIds.button1, ViewIds.buttonDivide, ViewIds.button3);
        // 1/3 shows eight decimals, 0.33333333.
        assertEquals("0.33333333", preview());

        press(ViewIds.buttonClear, ViewIds.button2, ViewIds.buttonPlus, ViewIds.button3, ViewIds.buttonMultiply, ViewIds.button4);
        // 2+3×4 previews 14 rather than 20, so multiplication is applied before addition.
        assertEquals("14", preview());
    }
}
