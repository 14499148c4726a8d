/*
 * Contract for inserting a BankDetails and listing all, as Observables.
 */
package app.data.bank;

import io.reactivex.Observable;

import java.util.List;

public interface BankAsyncDao {
    Observable<Long> insertBankAsync(BankDetails bankDetails);
    Observable<List<BankDetails>> getAllBanksAsync();

}
