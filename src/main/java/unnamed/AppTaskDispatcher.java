/*
 * Runs one of four fixed SQL operations on the SQLiteConnection passed to invoke, chosen by the
 * int given at construction. Kind 1 resets apps left in the INSTALLING state to NOT_INSTALLED.
 * Kinds 2 and 4 read every installed_apps row whose state is not NOT_INSTALLED into a list of
 * InstalledApp. Kind 3 reads the single reconcile_metadata row with id 1. Every branch prepares a
 * statement, uses it and closes it in a finally block, so nothing stays open between calls.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Each instance is a one-argument function whose behaviour is fixed by kind; callers pass the open
 * connection as the argument, and a non-connection argument fails the cast in every valid branch.
 */
public final class AppTaskDispatcher implements Function1 {

   /**
    * Selects the branch of invoke; only 1 to 4 are handled, and any other value makes invoke
    * throw.
    */
   public final int kind;

   public AppTaskDispatcher(int kind) {
      this.kind = kind;
   }

   @Override
   public Object invoke(Object arg1) {
      return switch (kind) {
         case 1 -> {
            var database = (SQLiteConnection) arg1;
            // The UPDATE has no bound parameters and is run by a single step call; rows in any
            // other state are left as they are, e.g. INSTALLING becomes NOT_INSTALLED while
            // INSTALLED stays INSTALLED.
            var _stmt = database.prepare("UPDATE installed_apps SET state = 'NOT_INSTALLED' WHERE state = 'INSTALLING'");
            try {
               _stmt.step();
            } finally {
               _stmt.close();
            }
            // The update has no result to hand back, so the function returns the Kotlin Unit
            // value.
            yield Unit.INSTANCE;
         }
         case 2 -> {
            var database = (SQLiteConnection) arg1;
            var _stmt = database.prepare("SELECT * FROM installed_apps WHERE state != 'NOT_INSTALLED'");
            try {
               // Column positions are looked up by name once before the loop, so the reads below
               // do not depend on the column order that SELECT * produces.
               var _columnIndexOfPackageName = SQLiteStatementKt.getColumnIndex(_stmt, "packageName");
               var _columnIndexOfAppLabel = SQLiteStatementKt.getColumnIndex(_stmt, "appLabel");
               var _columnIndexOfVersionCode = SQLiteStatementKt.getColumnIndex(_stmt, "versionCode");
               var _columnIndexOfVersionName = SQLiteStatementKt.getColumnIndex(_stmt, "versionName");
               var _columnIndexOfState = SQLiteStatementKt.getColumnIndex(_stmt, "state");
               var _columnIndexOfLastChangeOrigin = SQLiteStatementKt.getColumnIndex(_stmt, "lastChangeOrigin");
               var _columnIndexOfLastChangeTimestamp = SQLiteStatementKt.getColumnIndex(_stmt, "lastChangeTimestamp");
               var _columnIndexOfSystemSequenceNumber = SQLiteStatementKt.getColumnIndex(_stmt, "systemSequenceNumber");
               var _result = new ArrayList<InstalledApp>();
               // step returns true once per row; with no matching rows the loop never runs and an
               // empty list is returned, never null.
               while (_stmt.step()) {
                  String _tmpPackageName;
                  _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
                  String _tmpAppLabel;
                  _tmpAppLabel = _stmt.getText(_columnIndexOfAppLabel);
                  long _tmpVersionCode;
                  _tmpVersionCode = _stmt.getLong(_columnIndexOfVersionCode);
                  String _tmpVersionName;
                  _tmpVersionName = _stmt.getText(_columnIndexOfVersionName);
                  String _tmpState;
                  _tmpState = _stmt.getText(_columnIndexOfState);
                  String _tmpLastChangeOrigin;
                  _tmpLastChangeOrigin = _stmt.getText(_columnIndexOfLastChangeOrigin);
                  long _tmpLastChangeTimestamp;
                  _tmpLastChangeTimestamp = _stmt.getLong(_columnIndexOfLastChangeTimestamp);
                  Integer _tmpSystemSequenceNumber;
                  // systemSequenceNumber is the only nullable column read here; checking isNull
                  // first keeps a SQL NULL as null instead of turning it into a number.
                  if (_stmt.isNull(_columnIndexOfSystemSequenceNumber)) {
                     _tmpSystemSequenceNumber = null;
                  } else {
                     // The stored long is narrowed to int, so only its low 32 bits are kept.
                     _tmpSystemSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSystemSequenceNumber));
                  }
                  // Arguments are passed by position and must follow the order of InstalledApp's
                  // constructor parameters.
                  _result.add(new InstalledApp(_tmpPackageName,_tmpAppLabel,_tmpVersionCode,_tmpVersionName,_tmpState,_tmpLastChangeOrigin,_tmpLastChangeTimestamp,_tmpSystemSequenceNumber));
               }
               yield _result;
            } finally {
               _stmt.close();
            }
         }
         case 3 -> {
            var database = (SQLiteConnection) arg1;
            // Only the row with id 1 is asked for, so the table is treated as holding at most one
            // metadata record.
            var _stmt = database.prepare("SELECT * FROM reconcile_metadata WHERE id = 1");
            try {
               var _columnIndexOfId = SQLiteStatementKt.getColumnIndex(_stmt, "id");
               var _columnIndexOfLastSequenceNumber = SQLiteStatementKt.getColumnIndex(_stmt, "lastSequenceNumber");
               var _columnIndexOfLastBootId = SQLiteStatementKt.getColumnIndex(_stmt, "lastBootId");
               var _columnIndexOfLastAppVersion = SQLiteStatementKt.getColumnIndex(_stmt, "lastAppVersion");
               var _columnIndexOfLastFullScanTimestamp = SQLiteStatementKt.getColumnIndex(_stmt, "lastFullScanTimestamp");
               ReconcileMetadataEntity _result = null;
               // if rather than while: at most one row is read, and when none exists the result
               // stays null.
               if (_stmt.step()) {
                  final int _tmpId;
                  // id, lastSequenceNumber and lastAppVersion are read as longs and narrowed to
                  // int.
                  _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                  final int _tmpLastSequenceNumber;
                  _tmpLastSequenceNumber = (int) (_stmt.getLong(_columnIndexOfLastSequenceNumber));
                  final String _tmpLastBootId;
                  _tmpLastBootId = _stmt.getText(_columnIndexOfLastBootId);
                  final int _tmpLastAppVersion;
                  _tmpLastAppVersion = (int) (_stmt.getLong(_columnIndexOfLastAppVersion));
                  final long _tmpLastFullScanTimestamp;
                  _tmpLastFullScanTimestamp = _stmt.getLong(_columnIndexOfLastFullScanTimestamp);
                  _result = new ReconcileMetadataEntity(_tmpId,_tmpLastSequenceNumber,_tmpLastBootId,_tmpLastAppVersion,_tmpLastFullScanTimestamp);
               }
               yield _result;
            } finally {
               _stmt.close();
            }
         }
         case 4 -> {
            var database = (SQLiteConnection) arg1;
            // Same query and same row mapping as kind 2; the only difference is that the locals
            // are declared final.
            var _stmt = database.prepare("SELECT * FROM installed_apps WHERE state != 'NOT_INSTALLED'");
            try {
               var _columnIndexOfPackageName = SQLiteStatementKt.getColumnIndex(_stmt, "packageName");
               var _columnIndexOfAppLabel = SQLiteStatementKt.getColumnIndex(_stmt, "appLabel");
               var _columnIndexOfVersionCode = SQLiteStatementKt.getColumnIndex(_stmt, "versionCode");
               var _columnIndexOfVersionName = SQLiteStatementKt.getColumnIndex(_stmt, "versionName");
               var _columnIndexOfState = SQLiteStatementKt.getColumnIndex(_stmt, "state");
               var _columnIndexOfLastChangeOrigin = SQLiteStatementKt.getColumnIndex(_stmt, "lastChangeOrigin");
               var _columnIndexOfLastChangeTimestamp = SQLiteStatementKt.getColumnIndex(_stmt, "lastChangeTimestamp");
               var _columnIndexOfSystemSequenceNumber = SQLiteStatementKt.getColumnIndex(_stmt, "systemSequenceNumber");
               var _result = new ArrayList<InstalledApp>();
               while (_stmt.step()) {
                  final String _tmpPackageName;
                  _tmpPackageName = _stmt.getText(_columnIndexOfPackageName);
                  final String _tmpAppLabel;
                  _tmpAppLabel = _stmt.getText(_columnIndexOfAppLabel);
                  final long _tmpVersionCode;
                  _tmpVersionCode = _stmt.getLong(_columnIndexOfVersionCode);
                  final String _tmpVersionName;
                  _tmpVersionName = _stmt.getText(_columnIndexOfVersionName);
                  final String _tmpState;
                  _tmpState = _stmt.getText(_columnIndexOfState);
                  final String _tmpLastChangeOrigin;
                  _tmpLastChangeOrigin = _stmt.getText(_columnIndexOfLastChangeOrigin);
                  final long _tmpLastChangeTimestamp;
                  _tmpLastChangeTimestamp = _stmt.getLong(_columnIndexOfLastChangeTimestamp);
                  final Integer _tmpSystemSequenceNumber;
                  if (_stmt.isNull(_columnIndexOfSystemSequenceNumber)) {
                     _tmpSystemSequenceNumber = null;
                  } else {
                     _tmpSystemSequenceNumber = (int) (_stmt.getLong(_columnIndexOfSystemSequenceNumber));
                  }
                  _result.add(new InstalledApp(_tmpPackageName,_tmpAppLabel,_tmpVersionCode,_tmpVersionName,_tmpState,_tmpLastChangeOrigin,_tmpLastChangeTimestamp,_tmpSystemSequenceNumber));
               }
               yield _result;
            } finally {
               _stmt.close();
            }
         }
         // Any other kind throws, and the message carries the value, e.g. kind 0 gives "kind 0".
         default -> throw new IllegalArgumentException("kind " + kind);
      };
   }
}
