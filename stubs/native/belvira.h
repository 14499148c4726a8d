/*
 * Stand-in for the native imaging engine: shared declarations of the one library that
 * stubs/native/build.sh builds from every C file of stubs/native. The engine itself is not
 * rebuilt; its functions answer with the status codes below, which have the values of the
 * Java enumeration belvira.L_ERROR.
 */
#ifndef BELVIRA_STANDIN_H
#define BELVIRA_STANDIN_H

#include <jni.h>
#include <stdint.h>

#define SUCCESS                        1
#define FAILURE                        0
#define ERROR_NO_MEMORY               -1
#define ERROR_MEMORY_TOO_LOW          -2
#define ERROR_FILE_OPEN               -3
#define ERROR_FILE_FORMAT             -4
#define ERROR_INV_PARAMETER           -5
#define ERROR_USER_ABORT              -6
#define ERROR_NO_CHANGE               -7
#define ERROR_IMAGE_EMPTY             -8
#define ERROR_FEATURE_NOT_SUPPORTED   -9
#define ERROR_GRAY32_UNSUPPORTED     -10
#define ERROR_INTERNAL               -11
#define ERROR_BASIC_NOT_ENABLED      -12
#define ERROR_ANNOTATIONS_NOT_ENABLED -13
#define ERROR_FORMS_LOCKED           -14
#define ERROR_SVG_FILE_NOT_FLAT      -15
#define ERROR_INVALID_LICENSE        -16

#endif
