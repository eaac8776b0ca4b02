/*
 * One function class with four behaviours; kind chooses the behaviour and five captured objects
 * supply its inputs. Kind 0 registers a section's items as one interval in an item-list scope.
 * Kind 1 consumes a pointer change, adds it to a running delta and updates a position and a
 * changed flag against a target. Kind 2 hands a back-stack entry to a handler together with the
 * slice of entries since the last one. Any other kind handles a package-installer session status
 * intent, completes a deferred result and finishes the broadcast. Every branch except kind 1
 * returns UnitResult.INSTANCE; kind 1 returns a Boolean.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class StatefulAction implements OneArgFunction {
    public final Object captured1;
    public final Object captured2;
    public final Object captured3;
    public final Object captured4;
    public final Object captured5;
    /**
     * 0, 1 and 2 each have their own branch, and every other value takes the session-status
     * branch.
     */
    public final int kind;

    public StatefulAction(Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int kind) {
        this.kind = kind;
        this.captured1 = captured1;
        this.captured2 = captured2;
        this.captured3 = captured3;
        this.captured4 = captured4;
        this.captured5 = captured5;
    }

    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        UnitResult unit = UnitResult.INSTANCE;
        boolean invoked = false;
        Object captured5 = this.captured5;
        Object captured4 = this.captured4;
        Object captured3 = this.captured3;
        Object captured2 = this.captured2;
        Object captured1 = this.captured1;

        switch (kind) {
            case 0:
                ItemSection section = (ItemSection) captured1;
                OneArgFunction firstCallback = (OneArgFunction) captured2;
                OneArgFunction secondCallback = (OneArgFunction) captured3;
                OneArgFunction thirdCallback = (OneArgFunction) captured4;
                OneArgFunction fourthCallback = (OneArgFunction) captured5;

                ItemListScope scope = (ItemListScope) argument;
                scope.getClass();
                List items = section.items;
                IndexLambda indexLambda = new IndexLambda(7);
                int size = items.size();
                ItemKeyLambda keyLambda = new ItemKeyLambda(0, indexLambda, items);
                ItemTypeLambda typeLambda = new ItemTypeLambda(0, items);
                ItemContentLambda contentLambda = new ItemContentLambda(items, section, firstCallback, secondCallback, thirdCallback, fourthCallback);
                ComposableLambdaImpl content = new ComposableLambdaImpl(contentLambda, true, 802480018);
                IntervalCollection intervals = scope.intervals;
                ItemInterval interval = new ItemInterval(keyLambda,
                        typeLambda, content);
                intervals.getClass();
                if (size < 0) {
                    PreconditionErrors.throwIllegalArgument("size should be >=0");
                }

                // An empty section adds no interval. Otherwise the new entry starts at the running
                // totalSize, which then grows by size. Example: with totalSize 10 and 3 items, the
                // entry starts at 10 and totalSize becomes 13.
                if (size != 0) {
                    IntervalEntry intervalEntry = new IntervalEntry(intervals.totalSize, size, interval);
                    intervals.totalSize += size;
                    ((GrowableArray) intervals.entries).add(intervalEntry);
                }

                return unit;
            case 1:
                PointerTracker tracker = (PointerTracker) captured1;
                Ref.ObjectRef deltaHolder = (Ref.ObjectRef) captured2;
                FloatHolder positionHolder = (FloatHolder) captured3;
                ScrollDirection direction = (ScrollDirection) captured4;
                BooleanHolder changedHolder = (BooleanHolder) captured5;
                float target = (Float) argument;
                // This is the first change in the tracker's current event, or null if it has none.
                DeltaValue change = PointerTracker.firstChange((PointerInputEvent) tracker.currentEvent);

                if (change != null) {
                    // The change is consumed before it is folded into the running delta held by
                    // deltaHolder.
                    tracker.consume(change);
                    deltaHolder.element = ((DeltaValue) deltaHolder.element).plus(change);
                    // The accumulated offset is projected onto the scroll direction and then
                    // reversed by it. The changed flag is set only when the new position is not
                    // near the target.
                    positionHolder.value = direction.reverse(direction.project(((DeltaValue) deltaHolder.element).offset));
                    float position = positionHolder.value;
                    changedHolder.value = !FloatChecks.isNearZero(position - target);
                }

                // The result is true only when a change was present and applied.
                invoked = change != null ? true : false;
                return invoked;
            case 2:
                BooleanHolder visitedHolder = (BooleanHolder) captured1;
                ArrayList entries = (ArrayList) captured2;
                IntHolder startHolder = (IntHolder) captured3;
                EntryHandler entryHandler = (EntryHandler) captured4;
                Bundle arguments = (Bundle) captured5;
                BackStackEntry backStackEntry = (BackStackEntry) argument;
                backStackEntry.getClass();
                // The visited flag is set on every call, even when the entry is not in the list.
                visitedHolder.value = true;
                // For a found entry, the slice runs from the saved start through the entry
                // inclusive, and the start then moves past it, so successive calls get adjacent,
                // non-overlapping slices. Example: with start 0 and the entry at index 2, the
                // slice is [0,3) and the start becomes 3. A missing entry gets an empty list and
                // leaves the start unchanged.
                int index = entries.indexOf(backStackEntry);
                List range;
                if (index != -1) {
                    int start = startHolder.value;
                    range = entries.subList(start, index + 1);
                    startHolder.value = index + 1;
                } else {
                    range = SharedEmptyList.INSTANCE;
                }

                entryHandler.handle(backStackEntry.destination, arguments, backStackEntry, range);
                return unit;
            default:
                SessionStatusHandler statusHandler = (SessionStatusHandler) captured1;
                CompositeHandler compositeHandler = statusHandler.handler;
                UUID sessionUuid = (UUID) captured2;
                BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) captured3;
                Intent intent = (Intent) captured4;
                Context context = (Context) captured5;

                ResultDeferred deferred = (ResultDeferred) argument;
                // With no deferred result, the only action is to finish the pending broadcast.
                if (deferred == null) {
                    compositeHandler.getClass();
                    LogTag logTag = LogTag.INSTANCE;
                    pendingResult.finish();
                } else {
                    pendingResult.getClass();

                    // The finally block ensures finish runs on the pending result whether status
                    // handling returns or throws.
                    try {
                        // Missing integer extras read as -1.
                        int sessionId = intent.getIntExtra("android.content.pm.extra.SESSION_ID", -1);
                        int statusExtra = intent.getIntExtra("android.content.pm.extra.STATUS", -1);
                        String msgExtra = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
                        int legacyStatusExtra = intent.getIntExtra("android.content.pm.extra.LEGACY_STATUS", -1);
                        LegacyInstallStatus.Companion.getClass();
                        Iterator it = LegacyInstallStatus.entries.iterator();

                        // Find the legacy status entry whose code matches the intent's legacy status
                        Object next;
                        // The loop condition does not depend on the entry. next is the first entry
                        // when the legacy extra equals -129, and null once the entries run out.
                        do {
                            if (!it.hasNext()) {
                                next = null;
                                break;
                            }

                            next = it.next();
                            ((LegacyInstallStatus) next).getClass();
                        } while (-129 != legacyStatusExtra);

                        boolean matched = false;
                        LegacyInstallStatus legacyStatus = (LegacyInstallStatus) next;
                        // The flag is set when Android 14 or later reports a pre-approval intent,
                        // or when a legacy status was found.
                        if (Build.VERSION.SDK_INT >= 34 && intent.getBooleanExtra("android.content.pm.extra.PRE_APPROVAL", false) || legacyStatus != null) {
                            matched = true;
                        }

                        boolean pendingUserAction = matched;
                        // A missing status (-1) goes to the pending-user-action handler. Otherwise
                        // a set flag routes to the pre-approval handler, and every remaining case
                        // builds a result: status 0 is success, and any other code becomes a
                        // failure built from the message, the other package name and the storage
                        // path.
                        if (statusExtra == -1) {
                            statusHandler.onPendingUserAction(context, deferred, sessionId, sessionUuid, pendingUserAction, intent);
                        } else if (pendingUserAction) {
                            statusHandler.onPreapprovalStatus(deferred, sessionUuid, statusExtra, legacyStatus, msgExtra, intent);
                        } else {
                            SessionResult result;
                            if (statusExtra == 0) {
                                result = SessionSuccess.INSTANCE;
                            } else {
                                String otherPackageName = intent.getStringExtra("android.content.pm.extra.OTHER_PACKAGE_NAME");
                                String storagePath = intent.getStringExtra("android.content.pm.extra.STORAGE_PATH");
                                result = new SessionFailure(statusHandler.createFailure(statusExtra, msgExtra, otherPackageName, storagePath));
                            }

                            compositeHandler.getClass();
                            LogTag logTag = LogTag.INSTANCE;
                            deferred.complete(result);
                        }
                    } finally {
                        pendingResult.finish();
                    }
                }

                return unit;
        }

    }
}
