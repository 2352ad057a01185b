// Stand-in for OpenCV CvException: the native library throws it (looked up by name) on OpenCV errors.
package org.opencv.core;

public class CvException extends RuntimeException {
    public CvException(String msg) {
        super(msg);
    }
}
