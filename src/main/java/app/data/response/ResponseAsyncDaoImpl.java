/*
 * Wraps a BaseResponseDao in Observables whose callables run only on subscription. When no row
 * matches, findById returns null, and fromCallable then signals onError with a
 * NullPointerException instead of emitting a value.
 */
package app.data.response;

import io.reactivex.Observable;

public class ResponseAsyncDaoImpl implements ResponseAsyncDao {
    public BaseResponseDao dao;

    public ResponseAsyncDaoImpl(BaseResponseDao dao) {
        this.dao = dao;
    }

    /**
     * Goes through upsert, so ResponseDaoImpl's override supplies the shared
     * beginTransaction/endTransaction wrapping.
     */
    private Long upsertSync(Response response) {
        return dao.upsert(response);
    }

    @Override
    public Observable<Long> upsertAsync(final Response response) {
        return Observable.fromCallable(() -> upsertSync(response));
    }

    @Override
    public Observable<Response> findByIdAsync(int responseId) {
        // Each subscription repeats the lookup, so it sees the current row.
        return Observable.fromCallable(() -> findByIdSync(responseId));
    }

    private Response findByIdSync(int responseId) {
        return dao.findById(responseId);
    }
}
