package app.user.db;

import f.c.i;

import java.util.List;

/**
 * The same operations as UserDao, each result wrapped in i. Argument order matches UserDao: the
 * new value first, then the key it is matched on.
 */
public interface RxUserDao {
    i<Long> insertUser(User user);

    i<Integer> updateUser(User user);

    i<Long> updatePassword(String password, String mobile_number);

    i<Long> updateMobileNumberByEmailId(String mobile_number, String email_id);

    i<Long> updateEmailId(String email_id, String mobile_number);

    i<Long> updateDeviceId(String device_id, String mobile_number);

    i<Long> updateTouchId(int touch_id, String mobile_number);

    i<Long> updateLastLogin(int last_login, String mobile_number);

    i<Long> updateChequeScanDuration(int cheque_scan_duration, String mobile_number);

    i<Long> updateChequeDueDuration(int cheque_due_duration, String mobile_number);

    i<User> getUserByMobileNumber(String mobile_number);

    i<User> getUserByLastLogin(int last_login);

    i<List<User>> getAllUsers();
}
