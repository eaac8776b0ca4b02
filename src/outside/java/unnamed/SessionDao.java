/*
 * Multipurpose holder whose three untyped slots (owner, source and holder) mean something
 * different for each constructor, which also sets kind. Each method casts the slots to the types
 * it expects, so it works only on an instance from the matching constructor and otherwise fails
 * with ClassCastException. The database form reads and writes uninstall failures and batch-loads
 * per-session rows into keyed maps. Other forms walk an emoji trie with glyph checks, cache the
 * locale list, hand out failure and session sinks, resolve factories by type name, notify
 * observers, remove a callback from a stored list, and format a deep link request.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.LocaleList;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyEvent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.solrudev.ackpine.impl.database.AckpineDatabase_Impl;

public final class SessionDao implements FailureDao, SinkProvider {

    /**
     * Set once per constructor: 0 database, 2 sinks, 3 emoji, 4 registry, 5 observers, 9 observed
     * state, or the caller's value for the int and four-argument constructors. Only toString reads
     * it, where 6 selects the deep link format.
     */
    public final int kind;
    /**
     * owner, source and holder are reassigned only by getLocales, which stores the latest
     * LocaleList in owner and the built list in source.
     */
    public Object owner;
    public Object source;
    public Object holder;

    /**
     * The slots are filled before the loop because matchEmojiSequence reads the trie root from
     * source. Each excluded code point array becomes a string and is matched with maxCount 1 and
     * replaceAll true, so the glyph check is skipped and at most one emoji per entry reaches the
     * MarkerCallback.
     */
    public SessionDao(final ValueHolder metadata, final EmojiSpanFactory spanFactory, final PaintGlyphChecker glyphChecker, final Set exclusions) {
        this.kind = 3;
        this.owner = spanFactory;
        this.source = metadata;
        this.holder = glyphChecker;
        if (!exclusions.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) exclusions) {
                final String s = new String(codePoints, 0, codePoints.length);
                final MarkerCallback callback = new MarkerCallback(s, 0);
                matchEmojiSequence(s, 0, s.length(), 1, true, callback);
            }
        }
    }

    /**
     * owner and source both hold the database; holder keeps the statement that
     * writeUninstallFailure acquires and releases.
     */
    public SessionDao(final AckpineDatabase_Impl database) {
        this.kind = 0;
        this.owner = database;
        this.source = database;
        new EntityInsertAdapter(database, 6);
        new SessionStatement(database, 20);
        this.holder = new SessionStatement(database, 21);
        new SessionStatement(database, 22);
    }

    /**
     * For kind-9 chains: if the observed value has changed since construction, the result is true.
     * If it is still the captured object (identity, not equality), the result is true only when a
     * parent exists and is itself complete. The recursion stops at the first link whose value has
     * changed or whose parent is null.
     */
    public boolean isComplete() {
        if (((ValueState) this.owner).getValue() == this.holder) {
            final SessionDao started = (SessionDao) this.source;
            if (started == null || !started.isComplete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Meaningful only after the ValueHolder constructor, which put a DefaultFailureSink in source
     * and a DefaultSessionSink in holder.
     */
    @Override
    public FailureSink getFailureSink() {
        return (DefaultFailureSink) this.source;
    }

    @Override
    public SessionSink getSessionSink() {
        return (DefaultSessionSink) this.holder;
    }

    /**
     * Returns null when no row matches the session id or the first row's failure column is SQL
     * NULL; otherwise it deserializes that blob. The cursor is closed and the query released in
     * finally, even if deserialization throws.
     */
    @Override
    public FailureBase getUninstallFailure(final String sessionId) {
        final SqlQuery appendResource = SqlQuery.acquire("SELECT failure FROM sessions_uninstall_failures WHERE session_id = ?", 1);
        appendResource.bindString(sessionId, 1);
        final SqlDatabase httpHeaders = (AckpineDatabase_Impl) this.source;
        httpHeaders.assertNotSuspending();
        final Cursor hashtable = ContinuationIntrinsics.query(httpHeaders, appendResource, false);
        UninstallFailure failure;
        try {
            failure = null;
            if (hashtable.moveToFirst()) {
                byte[] bytes;
                if (hashtable.isNull(0)) {
                    bytes = null;
                }
                else {
                    bytes = hashtable.getBlob(0);
                }
                if (bytes != null) {
                    failure = (UninstallFailure) SerializationUtils.deserialize(bytes);
                }
            }
        }
        finally {
            hashtable.close();
            appendResource.release();
        }
        return failure;
    }

    @Override
    public void saveUninstallFailure(final String sessionId, final FailureBase failure) {
        // The cast fails for any FailureBase that is not an UninstallFailure.
        // setTransactionSuccessful runs only if the write returns normally, while endTransaction
        // always runs.
        final UninstallFailure uninstallFailure = (UninstallFailure) failure;
        final SqlDatabase httpHeaders = (AckpineDatabase_Impl) this.source;
        httpHeaders.beginTransaction();
        try {
            writeUninstallFailure(this, sessionId, uninstallFailure);
            httpHeaders.setTransactionSuccessful();
        }
        finally {
            httpHeaders.endTransaction();
        }
    }

    /**
     * Appends a PluginEntity to each session's list instead of replacing it, so entries already in
     * a list stay. Rows whose session id has no list in the map are skipped, and an empty key set
     * returns before any query.
     */
    public void loadPlugins(final KeyedMap map) {
        final KeySetView keys = (KeySetView) map.keySet();
        final SimpleMap backing = keys.map;
        if (backing.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (map.count > 999) {
            RelationFetcher.fetchInChunks(map, true, new ChunkLoader(this, 0));
            return;
        }
        final StringBuilder builder = StringBuilders.create("SELECT `id`,`session_id`,`plugin_class_name` FROM `sessions_plugins` WHERE `session_id` IN (");
        final int count = backing.count;
        SqlPlaceholders.appendPlaceholders(count, builder);
        // The query is acquired for count arguments, and keys are bound from index 1 in iteration
        // order, so keys a and b fill indexes 1 and 2.
        final SqlQuery query = SqlQuery.acquire(builder.append(")").toString(), count);
        final Iterator iterator = keys.iterator();
        int index = 1;
        while (true) {
            final KeyIterator keyIterator = (KeyIterator) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.bindString((String) keyIterator.next(), index);
            index++;
        }
        final Cursor cursor = ContinuationIntrinsics.query((AckpineDatabase_Impl) this.source, query, false);
        try {
            final int keyIndex = CollectionUtils.getColumnIndex(cursor, "session_id");
            // Without a session_id column, no row is read; finally still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final ArrayList list = (ArrayList) map.get(cursor.getString(keyIndex));
                if (list != null) {
                    // Columns are read by position, so this relies on the SELECT order id,
                    // session_id, plugin_class_name.
                    final int id = cursor.getInt(0);
                    final String sessionId = cursor.getString(1);
                    final String pluginClassName = cursor.getString(2);
                    list.add(new PluginEntity(id, sessionId, pluginClassName));
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Replaces each present key's value with the UninstallerKind parsed from column 0; a later row
     * for the same session overwrites an earlier one. Only the two listed strings are accepted.
     * Any other value, or a null that fails the getClass check, throws and stops the walk, and
     * finally still closes the cursor.
     */
    public void loadUninstallerTypes(final KeyedMap map) {
        final KeySetView keys = (KeySetView) map.keySet();
        final SimpleMap backing = keys.map;
        if (backing.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (map.count > 999) {
            RelationFetcher.fetchInChunks(map, false, new ChunkLoader(this, 2));
            return;
        }
        final StringBuilder builder = StringBuilders.create("SELECT `uninstaller_type`,`session_id` FROM `sessions_uninstaller_types` WHERE `session_id` IN (");
        final int count = backing.count;
        SqlPlaceholders.appendPlaceholders(count, builder);
        final SqlQuery query = SqlQuery.acquire(builder.append(")").toString(), count);
        final Iterator iterator = keys.iterator();
        int index = 1;
        while (true) {
            final KeyIterator keyIterator = (KeyIterator) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.bindString((String) keyIterator.next(), index);
            index++;
        }
        final Cursor cursor = ContinuationIntrinsics.query((AckpineDatabase_Impl) this.source, query, false);
        try {
            final int keyIndex = CollectionUtils.getColumnIndex(cursor, "session_id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final String key = cursor.getString(keyIndex);
                if (!map.containsKey(key)) {
                    continue;
                }
                final String value = cursor.getString(0);
                value.getClass();
                final UninstallerKind type;
                if (value.equals("PACKAGE_INSTALLER_BASED")) {
                    type = UninstallerKind.PACKAGE_INSTALLER_BASED;
                }
                else if (value.equals("INTENT_BASED")) {
                    type = UninstallerKind.INTENT_BASED;
                }
                else {
                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
                }
                map.put(key, type);
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Same batching and key binding as loadPlugins, but each present key's value is replaced
     * rather than appended to, so the last row per session wins.
     */
    public void loadNotificationIds(final KeyedMap map) {
        final KeySetView keys = (KeySetView) map.keySet();
        final SimpleMap backing = keys.map;
        if (backing.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (map.count > 999) {
            RelationFetcher.fetchInChunks(map, false, new ChunkLoader(this, 1));
            return;
        }
        final StringBuilder builder = StringBuilders.create("SELECT `notification_id`,`session_id` FROM `sessions_notification_ids` WHERE `session_id` IN (");
        final int count = backing.count;
        SqlPlaceholders.appendPlaceholders(count, builder);
        final SqlQuery query = SqlQuery.acquire(builder.append(")").toString(), count);
        final Iterator iterator = keys.iterator();
        int index = 1;
        while (true) {
            final KeyIterator keyIterator = (KeyIterator) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.bindString((String) keyIterator.next(), index);
            index++;
        }
        final Cursor cursor = ContinuationIntrinsics.query((AckpineDatabase_Impl) this.source, query, false);
        try {
            final int keyIndex = CollectionUtils.getColumnIndex(cursor, "session_id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final String key = cursor.getString(keyIndex);
                if (map.containsKey(key)) {
                    // isNull is checked first so a NULL column stores null instead of whatever
                    // getInt returns for it.
                    map.put(key, cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0)));
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Same batching as the other loaders; stores column 0 as the key's string value, overwriting
     * what was there, with the last row per session winning.
     */
    public void loadPackageNames(final KeyedMap map) {
        final KeySetView keys = (KeySetView) map.keySet();
        final SimpleMap backing = keys.map;
        if (backing.isEmpty()) {
            return;
        }
        // Too many keys for one statement: load them in chunks
        if (map.count > 999) {
            RelationFetcher.fetchInChunks(map, false, new ChunkLoader(this, 3));
            return;
        }
        final StringBuilder builder = StringBuilders.create("SELECT `package_name`,`session_id` FROM `sessions_package_names` WHERE `session_id` IN (");
        final int count = backing.count;
        SqlPlaceholders.appendPlaceholders(count, builder);
        final SqlQuery query = SqlQuery.acquire(builder.append(")").toString(), count);
        final Iterator iterator = keys.iterator();
        int index = 1;
        while (true) {
            final KeyIterator keyIterator = (KeyIterator) iterator;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.bindString((String) keyIterator.next(), index);
            index++;
        }
        final Cursor cursor = ContinuationIntrinsics.query((AckpineDatabase_Impl) this.source, query, false);
        try {
            final int keyIndex = CollectionUtils.getColumnIndex(cursor, "session_id");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                final String key = cursor.getString(keyIndex);
                if (map.containsKey(key)) {
                    map.put(key, cursor.getString(0));
                }
            }
        }
        finally {
            cursor.close();
        }
    }

    /**
     * Requires an instance from the database constructor. failure.getClass rejects null before
     * anything else runs, and the D().m call happens before, and outside, the transaction opened
     * below. The statement is bound with the session id and the serialized failure, executed
     * inside a transaction, and returned to the shared statement in the outer finally, whether or
     * not execution throws.
     */
    public static void writeUninstallFailure(final SessionDao sessionDao, final String sessionId, final UninstallFailure failure) {
        failure.getClass();
        ((AckpineDatabase_Impl) sessionDao.owner).D().m(sessionId, SessionStatus.FAILED);
        final SqlDatabase database = (AckpineDatabase_Impl) sessionDao.source;
        database.assertNotSuspending();
        final SharedStatement sharedStatement = (SessionStatement) sessionDao.holder;
        final SqlStatement statement = sharedStatement.acquire();
        statement.bindString(sessionId, 1);
        statement.bindBlob(2, SerializationUtils.serialize(failure));
        try {
            database.beginTransaction();
            try {
                statement.executeUpdate();
                database.setTransactionSuccessful();
            }
            finally {
                database.endTransaction();
            }
        }
        finally {
            sharedStatement.release(statement);
        }
    }

    /**
     * Removes a whole emoji span when the cursor is at its edge (depending on the delete direction) or inside it.
     */
    public static boolean handleDeleteKey(final Editable editable, final KeyEvent event, final boolean forwardDelete) {
        // Only a collapsed cursor with no modifier keys qualifies; a range selection or a held
        // modifier returns false.
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            final int selectionStart = Selection.getSelectionStart(editable);
            final int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                final ReplacedEmojiSpan[] spans = editable.getSpans(selectionStart, selectionEnd, ReplacedEmojiSpan.class);
                if (spans != null && spans.length > 0) {
                    for (ReplacedEmojiSpan span : spans) {
                        final int spanStart = editable.getSpanStart(span);
                        final int spanEnd = editable.getSpanEnd(span);
                        // Example for a span covering 3 to 7: backspace with the cursor at 7
                        // deletes 3 to 7, forward delete at 3 deletes it, and a cursor at 5
                        // deletes it either way. Backspace at 3 leaves this span alone, and only
                        // the first matching span is deleted.
                        if (forwardDelete && spanStart == selectionStart || !forwardDelete && spanEnd == selectionStart
                                || selectionStart > spanStart && selectionStart < spanEnd) {
                            editable.delete(spanStart, spanEnd);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds only when nothing is cached or LocaleList.getDefault returns a different object
     * from the one seen last (identity, not equality). owner and source are read and written under
     * the SyncLock in holder, so this needs an instance from the int constructor with a kind other
     * than 8.
     */
    public AppLocaleList getLocales() {
        final LocaleList list = LocaleList.getDefault();
        AppLocaleList cached;
        synchronized ((SyncLock) this.holder) {
            cached = (AppLocaleList) this.source;
            if (cached == null || list != (LocaleList) this.owner) {
                final int size = list.size();
                final ArrayList locales = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    locales.add(new AppLocale(list.get(i)));
                }
                final AppLocaleList result = new AppLocaleList(locales);
                this.owner = list;
                this.source = result;
                return result;
            }
        }
        return cached;
    }

    public boolean hasGlyph(final CharSequence charSequence, final int start, final int end, final EmojiMetadata metadata) {
        // The low two bits of glyphState are 0 when unchecked, 1 for no glyph and 2 for a glyph,
        // so the paint is queried at most once per metadata; bit 0x4 is preserved.
        if ((metadata.glyphState & 0x3) == 0x0) {
            final PaintGlyphChecker glyphChecker = (PaintGlyphChecker) this.holder;
            final FlatTable item = metadata.getItem();
            final int offset = item.offset(8);
            if (offset != 0) {
                ((ByteBuffer) item.buffer).getShort(offset + item.position);
            }
            glyphChecker.getClass();
            // One StringBuilder per thread is reused and cleared to length 0 before the characters
            // from start to end are copied in.
            final ThreadLocal b = PaintGlyphChecker.builderCache;
            if (b.get() == null) {
                b.set((Object)new StringBuilder());
            }
            final StringBuilder sb = (StringBuilder)b.get();
            sb.setLength(0);
            for (int i = start; i < end; ++i) {
                sb.append(charSequence.charAt(i));
            }
            final boolean hasGlyph = glyphChecker.paint.hasGlyph(sb.toString());
            // Example: glyphState 4 with a glyph found gives (4 & 4) | 2 = 6, and later calls see
            // 6 & 3 = 2 and return true without painting.
            metadata.glyphState = ((metadata.glyphState & 0x4) | (hasGlyph ? 2 : 1));
        }
        return (metadata.glyphState & 0x3) == 0x2;
    }

    /**
     * Needs the Runnable constructor, whose source is a CopyOnWriteArrayList, so the walk uses a
     * snapshot that concurrent adds and removes don't disturb. Hosts with startedCount below 1 are
     * skipped, and the first non-null registry entry of a started host calls
     * Checks.throwUnexpected and ends the walk.
     */
    public void notifyObserversOne() {
        for (ObserverEntry entry : (CopyOnWriteArrayList<ObserverEntry>) this.source) {
            final StateHost host = entry.host;
            if (host.startedCount < 1) {
                continue;
            }
            for (Object value : host.registry.getEntries()) {
                if (value == null) {
                    continue;
                }
                Checks.throwUnexpected();
                return;
            }
        }
    }

    /**
     * Same walk as notifyObserversOne.
     */
    public void notifyObserversTwo() {
        for (ObserverEntry entry : (CopyOnWriteArrayList<ObserverEntry>) this.source) {
            final StateHost host = entry.host;
            if (host.startedCount < 1) {
                continue;
            }
            for (Object value : host.registry.getEntries()) {
                if (value == null) {
                    continue;
                }
                Checks.throwUnexpected();
                return;
            }
        }
    }

    /**
     * Same walk as notifyObserversOne.
     */
    public void notifyObserversThree() {
        for (ObserverEntry entry : (CopyOnWriteArrayList<ObserverEntry>) this.source) {
            final StateHost host = entry.host;
            if (host.startedCount < 1) {
                continue;
            }
            for (Object value : host.registry.getEntries()) {
                if (value == null) {
                    continue;
                }
                Checks.throwUnexpected();
                return;
            }
        }
    }

    /**
     * Walks the trie from source over code points between start and end and calls the callback for
     * each emoji found, up to maxCount times or until the callback returns false. start must index
     * a character of charSequence, or codePointAt throws. Example for A B C, where the trie has A
     * then B with data at B and no child C: A enters depth 1, B reaches depth 2, C finds no child,
     * so the callback gets the range covering A B and matching restarts at C.
     */
    public Object matchEmojiSequence(final CharSequence charSequence, int start, final int end, final int maxCount, final boolean replaceAll, final ProcessCallback callback) {
        final EmojiProcessState processor = new EmojiProcessState((EmojiNode) ((ValueHolder) this.source).primary);
        int codePoint = Character.codePointAt(charSequence, start);
        int emojiCount = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            // Each pass of the outer loop begins a new candidate sequence at the current position.
            final int sequenceStart = start;
            while (start < end && emojiCount < maxCount && keepGoing) {
                final SparseArray children = processor.currentNode.children;
                EmojiNode next;
                if (children == null) {
                    next = null;
                }
                else {
                    next = (EmojiNode) children.get(codePoint);
                }
                // 1: no match, 2: keep reading, 3: a complete emoji was found
                int action;
                // Outside a sequence, a child starts one at depth 1; otherwise this code point
                // cannot begin an emoji.
                if (processor.state != 2) {
                    if (next == null) {
                        processor.reset();
                        action = 1;
                    }
                    else {
                        processor.state = 2;
                        processor.currentNode = next;
                        processor.depth = 1;
                        action = 2;
                    }
                }
                else if (next != null) {
                    processor.currentNode = next;
                    processor.depth++;
                    action = 2;
                }
                else if (codePoint == 65038) {
                    // text presentation selector
                    processor.reset();
                    action = 1;
                }
                else if (codePoint != 65039) {
                    // The walk can go no further. The node reached is an emoji only if it carries
                    // data, and a single code point counts only when isDefaultEmoji holds. The
                    // current code point is not consumed, so it begins the next candidate.
                    final EmojiNode current = processor.currentNode;
                    if (current.data != null) {
                        if (processor.depth == 1) {
                            if (!processor.isDefaultEmoji()) {
                                processor.reset();
                                action = 1;
                            }
                            else {
                                processor.flushNode = processor.currentNode;
                                processor.reset();
                                action = 3;
                            }
                        }
                        else {
                            processor.flushNode = current;
                            processor.reset();
                            action = 3;
                        }
                    }
                    else {
                        processor.reset();
                        action = 1;
                    }
                }
                else {
                    // emoji presentation selector
                    action = 2;
                }
                // Action 2 consumes the current code point and reads the next, while actions 1 and
                // 3 leave the position for the outer loop.
                processor.lastCodepoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // With replaceAll false, a sequence the paint can already draw is skipped
                        // without calling the callback or counting toward maxCount.
                        if (!replaceAll && hasGlyph(charSequence, sequenceStart, start, processor.flushNode.data)) {
                            continue outer;
                        }
                        keepGoing = callback.handleEmoji(charSequence, sequenceStart, start, processor.flushNode.data);
                        emojiCount++;
                        continue outer;
                    }
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(charSequence, start);
                    }
                    continue;
                }
                // No match restarts one code point after the sequence start, not after the current
                // position, so a failed prefix A B with no emoji still lets B begin a match.
                start = Character.charCount(Character.codePointAt(charSequence, sequenceStart)) + sequenceStart;
                if (start < end) {
                    codePoint = Character.codePointAt(charSequence, start);
                }
                continue outer;
            }
            // Because the limit and keepGoing are checked again, a trailing emoji is emitted only
            // when input ran out mid-sequence, under the same depth, default-emoji and glyph
            // rules. The callback's return value is not kept here.
            if (processor.state == 2 && processor.currentNode.data != null && (processor.depth > 1 || processor.isDefaultEmoji()) && emojiCount < maxCount && keepGoing
                    && (replaceAll || !hasGlyph(charSequence, sequenceStart, start, processor.currentNode.data))) {
                callback.handleEmoji(charSequence, sequenceStart, start, processor.currentNode.data);
            }
            return callback.getResult();
        }
    }

    /**
     * Needs the registry constructor. The key is the type's name, two colons and the qualifier, so
     * a type named Foo with qualifier q looks up Foo::q. The result is null when no factory is
     * registered or the factory returns null. A null qualifier throws NullPointerException.
     */
    public Object findTypedEntry(final TypeRef type, final ScopeQualifier qualifier, final ValueHolder parameters) throws ResolutionException {
        qualifier.getClass();
        final String string = ClassNames.nameOf(type) + "::" + qualifier;
        final EntryFactory factory = (EntryFactory) ((ConcurrentHashMap) this.source).get(string);
        final Object value;
        if (factory != null) {
            value = factory.create(parameters);
        }
        else {
            value = null;
        }
        if (value == null) {
            return null;
        }
        return value;
    }

    /**
     * Uses the four-argument constructor's slots as store, key and callback. The list is written
     * back only when it still has entries after the removal; a missing list writes nothing.
     */
    public final void removeFromList() {
        final KeyedStore store = (KeyedStore)this.owner;
        final String s = (String)this.source;
        final List list = (List)store.read(s);
        if (list != null) {
            list.remove((Callback0)this.holder);
        }
        if (list != null && !list.isEmpty()) {
            store.write(s, list);
        }
    }

    public SessionDao(final Object owner, final String source, final Object holder, final int kind) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
        this.holder = holder;
    }

    /**
     * Kind 8 only clears owner; every other kind gets the SyncLock that getLocales synchronizes
     * on.
     */
    public SessionDao(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 8:
                this.owner = null;
                return;
            default:
                this.holder = new SyncLock(22);
                return;
        }
    }

    /**
     * source is the observer list walked by the notifyObservers methods.
     */
    public SessionDao(final Runnable runnable) {
        this.kind = 5;
        this.source = new CopyOnWriteArrayList();
        this.holder = new HashMap();
        this.owner = runnable;
    }

    /**
     * source maps type-and-qualifier keys to factories for findTypedEntry.
     */
    public SessionDao(final InstanceRegistry owner) {
        this.kind = 4;
        this.owner = owner;
        this.source = new ConcurrentHashMap();
        this.holder = new ConcurrentHashMap();
    }

    /**
     * Both parts of the holder must be non-null, or getClass throws before the sinks are built.
     */
    public SessionDao(final ValueHolder owner) {
        this.kind = 2;
        this.owner = owner;
        final FailureSource failureSource = (FailureSource) owner.primary;
        failureSource.getClass();
        this.source = new DefaultFailureSink(failureSource);
        final SessionSource sessionSource = (SessionSource) owner.secondary;
        sessionSource.getClass();
        this.holder = new DefaultSessionSink(sessionSource);
    }

    @Override
    public String toString() {
        switch (kind) {
            case 6: {
                // Example: a null uri, action VIEW and null mime type give NavDeepLinkRequest{
                // action=VIEW }; kinds other than 6 use Object.toString.
                final String mimeType = (String)this.holder;
                final String action = (String)this.source;
                final StringBuilder builder = new StringBuilder("NavDeepLinkRequest{");
                final Uri uri = (Uri)this.owner;
                if (uri != null) {
                    builder.append(" uri=");
                    builder.append(String.valueOf(uri));
                }
                if (action != null) {
                    builder.append((Object)new String(" action="));
                    builder.append(action);
                }
                if (mimeType != null) {
                    builder.append((Object)new String(" mimetype="));
                    builder.append(mimeType);
                }
                builder.append(" }");
                return builder.toString();
            }
            default:
                return super.toString();
        }
    }

    public SessionDao(final ObservedState owner, final SessionDao source) {
        this.kind = 9;
        this.owner = owner;
        this.source = source;
        // The value current at construction is captured so isComplete can detect a later change by
        // identity.
        this.holder = owner.getValue();
    }
}
