package pt.evdevik.apk_updater.data.local.database;

import unnamed.ApkDao;
import unnamed.RoomDatabase;
import unnamed.InstallDao;

/**
 * The main database for the application.
 */
public abstract class LocalDataBase extends RoomDatabase {
    /**
     * Provides access to the Data Access Object for APK operations.
     *
     * @return An instance of [ApkDao] for interacting with the APK table.
     */
    public abstract ApkDao getApkDao();

    /**
     * Provides access to the Data Access Object for install operations.
     *
     * @return An instance of [InstallDao] for interacting with the install table.
     */
    public abstract InstallDao getInstallDao();
}
