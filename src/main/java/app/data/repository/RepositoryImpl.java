/*
 * Implements LocalRepository by forwarding each call unchanged to one of four DAOs. It returns the
 * DAO's Observable, Completable or LiveData as is, adding no scheduling, caching or error
 * handling. User rows go through chequeDao, notifications through cacheDao, saved responses
 * through historyDao and bank details through serviceDao. Because the streams pass straight
 * through, threading and subscription timing are decided by the DAOs and the caller.
 */
package app.data.repository;

import androidx.lifecycle.LiveData;

import app.data.bank.BankAsyncDao;
import app.data.bank.BankDetails;
import app.data.notification.StoredNotification;
import app.data.notification.RxNotificationDao;
import app.data.response.Response;
import app.data.response.ResponseAsyncDao;
import app.user.db.RxUserDao;
import app.user.db.User;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

public final class RepositoryImpl implements LocalRepository {

    /**
     * These fields are public and not final, so code outside this class can replace a DAO after
     * construction, and every later call will use the replacement.
     */
    public RxUserDao chequeDao;
    public BankAsyncDao serviceDao;

    public RxNotificationDao cacheDao;

    public ResponseAsyncDao historyDao;

    public RepositoryImpl(RxUserDao chequeDao, BankAsyncDao serviceDao,
                          RxNotificationDao cacheDao,
                          ResponseAsyncDao historyDao) {
        this.chequeDao = chequeDao;
        this.serviceDao = serviceDao;
        this.cacheDao = cacheDao;
        this.historyDao = historyDao;
    }

    /**
     * The id goes to the notification DAO's updateDeletedAsync, so it must be a key that DAO
     * understands.
     */
    @Override
    public Completable deleteChequeById(int id) {
        return cacheDao.updateDeletedAsync(id);

    }

    /**
     * The int becomes the first argument of the user DAO's updateChequeScanDuration and value
     * becomes the second.
     */
    @Override
    public Observable<Long> updateSetting(int name, String value) {
        return chequeDao.updateChequeScanDuration(name, value);
    }

    @Override
    public Observable<Long> deleteById(int id) {
        return cacheDao.updateReadAsync(id);
    }

    @Override
    public Observable<Long> saveSetting(String name, String value) {
        return chequeDao.updateMobileNumberByEmailId(name, value);
    }

    @Override
    public Observable<Long> insertNotification(StoredNotification entity) {
        return cacheDao.insertAsync(entity);
    }

    @Override
    public Observable<Long> insertUser(User entity) {
        return chequeDao.insertUser(entity);
    }

    /**
     * Passes the id to the notification DAO's updateSendAsync and returns whatever that emits.
     */
    @Override
    public Observable<Long> countPaymentsById(int userId) {
        return cacheDao.updateSendAsync(userId);
    }

    @Override
    public Observable<Long> updateStatus(int userId, String status) {
        return chequeDao.updateTouchId(userId, status);
    }

    @Override
    public Observable<Long> updateNameById(int userId, String status) {
        return chequeDao.updateLastLogin(userId, status);
    }

    /**
     * Argument order is kept: id, name and updatedAt become the three arguments of
     * updateReminderLaterAsync in that order.
     */
    @Override
    public Observable<Long> updateCheque(int id, String name, int updatedAt) {
        return cacheDao.updateReminderLaterAsync(id, name, updatedAt);
    }

    /**
     * Passes the fixed argument 1 to getUserByLastLogin; the value has meaning only to that query.
     */
    @Override
    public Observable<User> getDefaultCheque() {
        return chequeDao.getUserByLastLogin(1);
    }

    @Override
    public LiveData<java.util.List<StoredNotification>> observeCheques() {
        return cacheDao.observeNotifications();
    }

    @Override
    public Observable<Long> updateName(int userId, String name) {
        return chequeDao.updateChequeDueDuration(userId, name);
    }

    /**
     * This method and the next two take the same pair of strings but reach different user-DAO
     * updates (device id, email id, password). Swapping one call for another changes which field
     * is written.
     */
    @Override
    public Observable<Long> insertServiceMapping(String email, String deviceId) {
        return chequeDao.updateDeviceId(email, deviceId);
    }

    @Override
    public Observable<Long> saveKeyValue(String email, String deviceId) {
        return chequeDao.updateEmailId(email, deviceId);
    }

    @Override
    public Observable<Long> deleteByKeyValue(String email, String deviceId) {
        return chequeDao.updatePassword(email, deviceId);
    }

    /**
     * Goes through the response DAO's upsertAsync, not a plain insert.
     */
    @Override
    public Observable<Long> saveResponse(Response response) {
        return historyDao.upsertAsync(response);
    }

    /**
     * Calls markAllDeletedAsync on the notification DAO only; user, bank and response data are
     * untouched.
     */
    @Override
    public Completable clearAll() {
        return cacheDao.markAllDeletedAsync();
    }

    @Override
    public Observable<Response> getChequeById(int id) {
        return historyDao.findByIdAsync(id);
    }

    @Override
    public Observable<User> getChequeByName(String id) {
        return chequeDao.getUserByMobileNumber(id);
    }

    @Override
    public Observable<List<BankDetails>> getAllServices() {
        return serviceDao.getAllBanksAsync();
    }

    /**
     * reminderTime and timeStamp go to updateNoReminderAsync in the same positions as the
     * interface's status and isActive.
     */
    @Override
    public Observable<Long> updateByIdAndStatus(int id, String reminderTime, int timeStamp) {
        return cacheDao.updateNoReminderAsync(id,reminderTime,timeStamp);

    }

    @Override
    public Observable<Long> insertBank(BankDetails service) {
        return serviceDao.insertBankAsync(service);
    }

    @Override
    public Observable<java.util.List<User>> getAllCheques() {
        return chequeDao.getAllUsers();
    }

    /**
     * Passes the user DAO's Integer result straight through, unlike the Long results elsewhere.
     */
    @Override
    public Observable<Integer> updateUser(User users) {
        return chequeDao.updateUser(users);

    }

}
