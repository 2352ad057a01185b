// Stand-in for Iconics' IIcon: marker for an icon a drawable can show.
package com.mikepenz.iconics.typeface;

/**
 * No methods, unlike Iconics.
 */
public interface IIcon {
}
