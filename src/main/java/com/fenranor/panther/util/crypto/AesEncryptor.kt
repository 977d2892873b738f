/*
 * Encrypts a string with AES under a 16-character key and returns Base64 text on a single line, or
 * null when the key is null or not 16 characters long.
 */
package com.fenranor.panther.util.crypto

import android.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES加密类，实现了AES加密（128位，即16字节密码）
 */
object AesEncryptor {
    /**
     * 加密
     * @param sSrc 明文
     * @param sKey 密钥，必须为16位
     * @return 密文，密钥无效时为null
     */
    @Throws(Exception::class)
    fun encrypt(sSrc: String, sKey: String?): String? {
        if (sKey == null) {
            print("Key为空null")
            return null
        }
        // 判断Key是否为16位
        if (sKey.length != 16) {
            print("Key长度不是16位")
            return null
        }
        val raw = sKey.toByteArray(charset("utf-8"))
        val skeySpec = SecretKeySpec(raw, "AES")
        // PKCS5 padding always adds 1 to 16 bytes, so a 16-byte input becomes 32 bytes of
        // ciphertext, or 44 Base64 characters once the line breaks are removed.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")//"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec)
        val encrypted = cipher.doFinal(sSrc.toByteArray(charset("utf-8")))
        // BASE64做转码
        return Base64.encodeToString(encrypted, Base64.DEFAULT).replace("\n", "")
    }
}
