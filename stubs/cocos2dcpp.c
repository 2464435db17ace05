/* Stand-in for the game's native library cocos2dcpp (engine and game are not here):
   the game's side of MainActivity's two native calls, each logged under the tag cocos2dcpp. */
#include <jni.h>
#include <stdio.h>

static void tellGame(JNIEnv *env, const char *text) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_eltero_mcddx_MainActivity_buyCoinSuccess(JNIEnv *env, jclass cls, jint nCoin) {
	char text[32];
	snprintf(text, sizeof text, "buyCoinSuccess %d", nCoin);
	tellGame(env, text);
}

JNIEXPORT void JNICALL Java_com_eltero_mcddx_MainActivity_buyCoinFaild(JNIEnv *env, jclass cls) {
	tellGame(env, "buyCoinFaild");
}
