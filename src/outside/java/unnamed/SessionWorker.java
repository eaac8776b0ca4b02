/*
 * Runs one of about thirty small deferred actions through a single Func0, picking the action by
 * the integer kind given at construction and reading its two operands from first and second. Most
 * actions act only for their side effect, such as filling a holder, unregistering a callback or
 * releasing a resource, and return Unit.INSTANCE. Others return a value: a transformed content, a
 * slot lookup, a packed point, a node binding, a file, a derived flow, or an install or uninstall
 * session loaded from the database. The connection actions work as a pair: kind 16 merges a peer's
 * settings and queues a kind 14 worker that hands the merged settings to the connection listener.
 * No state is kept between calls beyond the two operands, so correctness rests on each kind being
 * built with operands of the types its branch casts to.
 */
package unnamed;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;
import android.view.textclassifier.TextClassification;
import kotlin.Unit;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import ru.solrudev.ackpine.impl.database.AckpineDatabase_Impl;
import ru.solrudev.ackpine.resources.ResolvableString;
import ru.solrudev.ackpine.session.parameters.DrawableId;

/**
 * Each instance is bound to one action for its whole life, since kind, first and second are final
 * and set only by the constructors.
 */
public final class SessionWorker implements Func0 {

    /**
     * Chooses the branch in call(); kinds 0 to 28 have their own cases and any other value runs
     * the default text-classification branch.
     */
    public final int kind;

    /**
     * First operand; its type depends on kind, and a mismatch surfaces as a ClassCastException
     * only when call() runs.
     */
    public final Object first;

    /**
     * Second operand, cast per kind the same way as first.
     */
    public final Object second;

    /**
     * General constructor; the caller must pair kind with operands in the order and types that
     * kind's branch expects.
     */
    public SessionWorker(int i, Object context, Object second) {
        this.kind = i;
        this.first = context;
        this.second = second;
    }

    /**
     * Fixes kind 14 and stores the connection in second and the holder in first, the order case 14
     * reads them back in; case 16 builds its follow-up worker through this constructor.
     */
    public SessionWorker(MultiplexedConnection connection, ValueHolder holder) {
        this.kind = 14;
        this.second = connection;
        this.first = holder;
    }

    /**
     * Fixes kind 18; the boolean is not stored and only gives this constructor a signature
     * distinct from the general one.
     */
    public SessionWorker(RequestQueue context, PendingRequest request, boolean marker) {
        this.kind = 18;
        this.first = context;
        this.second = request;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                ((ValueHolder) this.first).value = ((Func0) this.second).call();
                return Unit.INSTANCE;

            case 1:
                ((ValueSink) this.first).accept(this.second);
                return Unit.INSTANCE;

            case 2:
                // Launches the view-model task in the view model's own scope, then sets the state
                // holder back to its initial value.
                StateViewModel target = (StateViewModel) this.first;
                StateHolder listener = (StateHolder) this.second;
                CoroutineBuilders.launch(ViewModelScopes.scopeOf(target), null, null, new ViewModelTask(target, null, 0), 3);
                StateUpdates.set(listener, StateDefaults.INITIAL);
                return Unit.INSTANCE;

            case 3:
                ((CallbackSlot) this.first).callback = (Func0) this.second;
                return Unit.INSTANCE;

            case 4:
                // Builds a new outline from the node's shape, using the current draw size, the
                // layout direction and the draw node itself, and replaces the cached one.
                OutlineNode alert = (OutlineNode) this.first;
                DrawScopeNode address = (DrawScopeNode) this.second;
                alert.outline = alert.shape.createOutline(address.drawScope.getSize(), address.getLayoutDirection(), address);
                return Unit.INSTANCE;

            case 5:
                ListenerHandle src = (ListenerHandle) this.first;
                RegistryListener msg = (RegistryListener) this.second;
                ListenerRegistry bus = src.registry;
                // Holding the registry lock makes the removal and the emptiness check one step, so
                // two concurrent removals cannot both see an empty set.
                synchronized (bus.lock) {
                    // onEmpty runs only when this call really removed the listener and left the
                    // set empty; removing an absent listener, or removing the same one twice,
                    // never fires it.
                    if (((LinkedHashSet) bus.listeners).remove(msg) && ((LinkedHashSet) bus.listeners).isEmpty()) {
                        bus.onEmpty();
                    }
                }
                return Unit.INSTANCE;

            case 6:
                TransformState rules = (TransformState) this.first;
                Content accumulated = (Content) this.second;
                // With null rules the incoming content is returned unchanged.
                if (rules != null) {
                    ObservableList items = rules.transforms;
                    boolean isEmpty = items.isEmpty();
                    Content result = rules.current;
                    // With no transforms, current is kept as is; otherwise each transform edits a
                    // builder seeded with current, in list order, so later transforms see the
                    // effect of earlier ones.
                    if (!isEmpty) {
                        ContentBuilder builder = new ContentBuilder(result);
                        int size = items.size();
                        for (int i = 0; i < size; i++) {
                            ((Func1) items.get(i)).call(builder);
                        }
                        result = builder.result;
                    }
                    rules.current = result;
                    // A null result, such as a null current with no transforms, falls back to the
                    // accumulated content instead of replacing it.
                    accumulated = result != null ? result : accumulated;
                }
                return accumulated;

            case 7:
                WorkManagerCore self = (WorkManagerCore) this.first;
                UUID uuid = (UUID) this.second;
                RoomDatabase ds = self.database;
                ds.getClass();
                // The kind 5 deferred call receives the manager and the id and runs inside one
                // database transaction.
                DeferredCall lambda = new DeferredCall(5, self, uuid);
                ds.runInTransaction(new RunnableAdapter(27, lambda));
                // Scheduling is done after the transaction call returns, so the schedulers read
                // the state that transaction wrote.
                SchedulerUtil.schedule(self.configuration, self.database, self.schedulers);
                return Unit.INSTANCE;

            case 8:
                CompositionHolder painter = (CompositionHolder) this.first;
                Object target2 = this.second;
                // Looks for the target object in the composition's slot table and returns the path
                // of entries that lead to it, or an empty list when it is absent.
                CompositionData compositionData = painter.composition;
                GroupTable slotTable = compositionData.slotTable;
                GroupReader scanner = slotTable.openReader();
                GroupPosition found = null;
                try {
                    // first group whose node or one of whose slots holds the target, directly or wrapped
                    search:
                    for (int currentGroup = 0; currentGroup < slotTable.groupsSize; currentGroup++) {
                        // The node is checked before the group's slots, so when both hold the
                        // target the node match wins and its slot is reported as null.
                        if (scanner.isNode(currentGroup)) {
                            Object groupSlot = scanner.node(currentGroup);
                            if (groupSlot == target2 || (groupSlot instanceof ObserverHolder ? ((ObserverHolder) groupSlot).wrapped : null) == target2) {
                                found = new GroupPosition(currentGroup, null);
                                break search;
                            }
                        }
                        int[] groups = scanner.groups;
                        int slotStart = GroupLayout.slotAnchor(groups, currentGroup);
                        int nextGroup = currentGroup + 1;
                        // The slot count is the next group's slot start, the fifth int of its
                        // five-int record, minus this group's start; the last group uses the total
                        // slot size. For a start of 10 and a next start of 14, offsets 0 to 3 are
                        // scanned.
                        int slotsCount = (nextGroup < scanner.groupCount ? groups[nextGroup * 5 + 4] : scanner.slotsSize) - slotStart;
                        for (int slotOffset = 0; slotOffset < slotsCount; slotOffset++) {
                            Object slotValue = scanner.slot(currentGroup, slotOffset);
                            if (slotValue == target2 || (slotValue instanceof ObserverHolder ? ((ObserverHolder) slotValue).wrapped : null) == target2) {
                                found = new GroupPosition(currentGroup, slotOffset);
                                break search;
                            }
                        }
                    }
                } finally {
                    // The reader is closed even when a slot read throws, and before a second
                    // reader is opened for path collection.
                    scanner.close();
                }
                List semanticsItems;
                if (found != null) {
                    int groupStart = found.group;
                    Integer slot = found.slot;
                    GroupReader semanticsScanner = slotTable.openReader();
                    ArrayList results;
                    try {
                        // Collects the entries from the root down to the found group and slot; the
                        // composition's extra entries are appended after them.
                        results = CollectionUtils.collectPath(semanticsScanner, groupStart, slot);
                    } finally {
                        semanticsScanner.close();
                    }
                    semanticsItems = ListsKt.plus(results, compositionData.extraEntries());
                } else {
                    semanticsItems = EmptyListValue.INSTANCE;
                }
                return new SlotLookupResult(semanticsItems);

            case 9:
                NetworkWatcher connectivityManager = (NetworkWatcher) this.first;
                NetworkStateCallback networkCallback = (NetworkStateCallback) this.second;
                // Unregisters the network callback from the system connectivity manager held by
                // the watcher.
                connectivityManager.manager.unregisterNetworkCallback(networkCallback);
                return Unit.INSTANCE;

            case 10:
                CoordinateMapper cache = (CoordinateMapper) this.first;
                Func0 keyGen = (Func0) this.second;
                // Gets a point from the supplier, maps it through the mapper and packs the result
                // into a single long wrapped as a PackedPoint.
                long calculatedValue = PackedValues.pack(cache.map((Point) keyGen.call()));
                return new PackedPoint(calculatedValue);

            case 11:
                ObserverEntry entity = (ObserverEntry) this.first;
                MetaInfo metaInfo = (MetaInfo) this.second;
                entity.handlers.handle(metaInfo);
                return Unit.INSTANCE;

            case 12:
                ((RequestCompleter) this.first).finish((PendingRequest) this.second, false);
                return Unit.INSTANCE;

            case 13:
                ((ValueHolder) this.first).value = ValueConversions.convert((InputValue) this.second, ConversionMode.DEFAULT);
                return Unit.INSTANCE;

            case 14:
                MultiplexedConnection connection = (MultiplexedConnection) this.second;
                ValueHolder responseHolder = (ValueHolder) this.first;
                // Hands the listener the merged settings that case 16 placed in the holder before
                // queuing this worker.
                connection.listener.onSettings(connection, (ConnectionSettings) responseHolder.value);
                return Unit.INSTANCE;

            case 15:
                MultiplexedConnection parentConnection = (MultiplexedConnection) this.first;
                MultiplexedStream stream = (MultiplexedStream) this.second;
                try {
                    // the callee declares no IOException, yet may throw one
                    if (false) {
                        throw (IOException) null;
                    }
                    // Delivers a newly opened stream to the connection listener.
                    parentConnection.listener.onStream(stream);
                } catch (IOException e) {
                    PlatformLogger platform = PlatformLogger.INSTANCE;
                    // A listener failure is logged with the connection name and then the stream is
                    // closed with a protocol error so it is not left open.
                    PlatformLogger.INSTANCE.log("Http2Connection.Listener failure for " + parentConnection.connectionName, 4, e);
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        // An error while closing the stream is swallowed, since the stream is
                        // being abandoned anyway.
                        stream.close(StreamErrorCode.PROTOCOL_ERROR, e);
                    } catch (IOException ignored) {
                    }
                }
                return Unit.INSTANCE;

            case 16:
                ReaderTask refContainer = (ReaderTask) this.first;
                ConnectionSettings peerSettings = (ConnectionSettings) this.second;
                ValueHolder handlerContext = new ValueHolder();
                // Applies settings received from the peer: merges them into the stored peer
                // settings, queues the listener callback, writes settings back through the writer,
                // then resizes the send window of each open stream.
                MultiplexedConnection ctx = (MultiplexedConnection) refContainer.connection;
                long delta;
                MultiplexedStream[] streams;
                // The writer lock is taken before the connection lock, and the connection lock is
                // released before the write completes handling, so the merge and the outgoing
                // write cannot interleave with another settings update.
                synchronized (ctx.writer) {
                    synchronized (ctx) {
                        ConnectionSettings oldSettings = ctx.peerSettings;
                        ConnectionSettings merged = new ConnectionSettings();
                        oldSettings.getClass();
                        int i = 0;
                        // Copies each of the ten setting ids present in the old settings, then
                        // overlays those present in the new ones, so a new value wins and an id
                        // missing from the new frame keeps its old value.
                        while (i < 10) {
                            if (((1 << i) & oldSettings.presentMask) != 0) {
                                merged.set(i, oldSettings.values[i]);
                            }
                            i++;
                        }
                        int index = 0;
                        while (index < 10) {
                            if (((1 << index) & peerSettings.presentMask) != 0) {
                                merged.set(index, peerSettings.values[index]);
                            }
                            index++;
                        }
                        handlerContext.value = merged;
                        // The change in initial window size applies to every open stream. If it
                        // grows from 65535 to 100000, delta is 34465 and each stream's send window
                        // rises by that much; a shrink gives a negative delta.
                        delta = (long) merged.initialWindowSize() - oldSettings.initialWindowSize();
                        // A snapshot of the streams is taken only when the window changed and
                        // streams exist, so later adjustment works on a fixed array outside the
                        // connection lock.
                        streams = (delta == 0 || ctx.streams.isEmpty()) ? null : (MultiplexedStream[]) ctx.streams.values().toArray(new MultiplexedStream[0]);
                        ConnectionSettings mergedSettings = (ConnectionSettings) handlerContext.value;
                        mergedSettings.getClass();
                        ctx.peerSettings = mergedSettings;
                        // The listener is told on the connection's task queue, not on this thread,
                        // through a kind 14 worker holding the merged settings.
                        TaskQueues.execute(ctx.taskQueue, ctx.connectionName + " onSettings", new SessionWorker(ctx, handlerContext));
                    }
                    try {
                        ctx.writer.sendSettings((ConnectionSettings) handlerContext.value);
                    } catch (IOException settingsError) {
                        StreamErrorCode protocolError = StreamErrorCode.PROTOCOL_ERROR;
                        // A failed write closes the whole connection with a protocol error for
                        // both error codes, passing the cause along.
                        ctx.close(protocolError, protocolError, settingsError);
                    }
                }
                if (streams != null) {
                    for (MultiplexedStream openStream : streams) {
                        // Each stream is adjusted under its own monitor; waiting threads are woken
                        // only when the window grew, since a shrink gives them nothing new to
                        // send.
                        synchronized (openStream) {
                            openStream.sendWindow += delta;
                            if (delta > 0) {
                                openStream.notifyAll();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;

            case 17:
                LayoutOwner owner = (LayoutOwner) this.first;
                LayoutNodeRef node = (LayoutNodeRef) this.second;
                // Binds the owner and node with an empty value in between.
                return new NodeBinding(owner, EmptyValue.INSTANCE, node);

            case 18:
                RequestQueue requirement = (RequestQueue) this.first;
                PendingRequest request = (PendingRequest) this.second;
                // Rebuilds the pending list under the queue lock, keeping entries up to but not
                // including the first one equal to the request and dropping it and everything
                // after it. For [a, b, c] and request b the new list is [a]; if the request is
                // absent the copy equals the whole list.
                synchronized (requirement.lock) {
                    AtomicState pendingRequests = requirement.pending;
                    Iterable iterable = (Iterable) pendingRequests.getValue();
                    ArrayList arrayList = new ArrayList();
                    for (Object o1 : iterable) {
                        Object lastPendingRequest = o1;
                        if (SuspendUtils.areEqual((PendingRequest) lastPendingRequest, request)) {
                            break;
                        }
                        arrayList.add(o1);
                    }
                    // The new list is installed through compareAndSet against the exact list that
                    // was read, not by a plain set.
                    pendingRequests.compareAndSet(iterable, arrayList);
                }
                return Unit.INSTANCE;

            case 19:
                SharedRegistration viewGroup = (SharedRegistration) this.first;
                Releasable controller = (Releasable) this.second;
                // Releases the controller only when the shared counter has reached zero; otherwise
                // another user still holds the registration.
                if (((AtomicCounter) viewGroup.counter).get() == 0) {
                    controller.release();
                }
                return Unit.INSTANCE;

            case 20:
                TaskScope scope = (TaskScope) this.first;
                DerivedFlow version = (DerivedFlow) this.second;
                // Starts the coroutine in the given scope for the derived flow.
                CoroutineBuilders.launch(scope, null, null, new UpdateCheckCoroutine(version, null, 14), 3);
                return Unit.INSTANCE;

            case 21:
                ((Func1) this.first).call(((ValueBox) this.second).value);
                return Unit.INSTANCE;

            case 22:
                // Loads one install session by id: queries the sessions table, fills each related
                // map in bulk, then builds the record from the first row and turns it into a
                // session handle.
                InstallSessionRepository repo = (InstallSessionRepository) this.first;
                UUID uuid2 = (UUID) this.second;
                InstallSessionDao query = repo.sessionDao;
                String id = uuid2.toString();
                id.getClass();
                query.getClass();
                SqlQuery statement = SqlQuery.acquire("SELECT * FROM sessions WHERE id = ? AND type = 'INSTALL'", 1);
                statement.bindString(id, 1);
                RoomDatabase db = (AckpineDatabase_Impl) query.database;
                db.assertNotSuspendingTransaction();
                // The main query and every relation load run in one transaction, so the session
                // row and its related rows are read together.
                db.beginTransaction();
                InstallSessionRecord sessionData = null;
                try {
                    Cursor cursor = QueryRunner.query(db, statement, true);
                    try {
                        int idIndex = CollectionUtils.columnIndexOrThrow(cursor, "id");
                        int typeIndex = CollectionUtils.columnIndexOrThrow(cursor, "type");
                        int stateIndex = CollectionUtils.columnIndexOrThrow(cursor, "state");
                        int confirmationIndex = CollectionUtils.columnIndexOrThrow(cursor, "confirmation");
                        int titleIndex = CollectionUtils.columnIndexOrThrow(cursor, "notification_title");
                        int textIndex = CollectionUtils.columnIndexOrThrow(cursor, "notification_text");
                        int iconIndex = CollectionUtils.columnIndexOrThrow(cursor, "notification_icon");
                        int userActionIndex = CollectionUtils.columnIndexOrThrow(cursor, "require_user_action");
                        int lastLaunchIndex = CollectionUtils.columnIndexOrThrow(cursor, "last_launch_timestamp");
                        int lastCommitIndex = CollectionUtils.columnIndexOrThrow(cursor, "last_commit_timestamp");
                        KeyedMap appIdMap = new KeyedMap(0);
                        KeyedMap splitNamesMap = new KeyedMap(0);
                        KeyedMap uriMap = new KeyedMap(0);
                        KeyedMap transactionIdMap = new KeyedMap(0);
                        KeyedMap statusMap = new KeyedMap(0);
                        KeyedMap statusMessageMap = new KeyedMap(0);
                        KeyedMap confirmationMessageMap = new KeyedMap(0);
                        KeyedMap failureMessageMap = new KeyedMap(0);
                        KeyedMap operationMap = new KeyedMap(0);
                        KeyedMap originatingUriMap = new KeyedMap(0);
                        KeyedMap timestampMillisMap = new KeyedMap(0);
                        KeyedMap isPreApprovedMap = new KeyedMap(0);
                        KeyedMap existingStateMap = new KeyedMap(0);
                        KeyedMap hasUncommittedMap = new KeyedMap(0);
                        // The first pass registers each session id as a key in every relation map,
                        // with null as a placeholder for single values and an empty list for the
                        // two list relations, so the load calls below know which ids to fill.
                        while (cursor.moveToNext()) {
                            appIdMap.put(cursor.getString(idIndex), null);
                            String value = cursor.getString(idIndex);
                            if (!splitNamesMap.containsKey(value)) {
                                splitNamesMap.put(value, new ArrayList());
                            }
                            String value2 = cursor.getString(idIndex);
                            if (!uriMap.containsKey(value2)) {
                                uriMap.put(value2, new ArrayList());
                            }
                            transactionIdMap.put(cursor.getString(idIndex), null);
                            statusMap.put(cursor.getString(idIndex), null);
                            statusMessageMap.put(cursor.getString(idIndex), null);
                            confirmationMessageMap.put(cursor.getString(idIndex), null);
                            failureMessageMap.put(cursor.getString(idIndex), null);
                            operationMap.put(cursor.getString(idIndex), null);
                            originatingUriMap.put(cursor.getString(idIndex), null);
                            timestampMillisMap.put(cursor.getString(idIndex), null);
                            isPreApprovedMap.put(cursor.getString(idIndex), null);
                            existingStateMap.put(cursor.getString(idIndex), null);
                            hasUncommittedMap.put(cursor.getString(idIndex), null);
                        }
                        // The cursor is reset before the relation loads, and the row is then read
                        // again from the first position.
                        cursor.moveToPosition(-1);
                        query.loadAppIds(appIdMap);
                        query.loadSplitNames(splitNamesMap);
                        query.loadUris(uriMap);
                        query.loadTransactionIds(transactionIdMap);
                        query.loadStatuses(statusMap);
                        query.loadStatusMessages(statusMessageMap);
                        query.loadConfirmationMessages(confirmationMessageMap);
                        query.loadFailureMessages(failureMessageMap);
                        query.loadOperations(operationMap);
                        query.loadOriginatingUris(originatingUriMap);
                        query.loadTimestamps(timestampMillisMap);
                        query.loadPreApprovals(isPreApprovedMap);
                        query.loadExistingStates(existingStateMap);
                        query.loadUncommittedFlags(hasUncommittedMap);
                        // Only the first row is read; with no matching row the record stays null
                        // and the method returns null.
                        if (cursor.moveToFirst()) {
                            String sessionId = cursor.getString(idIndex);
                            String typeName = cursor.getString(typeIndex);
                            typeName.getClass();
                            SessionKind sessionType;
                            if (typeName.equals("UNINSTALL")) {
                                sessionType = SessionKind.UNINSTALL;
                            } else if (typeName.equals("INSTALL")) {
                                sessionType = SessionKind.INSTALL;
                            } else {
                                // An unknown type string throws here; setTransactionSuccessful is
                                // then skipped, so the transaction ends without being marked
                                // successful.
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeName));
                            }
                            SessionPhase status = InstallSessionDao.parseState(cursor.getString(stateIndex));
                            String typeStr = cursor.getString(confirmationIndex);
                            typeStr.getClass();
                            ConfirmationMode type;
                            if (typeStr.equals("IMMEDIATE")) {
                                type = ConfirmationMode.IMMEDIATE;
                            } else if (typeStr.equals("DEFERRED")) {
                                type = ConfirmationMode.DEFERRED;
                            } else {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeStr));
                            }
                            ResolvableString resolvableString = (ResolvableString) Serialization.deserialize(cursor.getBlob(titleIndex));
                            ResolvableString text = (ResolvableString) Serialization.deserialize(cursor.getBlob(textIndex));
                            DrawableId icon = (DrawableId) Serialization.deserialize(cursor.getBlob(iconIndex));
                            boolean requireUserAction = cursor.getInt(userActionIndex) != 0;
                            long lastLaunchTimestamp = cursor.getLong(lastLaunchIndex);
                            long lastCommitTimestamp = cursor.getLong(lastCommitIndex);
                            SessionRow parent = new SessionRow(sessionId, sessionType, status, type, resolvableString, text, icon, requireUserAction, lastLaunchTimestamp, lastCommitTimestamp);

                            AppIdEntity appId = (AppIdEntity) appIdMap.get(cursor.getString(idIndex));
                            ArrayList splitNames = (ArrayList) splitNamesMap.get(cursor.getString(idIndex));
                            ArrayList uris = (ArrayList) uriMap.get(cursor.getString(idIndex));
                            String transactionId = (String) transactionIdMap.get(cursor.getString(idIndex));
                            Integer statusCode = (Integer) statusMap.get(cursor.getString(idIndex));
                            StatusMessageEntity statusMessage = (StatusMessageEntity) statusMessageMap.get(cursor.getString(idIndex));
                            String confirmationMessage = (String) confirmationMessageMap.get(cursor.getString(idIndex));
                            Long failureMessage = (Long) failureMessageMap.get(cursor.getString(idIndex));
                            OperationEntity operation = (OperationEntity) operationMap.get(cursor.getString(idIndex));
                            OriginatingUriEntity originatingUri = (OriginatingUriEntity) originatingUriMap.get(cursor.getString(idIndex));
                            Boolean timestampMillis = (Boolean) timestampMillisMap.get(cursor.getString(idIndex));
                            PreApprovalEntity preApproval = (PreApprovalEntity) isPreApprovedMap.get(cursor.getString(idIndex));
                            Integer existingState = (Integer) existingStateMap.get(cursor.getString(idIndex));
                            Boolean hasUncommitted = (Boolean) hasUncommittedMap.get(cursor.getString(idIndex));
                            sessionData = new InstallSessionRecord(parent, appId, splitNames, uris, transactionId, statusCode, statusMessage, confirmationMessage, failureMessage, operation, originatingUri, timestampMillis, preApproval, existingState, hasUncommitted);
                        }
                        // Marked successful only after the row was fully parsed.
                        db.setTransactionSuccessful();
                    } finally {
                        // The cursor is closed and the statement released before the transaction
                        // ends, in both the normal and the failing path.
                        cursor.close();
                        statement.release();
                    }
                } finally {
                    db.endTransaction();
                }
                SessionHandle finalSessionData = null;
                if (sessionData != null) {
                    repo.environment.getClass();
                    SharedDefaults defaults = SharedDefaults.INSTANCE;
                    // The record is turned into a live session handle by the repository's factory,
                    // with false as the flag.
                    finalSessionData = repo.sessionFactory.a(sessionData, false);
                }
                return finalSessionData;

            case 23:
                // Loads one uninstall session by id the same way as case 22, with four relation
                // maps, then builds a running session whose kind depends on the stored uninstall
                // mode.
                UninstallSessionRepository repo2 = (UninstallSessionRepository) this.first;
                UUID uuid3 = (UUID) this.second;
                SessionDao query2 = (SessionDao) repo2.dao;
                String id2 = uuid3.toString();
                id2.getClass();
                query2.getClass();
                SqlQuery statement2 = SqlQuery.acquire("SELECT * FROM sessions WHERE id = ? AND type = 'UNINSTALL'", 1);
                statement2.bindString(id2, 1);
                RoomDatabase db2 = (AckpineDatabase_Impl) query2.source;
                db2.assertNotSuspendingTransaction();
                db2.beginTransaction();
                UninstallSessionRecord data = null;
                try {
                    Cursor cursor2 = QueryRunner.query(db2, statement2, true);
                    try {
                        int idIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "id");
                        int typeIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "type");
                        int stateIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "state");
                        int confirmationIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "confirmation");
                        int titleIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "notification_title");
                        int textIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "notification_text");
                        int iconIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "notification_icon");
                        int userActionIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "require_user_action");
                        int lastLaunchIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "last_launch_timestamp");
                        int lastCommitIndex2 = CollectionUtils.columnIndexOrThrow(cursor2, "last_commit_timestamp");
                        KeyedMap appIdMap2 = new KeyedMap(0);
                        KeyedMap uninstallerTypeMap = new KeyedMap(0);
                        KeyedMap notificationIdMap = new KeyedMap(0);
                        KeyedMap failureMessageMap2 = new KeyedMap(0);
                        // Registers each id in the relation maps, with null placeholders and an
                        // empty list for failure messages, before the loads fill them.
                        while (cursor2.moveToNext()) {
                            appIdMap2.put(cursor2.getString(idIndex2), null);
                            uninstallerTypeMap.put(cursor2.getString(idIndex2), null);
                            notificationIdMap.put(cursor2.getString(idIndex2), null);
                            String value4 = cursor2.getString(idIndex2);
                            if (!failureMessageMap2.containsKey(value4)) {
                                failureMessageMap2.put(value4, new ArrayList());
                            }
                        }
                        cursor2.moveToPosition(-1);
                        query2.loadAppIds(appIdMap2);
                        query2.loadUninstallerTypes(uninstallerTypeMap);
                        query2.loadNotificationIds(notificationIdMap);
                        query2.loadFailureMessages(failureMessageMap2);
                        if (cursor2.moveToFirst()) {
                            String sessionId2 = cursor2.getString(idIndex2);
                            String typeName2 = cursor2.getString(typeIndex2);
                            typeName2.getClass();
                            SessionKind sessionType2;
                            if (typeName2.equals("UNINSTALL")) {
                                sessionType2 = SessionKind.UNINSTALL;
                            } else if (typeName2.equals("INSTALL")) {
                                sessionType2 = SessionKind.INSTALL;
                            } else {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeName2));
                            }
                            String stateName = cursor2.getString(stateIndex2);
                            stateName.getClass();
                            SessionPhase status2;
                            // The state string is matched by exact name against seven phases; any
                            // other value, or a different letter case, throws.
                            switch (stateName) {
                                case "CANCELLED":
                                    status2 = SessionPhase.CANCELLED;
                                    break;
                                case "AWAITING":
                                    status2 = SessionPhase.AWAITING;
                                    break;
                                case "SUCCEEDED":
                                    status2 = SessionPhase.SUCCEEDED;
                                    break;
                                case "PENDING":
                                    status2 = SessionPhase.PENDING;
                                    break;
                                case "COMMITTED":
                                    status2 = SessionPhase.COMMITTED;
                                    break;
                                case "ACTIVE":
                                    status2 = SessionPhase.ACTIVE;
                                    break;
                                case "FAILED":
                                    status2 = SessionPhase.FAILED;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(stateName));
                            }
                            String typeStr2 = cursor2.getString(confirmationIndex2);
                            typeStr2.getClass();
                            ConfirmationMode type2;
                            if (typeStr2.equals("IMMEDIATE")) {
                                type2 = ConfirmationMode.IMMEDIATE;
                            } else if (typeStr2.equals("DEFERRED")) {
                                type2 = ConfirmationMode.DEFERRED;
                            } else {
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(typeStr2));
                            }
                            ResolvableString resolvableString2 = (ResolvableString) Serialization.deserialize(cursor2.getBlob(titleIndex2));
                            ResolvableString text2 = (ResolvableString) Serialization.deserialize(cursor2.getBlob(textIndex2));
                            DrawableId icon2 = (DrawableId) Serialization.deserialize(cursor2.getBlob(iconIndex2));
                            boolean requireUserAction2 = cursor2.getInt(userActionIndex2) != 0;
                            long lastLaunchTimestamp2 = cursor2.getLong(lastLaunchIndex2);
                            long lastCommitTimestamp2 = cursor2.getLong(lastCommitIndex2);
                            SessionRow parent2 = new SessionRow(sessionId2, sessionType2, status2, type2, resolvableString2, text2, icon2, requireUserAction2, lastLaunchTimestamp2, lastCommitTimestamp2);
                            String appId2 = (String) appIdMap2.get(cursor2.getString(idIndex2));
                            UninstallMode type3 = (UninstallMode) uninstallerTypeMap.get(cursor2.getString(idIndex2));
                            Integer notificationId2 = (Integer) notificationIdMap.get(cursor2.getString(idIndex2));
                            ArrayList failureMessages = (ArrayList) failureMessageMap2.get(cursor2.getString(idIndex2));
                            // The app id, mode and failure list must have been filled by the
                            // loads; getClass throws a NullPointerException if any is null.
                            appId2.getClass();
                            type3.getClass();
                            failureMessages.getClass();
                            data = new UninstallSessionRecord(0);
                            data.session = parent2;
                            data.appId = appId2;
                            data.mode = type3;
                            data.notificationId = notificationId2;
                            data.failureMessages = failureMessages;
                        }
                        db2.setTransactionSuccessful();
                    } finally {
                        cursor2.close();
                        statement2.release();
                    }
                } finally {
                    db2.endTransaction();
                }
                if (data != null) {
                    repo2.environment.getClass();
                    SharedDefaults defaults = SharedDefaults.INSTANCE;
                    ru.solrudev.ackpine.impl.uninstaller.a factory = (ru.solrudev.ackpine.impl.uninstaller.a) repo2.sessionFactory;
                    SessionRow parent3 = (SessionRow) data.session;
                    UUID sessionUuid = UUID.fromString(parent3.id);
                    SessionEnvironment environment = factory.i;
                    UninstallMode mode = (UninstallMode) data.mode;
                    environment.getClass();
                    String appId = (String) data.appId;
                    // The outcome is derived from the stored record before the session is built,
                    // and decides below whether the session resumes.
                    SessionOutcome outcome = SessionMappers.toOutcome(data, factory.e);
                    ConfirmationMode confirmation = parent3.confirmation;
                    ru.solrudev.ackpine.session.parameters.a notificationData = SessionMappers.toNotificationData(data);
                    Integer notificationId = (Integer) data.notificationId;
                    // A missing notification id throws a NullPointerException here, before any
                    // session is created.
                    notificationId.getClass();
                    int intValue = notificationId.intValue();
                    int ordinal = mode.ordinal();
                    SessionCore session;
                    // Mode ordinal 0 builds a direct session, ordinal 1 builds a task-backed
                    // session, and any other ordinal reports an unmatched branch and returns null.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            WhenBranches.noMatch();
                            return null;
                        }
                        Object payload;
                        // A failure while building the task payload is wrapped as a Failure value
                        // and passed on, not thrown.
                        try {
                            payload = SessionMappers.toPayload(data);
                        } catch (Throwable error) {
                            payload = new Failure(error);
                        }
                        session = SessionDatabase.completeCall(factory.c, ClassRefs.of(UninstallTask.class), factory.b, sessionUuid, payload, null, new UninstallCallback(factory, appId, sessionUuid, outcome, confirmation, notificationData, intValue), 48);
                    } else {
                        session = new DirectUninstallSession(factory.h, factory.a_2, appId, sessionUuid, outcome, confirmation, factory.a(notificationData, appId), factory.d, factory.e, factory.f, factory.g, intValue, new CallbackFactory(1));
                    }
                    // A session whose stored outcome is resumable is resumed before it is
                    // returned, so the caller gets it already running.
                    if (outcome instanceof ResumableOutcome) {
                        session.resume();
                    }
                    return session;
                }
                return null;

            case 24:
                ((BlockHolder) this.first).block = (Func2) this.second;
                return Unit.INSTANCE;

            case 25:
                Context context2 = (Context) this.first;
                // Resolves to "datastore/settings.preferences_pb" under the application's files
                // directory, using the application context and not the caller's.
                String str = "settings".concat(".preferences_pb");
                return new File(context2.getApplicationContext().getFilesDir(), "datastore/".concat(str));

            case 26:
                // Visits every occupied slot of an open-addressed set whose metadata packs one
                // control byte per slot, eight per long.
                HashedSet source = (HashedSet) this.first;
                ElementCollector origin = (ElementCollector) this.second;
                Object[] elements = source.elements;
                long[] metadata = source.metadata;
                // lastIndex is length minus 2, so the final metadata word is never read; an array
                // of fewer than two words visits nothing.
                int lastIndex = metadata.length - 2;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        long stateValue = metadata[index];
                        // skips metadata words holding no occupied slot
                        if ((~stateValue << 7 & stateValue & 0x8080808080808080L) != 0x8080808080808080L) {
                            // Words before lastIndex scan all 8 slots; the word at lastIndex gives
                            // 1 from the shifted sign bit, so it scans 7. With three words, word 0
                            // scans 8 and word 1 scans 7.
                            int slotCount = 8 - (~(index - lastIndex) >>> 31);
                            for (int currentIndex = 0; currentIndex < slotCount; currentIndex++) {
                                // a byte below 0x80 marks an occupied slot
                                if ((stateValue & 0xffL) < 128L) {
                                    // Element index is the word index times 8 plus the byte
                                    // position, so byte 3 of word 2 maps to element 19.
                                    origin.collect(elements[(index << 3) + currentIndex]);
                                }
                                // Shifts the next slot's control byte into the low eight bits.
                                stateValue >>= 8;
                            }
                            // Only the shortened last word scans fewer than 8 slots, so this ends
                            // the walk after it.
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
                return Unit.INSTANCE;

            case 27:
                NetworkConstraintListener constraintListener = (NetworkConstraintListener) this.first;
                ConnectivityManager manager = (ConnectivityManager) this.second;
                // Removes the listener under the shared lock; when none remain the shared callback
                // is unregistered and its registered flag and cached network state are reset, so
                // the next registration starts fresh.
                synchronized (SharedNetworkCallback.LOCK) {
                    Map sharedCallbacks = SharedNetworkCallback.listeners;
                    sharedCallbacks.remove(constraintListener);
                    if (sharedCallbacks.isEmpty()) {
                        WorkLogger.get().debug(ConstraintLog.TAG, "NetworkRequestConstraintController unregister shared callback");
                        manager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.registered = false;
                        SharedNetworkCallback.lastNetworkState = null;
                        SharedNetworkCallback.lastConnected = false;
                    }
                }
                return Unit.INSTANCE;

            case 28:
                BaseFlow flow = (BaseFlow) this.first;
                Func1 predicate = (Func1) this.second;
                // Wraps the flow with the predicate in a new derived flow.
                return new DerivedFlow(flow, predicate);

            default:
                Context context = (Context) this.first;
                TextClassification classification = (TextClassification) this.second;
                String text = classification.getText();
                // The request code is the text's hash, or 0 for null text, so different texts get
                // separate pending intents while the same text updates the existing one.
                PendingIntent pendingIntent = PendingIntent.getActivity(context, text != null ? text.hashCode() : 0, classification.getIntent(), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                // From API 34 the intent is sent with options built by a helper, and a cancelled
                // intent is only logged; below 34 the cancellation is rethrown unchecked.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntent.send(ActivityOptionsApi34.configure(ActivityOptions.makeBasic()).toBundle());
                    } catch (PendingIntent.CanceledException canceled) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntent + " error: " + canceled);
                    }
                } else {
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException canceled) {
                        throw SessionWorker.<RuntimeException>sneakyThrow(canceled);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception leaves unchanged; the
        // RuntimeException return type lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
