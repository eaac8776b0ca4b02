/*
 * Wraps one of many unrelated objects behind a single class. The constructor fixes kind and stores
 * the matching object in delegate, and each instance method casts delegate to the one type it
 * needs, so a method works only when delegate holds that type and fails otherwise. Two static
 * helpers manage an SQLite session schema: createTables issues the CREATE statements, and
 * validateTables rebuilds the same layout as expected table descriptions and compares it with what
 * the database reports, so the two must be edited together. completeCall and notifyUpdate route
 * through collectValues, which needs a kind-4 instance holding a Lazy.
 */
package unnamed;

import android.content.ClipData;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.widget.EditText;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Different kinds serve different interfaces. b, c, g, h and toString case 22 read a ContentInfo,
 * while build, l, o and setExtras need a ContentInfo.Builder. The menu callbacks expect an m3,
 * ActionMenuView or nv delegate, the drawing methods expect a z71, and addNode and removeNode
 * expect the rq2 from kind 26.
 */
public class SessionDatabase implements nj1, wi1, ok, aj1, t50, v50 {

	/**
	 * Shared by every instance; the default branch of the int constructor falls back to it when
	 * the reflective factory lookup fails.
	 */
	public static final jt0 fallbackFactory = new jt0(1);
	public static final oz workerPool = new oz(24);
	/**
	 * Fixed at construction and switched on by toString; it records which constructor branch
	 * filled delegate, for example 22 for a wrapped ContentInfo or 26 for the rq2 set.
	 */
	public final int kind;
	/**
	 * Public and not final, so code outside this class may replace it; its runtime type must keep
	 * matching what the methods for this kind cast it to.
	 */
	public Object delegate;

	/**
	 * Stores the Lazy for collectValues, which reads getValue() as a Set; helper is not kept.
	 */
	public SessionDatabase(Lazy provider, mn1 helper) {
		this.kind = 4;
		this.delegate = provider;
	}

	/**
	 * Kinds 2, 13, 14, 20, 25 and 26 get dedicated delegates. Every other value, including numbers
	 * that other constructors use such as 11, falls to the default branch and gets a wg1 of
	 * message info factories. Example: new SessionDatabase(26) holds an rq2 ordered by z41.o,
	 * ready for addNode and removeNode.
	 */
	public SessionDatabase(int kind) {
		this.kind = kind;
		switch (kind) {
			case 2:
				// On API 26 and above y1 is used, below it x1. Both receive this before the
				// constructor finishes, when kind is already set but delegate is still null.
				if (Build.VERSION.SDK_INT >= 26) {
					this.delegate = new y1(this);
					return;
				} else {
					this.delegate = new x1(this);
					return;
				}
			case 13:
				this.delegate = new AtomicInteger(0);
				return;
			case 14:
				this.delegate = new AtomicReference(null);
				return;
			case 20:
				// These getClass calls only force a null check: a null sx2.l throws
				// NullPointerException before h82 is built.
				TimeUnit.MINUTES.getClass();
				sx2 instance = sx2.l;
				instance.getClass();
				this.delegate = new h82(instance);
				return;
			case 25:
				// Bound to the main looper regardless of the calling thread.
				this.delegate = ki1.A(Looper.getMainLooper());
				return;
			case 26:
				gp0 comparator = z41.o;
				this.delegate = new rq2(comparator);
				return;
			default:
				d62 defaultInstance = d62.c;
				tj1 messageInfoFactory;
				try {
					// The class is looked up by name at run time, so it is used only when present
					// on the classpath. Any Exception from the class lookup, the method lookup,
					// the invocation or the tj1 cast leaves fallbackFactory in place instead.
					Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
					Method method = cls.getDeclaredMethod("getInstance", new Class[0]);
					messageInfoFactory = (tj1) method.invoke(null, new Object[0]);
				} catch (Exception e) {
					messageInfoFactory = fallbackFactory;
				}
				// The array keeps jt0.b first and the reflected or fallback factory second.
				tj1[] factories = {jt0.b, messageInfoFactory};
				wg1 factoryHolder = new wg1();
				factoryHolder.a = factories;
				Charset charset = o41.a;
				this.delegate = factoryHolder;
				return;
		}
	}

	public SessionDatabase(ud3 store, qd3 factory, o70 extras) {
		this.kind = 1;
		// Each getClass call throws NullPointerException on a null argument, so a null store,
		// factory or extras fails here before kg2 is built.
		store.getClass();
		factory.getClass();
		extras.getClass();
		kg2 provider = new kg2(store, factory, extras);
		this.delegate = provider;
	}

	/**
	 * Kind 29: an mn1 keeps the EditText in e and the aj0 watcher in f. The watcher is registered
	 * on the field at once, so it sees every later text change.
	 */
	public SessionDatabase(EditText editText) {
		this.kind = 29;
		mn1 helper = new mn1();
		helper.e = editText;
		aj0 watcher = new aj0(editText);
		helper.f = watcher;
		editText.addTextChangedListener(watcher);
		// Double-checked creation of the shared li0. The outer check skips locking once li0.b is
		// set, and the inner check under li0.a stops two threads from both building one. A failed
		// class lookup is swallowed, so the factory is still published.
		if (li0.b == null) {
			Object lock = li0.a;
			synchronized (lock) {
				if (li0.b == null) {
					li0 factory = new li0();
					try {
						// Passing false for initialize loads DynamicLayout$ChangeWatcher without
						// running its static initializer; the result goes to li0.c before li0.b is
						// assigned.
						li0.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, li0.class.getClassLoader());
					} catch (Throwable ignored) {
					}
					li0.b = factory;
				}
			}
		}
		// Every EditText passed to this constructor gets the same li0 instance as its editable
		// factory.
		editText.setEditableFactory(li0.b);
		this.delegate = helper;
	}

	/**
	 * Kind 15 stores the behavior. The o7 built with this is not kept in a field, so any link back
	 * to this wrapper comes from o7's own constructor.
	 */
	public SessionDatabase(BottomSheetBehavior bottomSheetBehavior) {
		this.kind = 15;
		this.delegate = bottomSheetBehavior;
		new o7(2, this);
	}

	/**
	 * Kind 11 builds one row of fm objects per time interval. times holds n breakpoints, giving n
	 * - 1 segments, and points[i] lists interleaved coordinate pairs at times[i], so points needs
	 * n rows and modes needs at least n - 1 entries. A single time gives an empty array, and an
	 * empty times array makes the segment count -1, so the array creation throws
	 * NegativeArraySizeException.
	 */
	public SessionDatabase(int[] modes, float[] times, float[][] points) {
		this.kind = 11;
		int segmentCount = times.length - 1;
		fm[][] arcs = new fm[segmentCount][];
		// last vertical/horizontal start, toggled by mode 3
		int lastMode = 1;
		// mode persists across iterations, so an unrecognised modes value reuses the previous
		// segment's mode. Trace for modes {3, 3, 0, 7}: segment 0 flips lastMode from 1 to 2 and
		// uses 2, segment 1 flips it back to 1, segment 2 uses 3 without touching lastMode, and
		// segment 3 keeps 3.
		int mode = 1;
		for (int segment = 0; segment < segmentCount; segment++) {
			switch (modes[segment]) {
				case 0:
					mode = 3;
					break;
				case 1:
					lastMode = 1;
					mode = lastMode;
					break;
				case 2:
					lastMode = 2;
					mode = lastMode;
					break;
				case 3:
					lastMode = lastMode != 1 ? 1 : 2;
					mode = lastMode;
					break;
				case 4:
					mode = 4;
					break;
				case 5:
					mode = 5;
					break;
				default:
					break;
			}
			float[] startPoints = points[segment];
			float[] endPoints = points[segment + 1];
			float startTime = times[segment];
			float endTime = times[segment + 1];
			// One fm per coordinate pair: a row of length 4 gives 2 entries, reading indices 0-1
			// and 2-3. endPoints must be at least as long as startPoints.
			fm[] segmentArcs = new fm[(startPoints.length / 2) + (startPoints.length % 2)];
			for (int arc = 0; arc < segmentArcs.length; arc++) {
				int index = arc * 2;
				// Each fm gets the segment's shared mode, its start and end times, and the pair's
				// start coordinates followed by its end coordinates.
				segmentArcs[arc] = new fm(mode, startTime, endTime, startPoints[index], startPoints[index + 1], endPoints[index], endPoints[index + 1]);
			}
			arcs[segment] = segmentArcs;
		}
		this.delegate = arcs;
	}

	/**
	 * Kind 21: a7.d builds the delegate, and build, l, o and setExtras cast it to
	 * ContentInfo.Builder.
	 */
	public SessionDatabase(ClipData clipData, int source) {
		this.kind = 21;
		this.delegate = a7.d(clipData, source);
	}

	/**
	 * Kind 22: getClass rejects a null argument; b, c, g, h and toString then read this
	 * ContentInfo.
	 */
	public SessionDatabase(ContentInfo contentInfo) {
		this.kind = 22;
		contentInfo.getClass();
		this.delegate = contentInfo;
	}

	/**
	 * Kind 12 holds a fresh AtomicBoolean seeded with value.
	 */
	public SessionDatabase(boolean value) {
		this.kind = 12;
		this.delegate = new AtomicBoolean(value);
	}

	/**
	 * Kind 18 points output.a back at this wrapper, so writeMessage passes this same object to
	 * mi.f unless output.a is later reassigned.
	 */
	public SessionDatabase(zx output) {
		this.kind = 18;
		o41.a(output, "output");
		this.delegate = output;
		output.a = this;
	}

	/**
	 * Lets a caller pair any kind with any delegate. Nothing ties the two together, so later casts
	 * decide whether a method works.
	 */
	public SessionDatabase(int kind, Object delegate) {
		this.kind = kind;
		this.delegate = delegate;
	}

	/**
	 * delegate stays null here.
	 */
	public SessionDatabase(int kind, boolean flag) {
		this.kind = kind;
	}

	/**
	 * Runs its statements in order: the parent sessions table first, then every child table whose
	 * foreign key references sessions(id), then the room_master_table row. IF NOT EXISTS makes
	 * repeat runs harmless for tables and indexes, and INSERT OR REPLACE rewrites the row with id
	 * 42 each time.
	 */
	public static void createTables(wr0 supportDatabase) {
		SQLiteDatabase db = supportDatabase.e;
		// sessions is keyed by the text id, and its four indexes cover type, state and the two
		// timestamps. Each DEFAULT must be mirrored by the same default string in validateTables.
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `state` TEXT NOT NULL, `confirmation` TEXT NOT NULL, `notification_title` BLOB NOT NULL, `notification_text` BLOB NOT NULL, `notification_icon` BLOB NOT NULL, `require_user_action` INTEGER NOT NULL DEFAULT true, `last_launch_timestamp` INTEGER NOT NULL DEFAULT 0, `last_commit_timestamp` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_type` ON `sessions` (`type`)");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_state` ON `sessions` (`state`)");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_last_launch_timestamp` ON `sessions` (`last_launch_timestamp`)");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_last_commit_timestamp` ON `sessions` (`last_commit_timestamp`)");
		// One-to-one child tables like this use session_id as their primary key, so a session has
		// at most one row. ON UPDATE and ON DELETE CASCADE carry a changed or deleted session id
		// through to these rows.
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_installer_types` (`session_id` TEXT NOT NULL, `installer_type` TEXT NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_install_failures` (`session_id` TEXT NOT NULL, `failure` BLOB NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_uninstall_failures` (`session_id` TEXT NOT NULL, `failure` BLOB NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		// One-to-many tables (install URIs, package names, plugins) use an autoincrement id and
		// index session_id, so lookups by session do not scan the whole table.
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_install_uris` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `uri` TEXT NOT NULL, FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_install_uris_session_id` ON `sessions_install_uris` (`session_id`)");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_package_names` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `package_name` TEXT NOT NULL, FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_package_names_session_id` ON `sessions_package_names` (`session_id`)");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_progress` (`session_id` TEXT NOT NULL, `progress` INTEGER NOT NULL DEFAULT 0, `max` INTEGER NOT NULL DEFAULT 100, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_native_session_ids` (`session_id` TEXT NOT NULL, `native_session_id` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_notification_ids` (`session_id` TEXT NOT NULL, `notification_id` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_names` (`session_id` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_install_modes` (`session_id` TEXT NOT NULL, `install_mode` TEXT NOT NULL, `dont_kill_app` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_last_install_timestamps` (`session_id` TEXT NOT NULL, `last_update_timestamp` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_install_preapproval` (`session_id` TEXT NOT NULL, `package_name` TEXT NOT NULL, `label` TEXT NOT NULL, `locale` TEXT NOT NULL, `icon` TEXT NOT NULL, `fallback_to_on_demand_approval` INTEGER NOT NULL DEFAULT false, `is_preapproved` INTEGER NOT NULL, `is_activating` INTEGER NOT NULL DEFAULT false, `is_active` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_install_constraints` (`session_id` TEXT NOT NULL, `is_app_not_foreground_required` INTEGER NOT NULL, `is_app_not_interacting_required` INTEGER NOT NULL, `is_app_not_top_visible_required` INTEGER NOT NULL, `is_device_idle_required` INTEGER NOT NULL, `is_not_in_call_required` INTEGER NOT NULL, `timeout_millis` INTEGER NOT NULL, `timeout_strategy` BLOB NOT NULL, `commit_attempts_count` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_update_ownership` (`session_id` TEXT NOT NULL, `request_update_ownership` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_package_sources` (`session_id` TEXT NOT NULL, `package_source` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_confirmation_launches` (`session_id` TEXT NOT NULL, `was_confirmation_launched` INTEGER NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_plugins` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `session_id` TEXT NOT NULL, `plugin_class_name` TEXT NOT NULL, FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE INDEX IF NOT EXISTS `index_sessions_plugins_session_id` ON `sessions_plugins` (`session_id`)");
		db.execSQL("CREATE TABLE IF NOT EXISTS `sessions_uninstaller_types` (`session_id` TEXT NOT NULL, `uninstaller_type` TEXT NOT NULL, PRIMARY KEY(`session_id`), FOREIGN KEY(`session_id`) REFERENCES `sessions`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
		db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
		db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be56462e02cbfb72e8adf232c8d6f3c7')");
	}

	/**
	 * Collects values unless valuesResult already holds a FailureBox failure. An empty list returns
	 * predicate's result at once. Otherwise any captured failure is delivered to the deferred that
	 * predicate returns.
	 */
	public static x0 completeCall(final SessionDatabase session, final ww scheduler, final Lazy provider, final UUID requestId, Object valuesResult, ResultBox result, final Function1 predicate, final int flags) {
		// values starts as the caller's argument and is reassigned at each stage, so after
		// collection it holds the collected List, null or a FailureBox.
		Object values = valuesResult;
		// A FailureBox passed in counts as an earlier failure and is not collected again.
		if (!(values instanceof FailureBox)) {
			try {
				// session must be a kind-4 instance for collectValues; anything it throws is
				// captured instead of propagated.
				values = session.collectValues((Collection) values);
			} catch (Throwable th) {
				values = new FailureBox(th);
			}
		}
		// with flag 0x20 the result is rebuilt from the collected values
		if ((flags & 0x20) != 0) {
			Object mapped;
			// A non-empty list reaches one of the two throw statements, which the catch turns into
			// a FailureBox; only an empty list leaves mapped as a new empty ArrayList.
			if (!(values instanceof FailureBox)) {
				try {
					Iterable iterable = (List) values;
					mapped = new ArrayList<>();
					Iterator it = iterable.iterator();
					if (it.hasNext()) {
						if (it.next() == null) {
							throw null;
						}
						throw new ClassCastException();
					}
				} catch (Throwable th) {
					mapped = new FailureBox(th);
				}
			} else {
				// An earlier failure is carried into the new ResultBox unchanged.
				mapped = values;
			}
			result = new ResultBox(mapped);
		}
		Object resultValue = result.e;
		if (!(values instanceof FailureBox)) {
			try {
				// If values is not a List the cast throws, and the catch records it as a
				// FailureBox.
				List list = (List) values;
				// Empty-list fast path: scheduler.b() runs, and predicate's deferred is returned
				// with no failure attached.
				if (list.isEmpty()) {
					scheduler.b();
					m2 unit = m2.a;
					return (x0) predicate.h(provider);
				}
				// As in the mapping step, a non-empty list ends in a throw that the catch turns
				// into a FailureBox.
				Iterator it = list.iterator();
				if (it.hasNext()) {
					if (it.next() == null) {
						throw null;
					}
					throw new ClassCastException();
				}
				scheduler.b();
				m2 unit = m2.a;
				values = null;
			} catch (Throwable th) {
				values = new FailureBox(th);
			}
		}
		if ((FailureBox) (values instanceof FailureBox ? null : values) != null) {
			jh0.o();
			return null;
		}
		// predicate is applied to provider to get the deferred that is returned; this happens
		// before any failure is attached to it.
		x0 deferred = (x0) predicate.h(provider);
		// Pulls the captured Throwable out of a FailureBox; a successful path gives null here.
		Throwable failure = ResultBox.exceptionOrNull(values);
		if (failure != null) {
			scheduler.b();
			m2 unit = m2.a;
			// deferred.e takes an Exception, so an Error is wrapped in a RuntimeException first. A
			// Throwable that is neither an Error nor an Exception is not delivered, and the
			// deferred is returned as it is.
			if (failure instanceof Error) {
				deferred.e(new RuntimeException(failure));
			} else if (failure instanceof Exception) {
				deferred.e((Exception) failure);
			}
		}
		return deferred;
	}

	/**
	 * Checks the live database table by table, in the same order as createTables. For each table
	 * it builds the expected yw2 from column, foreign-key and index descriptions and reads the
	 * actual one with yw2.a. The first mismatch returns an id2 carrying false and a message
	 * showing both; only when all nineteen tables match does it return id2(null, true).
	 */
	public static id2 validateTables(wr0 supportDatabase) {
		Map map = new HashMap(10);
		// In each vw2 the fourth argument is 1 exactly for the column that is the PRIMARY KEY in
		// the matching CREATE TABLE, and 0 otherwise. The fifth is the DDL default as text, or
		// null. A changed DDL default, such as DEFAULT 100 on max, needs the same string here or
		// validation reports a mismatch.
		map.put("id", new vw2("id", "TEXT", true, 1, null, 1));
		map.put("type", new vw2("type", "TEXT", true, 0, null, 1));
		map.put("state", new vw2("state", "TEXT", true, 0, null, 1));
		map.put("confirmation", new vw2("confirmation", "TEXT", true, 0, null, 1));
		map.put("notification_title", new vw2("notification_title", "BLOB", true, 0, null, 1));
		map.put("notification_text", new vw2("notification_text", "BLOB", true, 0, null, 1));
		map.put("notification_icon", new vw2("notification_icon", "BLOB", true, 0, null, 1));
		map.put("require_user_action", new vw2("require_user_action", "INTEGER", true, 0, "true", 1));
		map.put("last_launch_timestamp", new vw2("last_launch_timestamp", "INTEGER", true, 0, "0", 1));
		map.put("last_commit_timestamp", new vw2("last_commit_timestamp", "INTEGER", true, 0, "0", 1));
		// sessions references no other table, so its foreign-key set is empty, while its four
		// indexes go in set2.
		Set set = new HashSet(0);
		Set set2 = new HashSet(4);
		set2.add(new xw2("index_sessions_type", false, Arrays.asList("type"), Arrays.asList("ASC")));
		set2.add(new xw2("index_sessions_state", false, Arrays.asList("state"), Arrays.asList("ASC")));
		set2.add(new xw2("index_sessions_last_launch_timestamp", false, Arrays.asList("last_launch_timestamp"), Arrays.asList("ASC")));
		set2.add(new xw2("index_sessions_last_commit_timestamp", false, Arrays.asList("last_commit_timestamp"), Arrays.asList("ASC")));
		yw2 tableInfo = new yw2("sessions", map, set, set2);
		// Reads the table as the database holds it; equals on yw2 then decides whether the stored
		// table matches the expected description.
		yw2 existing = yw2.a(supportDatabase, "sessions");
		if (!tableInfo.equals(existing)) {
			return new id2(cz2.g("sessions(ru.solrudev.ackpine.impl.database.model.SessionEntity).\n Expected:\n", tableInfo, "\n Found:\n", existing), false);
		}
		Map map2 = new HashMap(2);
		map2.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map2.put("installer_type", new vw2("installer_type", "TEXT", true, 0, null, 1));
		Set set3 = new HashSet(1);
		// Every child table expects the same foreign key: session_id referencing sessions.id, with
		// CASCADE for both actions, mirroring the DDL.
		set3.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo2 = new yw2("sessions_installer_types", map2, set3, new HashSet(0));
		yw2 existing2 = yw2.a(supportDatabase, "sessions_installer_types");
		if (!tableInfo2.equals(existing2)) {
			return new id2(cz2.g("sessions_installer_types(ru.solrudev.ackpine.impl.database.model.SessionInstallerTypeEntity).\n Expected:\n", tableInfo2, "\n Found:\n", existing2), false);
		}
		Map map3 = new HashMap(2);
		map3.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map3.put("failure", new vw2("failure", "BLOB", true, 0, null, 1));
		Set set4 = new HashSet(1);
		set4.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo3 = new yw2("sessions_install_failures", map3, set4, new HashSet(0));
		yw2 existing3 = yw2.a(supportDatabase, "sessions_install_failures");
		if (!tableInfo3.equals(existing3)) {
			return new id2(cz2.g("sessions_install_failures(ru.solrudev.ackpine.impl.database.model.InstallFailureEntity).\n Expected:\n", tableInfo3, "\n Found:\n", existing3), false);
		}
		Map map4 = new HashMap(2);
		map4.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map4.put("failure", new vw2("failure", "BLOB", true, 0, null, 1));
		Set set5 = new HashSet(1);
		set5.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo4 = new yw2("sessions_uninstall_failures", map4, set5, new HashSet(0));
		yw2 existing4 = yw2.a(supportDatabase, "sessions_uninstall_failures");
		if (!tableInfo4.equals(existing4)) {
			return new id2(cz2.g("sessions_uninstall_failures(ru.solrudev.ackpine.impl.database.model.UninstallFailureEntity).\n Expected:\n", tableInfo4, "\n Found:\n", existing4), false);
		}
		Map map5 = new HashMap(3);
		map5.put("id", new vw2("id", "INTEGER", true, 1, null, 1));
		map5.put("session_id", new vw2("session_id", "TEXT", true, 0, null, 1));
		map5.put("uri", new vw2("uri", "TEXT", true, 0, null, 1));
		Set set6 = new HashSet(1);
		set6.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		Set set7 = new HashSet(1);
		// Tables with an autoincrement id also expect their session_id index, named exactly as in
		// createTables.
		set7.add(new xw2("index_sessions_install_uris_session_id", false, Arrays.asList("session_id"), Arrays.asList("ASC")));
		yw2 tableInfo5 = new yw2("sessions_install_uris", map5, set6, set7);
		yw2 existing5 = yw2.a(supportDatabase, "sessions_install_uris");
		if (!tableInfo5.equals(existing5)) {
			return new id2(cz2.g("sessions_install_uris(ru.solrudev.ackpine.impl.database.model.InstallUriEntity).\n Expected:\n", tableInfo5, "\n Found:\n", existing5), false);
		}
		Map map6 = new HashMap(3);
		map6.put("id", new vw2("id", "INTEGER", true, 1, null, 1));
		map6.put("session_id", new vw2("session_id", "TEXT", true, 0, null, 1));
		map6.put("package_name", new vw2("package_name", "TEXT", true, 0, null, 1));
		Set set8 = new HashSet(1);
		set8.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		Set set9 = new HashSet(1);
		set9.add(new xw2("index_sessions_package_names_session_id", false, Arrays.asList("session_id"), Arrays.asList("ASC")));
		yw2 tableInfo6 = new yw2("sessions_package_names", map6, set8, set9);
		yw2 existing6 = yw2.a(supportDatabase, "sessions_package_names");
		if (!tableInfo6.equals(existing6)) {
			return new id2(cz2.g("sessions_package_names(ru.solrudev.ackpine.impl.database.model.PackageNameEntity).\n Expected:\n", tableInfo6, "\n Found:\n", existing6), false);
		}
		Map map7 = new HashMap(3);
		map7.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map7.put("progress", new vw2("progress", "INTEGER", true, 0, "0", 1));
		map7.put("max", new vw2("max", "INTEGER", true, 0, "100", 1));
		Set set10 = new HashSet(1);
		set10.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo7 = new yw2("sessions_progress", map7, set10, new HashSet(0));
		yw2 existing7 = yw2.a(supportDatabase, "sessions_progress");
		if (!tableInfo7.equals(existing7)) {
			return new id2(cz2.g("sessions_progress(ru.solrudev.ackpine.impl.database.model.SessionProgressEntity).\n Expected:\n", tableInfo7, "\n Found:\n", existing7), false);
		}
		Map map8 = new HashMap(2);
		map8.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map8.put("native_session_id", new vw2("native_session_id", "INTEGER", true, 0, null, 1));
		Set set11 = new HashSet(1);
		set11.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo8 = new yw2("sessions_native_session_ids", map8, set11, new HashSet(0));
		yw2 existing8 = yw2.a(supportDatabase, "sessions_native_session_ids");
		if (!tableInfo8.equals(existing8)) {
			return new id2(cz2.g("sessions_native_session_ids(ru.solrudev.ackpine.impl.database.model.NativeSessionIdEntity).\n Expected:\n", tableInfo8, "\n Found:\n", existing8), false);
		}
		Map map9 = new HashMap(2);
		map9.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map9.put("notification_id", new vw2("notification_id", "INTEGER", true, 0, null, 1));
		Set set12 = new HashSet(1);
		set12.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo9 = new yw2("sessions_notification_ids", map9, set12, new HashSet(0));
		yw2 existing9 = yw2.a(supportDatabase, "sessions_notification_ids");
		if (!tableInfo9.equals(existing9)) {
			return new id2(cz2.g("sessions_notification_ids(ru.solrudev.ackpine.impl.database.model.NotificationIdEntity).\n Expected:\n", tableInfo9, "\n Found:\n", existing9), false);
		}
		Map map10 = new HashMap(2);
		map10.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map10.put("name", new vw2("name", "TEXT", true, 0, null, 1));
		Set set13 = new HashSet(1);
		set13.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo10 = new yw2("sessions_names", map10, set13, new HashSet(0));
		yw2 existing10 = yw2.a(supportDatabase, "sessions_names");
		if (!tableInfo10.equals(existing10)) {
			return new id2(cz2.g("sessions_names(ru.solrudev.ackpine.impl.database.model.SessionNameEntity).\n Expected:\n", tableInfo10, "\n Found:\n", existing10), false);
		}
		Map map11 = new HashMap(3);
		map11.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map11.put("install_mode", new vw2("install_mode", "TEXT", true, 0, null, 1));
		map11.put("dont_kill_app", new vw2("dont_kill_app", "INTEGER", true, 0, "false", 1));
		Set set14 = new HashSet(1);
		set14.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo11 = new yw2("sessions_install_modes", map11, set14, new HashSet(0));
		yw2 existing11 = yw2.a(supportDatabase, "sessions_install_modes");
		if (!tableInfo11.equals(existing11)) {
			return new id2(cz2.g("sessions_install_modes(ru.solrudev.ackpine.impl.database.model.InstallModeEntity).\n Expected:\n", tableInfo11, "\n Found:\n", existing11), false);
		}
		Map map12 = new HashMap(2);
		map12.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map12.put("last_update_timestamp", new vw2("last_update_timestamp", "INTEGER", true, 0, null, 1));
		Set set15 = new HashSet(1);
		set15.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo12 = new yw2("sessions_last_install_timestamps", map12, set15, new HashSet(0));
		yw2 existing12 = yw2.a(supportDatabase, "sessions_last_install_timestamps");
		if (!tableInfo12.equals(existing12)) {
			return new id2(cz2.g("sessions_last_install_timestamps(ru.solrudev.ackpine.impl.database.model.LastUpdateTimestampEntity).\n Expected:\n", tableInfo12, "\n Found:\n", existing12), false);
		}
		Map map13 = new HashMap(9);
		map13.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map13.put("package_name", new vw2("package_name", "TEXT", true, 0, null, 1));
		map13.put("label", new vw2("label", "TEXT", true, 0, null, 1));
		map13.put("locale", new vw2("locale", "TEXT", true, 0, null, 1));
		map13.put("icon", new vw2("icon", "TEXT", true, 0, null, 1));
		map13.put("fallback_to_on_demand_approval", new vw2("fallback_to_on_demand_approval", "INTEGER", true, 0, "false", 1));
		map13.put("is_preapproved", new vw2("is_preapproved", "INTEGER", true, 0, null, 1));
		map13.put("is_activating", new vw2("is_activating", "INTEGER", true, 0, "false", 1));
		map13.put("is_active", new vw2("is_active", "INTEGER", true, 0, "false", 1));
		Set set16 = new HashSet(1);
		set16.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo13 = new yw2("sessions_install_preapproval", map13, set16, new HashSet(0));
		yw2 existing13 = yw2.a(supportDatabase, "sessions_install_preapproval");
		if (!tableInfo13.equals(existing13)) {
			return new id2(cz2.g("sessions_install_preapproval(ru.solrudev.ackpine.impl.database.model.InstallPreapprovalEntity).\n Expected:\n", tableInfo13, "\n Found:\n", existing13), false);
		}
		Map map14 = new HashMap(9);
		map14.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map14.put("is_app_not_foreground_required", new vw2("is_app_not_foreground_required", "INTEGER", true, 0, null, 1));
		map14.put("is_app_not_interacting_required", new vw2("is_app_not_interacting_required", "INTEGER", true, 0, null, 1));
		map14.put("is_app_not_top_visible_required", new vw2("is_app_not_top_visible_required", "INTEGER", true, 0, null, 1));
		map14.put("is_device_idle_required", new vw2("is_device_idle_required", "INTEGER", true, 0, null, 1));
		map14.put("is_not_in_call_required", new vw2("is_not_in_call_required", "INTEGER", true, 0, null, 1));
		map14.put("timeout_millis", new vw2("timeout_millis", "INTEGER", true, 0, null, 1));
		map14.put("timeout_strategy", new vw2("timeout_strategy", "BLOB", true, 0, null, 1));
		map14.put("commit_attempts_count", new vw2("commit_attempts_count", "INTEGER", true, 0, null, 1));
		Set set17 = new HashSet(1);
		set17.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo14 = new yw2("sessions_install_constraints", map14, set17, new HashSet(0));
		yw2 existing14 = yw2.a(supportDatabase, "sessions_install_constraints");
		if (!tableInfo14.equals(existing14)) {
			return new id2(cz2.g("sessions_install_constraints(ru.solrudev.ackpine.impl.database.model.InstallConstraintsEntity).\n Expected:\n", tableInfo14, "\n Found:\n", existing14), false);
		}
		Map map15 = new HashMap(2);
		map15.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map15.put("request_update_ownership", new vw2("request_update_ownership", "INTEGER", true, 0, null, 1));
		Set set18 = new HashSet(1);
		set18.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo15 = new yw2("sessions_update_ownership", map15, set18, new HashSet(0));
		yw2 existing15 = yw2.a(supportDatabase, "sessions_update_ownership");
		if (!tableInfo15.equals(existing15)) {
			return new id2(cz2.g("sessions_update_ownership(ru.solrudev.ackpine.impl.database.model.UpdateOwnershipEntity).\n Expected:\n", tableInfo15, "\n Found:\n", existing15), false);
		}
		Map map16 = new HashMap(2);
		map16.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map16.put("package_source", new vw2("package_source", "INTEGER", true, 0, null, 1));
		Set set19 = new HashSet(1);
		set19.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo16 = new yw2("sessions_package_sources", map16, set19, new HashSet(0));
		yw2 existing16 = yw2.a(supportDatabase, "sessions_package_sources");
		if (!tableInfo16.equals(existing16)) {
			return new id2(cz2.g("sessions_package_sources(ru.solrudev.ackpine.impl.database.model.PackageSourceEntity).\n Expected:\n", tableInfo16, "\n Found:\n", existing16), false);
		}
		Map map17 = new HashMap(2);
		map17.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map17.put("was_confirmation_launched", new vw2("was_confirmation_launched", "INTEGER", true, 0, null, 1));
		Set set20 = new HashSet(1);
		set20.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo17 = new yw2("sessions_confirmation_launches", map17, set20, new HashSet(0));
		yw2 existing17 = yw2.a(supportDatabase, "sessions_confirmation_launches");
		if (!tableInfo17.equals(existing17)) {
			return new id2(cz2.g("sessions_confirmation_launches(ru.solrudev.ackpine.impl.database.model.ConfirmationLaunchEntity).\n Expected:\n", tableInfo17, "\n Found:\n", existing17), false);
		}
		Map map18 = new HashMap(3);
		map18.put("id", new vw2("id", "INTEGER", true, 1, null, 1));
		map18.put("session_id", new vw2("session_id", "TEXT", true, 0, null, 1));
		map18.put("plugin_class_name", new vw2("plugin_class_name", "TEXT", true, 0, null, 1));
		Set set21 = new HashSet(1);
		set21.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		Set set22 = new HashSet(1);
		set22.add(new xw2("index_sessions_plugins_session_id", false, Arrays.asList("session_id"), Arrays.asList("ASC")));
		yw2 tableInfo18 = new yw2("sessions_plugins", map18, set21, set22);
		yw2 existing18 = yw2.a(supportDatabase, "sessions_plugins");
		if (!tableInfo18.equals(existing18)) {
			return new id2(cz2.g("sessions_plugins(ru.solrudev.ackpine.impl.database.model.PluginEntity).\n Expected:\n", tableInfo18, "\n Found:\n", existing18), false);
		}
		Map map19 = new HashMap(2);
		map19.put("session_id", new vw2("session_id", "TEXT", true, 1, null, 1));
		map19.put("uninstaller_type", new vw2("uninstaller_type", "TEXT", true, 0, null, 1));
		Set set23 = new HashSet(1);
		set23.add(new ww2("sessions", "CASCADE", "CASCADE", Arrays.asList("session_id"), Arrays.asList("id")));
		yw2 tableInfo19 = new yw2("sessions_uninstaller_types", map19, set23, new HashSet(0));
		yw2 existing19 = yw2.a(supportDatabase, "sessions_uninstaller_types");
		if (!tableInfo19.equals(existing19)) {
			return new id2(cz2.g("sessions_uninstaller_types(ru.solrudev.ackpine.impl.database.model.SessionUninstallerTypeEntity).\n Expected:\n", tableInfo19, "\n Found:\n", existing19), false);
		}
		// Reached only after all nineteen tables compared equal.
		return new id2(null, true);
	}

	/**
	 * Returns false for every id, action and bundle.
	 */
	public boolean handleCommand(int id, int action, Bundle bundle) {
		return false;
	}

	/**
	 * Reads the snapshot's map through oh1.B and passes its key set to collectValues, so this
	 * instance must be kind 4 and the keys must be Class objects. A non-empty key list leaves
	 * through the exception from yu1.f.
	 */
	public void notifyUpdate(UUID uuid, q2 sessionSnapshot) {
		Map map = oh1.B(sessionSnapshot.a);
		Collection collectionValues = map.values();
		ArrayList keys = collectValues((Collection) map.keySet());
		ArrayList pending = new ArrayList<>();
		Iterator iterator = keys.iterator();
		if (iterator.hasNext()) {
			throw yu1.f(iterator);
		}
		int size = pending.size();
		int index = 0;
		while (index < size) {
			Object item = pending.get(index);
			index++;
			if (item == null) {
				Iterator valuesIterator = collectionValues.iterator();
				if (valuesIterator.hasNext()) {
					o2 value = (o2) valuesIterator.next();
					throw null;
				}
				continue;
			}
			jh0.o();
			break;
		}
	}

	/**
	 * Requires the kind-26 rq2. An unattached node is reported through u01.b before removal is
	 * attempted, and the result is whatever rq2.remove returns.
	 */
	public boolean removeNode(u81 node) {
		if (!node.H()) {
			u01.b("DepthSortedSet.remove called on an unattached node");
		}
		return ((rq2) this.delegate).remove(node);
	}

	/**
	 * pivot packs two floats: the high 32 bits are the raw bits of x, and the low 32 bits those of
	 * y. The call places c(rotation) between g at the pivot and g at the negated pivot, so a pivot
	 * of (10, 20) gives g(10, 20), c(rotation), g(-10, -20).
	 */
	public void transformRotate(float rotation, long pivot) {
		av transform = ((z71) this.delegate).h();
		transform.g(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
		transform.c(rotation);
		transform.g(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
	}

	/**
	 * Uses the same pivot unpacking and the same g calls around the middle step as
	 * transformRotate, with b(x, y) as that middle step.
	 */
	public void transformTranslate(float x, float y, long pivot) {
		av transform = ((z71) this.delegate).h();
		transform.g(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 4294967295L)));
		transform.b(x, y);
		transform.g(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 4294967295L)));
	}

	/**
	 * Applies g directly, with no pivot steps around it.
	 */
	public void transformOffset(float dx, float dy) {
		((z71) this.delegate).h().g(dx, dy);
	}

	/**
	 * Requires the delegate set by the zx constructor. mi.f writes the message body between
	 * B(fieldNumber, 3) and B(fieldNumber, 4), so both calls must keep this order around it.
	 */
	public void writeMessage(int fieldNumber, Object value, gg2 mi) {
		zx output = (zx) this.delegate;
		f0 message = (f0) value;
		output.B(fieldNumber, 3);
		mi.f(message, output.a);
		output.B(fieldNumber, 4);
	}

	/**
	 * For an nt2 menu, z.k().c(false) runs first; the call is then forwarded to the m3 delegate's
	 * callback i, if one is set.
	 */
	@Override
	public void a(yi1 menu, boolean closeAllMenus) {
		if (menu instanceof nt2) {
			((nt2) menu).z.k().c(false);
		}
		nj1 callback = ((m3) this.delegate).i;
		if (callback != null) {
			callback.a(menu, closeAllMenus);
		}
	}

	/**
	 * Requires a ContentInfo delegate, as built by the kind-22 constructor.
	 */
	@Override
	public int b() {
		return ((ContentInfo) this.delegate).getSource();
	}

	/**
	 * Requires a ContentInfo.Builder delegate. The built ContentInfo is wrapped in a new kind-22
	 * instance, which is then wrapped in a w50.
	 */
	@Override
	public w50 build() {
		return new w50(new SessionDatabase(((ContentInfo.Builder) this.delegate).build()));
	}

	@Override
	public ClipData c() {
		return ((ContentInfo) this.delegate).getClip();
	}

	@Override
	public void d(int value) {
	}

	/**
	 * When listener D is set, the call reaches o43's e.K.o(); the method returns false in both
	 * cases.
	 */
	@Override
	public boolean e(yi1 menu, MenuItem menuItem) {
		p3 listener = ((ActionMenuView) this.delegate).D;
		if (listener != null) {
			((o43) listener).e.K.o();
		}
		return false;
	}

	/**
	 * Drops every message on j that was posted with menu as its token, including the delayed lv
	 * that j posts.
	 */
	@Override
	public void f(yi1 menu, MenuItem menuItem) {
		((nv) this.delegate).j.removeCallbacksAndMessages(menu);
	}

	@Override
	public int g() {
		return ((ContentInfo) this.delegate).getFlags();
	}

	@Override
	public ContentInfo h() {
		return (ContentInfo) this.delegate;
	}

	@Override
	public void i(yi1 menu) {
		o43 callback = ((ActionMenuView) this.delegate).y;
		if (callback != null) {
			callback.i(menu);
		}
	}

	/**
	 * First clears every pending message on popup.j, since a null token matches them all, then
	 * finds menu in popup.l by reference. If menu is not listed, nothing is posted. Otherwise an
	 * lv for the following entry is posted 200 ms later with menu as its token, so f can cancel
	 * it. Example: with three entries and menu at index 2, next is 3, which is not below 3, so lv
	 * gets null.
	 */
	@Override
	public void j(yi1 menu, bj1 item) {
		nv popup = (nv) this.delegate;
		popup.j.removeCallbacksAndMessages(null);
		ArrayList infos = popup.l;
		int size = infos.size();
		int index = 0;
		while (true) {
			if (index >= size) {
				index = -1;
				break;
			} else if (menu == ((mv) infos.get(index)).b) {
				break;
			} else {
				index++;
			}
		}
		if (index == -1) {
			return;
		}
		int next = index + 1;
		popup.j.postAtTime(new lv(this, next < infos.size() ? (mv) infos.get(next) : null, item, menu), menu, SystemClock.uptimeMillis() + 200);
	}

	@Override
	public void k(int value) {
	}

	/**
	 * Requires a ContentInfo.Builder delegate, like o and setExtras.
	 */
	@Override
	public void l(Uri uri) {
		a7.u((ContentInfo.Builder) this.delegate, uri);
	}

	@Override
	public void m(int index, float fraction) {
	}

	/**
	 * The m3's own menu g returns false without asking the callback. Any other menu must be an nt2
	 * with a non-null A, or the cast or getClass throws. The answer then comes from callback i, or
	 * is false when i is unset.
	 */
	@Override
	public boolean n(yi1 menu) {
		m3 presenter = (m3) this.delegate;
		if (menu == presenter.g) {
			return false;
		}
		((nt2) menu).A.getClass();
		nj1 callback = presenter.i;
		return callback != null && callback.n(menu);
	}

	@Override
	public void o(int flags) {
		a7.t((ContentInfo.Builder) this.delegate, flags);
	}

	/**
	 * Mirrors removeNode: requires the kind-26 rq2 and reports an unattached node through u01.b
	 * before adding it.
	 */
	public void addNode(u81 node) {
		if (!node.H()) {
			u01.b("DepthSortedSet.add called on an unattached node");
		}
		((rq2) this.delegate).add(node);
	}

	public void onSessionEvent(int id, w1 info, String key, Bundle bundle) {
	}

	/**
	 * Returns null for every id.
	 */
	public w1 createSession(int id) {
		return null;
	}

	@Override
	public void setExtras(Bundle bundle) {
		a7.v((ContentInfo.Builder) this.delegate, bundle);
	}

	/**
	 * Kind 22 wraps the ContentInfo text in ContentInfoCompat{...}, kind 26 defers to the rq2, and
	 * every other kind uses Object.toString.
	 */
	@Override
	public String toString() {
		switch (this.kind) {
			case 22:
				return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
			case 26:
				return ((rq2) this.delegate).toString();
			default:
				return super.toString();
		}
	}

	/**
	 * Only casts delegate to o20 and calls getClass on it: another delegate type throws
	 * ClassCastException, and a null one throws NullPointerException.
	 */
	public void release() {
		((o20) this.delegate).getClass();
	}

	public w1 createSessionFor(int id) {
		return null;
	}

	/**
	 * collection must be non-null and hold Class objects. delegate must be the Lazy from the kind-4
	 * constructor.
	 */
	public ArrayList collectValues(Collection collection) {
		// getClass throws NullPointerException on a null collection.
		collection.getClass();
		Iterable iterable = (Iterable) collection;
		Collection setOf = new LinkedHashSet();
		for (Class type : (Iterable<Class>) iterable) {
			// Ids from p2.a(type).getId() go into a LinkedHashSet, which drops duplicates and
			// keeps first-seen order.
			setOf.add(p2.a(type).getId());
		}
		// getValue resolves the Lazy, whose initializer runs on first access. A non-empty set
		// leaves through the exception from yu1.f, so the only normal return is an empty list.
		Iterable iterable2 = (Iterable) ((Set) ((Lazy) this.delegate).getValue());
		ArrayList values = new ArrayList();
		Iterator it = iterable2.iterator();
		if (it.hasNext()) {
			throw yu1.f(it);
		}
		return values;
	}

	/**
	 * Returns a State on both paths, so callers observe the same type whether gi0 is ready or not.
	 */
	public State requestDefaultSession() {
		gi0 instance = gi0.a();
		// When gi0 reports state 1, the result is an already-built fz0(true). Any other state
		// returns a future from SnapshotStateKt.mutableStateOf(Boolean.FALSE) and hands it, with this, to instance.h
		// through an oa0.
		if (instance.c() == 1) {
			return new fz0(true);
		}
		SnapshotMutableState future = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
		instance.h(new oa0(future, this));
		return future;
	}

	// shrinks the drawing size by the insets and moves the origin to the top-left inset
	public void updateBounds(float left, float top, float right, float bottom) {
		z71 drawContext = (z71) this.delegate;
		av transform = drawContext.h();
		float width = Float.intBitsToFloat((int) (drawContext.n() >> 32)) - (right + left);
		float height = Float.intBitsToFloat((int) (drawContext.n() & 4294967295L)) - (bottom + top);
		long widthBits = Float.floatToRawIntBits(width);
		long size = (Float.floatToRawIntBits(height) & 4294967295L) | (widthBits << 32);
		// A negative width or height is reported through t01.a; v then receives the size only if
		// that call returns.
		if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (size & 4294967295L)) >= 0.0f)) {
			t01.a("Width and height must be greater than or equal to zero");
		}
		drawContext.v(size);
		// The origin moves after the resize, so (0, 0) lands on the top-left inset corner.
		transform.g(left, top);
	}
}
