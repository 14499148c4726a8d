/*
 * Rx contract to upsert a Response and to look one up by id.
 */
package app.data.response;

import io.reactivex.Observable;

public interface ResponseAsyncDao {
    Observable<Long> upsertAsync(Response response);
    Observable<Response> findByIdAsync(int responseId);
}
