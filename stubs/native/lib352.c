/*
 * Stand-in for the SDK's native library "352" (helper/lib352/AI.kt and nH.kt), which the first commit
 * loads but does not ship. Every answer is a keyed digest of the call's own input: 64-bit FNV-1a over
 * the key, the function's name and the arguments, as 16 hex digits. The key is the Java system
 * property "vng.sdk.lib352.key" (empty when unset). It holds no secret and decodes nothing.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t mix(uint64_t h, const char *s, char end) {
    for (; *s; s++) { h ^= (unsigned char)*s; h *= 1099511628211ULL; }
    h ^= (unsigned char)end; h *= 1099511628211ULL;
    return h;
}

static uint64_t mix_string(JNIEnv *env, uint64_t h, jstring value, char end) {
    if (value == NULL) return mix(h, "", end);
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    h = mix(h, s, end);
    (*env)->ReleaseStringUTFChars(env, value, s);
    return h;
}

/* The digest of name and args under the configured key; args is a String, a String[] or NULL. */
static jstring digest(JNIEnv *env, const char *name, jobject args, jstring second) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (jstring)(*env)->CallStaticObjectMethod(env, system, get,
            (*env)->NewStringUTF(env, "vng.sdk.lib352.key"), (*env)->NewStringUTF(env, ""));
    uint64_t h = 14695981039346656037ULL;
    h = mix_string(env, h, key, 0x1f);
    h = mix(h, name, 0x1f);
    if (args != NULL && (*env)->IsInstanceOf(env, args, (*env)->FindClass(env, "[Ljava/lang/String;"))) {
        jsize n = (*env)->GetArrayLength(env, (jobjectArray)args);
        for (jsize i = 0; i < n; i++)
            h = mix_string(env, h, (jstring)(*env)->GetObjectArrayElement(env, (jobjectArray)args, i), 0x1e);
    } else if (args != NULL) {
        h = mix_string(env, h, (jstring)args, 0x1e);
    }
    if (second != NULL) h = mix_string(env, h, second, 0x1e);
    char out[17];
    snprintf(out, sizeof out, "%016llx", (unsigned long long)h);
    return (*env)->NewStringUTF(env, out);
}

#define AI(name) Java_vng_com_sdk_internal_core_helper_lib352_AI_##name
#define NH(name) Java_vng_com_sdk_internal_core_helper_lib352_nH_##name

JNIEXPORT jstring JNICALL AI(logSecretKey)(JNIEnv *env, jobject self) { return digest(env, "logSecretKey", NULL, NULL); }
JNIEXPORT jstring JNICALL AI(prt)(JNIEnv *env, jobject self, jstring s) { return digest(env, "prt", s, NULL); }
JNIEXPORT jstring JNICALL AI(yml)(JNIEnv *env, jobject self, jobjectArray a) { return digest(env, "yml", a, NULL); }
JNIEXPORT jstring JNICALL AI(aIHelpSig)(JNIEnv *env, jobject self, jobjectArray a) { return digest(env, "aIHelpSig", a, NULL); }
JNIEXPORT jstring JNICALL AI(policySig)(JNIEnv *env, jobject self, jobjectArray a) { return digest(env, "policySig", a, NULL); }

JNIEXPORT jstring JNICALL NH(b)(JNIEnv *env, jobject self, jobjectArray a) { return digest(env, "b", a, NULL); }
JNIEXPORT jstring JNICALL NH(a)(JNIEnv *env, jobject self, jstring s) { return digest(env, "a", s, NULL); }
JNIEXPORT jstring JNICALL NH(f)(JNIEnv *env, jobject self, jstring key, jstring s) { return digest(env, "f", key, s); }
JNIEXPORT jstring JNICALL NH(latencyKey)(JNIEnv *env, jobject self) { return digest(env, "latencyKey", NULL, NULL); }
