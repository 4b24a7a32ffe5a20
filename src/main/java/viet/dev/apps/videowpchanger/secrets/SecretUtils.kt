/*
 * Stores the app's constants in encrypted form and decrypts them on demand through two native
 * functions. The first native function supplies an IV and key pair, and the second runs the cipher
 * over Base64-decoded bytes. One shared instance caches the key pair in ivSpec and keySpec, and
 * caches each decrypted constant in its own field. decrypt calls loadKeys itself, so callers never
 * need to load keys first. When the native side returns nothing usable, the process is ended
 * through exitApp unless the caller passed exitOnFailure as false. The stored test device ids are
 * checked against the Android id, and the answer is cached in matchState.
 */
package viet.dev.apps.videowpchanger.secrets

import android.app.Activity
import android.content.Context
import android.util.Base64
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import viet.dev.apps.videowpchanger.AdConfigKey
import viet.dev.apps.videowpchanger.PreferenceStore
import viet.dev.apps.videowpchanger.app.MyApplication

/**
 * Only the companion's getInstance and obtain are synchronized; the instance fields are plain vars
 * that are read and written without locking.
 */
class SecretUtils {

    /**
     * Null means the preference has not been read yet. updateDeviceId replaces this value in
     * memory only.
     */
    private var deviceId: String? = null

    /**
     * An empty value means "not decrypted yet", so a getter whose decryption produced an empty
     * string tries again on its next call.
     */
    private var secretC: String = ""
    private var secretD: String = ""
    private var secretE: String = ""
    private var secretF: String = ""
    private var secretG: String = ""
    private var secretH: String = ""
    private var secretI: String = ""
    private var secretJ: String = ""
    private var secretK: String = ""
    private var secretL: String = ""
    private var secretM: String = ""
    private var secretN: String = ""
    private var secretO: String = ""
    private var secretP: String = ""
    private var secretQ: String = ""
    private var secretR: String = ""
    private var secretS: String = ""
    private var secretT: String = ""
    private var secretU: String = ""
    private var secretV: String = ""
    private var secretW: String = ""
    private var secretX: String = ""

    /**
     * -1 means not computed, 0 means checked with no match, and 1 means a stored id decrypted to
     * the Android id.
     */
    private var matchState: Int = -1
    /**
     * Both are filled together by loadKeys and stay null if the native result holds the wrong
     * types, which makes decrypt return an empty string.
     */
    private var ivSpec: IvParameterSpec? = null
    private var keySpec: SecretKeySpec? = null

    companion object {
        @Volatile
        private var instance: SecretUtils? = null
        /**
         * Callers expect exactly two elements, an IvParameterSpec at index 0 and a SecretKeySpec
         * at index 1, and they check this before casting.
         */
        private fun callNativeObjects(context: Context, charset: Charset, mode: Int, readerType: String?): Array<Any?>? {
            return f(context, charset, mode, readerType)
        }

        @JvmStatic
        @Synchronized
        fun getInstance(): SecretUtils {
            // Creation happens lazily under the class lock, and the volatile field makes the new
            // instance visible to other threads.
            if (instance == null) {
                instance = SecretUtils()
            }
            return instance ?: SecretUtils()
        }

        @JvmStatic
        @Synchronized
        fun obtain(
        ): SecretUtils {
            // Returns the same shared instance as getInstance.
            return getInstance()
        }

        /**
         * Every call here passes Cipher.DECRYPT_MODE. A null result is treated by callers as a
         * failed decryption.
         */
        private fun callNativeBytes(data: ByteArray, key: SecretKeySpec, iv: IvParameterSpec, mode: Int): ByteArray? {
            return g(data, key, iv, mode)
        }

        // Implemented in the native-helper library.
        @JvmStatic
        private external fun f(context: Context, charset: Charset, mode: Int, readerType: String?): Array<Any?>?

        @JvmStatic
        private external fun g(data: ByteArray, key: SecretKeySpec, iv: IvParameterSpec, mode: Int): ByteArray?

        init {
            // A load failure is swallowed. The external functions then throw UnsatisfiedLinkError
            // when first called, and decrypt catches that as a Throwable.
            try {
                System.loadLibrary("native-helper")
            } catch (_: Throwable) {
            }
        }

    }

    /**
     * Each getSecret method below follows this pattern: decrypt once, cache a non-empty result,
     * and let decryptText end the app on failure.
     */
    fun getSecretX(context: Context): String {
        if (secretX.isEmpty()) {
            secretX = decryptText(context, "")
        }
        return secretX
    }

    fun getSecretR(context: Context): String {
        if (secretR.isEmpty()) {
            secretR = decryptText(context, "")
        }
        return secretR
    }


    fun getSecretC(context: Context): String {
        if (secretC.isEmpty()) {
            secretC = decryptText(context, "")
        }
        return secretC
    }

    // The sign-in fallback of PurchaseManager.ensureFirebaseAuth, hidden like the other constants.
    fun getDefaultUser(context: Context): String = decryptText(context, "")

    /**
     * Unlike the getSecret methods, this value is not cached and is decrypted on every call.
     */
    fun getDefaultPassword(context: Context): String = decryptText(context, "")

    /**
     * Returns false for a null or empty id, or for one equal to the current id. Otherwise it
     * resets matchState so the next hasMatchingSegment call recomputes against the new list.
     */
    fun updateDeviceId(context: Context, newTestDeviceId: String?): Boolean {
        if (newTestDeviceId.isNullOrEmpty() || newTestDeviceId == getDeviceId(context)) {
            return false
        }
        deviceId = newTestDeviceId
        matchState = -1
        return true
    }

    // The stored test device ids form one '$'-separated string.
    fun hasMatchingSegment(context: Context): Boolean {
        if (matchState == -1) {
            // Setting 0 before the work means a missing list or a list with no match is remembered
            // as "no match", and the list is not scanned again.
            matchState = 0
            val deviceIds = getDeviceId(context)
            if (!deviceIds.isNullOrEmpty()) {
                // The '$' is escaped because it is an end anchor in a regex. For example,
                // "AAA$BBB" splits into "AAA" and "BBB".
                val deviceIdList = deviceIds.split("\\$".toRegex()).let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                } ?: return false
                for (deviceId in deviceIdList) {
                    // Entries containing '_' are skipped without being decrypted.
                    if (deviceId.contains("_")) {
                        continue
                    }
                    // exitOnFailure is false here, so an entry that fails to decrypt gives an
                    // empty string instead of ending the app.
                    val decryptedId = decrypt(context, deviceId, false)
                    if (MyApplication.getAndroidId() == decryptedId) {
                        matchState = 1
                        break
                    }
                }
            }
        }
        return matchState == 1
    }

    /**
     * Runs the native call only while a spec is missing, so after one successful load it does
     * nothing. A result of the wrong size ends the app.
     */
    fun loadKeys(context: Context) {
        if (ivSpec == null || keySpec == null) {
            val params = callNativeObjects(context, StandardCharsets.UTF_8, -1, null)
            if (params == null || params.size != 2) {
                exitApp(context)
            } else {
                if (params[0] is IvParameterSpec) {
                    ivSpec = params[0] as IvParameterSpec?
                }
                if (params[1] is SecretKeySpec) {
                    keySpec = params[1] as SecretKeySpec?
                }
            }
        }
    }

    /**
     * Mode -1 with an empty firstChar goes through the cached key pair in decryptText. Any other
     * combination asks the native side for a separate pair, which is not cached.
     */
    fun decryptAndStore(context: Context, key: String, mode: Int, firstChar: String) {
        if (mode == -1 && firstChar.isEmpty()) {
            decryptText(context, key)
            return
        }
        val charset = StandardCharsets.UTF_8
        val params = callNativeObjects(
            context, charset, mode,
            firstChar.takeIf { it.isNotEmpty() }
        )
        // A result that is missing, of the wrong length or of the wrong types ends the app before
        // any decoding.
        if (params == null || params.size != 2 || params[0] !is IvParameterSpec || params[1] !is SecretKeySpec) {
            exitApp(context)
            return
        }
        var decryptedData: ByteArray? = null
        try {
            // Base64.decode throws IllegalArgumentException on malformed input. It is caught
            // below, and the method then returns early.
            val encryptedData = Base64.decode(key, Base64.DEFAULT)
            val secretKeySpec = params[1] as SecretKeySpec
            val iv = params[0] as IvParameterSpec
            decryptedData = callNativeBytes(encryptedData, secretKeySpec, iv, Cipher.DECRYPT_MODE)
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        decryptedData?.toString(Charsets.UTF_8) ?: return

    }

    /**
     * Forces loadKeys through decryptText, so a native failure ends the app here rather than at
     * the first getter.
     */
    fun init(context: Context) {
        decryptText(context, "")
    }

    fun decryptText(context: Context, text: String): String {
        return decrypt(context, text, true)
    }

    /**
     * Key specs that are still missing return an empty string without exiting. A null cipher
     * result or any thrown error, such as bad Base64 or a link error, ends the app only when
     * exitOnFailure is true.
     */
    fun decrypt(context: Context, text: String, exitOnFailure: Boolean): String {
        try {
            loadKeys(context)

            if (ivSpec == null || keySpec == null) {
                return ""
            }

            val decodedText = Base64.decode(text, Base64.DEFAULT)
            val decryptedText = callNativeBytes(decodedText, keySpec!!, ivSpec!!, Cipher.DECRYPT_MODE)
            return if (decryptedText != null) {
                String(decryptedText, Charsets.UTF_8)
            } else {
                if (exitOnFailure) {
                    exitApp(context)
                }
                ""
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        if (exitOnFailure) exitApp(context)
        return ""
    }

    /**
     * finish closes the activity first, then System.exit ends the process. If exit returns or
     * throws (for example a SecurityException), the catch swallows it and the caller carries on.
     */
    fun exitApp(context: Context) {
        try {
            if (context is Activity) {
                context.finish()
            }
            System.exit(0)
            throw RuntimeException("System.exit returned normally, while it was supposed to halt JVM.")
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    fun getSecretS(context: Context): String {
        if (secretS.isEmpty()) {
            secretS = decryptText(context, "")
        }
        return secretS
    }

    fun getSecretT(context: Context): String {
        if (secretT.isEmpty()) {
            secretT = decryptText(context, "")
        }
        return secretT
    }

    fun getSecretK(context: Context): String {
        if (secretK.isEmpty()) {
            secretK = decryptText(context, "")
        }
        return secretK
    }

    fun getSecretL(context: Context): String {
        if (secretL.isEmpty()) {
            secretL = decryptText(context, "")
        }
        return secretL
    }

    fun getSecretM(context: Context): String {
        if (secretM.isEmpty()) {
            secretM = decryptText(context, "")
        }
        return secretM
    }

    fun getSecretN(context: Context): String {
        if (secretN.isEmpty()) {
            secretN = decryptText(context, "")
        }
        return secretN
    }

    /**
     * The result is getSecretC plus getSecretG in the test environment, or getSecretC plus
     * getSecretF otherwise. A non-empty config_url is returned as-is with no decryption.
     */
    fun buildKey(context: Context, isTestEnvironment: Boolean): String {
        // The setting "config_url" (a config file on a server of this machine), when set, is
        // downloaded in place of the hidden address.
        val configUrl = PreferenceStore.getInstance(context).getString("config_url")
        if (configUrl.isNotEmpty()) {
            return configUrl
        }
        val prefix = getSecretC(context)
        val suffix = if (isTestEnvironment) {
            getSecretG(context)
        } else {
            getSecretF(context)
        }
        return prefix + suffix
    }


    /**
     * If reading the preference throws, deviceId stays null and the next call tries the read
     * again.
     */
    fun getDeviceId(context: Context): String? {
        if (deviceId == null) {
            try {
                deviceId =
                    PreferenceStore.getInstance(context).getString(AdConfigKey.ERC_ENC_ID_TEST_DEVICE.key)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
        return deviceId
    }


    /**
     * buildKey uses this value as the suffix outside the test environment.
     */
    fun getSecretF(context: Context): String {
        if (secretF.isEmpty()) {
            secretF = decryptText(context, "")
        }
        return secretF
    }

    /**
     * buildKey uses this value as the suffix in the test environment.
     */
    fun getSecretG(context: Context): String {
        if (secretG.isEmpty()) {
            secretG = decryptText(context, "")
        }
        return secretG
    }

    fun getSecretE(context: Context): String {
        if (secretE.isEmpty()) {
            secretE = decryptText(context, "")
        }
        return secretE
    }

    fun getSecretD(context: Context): String {
        if (secretD.isEmpty()) {
            secretD = decryptText(context, "")
        }
        return secretD
    }

    fun getSecretH(context: Context): String {
        if (secretH.isEmpty()) {
            secretH = decryptText(context, "")
        }
        return secretH
    }

    fun getSecretI(context: Context): String {
        if (secretI.isEmpty()) {
            secretI = decryptText(context, "")
        }
        return secretI
    }

    fun getSecretJ(context: Context): String {
        if (secretJ.isEmpty()) {
            secretJ = decryptText(context, "")
        }
        return secretJ
    }

    fun getSecretU(context: Context): String {
        if (secretU.isEmpty()) {
            secretU = decryptText(context, "")
        }
        return secretU
    }

    fun getSecretW(context: Context): String {
        if (secretW.isEmpty()) {
            secretW = decryptText(context, "")
        }
        return secretW
    }

    fun getSecretV(context: Context): String {
        if (secretV.isEmpty()) {
            secretV = decryptText(context, "")
        }
        return secretV
    }
}
