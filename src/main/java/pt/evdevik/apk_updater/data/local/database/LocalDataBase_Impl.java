/*
 * Concrete database that backs three tables and two DAOs. Each DAO is created by DaoProvider the
 * first time its getter is called. The table tracker and clearTables name the same three tables.
 * The database declares no migrations, no migration specs and no DAO type requirements. Opening is
 * delegated to LocalDataBaseOpenDelegate.
 */
package pt.evdevik.apk_updater.data.local.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import unnamed.ApkDao;
import unnamed.ClearTablesTask;
import unnamed.CoroutineHelpers;
import unnamed.DaoProvider;
import unnamed.DatabaseOpenDelegate;
import unnamed.InstallDao;
import unnamed.LocalDataBaseOpenDelegate;
import unnamed.TableChangeTracker;

public final class LocalDataBase_Impl extends LocalDataBase {
    public final Lazy apkDao = LazyKt.lazy(new DaoProvider(this, 0));
    public final Lazy installDao = LazyKt.lazy(new DaoProvider(this, 1));

    @Override
    public void clearTables() {
        // These names must match the tracker's table list below, so that every tracked table is
        // also cleared.
        String[] tableNames = {"downloaded_apks", "installed_apps", "reconcile_metadata"};
        // The thread and transaction checks run first, and clearing then runs through runBlocking,
        // so the call returns only after the task finishes.
        super.verifyThread();
        super.verifyTransaction();
        CoroutineHelpers.runBlocking(new ClearTablesTask(this, tableNames, null, 0));
    }

    @Override
     public List createMigrations(LinkedHashMap autoMigrationSpecs) {
        // An empty list means no migrations are supplied for any version change.
        return new ArrayList();
    }

    @Override
    public TableChangeTracker createTableTracker() {
        return new TableChangeTracker(
                this,
                new LinkedHashMap(),
                new LinkedHashMap(),
                "downloaded_apks", "installed_apps", "reconcile_metadata"
        );
    }

    @Override
    public DatabaseOpenDelegate createOpenDelegate() {
        return new LocalDataBaseOpenDelegate(this);
    }

    @Override
    public Set getMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public LinkedHashMap getDaoTypeRequirements() {
        LinkedHashMap linkedHashMap = new LinkedHashMap<>();
        // Each DAO maps to an empty list, meaning it has no extra type requirements.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ApkDao.class), CollectionsKt.emptyList());
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(InstallDao.class), CollectionsKt.emptyList());
        return linkedHashMap;
    }

    @Override
    public ApkDao getApkDao() {
        return (ApkDao) apkDao.getValue();
    }

    @Override
    public InstallDao getInstallDao() {
        return (InstallDao) installDao.getValue();
    }

}
