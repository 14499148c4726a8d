/*
 * Plugs SQLCipher into androidx's SupportSQLiteOpenHelper.Factory so that each helper it creates
 * is a SqlCipherOpenHelper carrying this factory's passphrase and OpenConfig. create unpacks the
 * framework's Configuration into context, name and callback and hands them to createOpenHelper.
 */
package app.db.sqlcipher;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class SqlCipherOpenFactory implements SupportSQLiteOpenHelper.Factory {
    public final OpenConfig config;
    /**
     * Stored as given, without a copy, and the same array goes to every helper this factory
     * creates.
     */
    public final byte[] passphrase;

    public static class OpenConfig {
        public final String databaseName;
        public final String databasePath;
        public final boolean enabled;

        public OpenConfig(String databaseName, String databasePath, boolean enabled) {
            this.databaseName = databaseName;
            this.databasePath = databasePath;
            this.enabled = enabled;
        }

        /**
         * Defaults leave name and path null and enabled true.
         */
        public static class ConfigBuilder {
            public String builderName;
            public String builderPath;
            public boolean builderEnabled = true;

            public OpenConfig build() {
                return new OpenConfig(builderName, builderPath, builderEnabled);
            }
        }
    }

    public SqlCipherOpenFactory(byte[] passphrase) {
        // Uses the builder's defaults when no config is given.
        this(passphrase, new OpenConfig.ConfigBuilder().build());
    }

    public SqlCipherOpenFactory(byte[] passphrase, OpenConfig config) {
        this.passphrase = passphrase;
        this.config = config;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return createOpenHelper(configuration.context, configuration.name, configuration.callback);
    }

    public SupportSQLiteOpenHelper createOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        return new SqlCipherOpenHelper(context, name, callback, this.passphrase, this.config);
    }
}
