package unnamed

import pt.evdevik.apk_updater.data.local.database.LocalDataBase_Impl

/** The database's DAOs, made on first use: kind 0 ApkDao, kind 1 InstallDao. */
class DaoProvider(private val database: LocalDataBase_Impl, private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 0) ApkDao(database) else InstallDao(database)
}
