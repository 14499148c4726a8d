/*
 * Room database entry point that exposes four abstract DAO accessors. MyAppDb_Impl builds each DAO
 * lazily, and the declared return type, not the method name, decides which DAO a caller receives.
 */
package com.ixmevex.data.db;

import androidx.room.RoomDatabase;

import app.data.bank.BankDao;
import app.data.notification.NotificationDao;
import app.data.response.BaseResponseDao;
import app.user.db.UserDao;

public abstract class MyAppDb extends RoomDatabase {
    public abstract UserDao responseDao();
    public abstract BankDao userDao();
    public abstract NotificationDao bankDetailsDao();
    public abstract BaseResponseDao notificationDao();
}
