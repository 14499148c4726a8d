package belvira.codecs;

import belvira.L_ERROR;
import belvira.ltkrn_2;

/**
 * Stand-in for the file-filter binding of the native imaging engine (the engine is not rebuilt). The codecs of
 * this engine decode through android.graphics (see {@link RasterCodecs}); filter data, when there is any, is plain
 * engine memory.
 */
public final class ltfil {

    private ltfil() {
    }

    /**
     * Frees the filter data of a filter.
     */
    public static int FreeFilterData(int filter, long filterData, long filterDataSize, int flags) {
        if (filterData != 0) {
            ltkrn_2.GlobalFree(filterData);
        }
        return L_ERROR.SUCCESS.getValue();
    }

    /**
     * Answers SUCCESS when loads on several threads may share the filter data: plain memory always may.
     */
    public static int IsMultiThreadedSafeFilterData(long filterData, long filterDataSize, int filter) {
        return filterData != 0 ? L_ERROR.SUCCESS.getValue() : L_ERROR.ERROR_INV_PARAMETER.getValue();
    }
}
