// Stand-in for Iconics' GoogleMaterial font; a_2 = its Icon enum (only the icons used).
package com.mikepenz.iconics.typeface.library.googlematerial;

import com.mikepenz.iconics.typeface.IIcon;

public class GoogleMaterial {
    public enum a_2 implements IIcon {
        gmd_done, gmd_add
    }
}
