// Stand-in for OpenCV StaticHelper: loads the desktop opencv_java library of org.bytedeco:opencv.
package org.opencv.android;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.bytedeco.javacpp.Loader;
import org.bytedeco.opencv.opencv_java;

public class StaticHelper {
    private static final boolean LOADED = load();

    private static boolean load() {
        try {
            Loader.load(opencv_java.class);
            if (Loader.getLoadedLibraries().get("opencv_java") == null) {
                // Another class loader (e.g. an earlier Robolectric sandbox) holds the library, so
                // the natives of this loader's classes bind to a private copy of it.
                File lib = Loader.cacheResource(opencv_java.class, Loader.getPlatform() + "/libopencv_java.so");
                Path copy = Files.createTempFile("opencv_java", ".so");
                copy.toFile().deleteOnExit();
                Files.copy(lib.toPath(), copy, StandardCopyOption.REPLACE_EXISTING);
                System.load(copy.toString());
            }
            return true;
        } catch (UnsatisfiedLinkError | IOException e) {
            return false;
        }
    }

    /** The desktop library has no dependency list. */
    public static String getLibraryList() {
        return "";
    }

    /** Whether the OpenCV Java natives are loaded (whatever the name). */
    public static boolean a(String lib) {
        // The name is ignored and the answer is fixed once, when the class is first initialised,
        // unlike OpenCV's StaticHelper, which loads the library by the name it is given.
        return LOADED;
    }
}
