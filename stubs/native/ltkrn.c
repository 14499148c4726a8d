/*
 * Stand-in for the native imaging engine: the kernel part of the library.
 */
#include "belvira.h"

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
    return JNI_VERSION_1_6;
}
