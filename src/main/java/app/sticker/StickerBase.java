/*
 * Base for stickers placed on a canvas by a transform matrix. It holds flip flags and reusable
 * point buffers. Hit testing and centre lookup map the sticker's local corners through the matrix.
 * Subclasses supply width and height.
 */
package app.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

public abstract class StickerBase {
    /** 转换矩阵 */
    public final Matrix matrix = new Matrix();

    /**
     * Scratch buffer for getMatrixValue; it is overwritten on each call.
     */
    public final float[] matrixValues = new float[9];

    /** 左右翻转 */
    public boolean flippedHorizontally;
    /** 上下翻转 */
    public boolean flippedVertically;

    /**
     * corners, point, boundPoints, mappedCorners and mappedBounds are scratch storage for
     * containsPoint and are overwritten each time it runs.
     */
    public final float[] corners = new float[8];

    public final float[] point = new float[2];

    public final float[] boundPoints = new float[8];

    public final float[] mappedCorners = new float[8];

    public final RectF mappedBounds = new RectF();

    public abstract int getWidth();

    public abstract int getHeight();


    /**
     * 释放资源
     */
    public void release() {

    }

    /**
     * 判断点是否位于Sticker内
     */
    public boolean containsPoint(float[] point) {
        // The rotation angle is atan2(skewX, scaleX), negated twice, and rotating by minus that
        // angle undoes it: for a 90° sticker, skewX=-1 and scaleX=0, so setRotate(-90) is applied.
        // Rotating the corners and the point back makes the bounding-box test exact for rotated
        // stickers.
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-(float) Math.toDegrees(
                        -Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X))));
        fillCorners(boundPoints);
        matrix.mapPoints(mappedCorners, boundPoints);
        tempMatrix.mapPoints(corners, mappedCorners);
        // The caller's array is only read; the rotated point goes into this.point.
        tempMatrix.mapPoints(this.point, point);

        // Starting from infinities means the first corner sets all four edges.
        mappedBounds.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        for (int i = 1; i < corners.length; i += 2) {
            // Rounding to one decimal absorbs rotation error: 99.96 becomes
            // Math.round(999.6)=1000, which is 100.0.
            float x = Math.round(corners[i - 1] * 10) / 10f;
            float y = Math.round(corners[i] * 10) / 10f;
            mappedBounds.left = Math.min(x, mappedBounds.left);
            mappedBounds.top = Math.min(y, mappedBounds.top);
            mappedBounds.right = Math.max(x, mappedBounds.right);
            mappedBounds.bottom = Math.max(y, mappedBounds.bottom);
        }
        mappedBounds.sort();
        return mappedBounds.contains(this.point[0], this.point[1]);
    }

    /**
     * 获取矩阵值
     */
    public float getMatrixValue(final Matrix matrix, final int valueIndex) {
        // Copies all nine values into the shared buffer and returns the value at the given Matrix
        // index constant.
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    /**
     * 获取中心点
     */
    public void getCenterPoint(final PointF center, final float[] mappedPoints, final float[] unmappedPoints) {
        // The centre in local coordinates is (width/2, height/2), for example (100,50) for
        // 200×100. It is then mapped through the matrix; mappedPoints receives the result, and
        // unmappedPoints is overwritten.
        center.set((getWidth() * 1f) / 2f,(getHeight() * 1f) / 2f);
        unmappedPoints[0] = center.x;
        unmappedPoints[1] = center.y;
        matrix.mapPoints(mappedPoints, unmappedPoints);
        center.set(mappedPoints[0], mappedPoints[1]);
    }

    /**
     * 根据翻转图像填充点
     */
    public void fillCorners(float[] points) {
        // Fills four (x,y) pairs in the order top-left, top-right, bottom-left, bottom-right. A
        // horizontal flip swaps x between 0 and width, and a vertical flip swaps y between 0 and
        // height. The array needs at least 8 slots.
        if (!flippedHorizontally) {
            if (!flippedVertically) {
                points[0] = 0;
                points[1] = 0;
                points[2] = getWidth();
                points[3] = 0;
                points[4] = 0;
                points[5] = getHeight();
                points[6] = getWidth();
                points[7] = getHeight();
            } else {
                points[0] = 0;
                points[1] = getHeight();
                points[2] = getWidth();
                points[3] = getHeight();
                points[4] = 0;
                points[5] = 0;
                points[6] = getWidth();
                points[7] = 0;
            }
        } else {
            if (!flippedVertically) {
                points[0] = getWidth();
                points[1] = 0;
                points[2] = 0;
                points[3] = 0;
                points[4] = getWidth();
                points[5] = getHeight();
                points[6] = 0;
                points[7] = getHeight();
            } else {
                points[0] = getWidth();
                points[1] = getHeight();
                points[2] = 0;
                points[3] = getHeight();
                points[4] = getWidth();
                points[5] = 0;
                points[6] = 0;
                points[7] = 0;
            }
        }
    }

}
