/*
 * Turns each synchronous UserDao call into a cold Observable. Every public method captures its
 * arguments in a lambda passed to Observable.fromCallable, and that lambda calls a private helper
 * that forwards to the userDao field and boxes any primitive result. Nothing reaches the database
 * until subscription. Each subscription runs the DAO call again, on the subscribing thread unless
 * the caller adds a scheduler. An exception from the DAO reaches subscribers as onError instead of
 * being thrown from these methods.
 */
package app.user.db;

import io.reactivex.Observable;

import java.util.List;

/**
 * Wraps a UserDao so that each method returns an Observable built by Observable.fromCallable.
 * The DAO work sits inside the lambdas, not in these methods' own bodies.
 */
public final class RxUserDaoAdapter implements RxUserDao {
    /**
     * The field is read each time a callable runs, not when the Observable is built. Replacing it
     * before subscription therefore redirects Observables already handed out. If it is null at
     * that point, the NullPointerException arrives through onError.
     */
    public UserDao userDao;

    public RxUserDaoAdapter(UserDao userDao) {
        this.userDao = userDao;
    }

    @Override
    public Observable<Long> insertUser(final User user) {
        // Subscribing twice inserts twice. When backed by UserDaoImpl's INSERT OR REPLACE, a
        // second insert of a User with the same non-zero id replaces that row rather than adding
        // another.
        return Observable.fromCallable(() -> callInsertUser(user));
    }

    @Override
    public Observable<Integer> updateUser(final User user) {
        // callUpdateUser boxes the DAO's int result to Integer to fit Observable<Integer>.
        return Observable.fromCallable(() -> callUpdateUser(user));
    }

    @Override
    public Observable<Long> updateMobileNumberByEmailId(final String mobile_number, final String email_id) {
        // The arguments are the new mobile number first and the email key second. In the other
        // single-column updates the mobile number is the key instead. Both parameters are String,
        // so swapping them at a call site still compiles.
        return Observable.fromCallable(() -> callUpdateMobileNumberByEmailId(mobile_number, email_id));
    }

    @Override
    public Observable<Long> updatePassword(final String password, final String mobile_number) {
        return Observable.fromCallable(() -> callUpdatePassword(password, mobile_number));
    }

    @Override
    public Observable<Long> updateEmailId(final String email_id, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateEmailId(email_id, mobile_number));
    }

    @Override
    public Observable<Long> updateDeviceId(final String device_id, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateDeviceId(device_id, mobile_number));
    }

    @Override
    public Observable<Long> updateTouchId(final int touch_id, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateTouchId(touch_id, mobile_number));
    }

    @Override
    public Observable<Long> updateLastLogin(final int last_login, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateLastLogin(last_login, mobile_number));
    }

    @Override
    public Observable<Long> updateChequeScanDuration(final int cheque_scan_duration, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateChequeScanDuration(cheque_scan_duration, mobile_number));
    }

    @Override
    public Observable<Long> updateChequeDueDuration(final int cheque_due_duration, final String mobile_number) {

        return Observable.fromCallable(() -> callUpdateChequeDueDuration(cheque_due_duration, mobile_number));
    }

    @Override
    public Observable<User> getUserByMobileNumber(final String mobile_number) {

        // When no row matches, the DAO returns null. RxJava 2's fromCallable signals that as a
        // NullPointerException through onError instead of completing empty, so subscribers see a
        // missing user on the error path.
        return Observable.fromCallable(() -> callGetUserByMobileNumber(mobile_number));
    }

    @Override
    public Observable<User> getUserByLastLogin(final int last_login) {

        // A missing row has the same outcome as in getUserByMobileNumber: no user with that
        // last_login value ends in onError, not in an empty completion.
        return Observable.fromCallable(() -> callGetUserByLastLogin(last_login));
    }

    @Override
    public Observable<List<User>> getAllUsers() {

        // With UserDaoImpl, an empty table yields an empty list. This Observable then emits one
        // empty list and completes rather than erroring.
        return Observable.fromCallable(() -> callGetAllUsers());
    }

    /**
     * Each Long-returning helper autoboxes the DAO's primitive long, and the boxed value is what
     * fromCallable emits. With UserDaoImpl, this is 1 when one row with that mobile number had its
     * touch_id set.
     */
    private Long callUpdateTouchId(int touch_id, String mobile_number) {
        return userDao.updateTouchId(touch_id, mobile_number);
    }

    private User callGetUserByLastLogin(int login) {
        return userDao.getUserByLastLogin(login);
    }

    private Long callInsertUser(User user) {
        return userDao.insertUser(user);
    }

    private Integer callUpdateUser(User user) {
        return userDao.updateUser(user);
    }

    private Long callUpdateMobileNumberByEmailId(String mobile_number, String email_id) {
        return userDao.updateMobileNumberByEmailId(mobile_number, email_id);
    }

    private Long callUpdatePassword(String password, String mobile_number) {
        return userDao.updatePassword(password, mobile_number);
    }

    private Long callUpdateEmailId(String email_id, String mobile_number) {
        return userDao.updateEmailId(email_id, mobile_number);
    }

    private Long callUpdateDeviceId(String device_id, String mobile_number) {
        return userDao.updateDeviceId(device_id, mobile_number);
    }

    private Long callUpdateLastLogin(int last_login, String mobile_number) {
        return userDao.updateLastLogin(last_login, mobile_number);
    }

    private Long callUpdateChequeScanDuration(int cheque_scan_duration, String mobile_number) {
        return userDao.updateChequeScanDuration(cheque_scan_duration, mobile_number);
    }

    private Long callUpdateChequeDueDuration(int cheque_due_duration, String mobile_number) {
        return userDao.updateChequeDueDuration(cheque_due_duration, mobile_number);
    }

    private User callGetUserByMobileNumber(String mobile_number) {
        return userDao.getUserByMobileNumber(mobile_number);
    }

    /**
     * The raw List is converted unchecked to List<User> where getAllUsers passes this helper's
     * result to fromCallable.
     */
    private List callGetAllUsers() {
        return userDao.getAllUsers();
    }

}
