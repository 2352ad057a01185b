// Stand-in for CameraView (a device): a plain FrameLayout whose "sensor" is the image file named by the system property camera.sensor.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraView extends FrameLayout {
    public final List<c.e.a.c_2> s = new CopyOnWriteArrayList<>();
    public final CameraEngine o = new CameraEngine(this);

    /**
     * flash and playSounds are only stored and nothing reads them, unlike CameraView, which
     * applies them to the camera.
     */
    private c.e.a.o.f_2 flash = c.e.a.o.f_2.OFF;
    private boolean playSounds = true;
    private Object lifecycleOwner;

    public CameraView(Context context) {
        super(context);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlash(c.e.a.o.f_2 flash) {
        this.flash = flash;
    }

    public void setPlaySounds(boolean playSounds) {
        this.playSounds = playSounds;
    }

    // The file-backed sensor needs no opening or closing, so the owner is only kept.
    public void setLifecycleOwner(Object owner) {
        this.lifecycleOwner = owner;
    }
}
