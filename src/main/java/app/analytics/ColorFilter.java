/*
 * Declares six enum constants with no fields or behavior of their own.
 */
package app.analytics;

public enum ColorFilter {
    BW, ORIGINAL, MAGIC_COLOR, GRAY, NONE, MAGIC_WHITE
}
