package app.data.response;

import f.c.i;

/**
 * Async counterpart of BaseResponseDao; wraps upsert and findById calls in an i.
 */
public interface ResponseAsyncDao {
    i<Long> upsertAsync(Response response);
    i<Response> findByIdAsync(int responseId);
}
