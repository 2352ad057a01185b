// Stand-in for CameraView's camera engine: takes a picture by reading the file named by the system property camera.sensor.
package com.otaliastudios.cameraview;

import android.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CameraEngine {
    private final CameraView view;

    CameraEngine(CameraView view) {
        this.view = view;
    }

    public void O0(c.e.a.l.a_2 stub) {
        String sensor = System.getProperty("camera.sensor");
        // On a missing property or a failed read no listener is called, whereas the real engine
        // reports a failed picture as a camera error.
        if (sensor == null) {
            Log.w("CameraView", "takePicture: no camera (system property camera.sensor is not set)");
            return;
        }
        try {
            stub.data = Files.readAllBytes(Paths.get(sensor));
        } catch (IOException e) {
            Log.w("CameraView", "takePicture: cannot read sensor file " + sensor, e);
            return;
        }
        c.e.a.l result = new c.e.a.l(stub);
        for (c.e.a.c_2 listener : view.s) {
            listener.a(result);
        }
    }
}
