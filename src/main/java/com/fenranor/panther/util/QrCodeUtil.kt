/*
 * Renders text as a QR code bitmap with ZXing: the encoder produces a BitMatrix, addQuietZone
 * crops it to the set modules plus a margin, each module becomes a black or white ARGB pixel, and
 * an optional logo is drawn centered on top. Error correction level H is requested, the highest
 * ZXing offers.
 */
package com.fenranor.panther.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.text.TextUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.maxhub.logger.Logger
import java.nio.charset.StandardCharsets
import java.util.HashMap

object QrCodeUtil {

    /**
     * 生成二维码
     * @param content    :二维码内容
     * @param width    :二维码宽
     * @param height    :二维码高
     * @return 二维码对应的Bitmap
     * @throws WriterException
     */
    @Throws(WriterException::class)
    fun createQrcode(content: String, width: Int, height: Int, logo: Bitmap? = null): Bitmap? {
        Logger.debug("QrcodeUtil", "createQrcode content: $content")
        // Empty content yields null instead of an encoded bitmap.
        if (TextUtils.isEmpty(content)) {
            return null
        }

        val hintMap = HashMap<EncodeHintType, Any>()
        hintMap[EncodeHintType.ERROR_CORRECTION] =  ErrorCorrectionLevel.H
        hintMap[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
        val bitMatrix: BitMatrix =
            QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hintMap)
        // With margin 0 the white border added by the encoder is trimmed, so the bitmap can be
        // smaller than the requested width and height.
        val quietZoneMatrix = addQuietZone(bitMatrix, 0)
        val matrixWidth = quietZoneMatrix.width
        val matrixHeight = quietZoneMatrix.height
        val pixels = IntArray(matrixWidth * matrixHeight)
        //按照二维码的算法，逐个生成二维码的图片，两个for循环是图片横列扫描的结果
        for (y in 0 until matrixHeight) {
            // Pixels are stored row by row, so module (x, y) lands at index y * matrixWidth + x.
            val offset = y * matrixWidth
            for (x in 0 until matrixWidth) {
                pixels[offset + x] = if (quietZoneMatrix.get(x, y)) Color.BLACK else Color.WHITE
            }
        }
        //生成二维码图片的格式，使用ARGB_8888
        val qrcode = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888)
        qrcode.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth, matrixHeight)
        if (logo != null ) {
            return overlayLogo(logo, qrcode)
        }
        return qrcode
    }

    private fun overlayLogo(logo: Bitmap, qrcode: Bitmap): Bitmap {
        val qrcodeHeight = qrcode.height
        val qrcodeWidth = qrcode.width
        val combined = Bitmap.createBitmap(qrcodeWidth, qrcodeHeight, qrcode.config)
        val canvas = Canvas(combined)
        val canvasWidth = canvas.width
        val canvasHeight = canvas.height
        canvas.drawBitmap(qrcode, Matrix(), null)
        // The logo is scaled to a quarter of the code's size and centered; e.g. a 200x200 code
        // gets a 50x50 logo drawn at (75, 75).
        val scaleBitmap = Bitmap.createScaledBitmap(logo, qrcodeHeight / 4, qrcodeWidth / 4, true)
        val logoWidth = scaleBitmap.width
        val logoHeight = scaleBitmap.height
        val left = (canvasWidth - logoWidth) / 2.0f
        val top = (canvasHeight - logoHeight) / 2.0f
        canvas.drawBitmap(scaleBitmap, left, top, null)
        return combined
    }

    /**
     * 增加 quiet zone
     */
    private fun addQuietZone(matrix: BitMatrix, margin: Int): BitMatrix {
        // The result is the enclosing rectangle of set bits widened by margin on each side; with
        // rec = [20, 20, 160, 160] and margin 0, a 160x160 matrix is filled from source bits
        // starting at (20, 20).
        val tmpM = margin * 2
        val rec = matrix.enclosingRectangle
        val resWidth = rec[2] + tmpM
        val resHeight = rec[3] + tmpM
        val resMatrix = BitMatrix(resWidth, resHeight) // 放大矩阵图
        resMatrix.clear() //清空信息矩阵（设置所有为白色）
        for (i in margin until resWidth - margin) {      //每一行
            for (j in margin until resHeight - margin) { //每一列
                if (matrix.get(i - margin + rec[0], j - margin + rec[1])) {
                    resMatrix.set(i, j)
                }
            }
        }
        return resMatrix
    }
}
