/*
 * Stand-in for libmegjb, the Cocos2d-x C++ game behind the Java side's native methods.
 * The game itself is not rebuilt: each native method only prints its name and arguments
 * as a line "native: name(args)" on System.out.
 */
#include <jni.h>
#include <stdio.h>
#include <stdarg.h>

static void say(JNIEnv *env, const char *fmt, ...)
{
	char line[1024];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, sys,
			(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	jclass ps = (*env)->GetObjectClass(env, out);
	(*env)->CallVoidMethod(env, out, (*env)->GetMethodID(env, ps, "println", "(Ljava/lang/String;)V"),
			(*env)->NewStringUTF(env, line));
}

/* UTF-8 text of a Java string, or "null"; the caller releases it with str_done. */
static const char *str(JNIEnv *env, jstring s)
{
	return s ? (*env)->GetStringUTFChars(env, s, NULL) : "null";
}

static void str_done(JNIEnv *env, jstring s, const char *c)
{
	if (s)
		(*env)->ReleaseStringUTFChars(env, s, c);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_Native_exitGame(JNIEnv *env, jclass c)
{
	say(env, "native: exitGame()");
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_Native_videoFinished(JNIEnv *env, jclass c, jint result)
{
	say(env, "native: videoFinished(%d)", result);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_Native_setUmengChannel(JNIEnv *env, jclass c, jstring channel)
{
	const char *s = str(env, channel);
	say(env, "native: setUmengChannel(%s)", s);
	str_done(env, channel, s);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_Native_passActivityInstanceToNative(JNIEnv *env, jclass c, jobject o)
{
	jclass cls = (*env)->GetObjectClass(env, o);
	jstring name = (jstring) (*env)->CallObjectMethod(env, cls,
			(*env)->GetMethodID(env, (*env)->GetObjectClass(env, cls), "getName", "()Ljava/lang/String;"));
	const char *s = str(env, name);
	say(env, "native: passActivityInstanceToNative(%s)", s);
	str_done(env, name, s);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_GameActivity_onWindowChange(JNIEnv *env, jobject o)
{
	say(env, "native: onWindowChange()");
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_GameActivity_onWindowChange1(JNIEnv *env, jobject o)
{
	say(env, "native: onWindowChange1()");
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_GameActivity_sendReward(JNIEnv *env, jobject o,
		jint r1, jint r2, jint r3, jint r4, jint r5)
{
	say(env, "native: sendReward(%d,%d,%d,%d,%d)", r1, r2, r3, r4, r5);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_PaymentHelper_onPaymentResult(JNIEnv *env, jobject o,
		jint eventType, jint chargeId, jint chargeType)
{
	say(env, "native: onPaymentResult(%d,%d,%d)", eventType, chargeId, chargeType);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_PaymentHelper_cdKeyResult(JNIEnv *env, jobject o,
		jint type, jint svipType, jint status)
{
	say(env, "native: cdKeyResult(%d,%d,%d)", type, svipType, status);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_PaymentHelper_addRankData(JNIEnv *env, jobject o,
		jstring uid, jstring nickname, jstring rank, jstring score)
{
	const char *u = str(env, uid), *n = str(env, nickname), *r = str(env, rank), *s = str(env, score);
	say(env, "native: addRankData(%s,%s,%s,%s)", u, n, r, s);
	str_done(env, uid, u);
	str_done(env, nickname, n);
	str_done(env, rank, r);
	str_done(env, score, s);
}

JNIEXPORT void JNICALL Java_com_obtalor_happybubble_PaymentHelper_nickNameSucess(JNIEnv *env, jobject o)
{
	say(env, "native: nickNameSucess()");
}
