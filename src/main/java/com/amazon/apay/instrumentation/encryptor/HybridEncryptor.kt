package com.amazon.apay.instrumentation.encryptor

import android.util.Base64
import com.amazon.apay.instrumentation.constants.ClientPublicKeys
import java.security.Key
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Holds methods around Hybrid Encryption for encrypting data
 *
 * Mode 2 makes [toString] print the client id in angle brackets.
 */
internal class HybridEncryptor private constructor(private val mode : Int) {

    /**
     * Client ID whose public key encrypts the session key and which is sent with the payload
     */
    private lateinit var clientId : String

    /**
     * clientId stays uninitialized here. Reading it before it is assigned throws
     * UninitializedPropertyAccessException, and both encrypt and a mode-2 toString read it.
     */
    constructor() : this(1)

    /**
     * Overloaded constructor for HybridEncryptor
     */
    constructor(clientId: String, mode: Int) : this(mode) {
        this.clientId = clientId
    }

    /**
     * Encrypts the given string using AES/GCM/NoPadding and RSAES-OAEP
     * @param dataToBeEncrypted Plain text data that needs to be encrypted
     * @return Encrypted ciphertext
     * @throws Exception If any error occurs
     */
    fun encrypt(dataToBeEncrypted : String): Map<String, String> {
        val result : Map<String, String>

        try {
            // Generate a AES session key
            val aesKeyGenerator : KeyGenerator = KeyGenerator.getInstance("AES")
            // 256 bits gives a 32-byte key, and those encoded bytes are what the RSA step
            // encrypts.
            aesKeyGenerator.init(256)
            val sessionKey : Key = aesKeyGenerator.generateKey()

            // Use the session key for AES encryption
            val aesCipher : Cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val sessionKeySpec: SecretKeySpec = SecretKeySpec(sessionKey.encoded, "AES")
            // The IV is as long as the cipher's block size, 16 bytes for AES. It is freshly random
            // on every call, and every call also gets a new session key.
            val requestIv = ByteArray(aesCipher.blockSize)
            SecureRandom().nextBytes(requestIv)
            aesCipher.init(Cipher.ENCRYPT_MODE, sessionKeySpec, IvParameterSpec(requestIv))
            // toByteArray encodes as UTF-8. In GCM mode the output is the ciphertext followed by
            // the authentication tag.
            val encryptedData = aesCipher.doFinal(dataToBeEncrypted.toByteArray())

            // Encrypt the session key using RSA
            val kfEncryptedSessionKey = encryptSessionKey(sessionKey)
            // All three parts must travel together: the wrapped key recovers the AES key, and the
            // IV is needed to decrypt the data.
            result = encodePayload(kfEncryptedSessionKey, encryptedData, requestIv)
        } catch (e: Exception) {
            // Any failure, including one already wrapped by encryptSessionKey, is wrapped again
            // with its cause kept.
            throw Exception("Exception occured while encrypting data using AES encryption algorithm.", e)
        }

        return result
    }

    /**
     * Method to encrypt session key using RSA
     * @param sessionKey Session that is to be encrypted
     * @return Encrypted session key
     */
    private fun encryptSessionKey(sessionKey : Key) : ByteArray {
        val encryptedSessionKey : ByteArray
        val kfEncryptedSessionKey : ByteArray

        //Get the imported public key from Base64 Representation
        val keySpec = X509EncodedKeySpec(Base64.decode(ClientPublicKeys.publicKeys[clientId]!!.toByteArray(), Base64.NO_WRAP))
        // Key decoding runs outside the try below. A missing client id or a malformed key
        // therefore reaches encrypt's handler unwrapped.
        val kf = KeyFactory.getInstance("RSA")
        val importedPublicKey = kf.generatePublic(keySpec)

        try {
            // The private-key holder must unwrap with the same OAEP SHA-1/MGF1 padding.
            val rsaCipher : Cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
            rsaCipher.init(Cipher.ENCRYPT_MODE, importedPublicKey)
            encryptedSessionKey = rsaCipher.doFinal(sessionKey.encoded)
            kfEncryptedSessionKey = encryptedSessionKey

        } catch(e: Exception) {
            throw Exception("Exception occured while encrypting session key using RSA encryption algorithm.",e)
        }

        return kfEncryptedSessionKey
    }

    /**
     * Method to encode the encrypted payload parts as Base64 strings together with the client id
     */
    fun encodePayload(kfEncryptedSessionKey : ByteArray, encryptedData : ByteArray, requestIv : ByteArray) : Map<String, String> {
        // Flags 11: URL_SAFE, NO_WRAP and NO_PADDING.
        val encodedRequestBody = String(Base64.encode(encryptedData, 11), Charsets.UTF_8)
        val encodedRequestIv = String(Base64.encode(requestIv, 11), Charsets.UTF_8)
        val encodedSessionKey = String(Base64.encode(kfEncryptedSessionKey, 11), Charsets.UTF_8)

        // These key names are the payload field names. clientId tells which public key wrapped the
        // session key.
        return mapOf(
            "encryptedData" to encodedRequestBody,
            "iv" to encodedRequestIv,
            "encryptedSessionKey" to encodedSessionKey,
            "clientId" to clientId)
    }

    @Override
    override fun toString(): String {
        var result : String

        // Every mode other than 2 falls back to the default Object representation.
        result = when(mode) {
            2 -> "<$clientId>"
            else -> super.toString()
        }

        return result
    }
}
