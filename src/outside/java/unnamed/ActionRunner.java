/*
 * Bundles many unrelated one-argument callbacks into one Function1 class. The constructor stores a
 * case number and two captured values; invoke switches on the number, casts the captures and its
 * argument to the types that case expects, and runs it. The cases touch recomposer shutdown,
 * toolbar state, flings, install confirmation progress, SQLite writes, drawing, highlight
 * clipping, placement and disposable effects. Case 7 builds a case-8 runner, and several cases
 * build RemoveHandle objects. Most cases return Unit; case 3 returns a Boolean, case 19 a row
 * count, and cases 7, 12 to 15 and 18 return other objects.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.pm.PackageInstaller;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import ru.solrudev.ackpine.impl.installer.activity.SessionBasedInstallConfirmationActivity;

/**
 * Runs one of several small callbacks, selected by {@code id}, with two captured values.
 */
public final class ActionRunner implements Function1 {

    /**
     * Selects the case run by invoke; any value outside 0 to 21 falls to the default case, a
     * NameDao insert.
     */
    public final int id;
    /**
     * first and second change type with id, and invoke casts them, so a value paired with the
     * wrong id throws ClassCastException at the cast.
     */
    public final Object first;
    public final Object second;

    public ActionRunner(int id, Object first, Object second) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    /**
     * Builds case 9, capturing the range as first and the constraint spec as second.
     */
    public ActionRunner(TextHighlighter this$0, Range value, ConstraintSpec constraints) {
        this(9, value, constraints);
    }

    /**
     * Builds case 6, capturing the pending broadcast result as first and the handler as second.
     */
    public ActionRunner(BroadcastReceiver.PendingResult pendingResult, BroadcastHandler broadcastService, UUID id) {
        this(6, pendingResult, broadcastService);
    }

    @Override
    public Object invoke(Object o) {
        switch (id) {
            case 0: {
                RecomposeController this$0 = (RecomposeController) first;
                Throwable $this_transitions = (Throwable) second;
                Throwable it = (Throwable) o;
                // Holding the recomposer's state lock makes the close cause and the ShutDown phase
                // change together for any other holder of that lock.
                synchronized (this$0.stateLock) {
                    // A CancellationException from the completion is dropped; any other error is
                    // added as suppressed to the captured cause, so both are kept. If either is
                    // null, nothing is attached.
                    if ($this_transitions != null && it != null) {
                        if (it instanceof CancellationException) {
                            it = null;
                        }
                        if (it != null) {
                            Checks.addSuppressed($this_transitions, it);
                        }
                    }
                    // Stored even when null, before the phase moves to ShutDown.
                    this$0.closeCause = $this_transitions;
                    this$0.state.update(null, RecomposerPhase.ShutDown);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 1: {
                ToolbarStateHolder this$0 = (ToolbarStateHolder) first;
                ToolbarData $reflectiveToolbarData = (ToolbarData) second;
                ToolbarData it = (ToolbarData) o;
                // Publishes one change that pairs the captured toolbar data with the data passed
                // in.
                this$0.current.setValue(new ToolbarChange($reflectiveToolbarData, it));
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2: {
                FlingTarget this$0 = (FlingTarget) first;
                ScrollController $this_apply = (ScrollController) second;
                FlingEvent it = (FlingEvent) o;
                // Sign factor: −1 for a reversed event, +1 otherwise, multiplied into the velocity
                // below.
                float overScrollPixels = it.reversed ? -1f : 1f;
                // The copy variant is chosen by the controller's scroll axis, so horizontal and
                // vertical scrollers build the packed velocity differently.
                long velocity = $this_apply.axis == Axis.Horizontal ? VelocityMath.copy(0f, 1, it.velocity) : VelocityMath.copy(0f, 2, it.velocity);
                long flingVelocity = VelocityMath.times(overScrollPixels, velocity);
                ScrollController controller = this$0.controller;
                // Mode 1 is set before either branch, so both the animator and dispatch run with
                // mode 1.
                controller.mode = 1;
                FlingAnimator attached = controller.animator;
                // The animator is used only if one is attached and the state can still scroll in
                // some direction; otherwise the velocity goes straight to dispatch with mode 1.
                if (attached != null && (controller.state.canScrollForward() || controller.state.canScrollBackward())) {
                    attached.start(flingVelocity, controller.mode, controller.scope);
                } else {
                    controller.dispatch(controller.target, flingVelocity, 1);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 3: {
                final SessionBasedInstallConfirmationActivity it = (SessionBasedInstallConfirmationActivity) first;
                PackageInstaller.SessionInfo sessionInfo = (PackageInstaller.SessionInfo) second;
                // The argument is a progress threshold. The result is true only when session info
                // exists and its progress is below it: progress 0.4 with a threshold of 0.5 gives
                // true, and a null session gives false.
                float p = (Float) o;
                LockedStore self = it.t;
                it.d();
                if (sessionInfo != null) {
                    sessionInfo.getProgress();
                }
                LogGate gate = LogGate.INSTANCE;
                return sessionInfo != null && sessionInfo.getProgress() < p;
            }
            case 4: {
                ConfirmationSession this$0 = (ConfirmationSession) first;
                String message = (String) second;
                ResultCallback it = (ResultCallback) o;
                LockedStore self = this$0.log;
                // The session is marked finished first; with a null callback, only the marking
                // happens.
                this$0.markFinished();
                LogGate gate = LogGate.INSTANCE;
                if (it != null) {
                    // A null message becomes the session id followed by " was finished by user".
                    // The text then goes through the session's failure factory and is delivered as
                    // a failed result.
                    it.complete(new FailedResult((FailureReason) this$0.failureFactory.invoke(message == null
                            ? new StringBuilder().append(this$0.sessionId).append(" was finished by user").toString()
                            : message)));
                }
                Unit completable = Unit.INSTANCE;
                return completable;
            }
            case 5: {
                InstallerInfoDao this$0 = (InstallerInfoDao) first;
                InstallerInfo $installerInfo = (InstallerInfo) second;
                SQLiteConnection it = (SQLiteConnection) o;
                // The insert runs on the connection supplied by the caller.
                this$0.insertAdapter.insert(it, $installerInfo);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 6: {
                BroadcastReceiver.PendingResult $this$goAsync = (BroadcastReceiver.PendingResult) first;
                BroadcastHandler this$0 = (BroadcastHandler) second;
                Exception it = (Exception) o;
                // The pending broadcast result is finished whatever exception arrives, including
                // null.
                $this$goAsync.finish();
                LogGate gate = LogGate.INSTANCE;
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 7: {
                ShapeSpec this$0 = (ShapeSpec) first;
                ColorSource $this_currentBackStackEntryAsState = (ColorSource) second;
                DrawCacheScope it = (DrawCacheScope) o;
                ShapeOutline composeNavigator = this$0.createOutline(it.drawParams.getSize(), it.drawParams.getLayoutDirection(), it);
                // Builds the outline at the current draw size and layout direction, then registers
                // a case-8 runner that paints it behind the content.
                ActionRunner p = new ActionRunner(8, composeNavigator, $this_currentBackStackEntryAsState);
                return it.onDrawBehind(new LambdaAdapter(7, p));
            }
            case 8: {
                ShapeOutline $this_apply = (ShapeOutline) first;
                ColorSource $this_currentBackStackEntryAsState = (ColorSource) second;
                // The color is read on each draw, so every draw uses the color source's current
                // value.
                OutlineDrawing.drawOutline((DrawingScope) o, $this_apply, $this_currentBackStackEntryAsState.getColor());
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 9: {
                Range this$0 = (Range) first;
                // Flag bits pick the layers: bit 1 adds layer1, bit 2 adds layer2, bit 4 adds
                // layer3. The source is read again for each layer.
                FlagState $this_checkConstraints = ((ConstraintSpec) second).flags;
                SendScope $this$trySend = (SendScope) o;
                MeasureSource source = (MeasureSource) this$0.value;
                MeasureLayers measureResult = source.current();
                LayerValue base;
                if (measureResult != null) {
                    base = measureResult.base;
                } else {
                    base = null;
                }
                LayerValue child;
                MeasureLayers layers;
                if ((1 & $this_checkConstraints.intValue()) != 0 && (layers = source.current()) != null) {
                    child = layers.layer1;
                } else {
                    child = null;
                }
                // Layers fold in the order base, layer1, layer2, layer3, and a null left side is
                // skipped. With no flag bits and no measure result, every step is null and
                // combined ends null.
                if (base != null) {
                    child = base.combine(child);
                }
                LayerValue c;
                if (($this_checkConstraints.intValue() & 2) != 0 && (layers = source.current()) != null) {
                    c = layers.layer2;
                } else {
                    c = null;
                }
                if (child != null) {
                    c = child.combine(c);
                }
                LayerValue fixedDepth = null;
                if (($this_checkConstraints.intValue() & 4) != 0) {
                    layers = source.current();
                    if (layers != null) {
                        fixedDepth = layers.layer3;
                    }
                }
                LayerValue combined = c != null ? c.combine(fixedDepth) : fixedDepth;
                RefHolder listener = new RefHolder();
                // Registers a change callback that holds the combined layer and stores the
                // registration on the send scope.
                $this$trySend.registration = $this$trySend.registrar.register(new ChangeCallback(listener, this$0, combined));
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 10: {
                TextHighlighter this$0 = (TextHighlighter) first;
                Range range = (Range) second;
                ClipTarget offsetFix = (ClipTarget) o;
                TextContent cache = this$0.text;
                ObservableValue layoutState = this$0.layoutState;
                LayoutResult measured = (LayoutResult) layoutState.getValue();
                ShapePath path;
                // A path is built only when the highlighter's text equals the text of the latest
                // layout; with a stale or missing layout, the clip target is left unchanged.
                if (Checks.areEqual(cache, measured != null ? measured.input.text : null)) {
                    LayoutResult measured2 = (LayoutResult) layoutState.getValue();
                    if (measured2 != null) {
                        LineLayout layoutStats = measured2.lines;
                        // A null from visibleRange means there is no path, and so no clip change.
                        Range compatibleRange = TextHighlighter.visibleRange(range, measured2);
                        if (compatibleRange != null) {
                            int endRow = compatibleRange.end;
                            int startRow = compatibleRange.start;
                            path = measured2.pathForRange(startRow, endRow);
                            BoxRect startBox = measured2.boundingBox(startRow);
                            // The range end is exclusive, so the last covered offset is end − 1.
                            // For range 5 to 9, the boxes are those of offsets 5 and 8.
                            int lastRow = endRow - 1;
                            BoxRect lastRowBox = measured2.boundingBox(lastRow);
                            // On a single line, x shifts by the smaller left edge of the two
                            // boxes; across lines, x is not shifted.
                            float left = layoutStats.lineForOffset(startRow) == layoutStats.lineForOffset(lastRow)
                                    ? Math.min(lastRowBox.left, startBox.left) : 0.0f;
                            // Example: left 12 and top 40 move the path by (−12, −40), so the
                            // first box's corner lands at the origin.
                            float top = startBox.top;
                            // packs (left, top) as two floats and flips both sign bits, moving the path to the origin
                            path.translate(((long) Float.floatToRawIntBits(left) << 32
                                    | Float.floatToRawIntBits(top) & 0xffffffffL) ^ 0x8000000080000000L);
                        } else {
                            path = null;
                        }
                    } else {
                        path = null;
                    }
                } else {
                    path = null;
                }
                PathOutline outline = null;
                if (path != null) {
                    outline = new PathOutline(path);
                }
                // The shape is set and clipping turned on only when a path exists.
                if (outline != null) {
                    offsetFix.setShape(outline);
                    offsetFix.setClip(true);
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 11: {
                List fields = (List) first;
                List methods = (List) second;
                Placement program = (Placement) o;
                // Each field entry is placed at its stored packed offset; a null list places
                // nothing.
                if (fields != null) {
                    int index = fields.size();
                    int i;
                    for (i = 0; i < index; ++i) {
                        EntryPair declared = (EntryPair) fields.get(i);
                        long offset = ((PackedOffset) declared.second).packed;
                        Placement.place(program, (PlaceableItem) declared.first, offset);
                    }
                }
                if (methods != null) {
                    int declared = methods.size();
                    int i;
                    for (i = 0; i < declared; ++i) {
                        EntryPair method = (EntryPair) methods.get(i);
                        ValueProvider shadowClassFile = (ValueProvider) method.second;

                        // An entry without an offset provider is placed at packed offset 0; with a
                        // provider, its value is read at placement time.
                        long offset = 0L;
                        if (shadowClassFile != null) {
                            offset = ((PackedOffset) shadowClassFile.get()).packed;
                        }

                        Placement.place(program, (PlaceableItem) method.first, offset);
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 12: {
                TaskScope $this$scoped = (TaskScope) first;
                ScrollRegistry this$0 = (ScrollRegistry) second;
                EffectScope $this$DisposableEffect = (EffectScope) o;
                // Launches the block in the captured scope with undispatched start and returns a
                // DisposableStub of kind 2.
                Launcher.launch($this$scoped, null, StartMode.UNDISPATCHED, new StartBlock(this$0, null), 1);
                return new DisposableStub(2);
            }
            case 13: {
                ScrollRegistry this$0 = (ScrollRegistry) first;
                ScrollContext $context = (ScrollContext) second;
                EffectScope $this$DisposableEffect = (EffectScope) o;
                // Cases 13 to 15 each add to their own registry list and return a RemoveHandle of
                // kind 12, 10 or 11 that holds the registry and the same item.
                this$0.contexts.add($context);
                return new RemoveHandle(12, this$0, $context);
            }
            case 14: {
                ScrollRegistry this$0 = (ScrollRegistry) first;
                ScrollRegistry $holder = (ScrollRegistry) second;
                EffectScope $this$DisposableEffect = (EffectScope) o;
                this$0.holders.add($holder);
                return new RemoveHandle(10, this$0, $holder);
            }
            case 15: {
                ScrollRegistry this$0 = (ScrollRegistry) first;
                ScrollTarget target = (ScrollTarget) second;
                EffectScope $this$DisposableEffect = (EffectScope) o;
                this$0.targets.add(target);
                return new RemoveHandle(11, this$0, target);
            }
            case 16: {
                LockedStore $this_apply = (LockedStore) first;
                NotificationKey $notificationId = (NotificationKey) second;
                WorkHandle $cancellable = (WorkHandle) o;
                // Under the store's lock, a running handle is stored under its notification key
                // and a stopped one is removed, so after this call the key is mapped only if the
                // handle was running.
                Monitor lock = (Monitor) $this_apply.lock;
                synchronized (lock) {
                    boolean running = $cancellable.isRunning();
                    KeyedCache cache = (KeyedCache) $this_apply.store;
                    if (running) {
                        cache.put($notificationId, $cancellable);
                    } else {
                        cache.remove($notificationId);
                    }
                }
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 17: {
                DragAccumulator this$0 = (DragAccumulator) first;
                Function1 onHoverEvent = (Function1) second;
                Long frameTimeNanos = (Long) o;
                // Reads and clears the pending delta before forwarding it. A pending 3.5 passes
                // 3.5 and leaves 0, so each delta is forwarded once.
                float dragAmount = this$0.pendingDelta;
                this$0.pendingDelta = 0.0f;
                onHoverEvent.invoke(dragAmount);
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 18: {
                ViewTracker this$0 = (ViewTracker) first;
                View focusItem = (View) second;
                EffectScope $this$DisposableEffect = (EffectScope) o;
                this$0.attach(focusItem);
                // Attaches the view immediately and returns a RemoveHandle of kind 13 that holds
                // the tracker and the view.
                return new RemoveHandle(13, this$0, focusItem);
            }
            case 19: {
                WorkState state = (WorkState) first;
                String workId = (String) second;
                SQLiteConnection it = (SQLiteConnection) o;
                SqlStatement statement = it.prepare("UPDATE workspec SET state=? WHERE id=?");
                int changes;
                try {
                    // The state is stored as its integer code. The statement is closed in finally
                    // even if binding or stepping throws, and the returned count comes from the
                    // connection's total of changed rows.
                    statement.bindLong(1, WorkTypeConverters.stateToInt(state));
                    statement.bindText(workId, 2);
                    statement.step();
                    changes = Helpers.totalChangedRows(it);
                } finally {
                    statement.close();
                }
                return changes;
            }
            case 20: {
                WorkData output = (WorkData) first;
                String workId = (String) second;
                SQLiteConnection it = (SQLiteConnection) o;
                SqlStatement statement = it.prepare("UPDATE workspec SET output=? WHERE id=?");
                try {
                    WorkData empty = WorkData.EMPTY;
                    // The output is serialized to bytes and stored as a blob; close in finally
                    // runs even if serialization throws.
                    statement.bindBlob(1, DataSerializer.toByteArray(output));
                    statement.bindText(workId, 2);
                    statement.step();
                } finally {
                    statement.close();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                TagDao this$0 = (TagDao) first;
                TagEntry entry = (TagEntry) second;
                SQLiteConnection it = (SQLiteConnection) o;
                // Case 21 and the default case differ only in DAO and entry type; each delegates
                // to its insert adapter on the connection passed in.
                this$0.insertAdapter.insert(it, entry);
                return Unit.INSTANCE;
            }
            default: {
                NameDao this$0 = (NameDao) first;
                NameEntry entry = (NameEntry) second;
                SQLiteConnection it = (SQLiteConnection) o;
                this$0.insertAdapter.insert(it, entry);
                return Unit.INSTANCE;
            }
        }
    }


}
