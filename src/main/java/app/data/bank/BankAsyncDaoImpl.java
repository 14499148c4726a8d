package app.data.bank;

import io.reactivex.Observable;

import java.util.List;

/**
 * Delegates each call to dao inside a lambda passed to Observable.fromCallable and adds no logic.
 */
public class BankAsyncDaoImpl implements BankAsyncDao {
    public BankDao dao;

    public BankAsyncDaoImpl(BankDao dao) {
        this.dao = dao;
    }

    /**
     * Returns the insert adapter's result unchanged, boxed as Long.
     */
    private Long insertBankSync(BankDetails books) {
        return dao.insertBank(books);
    }

    @Override
    public Observable<Long> insertBankAsync(final BankDetails books) {
        return Observable.fromCallable(() -> insertBankSync(books));
    }

    @Override
    public Observable<List<BankDetails>> getAllBanksAsync() {
        return Observable.fromCallable(() -> fetchAllBanks());
    }

    private List fetchAllBanks() {
        return dao.getAllBanks();
    }
}
