/*
 * Stand-in for the native imaging engine: the kernel part of the library, the natives of the
 * binding class belvira.ltkrn_2. Bitmap memory works for real: bitmap handles, pixel data,
 * palettes, copies, bitmap lists, regions and raw memory. Status codes are those of belvira.h.
 */
#include <stdlib.h>
#include <string.h>
#include "belvira.h"

#define JNIFN(name) JNICALL Java_belvira_ltkrn_12_##name

static jlong to_jlong(const void *p) { return (jlong) (intptr_t) p; }
static void *from_jlong(jlong p) { return (void *) (intptr_t) p; }

/* ---------------------------------------------------------------- bitmaps */

static int bytes_per_line(int width, int bitsPerPixel)
{
    return (int) ((((int64_t) width * bitsPerPixel + 31) / 32) * 4);
}

static int valid_depth(int bitsPerPixel)
{
    return bitsPerPixel == 1 || bitsPerPixel == 8 || bitsPerPixel == 24 || bitsPerPixel == 32;
}

static void rgn_delete(RGNMASK *region)
{
    if (region) {
        free(region->Bits);
        free(region);
    }
}

static RGNMASK *rgn_copy(const RGNMASK *region)
{
    RGNMASK *copy;
    if (!region)
        return NULL;
    copy = malloc(sizeof(RGNMASK));
    if (!copy)
        return NULL;
    *copy = *region;
    copy->Bits = malloc((size_t) region->Width * region->Height + 1);
    if (!copy->Bits) {
        free(copy);
        return NULL;
    }
    memcpy(copy->Bits, region->Bits, (size_t) region->Width * region->Height);
    return copy;
}

void krn_free(BITMAPHANDLE *bitmap)
{
    free(bitmap->Data);
    free(bitmap->Palette);
    rgn_delete(bitmap->Region);
    bitmap->Data = NULL;
    bitmap->Palette = NULL;
    bitmap->Region = NULL;
    bitmap->Colors = 0;
    bitmap->Size = 0;
    bitmap->Flags &= ~BITMAP_ALLOCATED;
}

int krn_allocate(BITMAPHANDLE *bitmap, int width, int height, int bitsPerPixel, int order)
{
    int i, colors;
    if (width <= 0 || height <= 0 || !valid_depth(bitsPerPixel))
        return ERROR_INV_PARAMETER;
    krn_free(bitmap);
    bitmap->uStructSize = sizeof(BITMAPHANDLE);
    bitmap->Width = width;
    bitmap->Height = height;
    bitmap->BitsPerPixel = bitsPerPixel;
    bitmap->BytesPerLine = bytes_per_line(width, bitsPerPixel);
    bitmap->Order = bitsPerPixel <= 8 ? ORDER_GRAY : order;
    if (bitmap->ViewPerspective == 0)
        bitmap->ViewPerspective = TOP_LEFT;
    if (bitmap->XResolution == 0)
        bitmap->XResolution = 96;
    if (bitmap->YResolution == 0)
        bitmap->YResolution = 96;
    bitmap->LowBit = 0;
    bitmap->HighBit = (bitsPerPixel <= 8 ? bitsPerPixel : 8) - 1;
    bitmap->Size = (int64_t) bitmap->BytesPerLine * height;
    bitmap->Data = calloc((size_t) bitmap->Size, 1);
    if (!bitmap->Data)
        return ERROR_NO_MEMORY;
    if (bitsPerPixel <= 8) {
        /* grayscale palette: 0 black ... last white */
        colors = 1 << bitsPerPixel;
        bitmap->Palette = malloc(sizeof(RGBQUAD) * colors);
        if (!bitmap->Palette) {
            krn_free(bitmap);
            return ERROR_NO_MEMORY;
        }
        for (i = 0; i < colors; i++) {
            uint8_t v = (uint8_t) (i * 255 / (colors - 1));
            bitmap->Palette[i].rgbBlue = bitmap->Palette[i].rgbGreen = bitmap->Palette[i].rgbRed = v;
            bitmap->Palette[i].rgbReserved = 0;
        }
        bitmap->Colors = colors;
    }
    bitmap->Flags |= BITMAP_ALLOCATED;
    return SUCCESS;
}

int krn_copy(BITMAPHANDLE *destination, const BITMAPHANDLE *source)
{
    BITMAPHANDLE copy = *source;
    copy.Data = NULL;
    copy.Palette = NULL;
    copy.Region = NULL;
    if (source->Data) {
        copy.Data = malloc((size_t) source->Size);
        if (!copy.Data)
            return ERROR_NO_MEMORY;
        memcpy(copy.Data, source->Data, (size_t) source->Size);
    }
    if (source->Palette) {
        copy.Palette = malloc(sizeof(RGBQUAD) * source->Colors);
        if (!copy.Palette) {
            free(copy.Data);
            return ERROR_NO_MEMORY;
        }
        memcpy(copy.Palette, source->Palette, sizeof(RGBQUAD) * source->Colors);
    }
    if (source->Region) {
        copy.Region = rgn_copy(source->Region);
        if (!copy.Region) {
            free(copy.Data);
            free(copy.Palette);
            return ERROR_NO_MEMORY;
        }
    }
    if (destination != source)
        krn_free(destination);
    *destination = copy;
    return SUCCESS;
}

static uint32_t palette_color(const BITMAPHANDLE *bitmap, int index)
{
    const RGBQUAD *q;
    if (!bitmap->Palette || index >= bitmap->Colors)
        return 0;
    q = &bitmap->Palette[index];
    return q->rgbRed | (q->rgbGreen << 8) | ((uint32_t) q->rgbBlue << 16);
}

uint32_t krn_get_pixel(const BITMAPHANDLE *bitmap, int row, int column)
{
    const uint8_t *line = bitmap->Data + (size_t) row * bitmap->BytesPerLine;
    const uint8_t *p;
    switch (bitmap->BitsPerPixel) {
    case 1:
        return palette_color(bitmap, (line[column >> 3] >> (7 - (column & 7))) & 1);
    case 8:
        return palette_color(bitmap, line[column]);
    default:
        p = line + (size_t) column * (bitmap->BitsPerPixel / 8);
        if (bitmap->Order == ORDER_RGB)
            return p[0] | (p[1] << 8) | ((uint32_t) p[2] << 16);
        return p[2] | (p[1] << 8) | ((uint32_t) p[0] << 16);
    }
}

static int nearest_palette_index(const BITMAPHANDLE *bitmap, uint32_t colorRef)
{
    int i, best = 0;
    long bestDistance = -1;
    int r = colorRef & 0xFF, g = (colorRef >> 8) & 0xFF, b = (colorRef >> 16) & 0xFF;
    for (i = 0; i < bitmap->Colors; i++) {
        long dr = bitmap->Palette[i].rgbRed - r, dg = bitmap->Palette[i].rgbGreen - g,
             db = bitmap->Palette[i].rgbBlue - b;
        long distance = dr * dr + dg * dg + db * db;
        if (bestDistance < 0 || distance < bestDistance) {
            bestDistance = distance;
            best = i;
        }
    }
    return best;
}

void krn_set_pixel(BITMAPHANDLE *bitmap, int row, int column, uint32_t colorRef)
{
    uint8_t *line = bitmap->Data + (size_t) row * bitmap->BytesPerLine;
    uint8_t *p;
    int index;
    switch (bitmap->BitsPerPixel) {
    case 1:
        index = nearest_palette_index(bitmap, colorRef);
        if (index)
            line[column >> 3] |= (uint8_t) (0x80 >> (column & 7));
        else
            line[column >> 3] &= (uint8_t) ~(0x80 >> (column & 7));
        break;
    case 8:
        line[column] = (uint8_t) nearest_palette_index(bitmap, colorRef);
        break;
    default:
        p = line + (size_t) column * (bitmap->BitsPerPixel / 8);
        if (bitmap->Order == ORDER_RGB) {
            p[0] = colorRef & 0xFF;
            p[1] = (colorRef >> 8) & 0xFF;
            p[2] = (colorRef >> 16) & 0xFF;
        } else {
            p[2] = colorRef & 0xFF;
            p[1] = (colorRef >> 8) & 0xFF;
            p[0] = (colorRef >> 16) & 0xFF;
        }
        if (bitmap->BitsPerPixel == 32)
            p[3] = 0xFF;
    }
}

static int has_data(const BITMAPHANDLE *bitmap)
{
    return bitmap && (bitmap->Flags & BITMAP_ALLOCATED) && bitmap->Data;
}

JNIEXPORT jlong JNIFN(AllocBitmapHandle)(JNIEnv *env, jclass cls)
{
    BITMAPHANDLE *bitmap = calloc(1, sizeof(BITMAPHANDLE));
    if (bitmap)
        bitmap->uStructSize = sizeof(BITMAPHANDLE);
    return to_jlong(bitmap);
}

JNIEXPORT jint JNIFN(FreeBitmapHandle)(JNIEnv *env, jclass cls, jlong handle)
{
    free(from_jlong(handle));
    return SUCCESS;
}

JNIEXPORT jint JNIFN(FreeBitmap)(JNIEnv *env, jclass cls, jlong handle)
{
    if (!handle)
        return ERROR_INV_PARAMETER;
    krn_free(krn_bitmap(handle));
    return SUCCESS;
}

JNIEXPORT jint JNIFN(BITMAPHANDLE_1getSizeOf)(JNIEnv *env, jclass cls)
{
    return sizeof(BITMAPHANDLE);
}

#define GETTER(field) \
    JNIEXPORT jint JNIFN(BITMAPHANDLE_1get##field)(JNIEnv *env, jclass cls, jlong handle) \
    { \
        return handle ? krn_bitmap(handle)->field : 0; \
    }
GETTER(Width)
GETTER(Height)
GETTER(BitsPerPixel)
GETTER(BytesPerLine)
GETTER(Order)
GETTER(ViewPerspective)
GETTER(XResolution)
GETTER(YResolution)
GETTER(LowBit)
GETTER(HighBit)

JNIEXPORT jboolean JNIFN(BITMAPHANDLE_1getFlagsAllocated)(JNIEnv *env, jclass cls, jlong handle)
{
    return handle && (krn_bitmap(handle)->Flags & BITMAP_ALLOCATED) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void JNIFN(BITMAPHANDLE_1setXResolution)(JNIEnv *env, jclass cls, jlong handle, jint value)
{
    krn_bitmap(handle)->XResolution = value;
}

JNIEXPORT void JNIFN(BITMAPHANDLE_1setYResolution)(JNIEnv *env, jclass cls, jlong handle, jint value)
{
    krn_bitmap(handle)->YResolution = value;
}

JNIEXPORT jint JNIFN(CreateBitmap)(JNIEnv *env, jclass cls, jlong handle, jint width, jint height,
                                   jint bitsPerPixel, jint order)
{
    if (!handle)
        return ERROR_INV_PARAMETER;
    return krn_allocate(krn_bitmap(handle), width, height, bitsPerPixel, order);
}

JNIEXPORT jint JNIFN(CopyBitmap)(JNIEnv *env, jclass cls, jlong destination, jlong source, jint structSize)
{
    if (!destination || !has_data(krn_bitmap(source)) || structSize < (jint) sizeof(BITMAPHANDLE))
        return ERROR_INV_PARAMETER;
    return krn_copy(krn_bitmap(destination), krn_bitmap(source));
}

JNIEXPORT jint JNIFN(CopyBitmapRect)(JNIEnv *env, jclass cls, jlong destination, jlong source, jint structSize,
                                     jint column, jint row, jint width, jint height)
{
    BITMAPHANDLE *src = krn_bitmap(source), result;
    int y, x, ret;
    if (!destination || !has_data(src) || structSize < (jint) sizeof(BITMAPHANDLE))
        return ERROR_INV_PARAMETER;
    /* clip the rectangle to the source */
    if (column < 0) { width += column; column = 0; }
    if (row < 0) { height += row; row = 0; }
    if (column + width > src->Width) width = src->Width - column;
    if (row + height > src->Height) height = src->Height - row;
    if (width <= 0 || height <= 0)
        return ERROR_INV_PARAMETER;
    memset(&result, 0, sizeof(result));
    result.ViewPerspective = src->ViewPerspective;
    result.XResolution = src->XResolution;
    result.YResolution = src->YResolution;
    ret = krn_allocate(&result, width, height, src->BitsPerPixel, src->Order);
    if (ret != SUCCESS)
        return ret;
    if (src->Palette) {
        memcpy(result.Palette, src->Palette, sizeof(RGBQUAD) * (src->Colors < result.Colors ? src->Colors : result.Colors));
    }
    for (y = 0; y < height; y++) {
        if (src->BitsPerPixel >= 8) {
            int bytes = src->BitsPerPixel / 8;
            memcpy(result.Data + (size_t) y * result.BytesPerLine,
                   src->Data + (size_t) (row + y) * src->BytesPerLine + (size_t) column * bytes, (size_t) width * bytes);
        } else {
            for (x = 0; x < width; x++) {
                const uint8_t *line = src->Data + (size_t) (row + y) * src->BytesPerLine;
                if ((line[(column + x) >> 3] >> (7 - ((column + x) & 7))) & 1)
                    result.Data[(size_t) y * result.BytesPerLine + (x >> 3)] |= (uint8_t) (0x80 >> (x & 7));
            }
        }
    }
    krn_free(krn_bitmap(destination));
    *krn_bitmap(destination) = result;
    return SUCCESS;
}

/* the number of row bytes to copy, or an error */
static jint row_bytes(JNIEnv *env, BITMAPHANDLE *bitmap, jbyteArray buffer, jint row, jint bytes)
{
    if (!has_data(bitmap) || row < 0 || row >= bitmap->Height || bytes < 0)
        return ERROR_INV_PARAMETER;
    if (bytes > bitmap->BytesPerLine)
        bytes = bitmap->BytesPerLine;
    if (bytes > (*env)->GetArrayLength(env, buffer))
        return ERROR_INV_PARAMETER;
    return bytes;
}

JNIEXPORT jint JNIFN(GetBitmapRow)(JNIEnv *env, jclass cls, jlong handle, jbyteArray buffer, jint row, jint bytes)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    bytes = row_bytes(env, bitmap, buffer, row, bytes);
    if (bytes > 0)
        (*env)->SetByteArrayRegion(env, buffer, 0, bytes, (const jbyte *) (bitmap->Data + (size_t) row * bitmap->BytesPerLine));
    return bytes;
}

JNIEXPORT jint JNIFN(PutBitmapRow)(JNIEnv *env, jclass cls, jlong handle, jbyteArray buffer, jint row, jint bytes)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    bytes = row_bytes(env, bitmap, buffer, row, bytes);
    if (bytes > 0)
        (*env)->GetByteArrayRegion(env, buffer, 0, bytes, (jbyte *) (bitmap->Data + (size_t) row * bitmap->BytesPerLine));
    return bytes;
}

JNIEXPORT jint JNIFN(GetPixelColor)(JNIEnv *env, jclass cls, jlong handle, jint row, jint column)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    if (!has_data(bitmap) || row < 0 || row >= bitmap->Height || column < 0 || column >= bitmap->Width)
        return ERROR_INV_PARAMETER;
    return (jint) krn_get_pixel(bitmap, row, column);
}

JNIEXPORT jint JNIFN(PutPixelColor)(JNIEnv *env, jclass cls, jlong handle, jint row, jint column, jint colorRef)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    if (!has_data(bitmap) || row < 0 || row >= bitmap->Height || column < 0 || column >= bitmap->Width)
        return ERROR_INV_PARAMETER;
    krn_set_pixel(bitmap, row, column, (uint32_t) colorRef);
    return SUCCESS;
}

JNIEXPORT jint JNIFN(FillBitmap)(JNIEnv *env, jclass cls, jlong handle, jint colorRef)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    int x, y;
    if (!has_data(bitmap))
        return ERROR_INV_PARAMETER;
    for (x = 0; x < bitmap->Width; x++)
        krn_set_pixel(bitmap, 0, x, (uint32_t) colorRef);
    for (y = 1; y < bitmap->Height; y++)
        memcpy(bitmap->Data + (size_t) y * bitmap->BytesPerLine, bitmap->Data, (size_t) bitmap->BytesPerLine);
    return SUCCESS;
}

JNIEXPORT jint JNIFN(GetBitmapColors)(JNIEnv *env, jclass cls, jlong handle, jbyteArray quads)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    jsize length;
    if (!bitmap)
        return ERROR_INV_PARAMETER;
    if (!bitmap->Palette || !quads)
        return bitmap->Palette ? bitmap->Colors : 0;
    length = (*env)->GetArrayLength(env, quads) / 4;
    if (length > bitmap->Colors)
        length = bitmap->Colors;
    (*env)->SetByteArrayRegion(env, quads, 0, length * 4, (const jbyte *) bitmap->Palette);
    return length;
}

JNIEXPORT jint JNIFN(IsGrayScaleBitmap)(JNIEnv *env, jclass cls, jlong handle)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    int i;
    if (!bitmap)
        return 0;
    if (bitmap->Order == ORDER_GRAY && bitmap->BitsPerPixel > 8)
        return 1;
    if (!bitmap->Palette)
        return 0;
    for (i = 0; i < bitmap->Colors; i++) {
        RGBQUAD q = bitmap->Palette[i];
        if (q.rgbRed != q.rgbGreen || q.rgbGreen != q.rgbBlue)
            return 0;
    }
    return 1;
}

/* ---------------------------------------------------------------- raw memory */

JNIEXPORT jlong JNIFN(GlobalAlloc)(JNIEnv *env, jclass cls, jlong size, jint flags)
{
    if (size <= 0)
        return 0;
    return to_jlong(calloc((size_t) size, 1));
}

JNIEXPORT jint JNIFN(GlobalFree)(JNIEnv *env, jclass cls, jlong memory)
{
    free(from_jlong(memory));
    return SUCCESS;
}

JNIEXPORT void JNIFN(memcpy)(JNIEnv *env, jclass cls, jlong destination, jlong source, jint size)
{
    if (destination && source && size > 0)
        memmove(from_jlong(destination), from_jlong(source), (size_t) size);
}

JNIEXPORT void JNIFN(Memcpy)(JNIEnv *env, jclass cls, jlong destination, jlong source, jint size)
{
    Java_belvira_ltkrn_12_memcpy(env, cls, destination, source, size);
}

JNIEXPORT void JNIFN(Memcpy1)(JNIEnv *env, jclass cls, jlong destination, jbyteArray source, jint size)
{
    if (destination && source && size > 0)
        (*env)->GetByteArrayRegion(env, source, 0, size, (jbyte *) from_jlong(destination));
}

JNIEXPORT void JNIFN(Memcpy2)(JNIEnv *env, jclass cls, jbyteArray destination, jlong source, jint size)
{
    if (destination && source && size > 0)
        (*env)->SetByteArrayRegion(env, destination, 0, size, (const jbyte *) from_jlong(source));
}

/* ---------------------------------------------------------------- bitmap lists */

static BITMAPLIST *list_of(jlong handle) { return (BITMAPLIST *) from_jlong(handle); }

static int list_insert(BITMAPLIST *list, int index, BITMAPHANDLE *item)
{
    if (list->Count == list->Capacity) {
        int capacity = list->Capacity ? list->Capacity * 2 : 4;
        BITMAPHANDLE **items = realloc(list->Items, sizeof(BITMAPHANDLE *) * capacity);
        if (!items)
            return ERROR_NO_MEMORY;
        list->Items = items;
        list->Capacity = capacity;
    }
    if (index < 0 || index > list->Count)
        index = list->Count;
    memmove(list->Items + index + 1, list->Items + index, sizeof(BITMAPHANDLE *) * (list->Count - index));
    list->Items[index] = item;
    list->Count++;
    return SUCCESS;
}

JNIEXPORT jint JNIFN(CreateBitmapList)(JNIEnv *env, jclass cls, jlongArray listOut)
{
    jlong handle;
    BITMAPLIST *list = calloc(1, sizeof(BITMAPLIST));
    if (!list)
        return ERROR_NO_MEMORY;
    handle = to_jlong(list);
    (*env)->SetLongArrayRegion(env, listOut, 0, 1, &handle);
    return SUCCESS;
}

JNIEXPORT jint JNIFN(GetBitmapListCount)(JNIEnv *env, jclass cls, jlong handle)
{
    return handle ? list_of(handle)->Count : 0;
}

/* the bitmap's data passes to the list; the caller keeps (and frees) its handle structure */
JNIEXPORT jint JNIFN(InsertBitmapListItem)(JNIEnv *env, jclass cls, jlong handle, jint index, jlong bitmap)
{
    BITMAPHANDLE *item;
    int ret;
    if (!handle || !bitmap)
        return ERROR_INV_PARAMETER;
    item = malloc(sizeof(BITMAPHANDLE));
    if (!item)
        return ERROR_NO_MEMORY;
    *item = *krn_bitmap(bitmap);
    ret = list_insert(list_of(handle), index, item);
    if (ret != SUCCESS)
        free(item);
    return ret;
}

/* copies the item's handle structure; the data stays shared with the list */
JNIEXPORT jint JNIFN(GetBitmapListItem)(JNIEnv *env, jclass cls, jlong handle, jint index, jlong bitmap, jint structSize)
{
    BITMAPLIST *list = list_of(handle);
    if (!list || !bitmap || index < 0 || index >= list->Count || structSize < (jint) sizeof(BITMAPHANDLE))
        return ERROR_INV_PARAMETER;
    *krn_bitmap(bitmap) = *list->Items[index];
    return SUCCESS;
}

JNIEXPORT jlong JNIFN(GetBitmapListItemHandle)(JNIEnv *env, jclass cls, jlong handle, jint index)
{
    BITMAPLIST *list = list_of(handle);
    if (!list || index < 0 || index >= list->Count)
        return 0;
    return to_jlong(list->Items[index]);
}

/* replaces the item with the bitmap's data (the old data is freed unless it is the same) */
JNIEXPORT jint JNIFN(SetBitmapListItem)(JNIEnv *env, jclass cls, jlong handle, jint index, jlong bitmap)
{
    BITMAPLIST *list = list_of(handle);
    BITMAPHANDLE *item, *source = krn_bitmap(bitmap);
    if (!list || !bitmap || index < 0 || index >= list->Count)
        return ERROR_INV_PARAMETER;
    item = list->Items[index];
    if (item == source)
        return SUCCESS;
    if (item->Data != source->Data)
        free(item->Data);
    if (item->Palette != source->Palette)
        free(item->Palette);
    if (item->Region != source->Region)
        rgn_delete(item->Region);
    *item = *source;
    return SUCCESS;
}

/* removes the item; its handle goes to removed[0] when given, otherwise the handle structure is freed */
JNIEXPORT jint JNIFN(RemoveBitmapListItem)(JNIEnv *env, jclass cls, jlong handle, jint index, jlongArray removed)
{
    BITMAPLIST *list = list_of(handle);
    BITMAPHANDLE *item;
    if (!list || index < 0 || index >= list->Count)
        return ERROR_INV_PARAMETER;
    item = list->Items[index];
    memmove(list->Items + index, list->Items + index + 1, sizeof(BITMAPHANDLE *) * (list->Count - index - 1));
    list->Count--;
    if (removed) {
        jlong value = to_jlong(item);
        (*env)->SetLongArrayRegion(env, removed, 0, 1, &value);
    } else {
        free(item);
    }
    return SUCCESS;
}

JNIEXPORT jint JNIFN(CopyBitmapListItems)(JNIEnv *env, jclass cls, jlongArray listOut, jlong handle, jint index, jint count)
{
    BITMAPLIST *list = list_of(handle), *copy;
    jlong value;
    int i, ret;
    if (!list || index < 0 || count < 0 || index + count > list->Count)
        return ERROR_INV_PARAMETER;
    copy = calloc(1, sizeof(BITMAPLIST));
    if (!copy)
        return ERROR_NO_MEMORY;
    for (i = 0; i < count; i++) {
        BITMAPHANDLE *item = calloc(1, sizeof(BITMAPHANDLE));
        ret = item ? krn_copy(item, list->Items[index + i]) : ERROR_NO_MEMORY;
        if (ret == SUCCESS)
            ret = list_insert(copy, -1, item);
        if (ret != SUCCESS) {
            free(item);
            while (copy->Count > 0) {
                krn_free(copy->Items[--copy->Count]);
                free(copy->Items[copy->Count]);
            }
            free(copy->Items);
            free(copy);
            return ret;
        }
    }
    value = to_jlong(copy);
    (*env)->SetLongArrayRegion(env, listOut, 0, 1, &value);
    return SUCCESS;
}

/* frees the list with every item and its data; when freeData is false the data is left alone */
static void list_destroy(BITMAPLIST *list, int freeData)
{
    int i;
    for (i = 0; i < list->Count; i++) {
        if (freeData)
            krn_free(list->Items[i]);
        free(list->Items[i]);
    }
    free(list->Items);
    free(list);
}

JNIEXPORT jint JNIFN(DestroyBitmapList)(JNIEnv *env, jclass cls, jlong handle)
{
    if (handle)
        list_destroy(list_of(handle), 1);
    return SUCCESS;
}

JNIEXPORT jint JNIFN(DestroyBitmapListNoData)(JNIEnv *env, jclass cls, jlong handle)
{
    if (handle)
        list_destroy(list_of(handle), 0);
    return SUCCESS;
}

/* ---------------------------------------------------------------- regions */

static RGNMASK *rgn_new(int left, int top, int width, int height)
{
    RGNMASK *region;
    if (width < 0) width = 0;
    if (height < 0) height = 0;
    region = malloc(sizeof(RGNMASK));
    if (!region)
        return NULL;
    region->Left = left;
    region->Top = top;
    region->Width = width;
    region->Height = height;
    region->Bits = calloc((size_t) width * height + 1, 1);
    if (!region->Bits) {
        free(region);
        return NULL;
    }
    return region;
}

static int rgn_contains(const RGNMASK *region, int x, int y)
{
    if (!region || x < region->Left || y < region->Top || x >= region->Left + region->Width
        || y >= region->Top + region->Height)
        return 0;
    return region->Bits[(size_t) (y - region->Top) * region->Width + (x - region->Left)];
}

static int64_t rgn_area(const RGNMASK *region)
{
    int64_t area = 0, i, n;
    if (!region)
        return 0;
    n = (int64_t) region->Width * region->Height;
    for (i = 0; i < n; i++)
        area += region->Bits[i] != 0;
    return area;
}

/* tight bounds as left, top, right, bottom (right and bottom exclusive); 0 when empty */
static int rgn_bounds(const RGNMASK *region, int *ltrb)
{
    int x, y, found = 0;
    ltrb[0] = ltrb[1] = ltrb[2] = ltrb[3] = 0;
    if (!region)
        return 0;
    for (y = 0; y < region->Height; y++) {
        for (x = 0; x < region->Width; x++) {
            if (region->Bits[(size_t) y * region->Width + x]) {
                int px = x + region->Left, py = y + region->Top;
                if (!found) {
                    ltrb[0] = px; ltrb[1] = py; ltrb[2] = px + 1; ltrb[3] = py + 1;
                    found = 1;
                } else {
                    if (px < ltrb[0]) ltrb[0] = px;
                    if (py < ltrb[1]) ltrb[1] = py;
                    if (px + 1 > ltrb[2]) ltrb[2] = px + 1;
                    if (py + 1 > ltrb[3]) ltrb[3] = py + 1;
                }
            }
        }
    }
    return found;
}

/* combines source into *destination within the bitmap bounds width x height */
static int rgn_combine(RGNMASK **destination, const RGNMASK *source, int mode, int width, int height)
{
    RGNMASK *result;
    int x, y;
    if (mode != RGN_SET && mode != RGN_OR && mode != RGN_ANDNOTRGN && mode != RGN_SETNOT)
        return ERROR_INV_PARAMETER;
    result = rgn_new(0, 0, width, height);
    if (!result)
        return ERROR_NO_MEMORY;
    for (y = 0; y < height; y++) {
        for (x = 0; x < width; x++) {
            int inSource = rgn_contains(source, x, y), inDestination = rgn_contains(*destination, x, y), inside;
            switch (mode) {
            case RGN_SET: inside = inSource; break;
            case RGN_OR: inside = inSource || inDestination; break;
            case RGN_ANDNOTRGN: inside = inDestination && !inSource; break;
            default: inside = !inSource; break;
            }
            result->Bits[(size_t) y * width + x] = (uint8_t) inside;
        }
    }
    rgn_delete(*destination);
    *destination = rgn_area(result) ? result : NULL;
    if (!*destination)
        rgn_delete(result);
    return SUCCESS;
}

static RGNMASK *rgn_from_rect(int left, int top, int right, int bottom)
{
    RGNMASK *region = rgn_new(left, top, right - left, bottom - top);
    if (region)
        memset(region->Bits, 1, (size_t) region->Width * region->Height);
    return region;
}

static RGNMASK *rgn_from_ellipse(int left, int top, int right, int bottom)
{
    RGNMASK *region = rgn_new(left, top, right - left, bottom - top);
    double rx, ry, cx, cy;
    int x, y;
    if (!region || region->Width == 0 || region->Height == 0)
        return region;
    rx = region->Width / 2.0;
    ry = region->Height / 2.0;
    cx = rx;
    cy = ry;
    for (y = 0; y < region->Height; y++) {
        for (x = 0; x < region->Width; x++) {
            double dx = (x + 0.5 - cx) / rx, dy = (y + 0.5 - cy) / ry;
            region->Bits[(size_t) y * region->Width + x] = dx * dx + dy * dy <= 1.0;
        }
    }
    return region;
}

/* fillMode: 1 alternate (even-odd), 0 winding (non-zero) */
static RGNMASK *rgn_from_polygon(const jint *xy, int count, int fillMode)
{
    int i, x, y, left, top, right, bottom;
    RGNMASK *region;
    if (count < 3)
        return rgn_new(0, 0, 0, 0);
    left = right = xy[0];
    top = bottom = xy[1];
    for (i = 1; i < count; i++) {
        if (xy[2 * i] < left) left = xy[2 * i];
        if (xy[2 * i] > right) right = xy[2 * i];
        if (xy[2 * i + 1] < top) top = xy[2 * i + 1];
        if (xy[2 * i + 1] > bottom) bottom = xy[2 * i + 1];
    }
    region = rgn_new(left, top, right - left, bottom - top);
    if (!region)
        return NULL;
    for (y = 0; y < region->Height; y++) {
        double py = top + y + 0.5;
        for (x = 0; x < region->Width; x++) {
            double px = left + x + 0.5;
            int winding = 0, crossings = 0;
            for (i = 0; i < count; i++) {
                double x1 = xy[2 * i], y1 = xy[2 * i + 1];
                double x2 = xy[2 * ((i + 1) % count)], y2 = xy[2 * ((i + 1) % count) + 1];
                if ((y1 <= py) != (y2 <= py)) {
                    double cross = x1 + (py - y1) * (x2 - x1) / (y2 - y1);
                    if (cross > px) {
                        crossings++;
                        winding += y2 > y1 ? 1 : -1;
                    }
                }
            }
            region->Bits[(size_t) y * region->Width + x] = fillMode == 1 ? (crossings & 1) : winding != 0;
        }
    }
    return region;
}

static RGNMASK *rgn_from_color(const BITMAPHANDLE *bitmap, uint32_t colorRef)
{
    RGNMASK *region = rgn_new(0, 0, bitmap->Width, bitmap->Height);
    int x, y;
    if (!region)
        return NULL;
    for (y = 0; y < bitmap->Height; y++)
        for (x = 0; x < bitmap->Width; x++)
            region->Bits[(size_t) y * bitmap->Width + x] = krn_get_pixel(bitmap, y, x) == (colorRef & 0xFFFFFF);
    return region;
}

static int within(uint32_t color, uint32_t reference, uint32_t lower, uint32_t upper)
{
    int shift;
    for (shift = 0; shift <= 16; shift += 8) {
        int c = (color >> shift) & 0xFF, r = (reference >> shift) & 0xFF;
        if (c < r - (int) ((lower >> shift) & 0xFF) || c > r + (int) ((upper >> shift) & 0xFF))
            return 0;
    }
    return 1;
}

/* the 4-connected area around (x, y) whose colors are within the tolerances of the color at (x, y) */
static RGNMASK *rgn_magic_wand(const BITMAPHANDLE *bitmap, int x, int y, uint32_t lower, uint32_t upper)
{
    RGNMASK *region = rgn_new(0, 0, bitmap->Width, bitmap->Height);
    int *stack, top = 0;
    uint32_t reference;
    if (!region)
        return NULL;
    stack = malloc(sizeof(int) * 2 * ((size_t) bitmap->Width * bitmap->Height + 1));
    if (!stack) {
        rgn_delete(region);
        return NULL;
    }
    reference = krn_get_pixel(bitmap, y, x);
    stack[top++] = x;
    stack[top++] = y;
    region->Bits[(size_t) y * bitmap->Width + x] = 1;
    while (top > 0) {
        int cy = stack[--top], cx = stack[--top], k;
        static const int dx[] = { 1, -1, 0, 0 }, dy[] = { 0, 0, 1, -1 };
        for (k = 0; k < 4; k++) {
            int nx = cx + dx[k], ny = cy + dy[k];
            if (nx < 0 || ny < 0 || nx >= bitmap->Width || ny >= bitmap->Height)
                continue;
            if (region->Bits[(size_t) ny * bitmap->Width + nx])
                continue;
            if (!within(krn_get_pixel(bitmap, ny, nx), reference, lower, upper))
                continue;
            region->Bits[(size_t) ny * bitmap->Width + nx] = 1;
            stack[top++] = nx;
            stack[top++] = ny;
        }
    }
    free(stack);
    return region;
}

JNIEXPORT jlong JNIFN(CreateRgnRect)(JNIEnv *env, jclass cls, jint left, jint top, jint right, jint bottom)
{
    return to_jlong(rgn_from_rect(left, top, right, bottom));
}

JNIEXPORT jlong JNIFN(CreateRgnEllipse)(JNIEnv *env, jclass cls, jint left, jint top, jint right, jint bottom)
{
    return to_jlong(rgn_from_ellipse(left, top, right, bottom));
}

JNIEXPORT jlong JNIFN(CreateRgnPolygon)(JNIEnv *env, jclass cls, jintArray points, jint count, jint fillMode)
{
    jint *xy;
    RGNMASK *region;
    if (!points || count < 0 || (*env)->GetArrayLength(env, points) < 2 * count)
        return 0;
    xy = (*env)->GetIntArrayElements(env, points, NULL);
    region = rgn_from_polygon(xy, count, fillMode);
    (*env)->ReleaseIntArrayElements(env, points, xy, JNI_ABORT);
    return to_jlong(region);
}

JNIEXPORT jlong JNIFN(CreateRgnColor)(JNIEnv *env, jclass cls, jlong handle, jint colorRef)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    return has_data(bitmap) ? to_jlong(rgn_from_color(bitmap, (uint32_t) colorRef)) : 0;
}

JNIEXPORT jlong JNIFN(CreateRgnMagicWand)(JNIEnv *env, jclass cls, jlong handle, jint x, jint y, jint lower, jint upper)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    if (!has_data(bitmap) || x < 0 || y < 0 || x >= bitmap->Width || y >= bitmap->Height)
        return 0;
    return to_jlong(rgn_magic_wand(bitmap, x, y, (uint32_t) lower, (uint32_t) upper));
}

JNIEXPORT jlong JNIFN(CopyRgn)(JNIEnv *env, jclass cls, jlong region)
{
    return to_jlong(rgn_copy(from_jlong(region)));
}

JNIEXPORT jint JNIFN(DeleteRgn)(JNIEnv *env, jclass cls, jlong region)
{
    rgn_delete(from_jlong(region));
    return SUCCESS;
}

JNIEXPORT jboolean JNIFN(GetRgnBounds)(JNIEnv *env, jclass cls, jlong region, jintArray ltrb)
{
    jint bounds[4];
    int found = rgn_bounds(from_jlong(region), bounds);
    (*env)->SetIntArrayRegion(env, ltrb, 0, 4, bounds);
    return found ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNIFN(GetRgnArea)(JNIEnv *env, jclass cls, jlong region)
{
    return rgn_area(from_jlong(region));
}

JNIEXPORT jboolean JNIFN(IsPtInRgn)(JNIEnv *env, jclass cls, jlong region, jint x, jint y)
{
    return rgn_contains(from_jlong(region), x, y) ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jint JNIFN(SetBitmapRgnHandle)(JNIEnv *env, jclass cls, jlong handle, jlong region, jint mode)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    if (!has_data(bitmap))
        return ERROR_INV_PARAMETER;
    return rgn_combine(&bitmap->Region, from_jlong(region), mode, bitmap->Width, bitmap->Height);
}

JNIEXPORT jlong JNIFN(GetBitmapRgnHandle)(JNIEnv *env, jclass cls, jlong handle)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    return bitmap ? to_jlong(rgn_copy(bitmap->Region)) : 0;
}

JNIEXPORT jint JNIFN(FreeBitmapRgn)(JNIEnv *env, jclass cls, jlong handle)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    if (!bitmap)
        return ERROR_INV_PARAMETER;
    rgn_delete(bitmap->Region);
    bitmap->Region = NULL;
    return SUCCESS;
}

/*
 * Region data: a 32-byte header (size 32, type 1, rectangle count, rectangle bytes, bounds as
 * left, top, right, bottom) and then one rectangle per horizontal run, all little-endian 32-bit.
 */
static void put32(uint8_t *p, int32_t v)
{
    p[0] = (uint8_t) v; p[1] = (uint8_t) (v >> 8); p[2] = (uint8_t) (v >> 16); p[3] = (uint8_t) (v >> 24);
}

static int32_t get32(const uint8_t *p)
{
    return (int32_t) (p[0] | (p[1] << 8) | (p[2] << 16) | ((uint32_t) p[3] << 24));
}

/* regions are kept in bitmap coordinates, so the transform (xForm) is the identity */
JNIEXPORT jint JNIFN(GetBitmapRgnData)(JNIEnv *env, jclass cls, jlong handle, jobject xForm, jint size, jbyteArray data)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    RGNMASK *region;
    int x, y, count = 0, need, bounds[4];
    uint8_t *out, *p;
    if (!bitmap)
        return ERROR_INV_PARAMETER;
    region = bitmap->Region;
    if (!region)
        return 0;
    for (y = 0; y < region->Height; y++)
        for (x = 0; x < region->Width; x++)
            if (region->Bits[(size_t) y * region->Width + x] && (x == 0 || !region->Bits[(size_t) y * region->Width + x - 1]))
                count++;
    need = 32 + 16 * count;
    if (!data || size == 0)
        return need;
    if (size < need || (*env)->GetArrayLength(env, data) < need)
        return ERROR_INV_PARAMETER;
    out = malloc((size_t) need);
    if (!out)
        return ERROR_NO_MEMORY;
    rgn_bounds(region, bounds);
    put32(out, 32); put32(out + 4, 1); put32(out + 8, count); put32(out + 12, 16 * count);
    put32(out + 16, bounds[0]); put32(out + 20, bounds[1]); put32(out + 24, bounds[2]); put32(out + 28, bounds[3]);
    p = out + 32;
    for (y = 0; y < region->Height; y++) {
        for (x = 0; x < region->Width; x++) {
            if (region->Bits[(size_t) y * region->Width + x] && (x == 0 || !region->Bits[(size_t) y * region->Width + x - 1])) {
                int end = x;
                while (end < region->Width && region->Bits[(size_t) y * region->Width + end])
                    end++;
                put32(p, region->Left + x); put32(p + 4, region->Top + y);
                put32(p + 8, region->Left + end); put32(p + 12, region->Top + y + 1);
                p += 16;
            }
        }
    }
    (*env)->SetByteArrayRegion(env, data, 0, need, (const jbyte *) out);
    free(out);
    return need;
}

JNIEXPORT jint JNIFN(SetBitmapRgnData2)(JNIEnv *env, jclass cls, jlong handle, jobject xForm, jint size, jbyteArray data,
                                        jint offset, jint mode)
{
    BITMAPHANDLE *bitmap = krn_bitmap(handle);
    RGNMASK *region;
    jbyte *bytes;
    const uint8_t *p;
    int i, count, x, y, ret;
    if (!has_data(bitmap) || !data || offset < 0 || size < 32 || (*env)->GetArrayLength(env, data) < offset + size)
        return ERROR_INV_PARAMETER;
    bytes = (*env)->GetByteArrayElements(env, data, NULL);
    p = (const uint8_t *) bytes + offset;
    count = get32(p + 8);
    if (get32(p) != 32 || count < 0 || 32 + 16 * count > size) {
        (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
        return ERROR_INV_PARAMETER;
    }
    region = rgn_new(0, 0, bitmap->Width, bitmap->Height);
    if (!region) {
        (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
        return ERROR_NO_MEMORY;
    }
    for (i = 0; i < count; i++) {
        const uint8_t *r = p + 32 + 16 * i;
        int left = get32(r), top = get32(r + 4), right = get32(r + 8), bottom = get32(r + 12);
        for (y = top < 0 ? 0 : top; y < bottom && y < bitmap->Height; y++)
            for (x = left < 0 ? 0 : left; x < right && x < bitmap->Width; x++)
                region->Bits[(size_t) y * bitmap->Width + x] = 1;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    ret = rgn_combine(&bitmap->Region, region, mode, bitmap->Width, bitmap->Height);
    rgn_delete(region);
    return ret;
}
