/*
 * Blocking contract to insert one BankDetails and read every stored one.
 */
package app.data.bank;

import java.util.List;

public interface BankDao {

    long insertBank(BankDetails bankDetails);

    List<BankDetails> getAllBanks();

}
