/*
 * Units for layer sizes; PERCENT is the only one.
 */
package model;

/** What a layer's sizes are measured in: PERCENT is a share of the layer's height. */
public enum SizeUnit {
    PERCENT
}
