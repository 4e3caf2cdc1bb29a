/*
 * Holds 4x5 colour matrices in the row-major layout that android.graphics.ColorMatrix.set takes,
 * and FilterAdapter applies them to its previews. It also holds FilterItem, which pairs one matrix
 * with a selection flag. Each row gives one output channel, in R, G, B, A order. That channel is
 * the first four entries times the input R, G, B and A, plus the fifth entry as an offset on the 0
 * to 255 scale. Every array except filterMatrixT passes alpha through unchanged with the row 0, 0,
 * 0, 1, 0.
 */
package app.data.filter

object ColorMatrices {

    val identityMatrix = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * All three colour rows are equal, so R, G and B come out the same; mid grey 128 gives 0.8*128
     * + 1.6*128 + 0.2*128 - 163.9 = 168.9 in each channel.
     */
    val filterMatrixB = floatArrayOf(
        0.8f, 1.6f, 0.2f, 0.0f, -163.900f,
        0.8f, 1.6f, 0.2f, 0.0f, -163.900f,
        0.8f, 1.6f, 0.2f, 0.0f, -163.900f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * The rows are equal here too; grey 100 gives (0.2 + 0.5 + 0.1) * 100 + 40.8 = 120.8, so
     * inputs 0 to 255 map to roughly 40.8 to 244.8.
     */
    val filterMatrixC = floatArrayOf(
        0.2f, 0.5f, 0.1f, 0.0f, 40.800f,
        0.2f, 0.5f, 0.1f, 0.0f, 40.800f,
        0.2f, 0.5f, 0.1f, 0.0f, 40.800f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixD = floatArrayOf(
        1.9f, -0.3f, -0.2f, 0.0f, -87.0f,
        -0.2f, 1.7f, -0.1f, 0.0f, -87.0f,
        -0.1f, -0.6f, 2.0f, 0.0f, -87.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixE = floatArrayOf(
        0.6f, 0.3f, 0.1f, 0.0f, 73.3f,
        0.2f, 0.7f, 0.1f, 0.0f, 73.3f,
        0.2f, 0.3f, 0.4f, 0.0f, 73.3f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixF = floatArrayOf(
        2.1f, -1.4f, 0.6f, 0.0f, -71.0f,
        -0.3f, 2.0f, -0.3f, 0.0f, -71.0f,
        -1.1f, -0.2f, 2.6f, 0.0f, -71.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixG = floatArrayOf(
        0.9f, 0.0f, 0.0f, 0.0f, 64.9f,
        0.0f, 0.9f, 0.0f, 0.0f, 64.9f,
        0.0f, 0.0f, 0.9f, 0.0f, 64.9f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixH = floatArrayOf(
        0.8f, 0.3f, 0.1f, 0.0f, 46.5f,
        0.1f, 0.9f, 0.0f, 0.0f, 46.5f,
        0.1f, 0.3f, 0.7f, 0.0f, 46.5f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * This scales each channel on its own with no offset, so an input of 100, 100, 100 becomes
     * 120, 90, 80.
     */
    val filterMatrixI = floatArrayOf(
        1.2f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.9f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.8f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * This inverts each colour channel as 255 minus the input, so 200 becomes 55 and 0 becomes
     * 255.
     */
    val filterMatrixJ = floatArrayOf(
        -1.0f, 0.0f, 0.0f, 0.0f, 255.0f,
        0.0f, -1.0f, 0.0f, 0.0f, 255.0f,
        0.0f, 0.0f, -1.0f, 0.0f, 255.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixK = floatArrayOf(
        0.8f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.9f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixL = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.8f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.8f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixM = floatArrayOf(
        0.9f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.8f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.5f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixN = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.5f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixO = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, -10.0f,
        0.0f, 1.0f, 0.0f, 0.0f, -10.0f,
        0.0f, 0.0f, 1.0f, 0.0f, -10.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixP = floatArrayOf(
        .71f, 0.2f, 0.0f, 0.0f, 60.0f,
        0.0f, .94f, 0.0f, 0.0f, 60.0f,
        0.0f, 0.0f, .62f, 0.0f, 60.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * The gains are near 5, so inputs near grey 100 fall below zero (red: 480 - 100 - 10 - 388.4 =
     * -18.4), and ColorMatrix clamps such results to 0.
     */
    val filterMatrixQ = floatArrayOf(
        4.8f, -1.0f, -0.1f, 0.0f, -388.4f,
        -0.5f, 4.4f, -0.1f, 0.0f, -388.4f,
        -0.5f, -1.0f, 5.2f, 0.0f, -388.4f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixR = floatArrayOf(
        0.9f, 0.0f, 0.0f, 0.0f, 0.0f,
        0.0f, 1.1f, 0.0f, 0.0f, 0.0f,
        0.0f, 0.0f, .9f, 0.0f, 0.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    val filterMatrixS = floatArrayOf(
        0.9f, 0.0f, 0.0f, 0.0f, 63.0f,
        0.0f, 0.9f, 0.0f, 0.0f, 63.0f,
        0.0f, 0.0f, .9f, 0.0f, 63.0f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * This is the only matrix whose alpha depends on colour: A' = A - 0.5G - B, so an opaque pixel
     * with G = 100 and B = 100 gets alpha 255 - 50 - 100 = 105.
     */
    val filterMatrixT = floatArrayOf(
        1.0f, .6f, .0f, .1f, .1f,
        .5f, 1.0f, .1f, .0f, .0f,
        0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
        0.0f, -.5f, -1.0f, 1.0f, 0.0f
    )

    val filterMatrixU = floatArrayOf(
        1.0f, 0.0f, 0.0f, 0.0f, -66.6f,
        0.0f, 1.1f, 0.0f, 0.0f, -66.6f,
        0.0f, 0.0f, 1.0f, 0.0f, -66.6f,
        0.0f, 0.0f, 0.0f, 1.0f, 0.0f
    )

    /**
     * selected is 1 for the one chosen entry; FilterAdapter reads matrix with !!, so every item it
     * binds needs a non-null matrix.
     */
    class FilterItem {
        @Suppress("UNUSED")
        var selected: Int? = 0
        var matrix: FloatArray? = null
    }
}
