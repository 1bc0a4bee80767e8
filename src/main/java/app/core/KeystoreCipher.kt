/*
 * Encrypts and decrypts strings with AES-GCM keys kept in the Android Keystore under caller-chosen
 * aliases. A key is generated the first time its alias is used and reused afterwards. encrypt
 * packs the tag length, the cipher-chosen IV and the ciphertext into one string that decrypt
 * splits apart again. After deleteKey, the next use of that alias generates a new key, so text
 * encrypted before cannot be decrypted.
 */
package app.core

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

object KeystoreCipher {
    /**
     * The Android Keystore is loaded with no stream or password.
     */
    private val keyStore: KeyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    private fun getOrCreateKey(key: String): SecretKey {
        // Generates and stores a new key only if the alias is absent; otherwise it reads the
        // stored entry.
        return when (!keyStore.containsAlias(key)) {
            true -> KeyGenerator.getInstance("AES", "AndroidKeyStore").also {
                it.init(
                    KeyGenParameterSpec.Builder(key, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                        .setBlockModes("GCM")
                        .setEncryptionPaddings("NoPadding")
                        .build()
                )
            }.generateKey().also { keyStore.load(null) }
            else -> (keyStore.getEntry(key, null) as KeyStore.SecretKeyEntry).secretKey
        }
    }

    // Result format: tag length, IV and cipher text, separated by ']'
    fun encrypt(key: String, value: String): String {
        return with(Cipher.getInstance("AES/GCM/NoPadding")) {
            // No IV is given, so the cipher picks a fresh one on each call; that is why the IV
            // goes into the output.
            init(Cipher.ENCRYPT_MODE, getOrCreateKey(key))

            val bytes = value.toByteArray(StandardCharsets.UTF_8)
            val encryptedValue = doFinal(bytes)
            // For a 128-bit tag the result starts with "128]".
            val tagLength = parameters.getParameterSpec(GCMParameterSpec::class.java).tLen.toString()

            "$tagLength]${Base64.encodeToString(iv, Base64.NO_PADDING or Base64.NO_WRAP)}]${Base64.encodeToString(encryptedValue, Base64.NO_PADDING or Base64.NO_WRAP)}"
        }
    }

    fun decrypt(key: String, encrypted: String): String {
        // ']' does not occur in decimal digits or Base64, so encrypt's output splits into exactly
        // three parts.
        val split = encrypted.split(("]").toRegex()).toTypedArray()

        val tLen = Integer.parseInt(split[0])
        val iv = Base64.decode(split[1], Base64.NO_PADDING or Base64.NO_WRAP)
        val encryptedBytes = Base64.decode(split[2], Base64.NO_PADDING or Base64.NO_WRAP)

        return with(Cipher.getInstance("AES/GCM/NoPadding")) {
            init(Cipher.DECRYPT_MODE, getOrCreateKey(key), GCMParameterSpec(tLen, iv))

            // doFinal throws rather than returning text if the IV, the ciphertext or the key does
            // not match.
            doFinal(encryptedBytes).toString(StandardCharsets.UTF_8)
        }
    }

    fun deleteKey(key: String) {
        keyStore.deleteEntry(key)
    }
}
