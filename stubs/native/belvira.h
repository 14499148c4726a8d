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


/* Bits of BITMAPHANDLE.Flags */
#define BITMAP_ALLOCATED              0x0001

/* BITMAPHANDLE.Order: the values of belvira.RasterByteOrder */
#define ORDER_RGB                      0
#define ORDER_BGR                      1
#define ORDER_GRAY                     2

/* BITMAPHANDLE.ViewPerspective: the values of belvira.RasterViewPerspective */
#define TOP_LEFT                       1

/* Region combine modes: the values of belvira.RasterRegionCombineMode */
#define RGN_SET                        1
#define RGN_ANDNOTRGN                  3
#define RGN_OR                         4
#define RGN_SETNOT                     6

typedef struct RGBQUAD {
    uint8_t rgbBlue, rgbGreen, rgbRed, rgbReserved;
} RGBQUAD;

/* A region: a mask of Width x Height bytes (1 = inside) whose top-left pixel is (Left, Top). */
typedef struct RGNMASK {
    int32_t Left, Top, Width, Height;
    uint8_t *Bits;
} RGNMASK;

/*
 * A bitmap: Height rows of BytesPerLine bytes (a multiple of 4), the first row at the top.
 * 24-bit pixels are 3 bytes and 32-bit pixels 4 bytes in Order (BGR: blue first); 8-bit and
 * 1-bit pixels index Palette (the most significant bit is the leftmost 1-bit pixel).
 */
typedef struct BITMAPHANDLE {
    int32_t uStructSize;
    int32_t Flags;
    int32_t Width, Height, BitsPerPixel, BytesPerLine;
    int32_t Order, ViewPerspective;
    int32_t XResolution, YResolution;
    int32_t LowBit, HighBit;
    int64_t Size;
    uint8_t *Data;
    RGBQUAD *Palette;
    int32_t Colors;
    RGNMASK *Region;
} BITMAPHANDLE;

/* A list of bitmaps (each item owned by the list). */
typedef struct BITMAPLIST {
    int32_t Count, Capacity;
    BITMAPHANDLE **Items;
} BITMAPLIST;

/* The structures behind the Java proxies ltkrn.L_POINT, L_POINTD, L_SIZED, L_RECTD, L_MATRIX. */
typedef struct L_POINT { int32_t x, y; } L_POINT;
typedef struct L_POINTD { double x, y; } L_POINTD;
typedef struct L_SIZED { double width, height; } L_SIZED;
typedef struct L_RECTD { double x, y, width, height; } L_RECTD;
typedef struct L_MATRIX { double M11, M12, M21, M22, OffsetX, OffsetY; } L_MATRIX;

/* Kernel services for every part of the library (ltkrn.c). */
int krn_allocate(BITMAPHANDLE *bitmap, int width, int height, int bitsPerPixel, int order);
void krn_free(BITMAPHANDLE *bitmap);
int krn_copy(BITMAPHANDLE *destination, const BITMAPHANDLE *source);
uint32_t krn_get_pixel(const BITMAPHANDLE *bitmap, int row, int column);      /* 0x00BBGGRR */
void krn_set_pixel(BITMAPHANDLE *bitmap, int row, int column, uint32_t colorRef);
static inline BITMAPHANDLE *krn_bitmap(jlong handle) { return (BITMAPHANDLE *) (intptr_t) handle; }

#endif
