/*
 * Holds one user row as public mutable fields plus accessors. UserDaoImpl binds these values to
 * the ten user-table columns and rebuilds them from query cursors. The four-argument constructor
 * sets only the string columns and leaves every int at 0 and amountFilter null; the read paths
 * build that shape, then fill the rest through setters. An id left at 0 makes the insert write
 * NULL for id.
 */
package app.user.db;

public final class User {
    public int id;
    public String mobileNumber;
    public String emailId;
    public String deviceId;
    public String password;
    public int touchId;
    public int chequeScanDuration;
    public int chequeDueDuration;
    public String amountFilter;
    public int lastLogin;

    public int getTouchId(){
        return touchId;
    }
    public void setTouchId(int touch_id){
        this.touchId=touch_id;
    }

    public String getPassword(){
        return password;
    }
    public void setPassword(String password){
        this.password=password;
    }

    public String getAmountFilter(){
        return amountFilter;
    }
    public void setAmountFilter(String amount_filter){
        this.amountFilter=amount_filter;
    }

    public String getDeviceId(){
        return deviceId;
    }
    public void setDeviceId(String device_id) {
        this.deviceId = device_id;
    }

    public int getChequeScanDuration(){
        return chequeScanDuration;
    }
    public void setChequeScanDuration(int cheque_scan_duration){
        this.chequeScanDuration=cheque_scan_duration;
    }

    public int getChequeDueDuration(){
        return chequeDueDuration;
    }
    public void setChequeDueDuration(int cheque_due_duration){
        this.chequeDueDuration=cheque_due_duration;
    }

    /**
     * emailId and mobileNumber have getters but no setters. Change them in memory through a
     * constructor or the public field, and in the database through updateEmailId or
     * updateMobileNumberByEmailId.
     */
    public String getEmailId(){
        return emailId;
    }

    public int getId(){
        return id;
    }
    public void setId(int id){
        this.id=id;
    }

    public String getMobileNumber(){
        return mobileNumber;
    }

    public int getLastLogin(){
        return lastLogin;
    }
    public void setLastLogin(int last_login){
        this.lastLogin=last_login;
    }

    public User(String mobile_number, String email_id, String device_id, String password){
        this.mobileNumber=mobile_number;
        this.emailId=email_id;
        this.deviceId=device_id;
        this.password=password;
    }

    // The id argument is assigned along with the other columns.
    public User(String mobile_number, String email_id, String device_id, String password,int touch_id,int id,int cheque_scan_duration,int cheque_due_duration, String amount_filter,int last_login){
        // The parameter order puts touch_id before id, unlike the field order. With several ints
        // side by side, a swapped argument compiles and silently lands in the wrong column.
        this.mobileNumber=mobile_number;
        this.emailId=email_id;
        this.deviceId=device_id;
        this.password=password;
        this.touchId=touch_id;
        this.id=id;
        this.chequeScanDuration=cheque_scan_duration;
        this.chequeDueDuration=cheque_due_duration;
        this.amountFilter=amount_filter;
        this.lastLogin=last_login;
    }

    /**
     * Leaves every field at its default: ids and durations 0, strings null. An instance inserted
     * as is writes NULL into each text column.
     */
    public User() {
    }
}
