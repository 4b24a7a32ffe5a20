/*
 * Stand-in for the app's native library "native-helper" (not available), written from the two
 * calls in secrets/SecretUtils.kt:
 *   f(context, charset, mode, readerType) -> Object[]{IvParameterSpec, SecretKeySpec}: an IV and an
 *     AES key that this stand-in makes itself (random, once per process); the app's keys are not here.
 *   g(data, key, iv, mode) -> the output of the AES/CBC/PKCS5Padding cipher run with the key, IV and
 *     Cipher mode it is handed, or null when the cipher fails.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <time.h>

static jbyte iv_bytes[16];
static jbyte key_bytes[16];
static int made = 0;

static void make_key(void) {
    if (made) return;
    FILE *r = fopen("/dev/urandom", "rb");
    if (r == NULL || fread(iv_bytes, 1, 16, r) != 16 || fread(key_bytes, 1, 16, r) != 16) {
        srand((unsigned) time(NULL));
        for (int i = 0; i < 16; i++) { iv_bytes[i] = (jbyte) rand(); key_bytes[i] = (jbyte) rand(); }
    }
    if (r != NULL) fclose(r);
    made = 1;
}

static jbyteArray bytes(JNIEnv *env, const jbyte *b, int n) {
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, b);
    return a;
}

static jobjectArray helper_f(JNIEnv *env) {
    make_key();
    jclass ivc = (*env)->FindClass(env, "javax/crypto/spec/IvParameterSpec");
    jclass kc = (*env)->FindClass(env, "javax/crypto/spec/SecretKeySpec");
    jclass oc = (*env)->FindClass(env, "java/lang/Object");
    if (ivc == NULL || kc == NULL || oc == NULL) return NULL;
    jobject iv = (*env)->NewObject(env, ivc, (*env)->GetMethodID(env, ivc, "<init>", "([B)V"),
                                   bytes(env, iv_bytes, 16));
    jobject key = (*env)->NewObject(env, kc, (*env)->GetMethodID(env, kc, "<init>", "([BLjava/lang/String;)V"),
                                    bytes(env, key_bytes, 16), (*env)->NewStringUTF(env, "AES"));
    jobjectArray res = (*env)->NewObjectArray(env, 2, oc, NULL);
    (*env)->SetObjectArrayElement(env, res, 0, iv);
    (*env)->SetObjectArrayElement(env, res, 1, key);
    return res;
}

static jbyteArray helper_g(JNIEnv *env, jbyteArray data, jobject key, jobject iv, jint mode) {
    jclass cc = (*env)->FindClass(env, "javax/crypto/Cipher");
    if (cc == NULL) return NULL;
    jobject cipher = (*env)->CallStaticObjectMethod(env, cc,
            (*env)->GetStaticMethodID(env, cc, "getInstance", "(Ljava/lang/String;)Ljavax/crypto/Cipher;"),
            (*env)->NewStringUTF(env, "AES/CBC/PKCS5Padding"));
    if ((*env)->ExceptionCheck(env)) goto fail;
    (*env)->CallVoidMethod(env, cipher,
            (*env)->GetMethodID(env, cc, "init", "(ILjava/security/Key;Ljava/security/spec/AlgorithmParameterSpec;)V"),
            mode, key, iv);
    if ((*env)->ExceptionCheck(env)) goto fail;
    jobject out = (*env)->CallObjectMethod(env, cipher, (*env)->GetMethodID(env, cc, "doFinal", "([B)[B"), data);
    if ((*env)->ExceptionCheck(env)) goto fail;
    return (jbyteArray) out;
fail:
    (*env)->ExceptionClear(env);
    return NULL;
}

/* The static methods of SecretUtils and of its Companion (Kotlin @JvmStatic external). */
JNIEXPORT jobjectArray JNICALL Java_viet_dev_apps_videowpchanger_secrets_SecretUtils_f(
        JNIEnv *env, jclass cls, jobject context, jobject charset, jint mode, jstring readerType) {
    return helper_f(env);
}

JNIEXPORT jbyteArray JNICALL Java_viet_dev_apps_videowpchanger_secrets_SecretUtils_g(
        JNIEnv *env, jclass cls, jbyteArray data, jobject key, jobject iv, jint mode) {
    return helper_g(env, data, key, iv, mode);
}

JNIEXPORT jobjectArray JNICALL Java_viet_dev_apps_videowpchanger_secrets_SecretUtils_00024Companion_f(
        JNIEnv *env, jobject self, jobject context, jobject charset, jint mode, jstring readerType) {
    return helper_f(env);
}

JNIEXPORT jbyteArray JNICALL Java_viet_dev_apps_videowpchanger_secrets_SecretUtils_00024Companion_g(
        JNIEnv *env, jobject self, jbyteArray data, jobject key, jobject iv, jint mode) {
    return helper_g(env, data, key, iv, mode);
}
