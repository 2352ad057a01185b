/*
 * Lets the user adjust a four-cornered outline over an image. Four corner handles and four
 * edge-midpoint handles are ImageView children of this view. CornerTouchListener drags one corner
 * and, for named corners, draws a magnified crop of scaledBitmap into one of two zoom views.
 * EdgeTouchListener drags the two corners of one edge together. dispatchDraw draws the edges
 * between corner centres and re-centres the midpoint handles on every frame, and both listeners
 * invalidate after each event. Callers must supply scaledBitmap and the zoom and cross views
 * through the setters before a corner is dragged, and read or write corners with getPoints and
 * setPoints, keyed 0 to 3.
 */
package talvaria.scanner.pdf.converter.view.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import talvaria.scanner.pdf.converter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom view used to show a polygon with four draggable points and a magnifier that helps see
 * better the area that is covered with the fingers in a zoomed canvas.
 */
public class PolygonView extends FrameLayout {

    /**
     * Kept for createPoint, which must have it before the first handle is built in the
     * constructor.
     */
    public Context context;
    public Paint paint;
    public ImageView topLeft;
    public ImageView topRight;
    public ImageView bottomRight;
    public ImageView bottomLeft;
    public ImageView leftMid;
    public ImageView topMid;
    public ImageView bottomMid;
    public ImageView rightMid;
    /**
     * Lets the inner listeners reach this view's size for bounds checks and call invalidate on it.
     */
    public PolygonView self;
    /**
     * Source image for the magnifier. Its width and height also serve as the thresholds in the
     * zoom-box math.
     */
    public Bitmap scaledBitmap;
    /**
     * Reused on every corner move; it is reset before each new mapping.
     */
    public Matrix matrix;
    /**
     * ratioW and ratioH are only stored and returned here, for callers to read back.
     */
    public float ratioW;
    public float ratioH;
    /**
     * The cross and zoom views come from the surrounding layout through the setters. A drag on a
     * named corner dereferences all six of them.
     */
    public ImageView crossLeft;
    public RelativeLayout zoomLayoutLeft;
    public ImageView zoomImageLeft;
    public ImageView crossRight;
    public RelativeLayout zoomLayoutRight;
    public ImageView zoomImageRight;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        self = this;

        matrix = new Matrix();

        // Each corner handle carries its position name, which selects the magnifier math in
        // CornerTouchListener. These coordinates are provisional, because setPoints later places
        // the corners.
        topLeft = createPoint(0, 0, "top-left");
        topRight = createPoint(getWidth(), 0, "top-right");
        bottomLeft = createPoint(0, getHeight(), "bottom-left");
        bottomRight = createPoint(getWidth(), getHeight(), "bottom-right");

        // Midpoint handles get a null name. createPoint attaches a CornerTouchListener, and the
        // next line replaces it, so these handles drag an edge instead. Their starting coordinates
        // do not matter, because dispatchDraw repositions them on every draw.
        leftMid = createPoint(0, getHeight() / 2, null);
        leftMid.setOnTouchListener(new EdgeTouchListener(topLeft, bottomLeft));

        topMid = createPoint(0, getWidth() / 2, null);
        topMid.setOnTouchListener(new EdgeTouchListener(topLeft, topRight));

        bottomMid = createPoint(0, getHeight() / 2, null);
        bottomMid.setOnTouchListener(new EdgeTouchListener(bottomLeft, bottomRight));

        rightMid = createPoint(0, getHeight() / 2, null);
        rightMid.setOnTouchListener(new EdgeTouchListener(topRight, bottomRight));

        addView(topLeft);
        addView(topRight);

        addView(leftMid);
        addView(topMid);
        addView(bottomMid);
        addView(rightMid);

        addView(bottomLeft);
        addView(bottomRight);

        // Blue marks a shape whose corners resolve to four distinct positions; the listeners
        // switch the colour to orange otherwise.
        paint = new Paint();
        paint.setColor(getResources().getColor(R.color.blue));
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }


    /**
     * Sets points of the Polygon
     */
    private void setPointsCoordinates(Map<Integer, PointF> pointFMap) {
        // Expects the keys 0 top-left, 1 top-right, 2 bottom-left and 3 bottom-right that
        // mapPointsToCorners produces. The values are top-left positions of the handles, not their
        // centres.
        int index = 0;
        topLeft.setX(pointFMap.get(index).x);
        topLeft.setY(pointFMap.get(index).y);
        index = 1;
        topRight.setX(pointFMap.get(index).x);
        topRight.setY(pointFMap.get(index).y);
        index = 2;
        bottomLeft.setX(pointFMap.get(index).x);
        bottomLeft.setY(pointFMap.get(index).y);
        index = 3;
        bottomRight.setX(pointFMap.get(index).x);
        bottomRight.setY(pointFMap.get(index).y);
    }

    /**
     * Creates point
     */
    public final ImageView createPoint(int x, int y, String position) {
        // The handle is wrap-content sized to the circle drawable. x and y set its top-left
        // corner, which is why dispatchDraw adds half the width and height to reach the centre.
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        imageView.setImageResource(R.drawable.circle);
        imageView.setX(x);
        imageView.setY(y);
        imageView.setOnTouchListener(new CornerTouchListener(position));
        return imageView;
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    /**
     * Maps each point to a corner index relative to the centroid of all points:
     * 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right, -1 if none matches
     */
    public Map<Integer, PointF> mapPointsToCorners(List<PointF> pointFList) {
        // The centroid is the mean of all points, built by adding each coordinate divided by the
        // count. An empty list skips both loops and returns an empty map.
        PointF centerPoint = new PointF();

        int size = pointFList.size();
        for (PointF pointF : pointFList) {
            centerPoint.x += pointF.x / size;
            centerPoint.y += pointF.y / size;
        }
        Map<Integer, PointF> result = new HashMap<>();
        for (PointF pointF : pointFList) {
            // A point lying exactly on the centroid's x or y line matches no branch and stays -1.
            // Points that share a key overwrite each other, so the map can hold fewer than four
            // entries. For example, (0,0), (100,10), (100,100), (90,0) have centroid (72.5, 27.5),
            // and both (100,10) and (90,0) map to key 1, so the map has size 3.
            int index = -1;
            if (pointF.x < centerPoint.x && pointF.y < centerPoint.y) {
                //top-left
                index = 0;
            } else if (pointF.x > centerPoint.x && pointF.y < centerPoint.y) {
                //top-right
                index = 1;
            } else if (pointF.x < centerPoint.x && pointF.y > centerPoint.y) {
                //bottom-left
                index = 2;
            } else if (pointF.x > centerPoint.x && pointF.y > centerPoint.y) {
                //bottom-right
                index = 3;
            }
            result.put(index, pointF);
        }
        return result;
    }

    /**
     * Draws the polygon edges and places the edge points halfway between their corners
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        // super draws the child handles first, so the edge lines are drawn on top of them.
        super.dispatchDraw(canvas);
        canvas.drawLine(topLeft.getX() + topLeft.getWidth() / 2, topLeft.getY() + topLeft.getHeight() / 2,
                bottomLeft.getX() + bottomLeft.getWidth() / 2, bottomLeft.getY() + bottomLeft.getHeight() / 2,
                paint);

        canvas.drawLine(topLeft.getX() + topLeft.getWidth() / 2, topLeft.getY() + topLeft.getHeight() / 2,
                topRight.getX() + topRight.getWidth() / 2, topRight.getY() + topRight.getHeight() / 2,
                paint);

        canvas.drawLine(topRight.getX() + topRight.getWidth() / 2, topRight.getY() + topRight.getHeight() / 2,
                bottomRight.getX() + bottomRight.getWidth() / 2, bottomRight.getY() + bottomRight.getHeight() / 2,
                paint);

        canvas.drawLine(bottomLeft.getX() + bottomLeft.getWidth() / 2, bottomLeft.getY() + bottomLeft.getHeight() / 2,
                bottomRight.getX() + bottomRight.getWidth() / 2, bottomRight.getY() + bottomRight.getHeight() / 2,
                paint);

        // A - (A - B) / 2 is the midpoint of the two corners. For example, topLeft at (100,100)
        // and bottomLeft at (100,500) put leftMid at (100,300). Because each touch event
        // invalidates the view, the midpoint handles follow the corners on every redraw.
        leftMid.setX(bottomLeft.getX() - (bottomLeft.getX() - topLeft.getX()) / 2);
        leftMid.setY(bottomLeft.getY() - (bottomLeft.getY() - topLeft.getY()) / 2);

        rightMid.setX(bottomRight.getX() - (bottomRight.getX() - topRight.getX()) / 2);
        rightMid.setY(bottomRight.getY() - (bottomRight.getY() - topRight.getY()) / 2);

        bottomMid.setX(bottomRight.getX() - (bottomRight.getX() - bottomLeft.getX()) / 2);
        bottomMid.setY(bottomRight.getY() - (bottomRight.getY() - bottomLeft.getY()) / 2);

        topMid.setX(topRight.getX() - (topRight.getX() - topLeft.getX()) / 2);
        topMid.setY(topRight.getY() - (topRight.getY() - topLeft.getY()) / 2);
    }

    /**
     * Returns the corner points mapped to their corner index
     */
    public Map<Integer, PointF> getPoints() {
        // The list order does not decide the keys; mapPointsToCorners assigns them from each
        // point's position relative to the centroid.
        List<PointF> pointFList = new ArrayList<>();
        pointFList.add(new PointF(topLeft.getX(), topLeft.getY()));
        pointFList.add(new PointF(topRight.getX(), topRight.getY()));
        pointFList.add(new PointF(bottomLeft.getX(), bottomLeft.getY()));
        pointFList.add(new PointF(bottomRight.getX(), bottomRight.getY()));
        return mapPointsToCorners(pointFList);
    }

    /**
     * Checks if polygon has four points
     */
    public boolean hasFourPoints(Map<Integer, PointF> pointFMap) {
        // True only when the four corners fell into four distinct quadrants around their centroid.
        return (pointFMap.size() == 4);
    }

    public void setPoints(Map<Integer, PointF> pointFMap) {
        // A map with any other size is ignored, and the handles stay where they are.
        if (pointFMap.size() == 4) {
            setPointsCoordinates(pointFMap);
        }
    }

    public Bitmap getScaledBitmap() {
        return scaledBitmap;
    }

    public float getRatioW() {
        return ratioW;
    }

    public float getRatioH() {
        return ratioH;
    }

    public void setRatioW(float ratioW) {
        this.ratioW = ratioW;
    }

    public void setRatioH(float ratioH) {
        this.ratioH = ratioH;
    }

    public void setScaledBitmap(Bitmap bitmap) {
        this.scaledBitmap = bitmap;
    }


    public ImageView getCrossLeft() {
        return crossLeft;
    }

    public void setCrossLeft(ImageView crossLeft) {
        this.crossLeft = crossLeft;
    }

    public RelativeLayout getZoomLayoutLeft() {
        return zoomLayoutLeft;
    }

    public void setZoomLayoutLeft(RelativeLayout zoomLayoutLeft) {
        this.zoomLayoutLeft = zoomLayoutLeft;
    }

    public ImageView getZoomImageLeft() {
        return zoomImageLeft;
    }

    public void setZoomImageLeft(ImageView zoomImageLeft) {
        this.zoomImageLeft = zoomImageLeft;
    }

    public ImageView getCrossRight() {
        return crossRight;
    }

    public void setCrossRight(ImageView crossRight) {
        this.crossRight = crossRight;
    }

    public RelativeLayout getZoomLayoutRight() {
        return zoomLayoutRight;
    }

    public void setZoomLayoutRight(RelativeLayout zoomLayoutRight) {
        this.zoomLayoutRight = zoomLayoutRight;
    }

    public ImageView getZoomImageRight() {
        return zoomImageRight;
    }

    public void setZoomImageRight(ImageView zoomImageRight) {
        this.zoomImageRight = zoomImageRight;
    }

    /**
     * Drags an edge point, moving the two corner points of that edge with it.
     */
    public class EdgeTouchListener implements View.OnTouchListener {
        /**
         * downPoint is where the finger touched inside the handle at ACTION_DOWN. lastPoint is the
         * handle's own position, updated after each accepted move.
         */
        public PointF downPoint = new PointF();
        public PointF lastPoint = new PointF();
        public ImageView firstPoint;
        public ImageView secondPoint;

        public EdgeTouchListener(ImageView firstPoint, ImageView secondPoint) {
            this.firstPoint = firstPoint;
            this.secondPoint = secondPoint;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            // getAction is compared without masking. Other actions, such as extra pointers, match
            // no case and only trigger the invalidate below.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // The finger's offset from its down position inside the handle gives the drag
                    // delta for this event.
                    PointF newPoint = new PointF(event.getX() - downPoint.x, event.getY() - downPoint.y);
                    // An edge that is wider than it is tall, such as the top or bottom edge, moves
                    // only vertically; other edges move only horizontally. For example, corners at
                    // (100,100) and (500,120) differ by 400 in x and 20 in y, so the drag is
                    // vertical.
                    if (Math.abs(firstPoint.getX() - secondPoint.getX()) > Math.abs(firstPoint.getY() - secondPoint.getY())) {
                        // Each corner moves only if its new position keeps the handle strictly
                        // inside this view. The two checks are independent, so near a border one
                        // corner can move while the other stays put.
                        if (secondPoint.getY() + newPoint.y + v.getHeight() < self.getHeight() && secondPoint.getY() + newPoint.y > 0) {
                            v.setY((int) (lastPoint.y + newPoint.y));
                            lastPoint = new PointF(v.getX(), v.getY());
                            secondPoint.setY((int) (secondPoint.getY() + newPoint.y));
                        }
                        if (firstPoint.getY() + newPoint.y + v.getHeight() < self.getHeight() && firstPoint.getY() + newPoint.y > 0) {
                            v.setY((int) (lastPoint.y + newPoint.y));
                            lastPoint = new PointF(v.getX(), v.getY());
                            firstPoint.setY((int) (firstPoint.getY() + newPoint.y));
                        }
                    } else {
                        if (secondPoint.getX() + newPoint.x + v.getWidth() < self.getWidth() && secondPoint.getX() + newPoint.x > 0) {
                            v.setX((int) (lastPoint.x + newPoint.x));
                            lastPoint = new PointF(v.getX(), v.getY());
                            secondPoint.setX((int) (secondPoint.getX() + newPoint.x));
                        }
                        if (firstPoint.getX() + newPoint.x + v.getWidth() < self.getWidth() && firstPoint.getX() + newPoint.x > 0) {
                            v.setX((int) (lastPoint.x + newPoint.x));
                            lastPoint = new PointF(v.getX(), v.getY());
                            firstPoint.setX((int) (firstPoint.getX() + newPoint.x));
                        }
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = event.getX();
                    downPoint.y = event.getY();
                    lastPoint = new PointF(v.getX(), v.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // On release the outline turns blue if the corners still resolve to four
                    // distinct positions, and orange otherwise.
                    paint.setColor(hasFourPoints(getPoints()) ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.orange));
            }
            // invalidate runs dispatchDraw again, which redraws the edges and re-centres the
            // midpoint handles. Returning true keeps the later move and up events coming to this
            // listener.
            self.invalidate();
            return true;
        }
    }

    /**
     * Drags a corner point and shows a magnified view of the area around it.
     */
    public class CornerTouchListener implements View.OnTouchListener {

        public PointF downPoint = new PointF();
        public PointF lastPoint = new PointF();
        public String position;

        public CornerTouchListener(String position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downPoint.x = motionEvent.getX();
                    downPoint.y = motionEvent.getY();
                    lastPoint = new PointF(view.getX(), view.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    PointF newPointF = new PointF(motionEvent.getX() - downPoint.x, motionEvent.getY() - downPoint.y);
                    // The move is accepted only if the whole handle stays inside this view with
                    // positive x and y. Otherwise the event is ignored and lastPoint keeps its old
                    // value.
                    if (lastPoint.x + newPointF.x + view.getWidth() < self.getWidth() && lastPoint.y + newPointF.y + view.getHeight() < self.getHeight() && lastPoint.x + newPointF.x > 0 && lastPoint.y + newPointF.y > 0) {
                        view.setX((int) (lastPoint.x + newPointF.x));
                        view.setY((int) (lastPoint.y + newPointF.y));
                        lastPoint = new PointF(view.getX(), view.getY());
                        // The magnifier runs only for handles created with a position name.
                        if (this.position != null) {
                            //カリカリ移動処理, ズームzoom画像処理
                            int movedX = (int) lastPoint.x;
                            int movedY = (int) lastPoint.y;

                            // zoom is the side of the magnified bitmap in pixels, padding is half
                            // of it, and offset is a quarter of the handle's circle width. For
                            // example, if the dimensions resolve to 100 and 40, then padding is 50
                            // and offset is 10.
                            int l, t, r, b, zoom = (int) getResources().getDimension(R.dimen.scanPadding), padding = zoom / 2, offset = (int) getResources().getDimension(R.dimen.polygonViewCircleWidth) / 4;
                            switch (this.position) {
                                case "top-left":
                                    // The crop box is centred on the handle's top-left point and
                                    // shrunk by offset on each side. With zoom 100 and offset 10,
                                    // a handle at (200,300) gives the box (160,260)-(240,340): 80
                                    // pixels of source drawn into 100.
                                    l = movedX - padding + offset;
                                    t = movedY - padding + offset;
                                    r = movedX + padding - offset;
                                    b = movedY + padding - offset;

                                    // Past the middle of the bitmap, the box narrows by shift,
                                    // evaluated left to right in integer math. For a width of 800,
                                    // movedX 500 and offset 10: 8000/500 = 16, times 2 = 32, so l
                                    // = 482 and r = 518. The movedX > 0 guard prevents a division
                                    // by zero.
                                    if (movedX > 0 && r > scaledBitmap.getWidth() / 2) {
                                        int shift = scaledBitmap.getWidth() * offset / movedX * 2;
                                        l = movedX - padding + shift;
                                        r = movedX + padding - shift;
                                    }

                                    // The three vertical thresholds are checked in order, and each
                                    // one that matches overwrites t and b. The last match
                                    // therefore decides the box height.
                                    if (movedY > 0) {
                                        if (t > scaledBitmap.getHeight() / 4) {
                                            int shift = offset * scaledBitmap.getHeight() / (movedY * 2);
                                            t = movedY - padding + shift;
                                            b = movedY + padding - shift;
                                        }
                                        if (b > scaledBitmap.getHeight() / 2) {
                                            int shift = offset * scaledBitmap.getHeight() / movedY;
                                            t = movedY - padding + shift;
                                            b = movedY + padding - shift;
                                        }
                                        if (t > scaledBitmap.getHeight() * 3 / 4) {
                                            int shift = offset * scaledBitmap.getHeight() * 3 / (movedY * 2);
                                            t = movedY - padding + shift;
                                            b = movedY + padding - shift;
                                        }
                                    }
                                    break;
                                case "top-right":
                                    // For right-hand corners, the box starts offset left of the
                                    // handle and extends zoom plus offset to the right. A handle
                                    // at (600,300) gives l = 590 and r = 710.
                                    l = movedX - offset;
                                    t = movedY - padding + offset;
                                    r = movedX + zoom + offset;
                                    b = movedY + padding - offset;

                                    if (movedX > 0) {
                                        // The second test sees the l that the first may already
                                        // have changed, so a box in the left half can be adjusted
                                        // twice.
                                        if (l < scaledBitmap.getWidth() / 2) {
                                            int shift = offset * scaledBitmap.getWidth() * 2 / movedX;
                                            r = movedX + zoom + shift;
                                            l = movedX - shift;
                                        }
                                        if (l < scaledBitmap.getWidth() * 3 / 4) {
                                            int shift = scaledBitmap.getWidth() * offset / movedX;
                                            l = movedX - shift;
                                            r = movedX + zoom + shift;
                                        }
                                    }

                                    if (movedY > 0) {
                                        if (b > scaledBitmap.getHeight() / 4) {
                                            int shift = offset * scaledBitmap.getHeight() / (movedY * 2);
                                            b = movedY + padding - shift;
                                            t = movedY - padding + shift;
                                        }
                                        if (b > scaledBitmap.getHeight() / 2) {
                                            int shift = offset * scaledBitmap.getHeight() / movedY;
                                            b = movedY + padding - shift;
                                            t = movedY - padding + shift;
                                        }
                                        if (b > scaledBitmap.getHeight() * 3 / 4) {
                                            int shift = offset * scaledBitmap.getHeight() * 3 / (movedY * 2);
                                            t = movedY - padding + shift;
                                            b = movedY + padding - shift;
                                        }
                                    }
                                    break;
                                case "bottom-left":
                                    // For bottom corners, the box starts offset × height / movedY
                                    // above the handle and ends offset/2 + zoom below it. With
                                    // height 1000, offset 10, zoom 100 and movedY 800: t = 800 -
                                    // 12 = 788 and b = 905. At movedY 0, t is the handle's own y.
                                    l = movedX - padding + offset;
                                    if (movedY > 0) {
                                        t = movedY - offset * scaledBitmap.getHeight() / movedY;
                                    } else {
                                        t = movedY;
                                    }
                                    r = movedX + padding - offset;
                                    b = offset / 2 + movedY + zoom;

                                    if (movedY > 0) {
                                        if (t > scaledBitmap.getHeight() * 3 / 4) {
                                            t = movedY - offset * scaledBitmap.getHeight() / movedY;
                                        }
                                        // In the upper half, both edges are recomputed from area =
                                        // offset × height. With movedY 400: t = 400 - 25 = 375 and
                                        // b = 12 + 400 + 100 = 512.
                                        if (t < scaledBitmap.getHeight() / 2) {
                                            int area = offset * scaledBitmap.getHeight();
                                            t = movedY - area / movedY;
                                            b = area / (movedY * 2) + movedY + zoom;
                                        }
                                        // In the upper quarter, only t moves. With movedY 200:
                                        // 20000/600 = 33, so t = 167.
                                        if (t < scaledBitmap.getHeight() / 4) {
                                            t = movedY - offset * scaledBitmap.getHeight() * 2 / (movedY * 3);
                                        }
                                    }
                                    break;
                                case "bottom-right":
                                    // Horizontally, the box matches the top-right case;
                                    // vertically, it follows the same steps as bottom-left.
                                    l = movedX - offset;
                                    if (movedY > 0) {
                                        t = movedY - offset * scaledBitmap.getHeight() / movedY;
                                    } else {
                                        t = movedY;
                                    }
                                    r = movedX + zoom + offset;
                                    b = offset / 2 + movedY + zoom;

                                    if (movedY > 0) {
                                        if (t > scaledBitmap.getHeight() * 3 / 4) {
                                            t = movedY - offset * scaledBitmap.getHeight() / movedY;
                                        }
                                        if (t < scaledBitmap.getHeight() / 2) {
                                            int area = offset * scaledBitmap.getHeight();
                                            t = movedY - area / movedY;
                                            b = area / (movedY * 2) + movedY + zoom;
                                        }
                                        if (t < scaledBitmap.getHeight() / 4) {
                                            t = movedY - offset * scaledBitmap.getHeight() * 2 / (movedY * 3);
                                        }
                                    }
                                    break;
                                default:
                                    l = 0;
                                    t = 0;
                                    r = 0;
                                    b = 0;
                                    break;
                            }

                            // ScaleToFit.CENTER scales the crop box uniformly by the smaller of
                            // the two axis ratios and centres it in the zoom square.
                            RectF cropRect = new RectF(l, t, r, b);
                            RectF zoomRect = new RectF(0, 0, zoom, zoom);
                            matrix.reset();
                            matrix.setRectToRect(cropRect, zoomRect, Matrix.ScaleToFit.CENTER);

                            // A new zoom-sized bitmap is allocated on every accepted move.
                            Bitmap zoomBitmap = Bitmap.createBitmap(zoom, zoom, Bitmap.Config.ARGB_8888);
                            Canvas zoomCanvas = new Canvas(zoomBitmap);

                            // The matrix maps the crop box onto the zoom by zoom square. Anything
                            // outside that square is clipped.
                            zoomCanvas.drawBitmap(scaledBitmap, matrix, null);

                            // The magnifier appears on the side opposite the handle: a handle past
                            // the bitmap's horizontal middle uses the left views, and any other
                            // handle uses the right ones.
                            if (movedX > scaledBitmap.getWidth() / 2) {
                                //右側 center（横）～width（横）
                                zoomImageRight.setVisibility(GONE);
                                zoomLayoutRight.setVisibility(GONE);

                                zoomImageLeft.setImageBitmap(zoomBitmap);
                                zoomImageLeft.setVisibility(VISIBLE);
                                zoomLayoutLeft.setVisibility(VISIBLE);
                                zoomImageLeft.setScaleType(ImageView.ScaleType.FIT_XY);
                                // Raises the cross above the newly shown magnifier image within
                                // their shared parent.
                                crossLeft.bringToFront();
                            } else {
                                //左側 0～center（横）
                                zoomImageLeft.setVisibility(GONE);
                                zoomLayoutLeft.setVisibility(GONE);

                                zoomImageRight.setImageBitmap(zoomBitmap);
                                zoomImageRight.setVisibility(VISIBLE);
                                zoomLayoutRight.setVisibility(VISIBLE);
                                zoomImageRight.setScaleType(ImageView.ScaleType.FIT_XY);
                                crossRight.bringToFront();
                            }
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    paint.setColor(hasFourPoints(getPoints()) ? getResources().getColor(R.color.blue) : getResources().getColor(R.color.orange));
                    // Both magnifiers are hidden on release, whichever side was showing.
                    if (this.position != null) {
                        zoomImageLeft.setVisibility(GONE);
                        zoomImageRight.setVisibility(GONE);
                        zoomLayoutLeft.setVisibility(GONE);
                        zoomLayoutRight.setVisibility(GONE);
                    }
            }
            // Redraws the outline so the edges and midpoint handles follow the moved corner.
            self.invalidate();
            return true;
        }
    }

}
