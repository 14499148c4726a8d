package app.data.response;

public abstract class BaseResponseDao {

    public abstract Long insert(Response response);

    public abstract void update(Response response);

    // The insert is ignored on conflict (-1); the existing row is then updated instead.
    public Long upsert(Response response) {
        long id = insert(response);

        if (id == -1) {
            update(response);
            // The update path always yields 1, a value a fresh insert could also return as a row
            // id.
            return 1L;
        } else {
            return id;
        }
    }

    public abstract Response findById(int id);
}
