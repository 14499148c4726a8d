package app.user.db;

import io.reactivex.Observable;

import java.util.List;

/**
 * The same operations as UserDao, each result wrapped in an Observable. Argument order matches
 * UserDao: the new value first, then the key it is matched on.
 */
public interface RxUserDao {
    Observable<Long> insertUser(User user);

    Observable<Integer> updateUser(User user);

    Observable<Long> updatePassword(String password, String mobile_number);

    Observable<Long> updateMobileNumberByEmailId(String mobile_number, String email_id);

    Observable<Long> updateEmailId(String email_id, String mobile_number);

    Observable<Long> updateDeviceId(String device_id, String mobile_number);

    Observable<Long> updateTouchId(int touch_id, String mobile_number);

    Observable<Long> updateLastLogin(int last_login, String mobile_number);

    Observable<Long> updateChequeScanDuration(int cheque_scan_duration, String mobile_number);

    Observable<Long> updateChequeDueDuration(int cheque_due_duration, String mobile_number);

    Observable<User> getUserByMobileNumber(String mobile_number);

    Observable<User> getUserByLastLogin(int last_login);

    Observable<List<User>> getAllUsers();
}
