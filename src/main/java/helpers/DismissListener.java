/*
 * A no-argument callback, invoked once something has been dismissed.
 */
package helpers;

public interface DismissListener {
    void onDismiss();
}
