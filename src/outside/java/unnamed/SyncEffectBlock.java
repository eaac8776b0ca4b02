/*
 * Renders a panel from three remembered callbacks built over the load, save and cancel values,
 * then runs a remembered effect. The composer's remembered slots are read in a fixed order: load,
 * save, cancel, then effect. Each slot is filled the first time it is found empty, so later calls
 * reuse the same objects. Of the four arguments only the third, the UiComposer, is read.
 */
package unnamed;

import kotlin.Unit;

public final class SyncEffectBlock implements Func4 {
    public final PanelScope $scope;
    public final MutableValue $onLoad;
    public final MutableValue $onSave;
    public final MutableValue $onCancel;

    public SyncEffectBlock(PanelScope scope, MutableValue onLoad, MutableValue onSave, MutableValue onCancel) {
        this.$scope = scope;
        this.$onLoad = onLoad;
        this.$onSave = onSave;
        this.$onCancel = onCancel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UiComposer composer = (UiComposer) obj3;
        Object loadSlot = composer.readRemembered();
        MutableValue onLoad = this.$onLoad;
        SlotMarker empty = SlotMarkers.empty;
        // A slot that still holds the empty marker has never been written; creating the action
        // once and storing it keeps the same object across calls.
        if (loadSlot == empty) {
            loadSlot = new StateAction(onLoad, 1);
            composer.writeRemembered(loadSlot);
        }
        // The slot order must stay load, save, cancel, effect; moving one read would hand a stored
        // object to the wrong cast and throw ClassCastException.
        Func0 loadAction = (Func0) loadSlot;
        Object saveSlot = composer.readRemembered();
        MutableValue onSave = this.$onSave;
        if (saveSlot == empty) {
            saveSlot = new StateAction(onSave, 2);
            composer.writeRemembered(saveSlot);
        }
        Func0 saveAction = (Func0) saveSlot;
        Object cancelSlot = composer.readRemembered();
        if (cancelSlot == empty) {
            cancelSlot = new StateUpdate(this.$onCancel, 2);
            composer.writeRemembered(cancelSlot);
        }
        Func1 cancelAction = (Func1) cancelSlot;
        SyncViews.renderPanel(this.$scope, loadAction, saveAction, cancelAction, composer, 3504);
        Object effectSlot = composer.readRemembered();
        if (effectSlot == empty) {
            // Built with 2 and the save and load values, in that order, which is the reverse of
            // the order used for the first two slots.
            effectSlot = new StatePairAction(2, onSave, onLoad);
            composer.writeRemembered(effectSlot);
        }
        Func0 effect = (Func0) effectSlot;
        Unit unit = Unit.INSTANCE;
        // The same Unit instance is passed to runEffect and returned.
        SyncViews.runEffect(unit, effect, composer);
        return unit;
    }
}
