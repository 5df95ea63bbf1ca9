/*
 * Stands in for the Prolog system's plc_java library: the native half of beldanex.plc.Plc
 * (chdir) and of beldanex.cg.CgEvent. The Prolog system's event queue is not rebuilt: each
 * event is printed as one line naming it and its values, e.g. action_event(3).
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <unistd.h>

#define EVENT(name) JNIEXPORT void JNICALL \
    Java_beldanex_cg_CgEvent_post_1##name##_1event_1to_1beldanex

static void say(const char *format, ...)
{
    va_list ap;
    va_start(ap, format);
    vprintf(format, ap);
    va_end(ap);
    fflush(stdout);
}

EVENT(mouse)(JNIEnv *env, jclass c, jint h, jint e, jint x, jint y, jint n, jint m)
{
    say("mouse_event(%d,%d,%d,%d,%d,%d)\n", h, e, x, y, n, m);
}

EVENT(window)(JNIEnv *env, jclass c, jint h, jint e)
{
    say("window_event(%d,%d)\n", h, e);
}

EVENT(focus)(JNIEnv *env, jclass c, jint h, jint e)
{
    say("focus_event(%d,%d)\n", h, e);
}

EVENT(key)(JNIEnv *env, jclass c, jint h, jint e, jint k, jchar ch, jint m)
{
    say("key_event(%d,%d,%d,%d,%d)\n", h, e, k, ch, m);
}

EVENT(component)(JNIEnv *env, jclass c, jint h, jint e, jint x, jint y, jint w, jint ht)
{
    say("component_event(%d,%d,%d,%d,%d,%d)\n", h, e, x, y, w, ht);
}

EVENT(action)(JNIEnv *env, jclass c, jint h)
{
    say("action_event(%d)\n", h);
}

EVENT(text)(JNIEnv *env, jclass c, jint h, jstring info)
{
    const char *s = (*env)->GetStringUTFChars(env, info, NULL);
    say("text_event(%d,%s)\n", h, s);
    (*env)->ReleaseStringUTFChars(env, info, s);
}

EVENT(item)(JNIEnv *env, jclass c, jint h, jint item, jint state)
{
    say("item_event(%d,%d,%d)\n", h, item, state);
}

EVENT(adjustment)(JNIEnv *env, jclass c, jint h, jint type, jint value)
{
    say("adjustment_event(%d,%d,%d)\n", h, type, value);
}

/* Changes the process's working directory: 0 when done */
JNIEXPORT jint JNICALL Java_beldanex_plc_Plc_chdir(JNIEnv *env, jclass c, jstring dir)
{
    const char *s = (*env)->GetStringUTFChars(env, dir, NULL);
    int r = chdir(s);
    (*env)->ReleaseStringUTFChars(env, dir, s);
    return r;
}
