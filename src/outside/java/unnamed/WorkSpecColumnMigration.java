/*
 * A database migration that adds one nullable column to the WorkSpec table, chosen by variant.
 * Variant 0 adds the INTEGER column backoff_on_system_interruptions, and any other value adds the
 * TEXT column trace_tag.
 */
package unnamed;

public final class WorkSpecColumnMigration extends DatabaseMigration {
    public final int variant;

    public WorkSpecColumnMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    @Override
    public final void migrate(MigrationDatabase db) {
        int variant = this.variant;
        // A null database fails here, before any SQL runs.
        db.getClass();

        switch (variant) {
            case 0:
                Iterator2.execSql(db, "ALTER TABLE `WorkSpec` ADD COLUMN `backoff_on_system_interruptions` INTEGER DEFAULT NULL");
                break;
            default:
                Iterator2.execSql(db, "ALTER TABLE `WorkSpec` ADD COLUMN `trace_tag` TEXT DEFAULT NULL");
                break;
        }
    }
}
