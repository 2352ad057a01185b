/*
 * Marker interface with no methods and no behaviour of its own.
 */
package app.ui.listeners;

public interface EmptyCallback {
}
