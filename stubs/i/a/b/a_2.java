// Stand-in for OpenCV CvType: the type codes the project uses.
package i.a.b;

public class a_2 {
    /** CV_8UC1 */
    public static final int a = 0;
    /** CV_8UC4 */
    public static final int b = 24;
    /** CV_32SC2 */
    public static final int c = 12;
    /** CV_32FC1 */
    public static final int d = 5;
}
