package app.data.response;

import f.c.i;

public class ResponseAsyncDaoImpl implements ResponseAsyncDao {
    public BaseResponseDao dao;

    public ResponseAsyncDaoImpl(BaseResponseDao dao) {
        this.dao = dao;
    }

    /**
     * Goes through upsert, so ResponseDaoImpl's override supplies the shared b()/f() wrapping.
     */
    private Long upsertSync(Response response) {
        return dao.upsert(response);
    }

    @Override
    public i<Long> upsertAsync(final Response response) {
        return i.c(() -> upsertSync(response));
    }

    @Override
    public i<Response> findByIdAsync(int responseId) {
        // responseId is captured now; the lookup runs whenever the lambda is invoked.
        return i.c(() -> findByIdSync(responseId));
    }

    private Response findByIdSync(int responseId) {
        return dao.findById(responseId);
    }
}
