/*
 * Shadow choices for layer text; NONE is the only one.
 */
package model;

/** The shadow under a layer's text. */
public enum ShadowStyle {
    NONE
}
