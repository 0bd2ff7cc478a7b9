/*
 * Base page that each subclass tags with a page type and that can tell large screens from smaller
 * ones.
 */
package app.calculator;

import android.app.Fragment;
import android.content.res.Configuration;

/** A page of the app. */
public abstract class BaseFragment extends Fragment {

    /** Which page this is: 1 the link page, 5 the calculator. */
    public abstract int getPageType();

    /** True on large and extra large screens. */
    protected boolean isLargeScreen() {
        // Keeps only the size bits of the layout. Extra large ranks above large, so both pass.
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
