package app.data.bank;

import f.c.i;

import java.util.List;

/**
 * Delegates each call to dao inside a lambda passed to i.c and adds no logic.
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
    public i<Long> insertBankAsync(final BankDetails books) {
        return i.c(() -> insertBankSync(books));
    }

    @Override
    public i<List<BankDetails>> getAllBanksAsync() {
        return i.c(() -> fetchAllBanks());
    }

    private List fetchAllBanks() {
        return dao.getAllBanks();
    }
}
