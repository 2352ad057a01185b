// Stand-in for CameraView's PictureResult: a = the JPEG bytes; a_2 = its Stub.
package c.e.a;

public class l {
    public final byte[] a;

    public l(a_2 stub) {
        this.a = stub.data;
    }

    public static class a_2 {
        public byte[] data;
    }
}
