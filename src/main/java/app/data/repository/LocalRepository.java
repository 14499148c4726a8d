/*
 * Defines the local storage operations for users, notifications, banks and saved responses,
 * returning RxJava types that callers subscribe to. Most operations report a Long.
 * deleteChequeById and clearAll report only completion, and the notification list is exposed as
 * LiveData.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.data.bank.BankDetails;
import app.data.notification.StoredNotification;
import app.data.response.Response;
import app.user.db.User;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * What each argument means is set by the DAO method it is forwarded to in RepositoryImpl, so check
 * that mapping before changing a call site.
 */
public interface LocalRepository {

    Completable deleteChequeById(int id);

    Observable<Long> updateSetting(int name, String value);

    Observable<Long> deleteById(int id);

    Observable<Long> saveSetting(String name, String value);

    Observable<Long> insertNotification(StoredNotification entity);

    Observable<Long> insertUser(User entity);

    Observable<Long> countPaymentsById(int userId);

    Observable<Long> updateStatus(int userId, String status);

    Observable<Long> updateNameById(final int userId, final String id);

    Observable<Long> updateCheque(int userId, final String id, final int layout);

    Observable<User> getDefaultCheque();

    /**
     * The only non-Rx return type here; callers observe it with a LifecycleOwner instead of
     * subscribing.
     */
    LiveData<java.util.List<StoredNotification>> observeCheques();

    Observable<Long> updateName(int userId, final String id);

    Observable<Long> insertServiceMapping(String id, final String deviceId);

    Observable<Long> saveKeyValue(String id, final String deviceId);

    Observable<Long> deleteByKeyValue(String id, final String deviceId);

    Observable<Long> saveResponse(Response response);

    Completable clearAll();

    Observable<Response> getChequeById(int userId);

    Observable<User> getChequeByName(final String name);

    Observable<List<BankDetails>> getAllServices();

    Observable<Long> updateByIdAndStatus(int id, String status, int isActive);

    Observable<Long> insertBank(BankDetails bank);

    Observable<List<User>> getAllCheques();

    /**
     * The only method emitting Integer instead of Long, so callers of user updates must handle
     * both types.
     */
    Observable<Integer> updateUser(User users);
}
