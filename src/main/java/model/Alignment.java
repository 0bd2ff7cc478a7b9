/*
 * Alignment choices for layer text; centring is the only one.
 */
package model;

/** How a layer's text lines up. */
public enum Alignment {
    CENTER
}
