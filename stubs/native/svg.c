/*
 * Stand-in for the native SVG engine behind the Java binding belvira.svg.Ltsvg. The engine is not
 * part of this project and is not rebuilt: no SVG is parsed, rendered, written or changed here.
 * The callback thunks that a document creates are kept as weak global references to their Java
 * objects and released again, and freeing a node succeeds; every other entry leaves its outputs
 * untouched and answers with the engine's error code for a feature that the licence does not
 * enable (ERROR_BASIC_NOT_ENABLED of belvira.h, since no licence is set). Entries that return data
 * report that code through their errorCode array and return null.
 */
#include "belvira.h"

#define SVG_FN(name) Java_belvira_svg_Ltsvg_##name

/* Answers a call that returns data: the refusal goes to errorCode[0]. */
static void refuse(JNIEnv *env, jintArray errorCode)
{
    jint code = ERROR_BASIC_NOT_ENABLED;
    if (errorCode != NULL && (*env)->GetArrayLength(env, errorCode) > 0)
        (*env)->SetIntArrayRegion(env, errorCode, 0, 1, &code);
}

JNIEXPORT jint JNICALL SVG_FN(CreateSvgJNICallbackThunk)(JNIEnv *env, jclass cls, jobject pCallback, jlongArray callbackThunk)
{
    jobject thunk;
    if (callbackThunk == NULL || (*env)->GetArrayLength(env, callbackThunk) < 1)
        return ERROR_INV_PARAMETER;
    thunk = (*env)->NewWeakGlobalRef(env, pCallback);
    if (thunk == NULL)
        return ERROR_NO_MEMORY;
    {
        jlong handle = (jlong) (intptr_t) thunk;
        (*env)->SetLongArrayRegion(env, callbackThunk, 0, 1, &handle);
    }
    return SUCCESS;
}

JNIEXPORT jint JNICALL SVG_FN(DeleteSvgJNICallbackThunk)(JNIEnv *env, jclass cls, jlong pCallbackThunk)
{
    if (pCallbackThunk != 0)
        (*env)->DeleteWeakGlobalRef(env, (jweak) (intptr_t) pCallbackThunk);
    return SUCCESS;
}

JNIEXPORT jint JNICALL SVG_FN(SvgAddElementIDs)(JNIEnv *env, jclass cls, jlong document)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgApplyRedact)(JNIEnv *env, jclass cls, jlong document, jobject redaction)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgApplyViewPerspective)(JNIEnv *env, jclass cls, jlongArray document, jint mode, jboolean apply)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgBeginRenderOptimizeDocument)(JNIEnv *env, jclass cls, jlong document)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgBeginUpdateDocument)(JNIEnv *env, jclass cls, jlong document)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgCalculateBounds)(JNIEnv *env, jclass cls, jlong document, jboolean recalculateViewPort)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgCopyDocument)(JNIEnv *env, jclass cls, jlong document, jlongArray newDocument)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgCreateDocument)(JNIEnv *env, jclass cls, jlongArray newDocument, jint version)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgDecodeDataUriToFile)(JNIEnv *env, jclass cls, jstring fileName, jobject dataUri)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jbyteArray JNICALL SVG_FN(SvgDecodeDataUriToMemory)(JNIEnv *env, jclass cls, jobject dataUri, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jint JNICALL SVG_FN(SvgDrawDocument)(JNIEnv *env, jclass cls, jlong document, jlong graphics, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jstring JNICALL SVG_FN(SvgEncodeDataUriFromFile)(JNIEnv *env, jclass cls, jstring fileName, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jstring JNICALL SVG_FN(SvgEncodeDataUriFromMemory)(JNIEnv *env, jclass cls, jbyteArray data, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jint JNICALL SVG_FN(SvgEndRenderOptimizeDocument)(JNIEnv *env, jclass cls, jlong document)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgEndUpdateDocument)(JNIEnv *env, jclass cls, jlong document)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgEnumerateElements)(JNIEnv *env, jclass cls, jlong document, jint direction, jlong pFIlter, jobject userData)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgFlatDocument)(JNIEnv *env, jclass cls, jlong srcDocument, jlongArray newDocument, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgFreeNode)(JNIEnv *env, jclass cls, jlong pNode)
{
    return SUCCESS;
}

JNIEXPORT jint JNICALL SVG_FN(SvgGetBounds)(JNIEnv *env, jclass cls, jlong document, jobject bounds)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgGetDocumentVersion)(JNIEnv *env, jclass cls, jlong document, jintArray version)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jstring JNICALL SVG_FN(SvgGetElementAttributeValue)(JNIEnv *env, jclass cls, jlong pElement, jstring name, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jobject JNICALL SVG_FN(SvgGetElementBounds)(JNIEnv *env, jclass cls, jlong pElement, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jstring JNICALL SVG_FN(SvgGetElementName)(JNIEnv *env, jclass cls, jlong pElement, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jint JNICALL SVG_FN(SvgGetElementType)(JNIEnv *env, jclass cls, jlong pElement, jintArray errorCode)
{
    refuse(env, errorCode);
    return 0;
}

JNIEXPORT jstring JNICALL SVG_FN(SvgGetElementValue)(JNIEnv *env, jclass cls, jlong pElement, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jint JNICALL SVG_FN(SvgGetMaximumElements)(JNIEnv *env, jclass cls, jlong document)
{
    return 0;
}

JNIEXPORT jint JNICALL SVG_FN(SvgIsFlatDocument)(JNIEnv *env, jclass cls, jlong document, jbooleanArray isFlat)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jboolean JNICALL SVG_FN(SvgIsRenderOptimizedDocument)(JNIEnv *env, jclass cls, jlong document)
{
    return JNI_FALSE;
}

JNIEXPORT jint JNICALL SVG_FN(SvgLoadDocument)(JNIEnv *env, jclass cls, jstring fileName, jlongArray newDocument, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgLoadDocumentMemory)(JNIEnv *env, jclass cls, jbyteArray data, jint offset, jint size, jlongArray newDocument, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgMergeDocuments)(JNIEnv *env, jclass cls, jlong targetDocument, jlong sourceDocument, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgOptimizeViewDocument)(JNIEnv *env, jclass cls, jlongArray newDocument)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgParseDataUri)(JNIEnv *env, jclass cls, jstring value, jobject dataUri)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgRasterizeDocument)(JNIEnv *env, jclass cls, jlong document, jlong bitmap, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgRemoveElementAttribute)(JNIEnv *env, jclass cls, jlong pElement, jstring name)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgResizeDocument)(JNIEnv *env, jclass cls, jlong document, jdouble size)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSaveDocument)(JNIEnv *env, jclass cls, jstring fileName, jlong document, jobject options)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jbyteArray JNICALL SVG_FN(SvgSaveDocumentMemory)(JNIEnv *env, jclass cls, jlong document, jobject options, jintArray errorCode)
{
    refuse(env, errorCode);
    return NULL;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetBounds)(JNIEnv *env, jclass cls, jlong document, jobject bounds)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetDocumentVersion)(JNIEnv *env, jclass cls, jlong document, jint version)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetElementAttributeValue)(JNIEnv *env, jclass cls, jlong pElement, jstring name, jstring value)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetElementValue)(JNIEnv *env, jclass cls, jlong pElement, jstring value)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetFilterElementsCallback)(JNIEnv *env, jclass cls, jlong document, jlong pCallback, jobject filterCallback)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetFlatDocument)(JNIEnv *env, jclass cls, jlong document, jboolean isFlat)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetMaximumElements)(JNIEnv *env, jclass cls, jlong document, jint count)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSetShutdownData)(JNIEnv *env, jclass cls, jlong document, jlong hData, jint lSize)
{
    return ERROR_BASIC_NOT_ENABLED;
}

JNIEXPORT jint JNICALL SVG_FN(SvgSortElements)(JNIEnv *env, jclass cls, jlong document, jobject options, jlong pSort, jobject sortData)
{
    return ERROR_BASIC_NOT_ENABLED;
}
