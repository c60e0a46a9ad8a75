/*
 * Decides whether an installed package is signed with one specific certificate. isAmazonSignature
 * accepts only packages with exactly one signature and passes it to the fingerprint check. That
 * check parses the signature as an X.509 certificate, hashes the certificate's encoding with
 * SHA-256, turns the digest into lowercase hex and compares it with a fixed fingerprint.
 * isIntentHandledByAmazon applies the same test to whichever activity an intent resolves to.
 * Parsing and hashing errors are reported through MetricsLogger and count as no match.
 */
package com.amazon.android.apay.upi.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

internal object SignatureValidator {

    /**
     * Check if amazon app is present and is with correct signature or not
     *
     * @param context     Context instance.
     * @param packageInfo PackageInfo of an installed app.
     * @return Boolean indicating the signature matching if app is M-Shop or not.
     */
    fun isAmazonSignature(context: Context, packageInfo: PackageInfo): Boolean {
        val signatures = packageInfo.signatures
        // A package with zero or several signers is rejected outright; none of its signatures is
        // checked.
        return if (signatures.size == 1) {
            val signature = signatures[0]
            validateSignatureFingerprint(context, signature)
        } else false
    }

    /**
     * Validates signature of amazon shopping app against the expected SHA-256 certificate fingerprint
     *
     * @param context   Context instance.
     * @param signature Signature of an installed app.
     * @return Boolean indicating whether the signature matches the expected fingerprint.
     */
    private fun validateSignatureFingerprint(
        context: Context,
        signature: Signature
    ): Boolean {
        try {
            val inputStream = ByteArrayInputStream(signature.toByteArray())
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val certificate: Certificate =
                certificateFactory.generateCertificate(inputStream)
            inputStream.close()
            // The parsed certificate is encoded again before hashing, so the digest covers the
            // certificate's own encoding.
            val encoded = certificate.encoded
            val messageDigest: ByteArray? =
                MessageDigest.getInstance("SHA-256").digest(encoded)
            val hexadecimalFingPrint = messageDigest?.let {
                StringBuffer().run {
                    for (index in it.indices) {
                        // Masking with 255 maps a signed byte into 0..255 before formatting. For
                        // example, byte -1 becomes 255 and gives ff, while byte 10 gives a, which
                        // the length check pads to 0a. Each byte therefore always yields two hex
                        // digits.
                        val aByte = Integer.toHexString(it[index].toInt() and 255)
                        if (aByte.length == 1) {
                            append("0")
                        }
                        append(aByte)
                    }

                    toString()
                }
            }
            // The constant is on the left, so a null fingerprint simply compares unequal.
            if ("2f19adeb284eb36f7f07786152b9a1d14b21653203ad0b04ebbf9c73ab6d7625" == hexadecimalFingPrint) {
                return true
            }
        }catch (certificateException: CertificateException) {
            MetricsLogger.sendMetric(
                "CertificateException getting Fingerprint.",
                "SignatureValidation",
                context,
                null,
                null,
                certificateException.stackTraceToString()
            )
        }catch (noSuchAlgorithmException: NoSuchAlgorithmException) {
            MetricsLogger.sendMetric(
                "NoSuchAlgorithmException getting Fingerprint.",
                "SignatureValidation",
                context,
                null,
                null,
                noSuchAlgorithmException.stackTraceToString()
            )
        }catch (ioException: IOException) {
            MetricsLogger.sendMetric(
                "IOException getting Fingerprint.",
                "SignatureValidation",
                context,
                null,
                null,
                ioException.stackTraceToString()
            )
        }
        // Reached on a fingerprint mismatch or on any of the three caught exceptions; other
        // exceptions propagate to the caller.
        return false
    }

    fun isIntentHandledByAmazon(intent: Intent, activity: Activity): Boolean {

        // The intent is resolved twice with the same flags. When no activity resolves, the result
        // is false and no package lookup is made.
        return if (intent.resolveActivityInfo(activity.packageManager, 0) != null) {
            val packageInfo = activity.packageManager.getPackageInfo(
                intent.resolveActivityInfo(activity.packageManager, 0).packageName,
                PackageManager.GET_SIGNATURES
            )

            isAmazonSignature(
                activity,
                packageInfo
            )
        } else {
            false
        }
    }
}
