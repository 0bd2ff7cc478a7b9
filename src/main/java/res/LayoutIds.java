/*
 * Re-exports the calculator fragment's layout id from the generated R class.
 */
package res;

import app.R;

/** Layout ids of the app, as aapt numbers them in R. */
public final class LayoutIds {
    public static final int fragmentCalculator = R.layout.fragment_calculator;
}
