/* Stand-in for libgame, the cocos2d-x game's native library: logs each call through android.util.Log. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_lanrodex_comm_GameNative_nativeBuyGameCallBack(JNIEnv *env, jobject self, jint result)
{
	char text[48];
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	snprintf(text, sizeof text, "nativeBuyGameCallBack %d", result);
	(*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "libgame"), (*env)->NewStringUTF(env, text));
}
