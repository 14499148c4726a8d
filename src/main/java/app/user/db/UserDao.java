/*
 * Declares the user-table operations. There is an insert returning a long, a whole-row update
 * returning an int, and eight single-column updates taking the new value first, then the key (the
 * email for one, the mobile number for seven). Three lookups complete it.
 */
package app.user.db;

import java.util.List;

public interface UserDao {

    long insertUser(User user);

    int updateUser(User user);

    long updateMobileNumberByEmailId(String mobile_number,String email_id);

    long updatePassword(String password,String mobile_number);

    long updateEmailId(String email_id,String mobile_number);

    long updateDeviceId(String device_id,String mobile_number);

    long updateTouchId(int touch_id,String mobile_number);

    long updateLastLogin(int last_login,String mobile_number);

    long updateChequeScanDuration(int cheque_scan_duration,String mobile_number);

    long updateChequeDueDuration(int cheque_due_duration,String mobile_number);

    User getUserByMobileNumber(String mobile_number);

    User getUserByLastLogin(int last_login);

    List<User> getAllUsers();
}
