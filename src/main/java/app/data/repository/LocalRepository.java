package app.data.repository;

import androidx.lifecycle.LiveData;

import app.data.bank.BankDetails;
import app.data.notification.Notification2;
import app.data.response.Response;
import app.user.db.User;

import f.c.b_2;
import f.c.i;

import java.util.List;

/**
 * Contract for local storage. Method names do not always match what they change: RepositoryImpl
 * maps saveSetting to updateMobileNumberByEmailId and deleteById to updateReadAsync. Check the
 * mapping before relying on a name.
 */
public interface LocalRepository {

    b_2 deleteChequeById(int id);

    i<Long> updateSetting(int name, String value);

    i<Long> deleteById(int id);

    i<Long> saveSetting(String name, String value);

    i<Long> insertNotification(Notification2 entity);

    i<Long> insertUser(User entity);

    i<Long> countPaymentsById(int userId);

    i<Long> updateStatus(int userId, String status);

    i<Long> updateNameById(final int userId, final String id);

    /**
     * Values are passed positionally to a DAO whose parameters carry other names, so argument
     * order matters more than the names here.
     */
    i<Long> updateCheque(int userId, final String id, final int layout);

    i<User> getDefaultCheque();

    LiveData<java.util.List<Notification2>> observeCheques();

    i<Long> updateName(int userId, final String id);

    i<Long> insertServiceMapping(String id, final String deviceId);

    i<Long> saveKeyValue(String id, final String deviceId);

    i<Long> deleteByKeyValue(String id, final String deviceId);

    i<Long> saveResponse(Response response);

    b_2 clearAll();

    i<Response> getChequeById(int userId);

    i<User> getChequeByName(final String name);

    i<List<BankDetails>> getAllServices();

    i<Long> updateByIdAndStatus(int id, String status, int isActive);

    i<Long> insertBank(BankDetails bank);

    i<List<User>> getAllCheques();

    i<Integer> updateUser(User users);
}
