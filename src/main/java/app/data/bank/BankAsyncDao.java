package app.data.bank;

import f.c.i;

import java.util.List;

/**
 * Async counterpart of BankDao; each method returns the DAO call wrapped in an i.
 */
public interface BankAsyncDao {
    i<Long> insertBankAsync(BankDetails bankDetails);
    i<List<BankDetails>> getAllBanksAsync();

}
