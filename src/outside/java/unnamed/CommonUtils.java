/*
 * A set of static helpers for layout and drawing code, plus four abstract hooks that take a Class,
 * which subclasses must supply. Many helpers work on two floats packed into one long, and
 * drawPainter hands such packed positions and sizes to a draw target. Other helpers do the
 * following: emit a layout node through a composer, collect menu components from a node tree,
 * measure a row with weighted children, walk a chain of keys through a cache of sorted maps, and
 * read notification parameters from an Intent's bundle. The class holds no mutable state; its
 * constants are fixed once, when the class is initialized.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.autofill.AutofillId;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import ru.solrudev.ackpine.resources.ResolvableString;
import ru.solrudev.ackpine.session.parameters.DrawableId;

public abstract class CommonUtils {
    public static final int SPAN_COUNT;
    public static final int MIN_ITEMS;
    public static final int DEFAULT_PADDING = 15;
    public static final int MAX_ITEMS;
    public static final int PAGE_SIZE;
    /**
     * Subclasses supply these four hooks, and no method in this class calls them.
     */
    public abstract boolean isSupported(Class cls);
    public abstract String[] getFieldNames(Class cls);
    public abstract Constructor findConstructor(Class cls);
    public abstract Method findAccessor(Class cls, Field field);
    public static final float DEFAULT_SIZE;

    static {
        // These constants are assigned in the static block rather than inline, so they are not
        // compile-time constants and are not copied into callers, unlike DEFAULT_PADDING.
        DEFAULT_SIZE = 64.0F;
        SPAN_COUNT = 9;
        MIN_ITEMS = 6;
        MAX_ITEMS = 10;
        PAGE_SIZE = 5;
    }

    /**
     * Emits one reusable node. When the composer is inserting, the factory creates the node;
     * otherwise the existing node is reused. The setters then push the policy, locals, modifier
     * and key hash. startReusableNode must come before the create/use step, and endNode(true) must
     * close it after the last setter.
     */
    public static final void saveLayerState(NodeComposer composer, NodeModifier modifier) {
        LayoutPolicy policy = LayoutPolicy.DEFAULT;
        // The long composite key is folded to an int so it can go through the int setter below.
        int keyHash = Long.hashCode(composer.compositeKey);
        NodeModifier materialized = ModifierMaterializer.materialize(composer, modifier);
        LocalsMap locals = composer.currentLocals();
        UiNode.Companion.getClass();
        NodeFactory factory = UiNodeSetters.CONSTRUCTOR;
        composer.startReusableNode();
        if (composer.inserting) {
            composer.createNode(factory);
        } else {
            composer.useNode();
        }
        NodeUpdater.set(composer, UiNodeSetters.SET_MEASURE_POLICY, policy);
        NodeUpdater.set(composer, UiNodeSetters.SET_LOCALS, locals);
        NodeUpdater.apply(composer, UiNodeSetters.APPLY_BLOCK);
        NodeUpdater.set(composer, UiNodeSetters.SET_MODIFIER, materialized);
        NodeUpdater.setInt(composer, keyHash, UiNodeSetters.SET_KEY_HASH);
        composer.endNode(true);
    }

    public static ParentDataHolder createEmpty() {
        return new ParentDataHolder(null);
    }

    // Packed offsets keep x in the high 32 bits and y in the low 32 bits.
    public static final long coerceOffsetIn(long offset, BoundsRect range) {
        int xBits = (int) (offset >> 32);
        float x = Float.intBitsToFloat(xBits);
        float clampedX = range.left;
        if (!(x < clampedX)) {
            clampedX = range.right;
            if (!(x > clampedX)) {
                clampedX = x;
            }
        }

        int yBits = (int) (offset & 0xFFFFFFFFL);
        float y = Float.intBitsToFloat(yBits);
        float clampedY = range.top;
        if (!(y < clampedY)) {
            clampedY = range.bottom;
            if (!(y > clampedY)) {
                clampedY = y;
            }
        }

        // The low word is masked before the OR. Without the mask, a negative clampedY (sign bit
        // set) would sign-extend and overwrite x in the high 32 bits.
        return (long) Float.floatToRawIntBits(clampedX) << 32 | Float.floatToRawIntBits(clampedY) & 0xFFFFFFFFL;
    }

    // Drops leading, repeated and trailing separators and any component a filter rejects.
    public static final MenuData collectFiltered(SourceNode source) {
        MenuBuilder builder = new MenuBuilder();
        BoundFunctionRef addFilter = new BoundFunctionRef(1, builder, MenuBuilder.class, "addFilter", "addFilter$foundation(Lkotlin/jvm/functions/Function1;)V", 0, 0, 14);
        FilterFunction collect = new FilterFunction(12, builder);
        FilterFunction visitor = new FilterFunction(collect, addFilter);
        // Both functions are bound to builder, so what the traversal gathers ends up in
        // builder.components and builder.filters, which are read below.
        TreeTraversal.visitDescendants(source, MenuTraversal.KEY, visitor);
        ItemList result = new ItemList();
        ItemList components = builder.components;
        Object[] content = components.content;
        int size = components.size;
        boolean first = true;
        MenuComponent previous = null;
        MenuSeparator separator;
        // separator is reassigned before the exit check, so it still holds the singleton after the
        // loop ends, where the trailing check uses it.
        for (int index = 0; ; index++) {
            separator = MenuSeparator.INSTANCE;
            if (index >= size) {
                break;
            }
            MenuComponent component = (MenuComponent) content[index];
            // While first is true, separators are skipped. first turns false at the first
            // non-separator even if a filter then rejects it. Example: [Sep, A, Sep, Sep, B, Sep]
            // keeps A, Sep, B, Sep here, and the trailing Sep is removed below.
            if (!first || component != separator) {
                // previous changes only when a component is accepted. So a separator is compared
                // with the last accepted component, not with one a filter rejected.
                if (component != separator || previous != separator) {
                    boolean accepted = true;
                    // Filters run only on non-separators. The first filter that returns false
                    // rejects the component and stops checking the rest.
                    if (component != separator) {
                        ItemList filters = builder.filters;
                        Object[] filterContent = filters.content;
                        int filterCount = filters.size;
                        for (int filterIndex = 0; filterIndex < filterCount; filterIndex++) {
                            if (!(Boolean) ((MenuFilter) filterContent[filterIndex]).invoke(component)) {
                                accepted = false;
                                break;
                            }
                        }
                    }
                    if (accepted) {
                        result.add(component);
                        previous = component;
                    }
                }
                first = false;
            }
        }

        MenuComponent last = !result.isEmpty() ? (MenuComponent) result.content[result.size - 1] : null;
        // Runs of separators have already been collapsed, so at most one separator can trail, and
        // a single removal is enough.
        if (last == separator) {
            result.removeAt(result.size - 1);
        }
        ItemListView listView = result.listView;
        // The list view is created on first use and cached on result, so later calls reuse it.
        if (listView == null) {
            listView = new ItemListView(0, result);
            result.listView = listView;
        }
        return new MenuData(listView);
    }

    public static void addEntry(Tracker tracker, String s, ComposableLambdaImpl listener) {
        // The cast fails if the registry maps this key to something that is not a Factory.
        Factory factory = (Factory) tracker.registry.get(ClassRefs.kotlinClass(Factory.class));
        Entry entry = new Entry(factory, s, listener);
        tracker.entries.add(entry.build());
    }

    /**
     * Dispatches on the outline type. A plain rect is drawn from its top-left and packed size. A
     * rounded outline draws its path when it has one, otherwise a round rect. A path outline draws
     * its path. Any other type reaches noWhenBranchMatched.
     */
    public static void drawPainter(DrawTarget target, ShapeOutline outline, long color) {
        if (outline instanceof RectOutline) {
            BoundsRect rect = ((RectOutline) outline).rect;
            float left = rect.left;
            float top = rect.top;
            target.drawRect(color, (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL, CommonUtils.getRectSize(rect), 3);
            return;
        }
        boolean rounded = outline instanceof RoundedOutline;
        FillStyle fill = FillStyle.INSTANCE;
        if (rounded) {
            RoundedOutline roundedOutline = (RoundedOutline) outline;
            ShapePath path = roundedOutline.path;
            if (path != null) {
                target.drawPath(path, color, 1.0F, fill);
                return;
            }
            RoundedRect roundRect = roundedOutline.roundRect;
            // Only the high word (the x radius) of the top-left corner is read. It is then packed
            // as both radii of the round rect, so every corner uses it.
            float radius = Float.intBitsToFloat((int) (roundRect.topLeftCornerRadius >> 32));
            float left = roundRect.left;
            float top = roundRect.top;
            long topLeft = (long) Float.floatToRawIntBits(left) << 32 | Float.floatToRawIntBits(top) & 0xFFFFFFFFL;
            float width = roundRect.width();
            float height = roundRect.height();
            long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
            target.drawRoundRect(color, topLeft, size, (long) Float.floatToRawIntBits(radius) << 32 | Float.floatToRawIntBits(radius) & 0xFFFFFFFFL);
            return;
        }
        if (outline instanceof PathOutline) {
            target.drawPath(((PathOutline) outline).path, color, 1.0F, fill);
            return;
        }
        Checks.noWhenBranchMatched();
    }

    // Walks from one key to the other, taking the farthest reachable step each time.
    public static final List subMapValues(SortedCache sortedCache, int from, int to) {
        sortedCache.getClass();
        // Equal keys need no steps, so the shared empty result is returned instead of a new list.
        if (from == to) {
            return NoItems.INSTANCE;
        }
        // When reverse is true the walk goes upward. Keys are then scanned in descending order, so
        // the first match is the largest key at or below to.
        boolean reverse = to > from;
        ArrayList list = new ArrayList<>();
        while (reverse ? from < to : from > to) {
            LinkedHashMap entries = sortedCache.entries;
            ValuePair pair;
            if (reverse) {
                TreeMap map = (TreeMap) entries.get(from);
                if (map != null) {
                    NavigableSet keys = map.descendingKeySet();
                    pair = new ValuePair(map, keys);
                } else {
                    pair = null;
                }
            } else {
                TreeMap map = (TreeMap) entries.get(from);
                if (map != null) {
                    Set keys = map.keySet();
                    pair = new ValuePair(map, keys);
                } else {
                    pair = null;
                }
            }
            // A key on the path with no map breaks the chain, and the whole walk yields null
            // rather than a partial list.
            if (pair == null) {
                return null;
            }
            Map values = (Map) pair.first;
            Iterator iterator = ((Iterable) pair.second).iterator();
            boolean found = false;
            while (iterator.hasNext()) {
                int key = ((Number) iterator.next()).intValue();
                // Keys are accepted in (from, to] when reverse is true, and in [to, from)
                // otherwise. Example: from 1, to 5, and the map for 1 holds {2, 4, 7}. Going
                // descending, 7 is skipped because it is above 5, and 4 is taken: its value is
                // added and from becomes 4. The walk repeats until from reaches 5.
                if (reverse ? from + 1 > key || key > to : to > key || key >= from) {
                    continue;
                }
                Object value = values.get(key);
                // A null value stored for the chosen key throws here instead of being added.
                value.getClass();
                list.add(value);
                from = key;
                found = true;
                break;
            }
            // No key in range means to cannot be reached from this point.
            if (!found) {
                return null;
            }
        }
        return list;
    }

    public static final long clampDelta(Scope scope, long delta) {
        Coordinates target = scope.targetCoordinates();
        if (target == null) {
            return delta;
        }
        Coordinates source = scope.sourceCoordinates();
        PackedOffset offset = null;
        if (source != null) {
            // Without two attached coordinates, delta passes through unchanged; otherwise it is
            // mapped from source into target's local space.
            offset = new PackedOffset((target.isAttached() && source.isAttached() ? target.localPositionOf(source, delta) : delta));
        }
        return offset == null ? delta : offset.packed;
    }

    public static AutofillWrapper toAutofillWrapper(View view) {
        AutofillWrapper autofillWrapper = null;
        // Below API 26 there is no autofill id to wrap, so the result is null.
        if (Build.VERSION.SDK_INT >= 26) {
            AutofillId autofillId = ViewApi26.getAutofillId(view);
            autofillWrapper = new AutofillWrapper(autofillId);
        }
        return autofillWrapper;
    }

    public static final long halveSize(long size) {
        // Both halves are scaled separately: a packed size of 10 by 4 becomes 5 by 2.
        float width = Float.intBitsToFloat((int) (size >> 32)) / 2.0F;
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) / 2.0F;
        return Float.floatToRawIntBits(height) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(width) << 32;
    }

    public static ru.solrudev.ackpine.session.parameters.a parseNotificationParams(Intent intent, String source) {
        // Fails at once on a null source, before the intent is read.
        source.getClass();
        Bundle bundle = intent.getBundleExtra("ru.solrudev.ackpine.extra.NOTIFICATION_BUNDLE");
        if (bundle == null) {
            Checks.reportError(source + ": notificationBundle was null");
            return null;
        }
        Serializable title;
        // Above API 33, the reads go through Api33Bundles. Otherwise the untyped getSerializable
        // result is kept only if it has the expected type, so a value of the wrong type is
        // reported the same way as a missing one.
        if (Build.VERSION.SDK_INT > 33) {
            title = Api33Bundles.readTitle(bundle);
        } else {
            Serializable serializable = bundle.getSerializable("ru.solrudev.ackpine.extra.NOTIFICATION_TITLE");
            if (!(serializable instanceof ResolvableString)) {
                serializable = null;
            }
            title = (ResolvableString) serializable;
        }
        // Title, message and icon are checked in that order. Only the first missing one is
        // reported, with source as the prefix, and null is returned.
        if (title == null) {
            Checks.reportError(source + ": notificationTitle was null.");
            return null;
        }
        Serializable message;
        if (Build.VERSION.SDK_INT > 33) {
            message = Api33Bundles.readMessage(bundle);
        } else {
            Serializable serializable = bundle.getSerializable("ru.solrudev.ackpine.extra.NOTIFICATION_MESSAGE");
            if (!(serializable instanceof ResolvableString)) {
                serializable = null;
            }
            message = (ResolvableString) serializable;
        }
        if (message == null) {
            Checks.reportError(source + ": notificationMessage was null.");
            return null;
        }
        Serializable icon;
        if (Build.VERSION.SDK_INT > 33) {
            icon = Api33Bundles.readIcon(bundle);
        } else {
            Serializable serializable = bundle.getSerializable("ru.solrudev.ackpine.extra.NOTIFICATION_ICON");
            if (!(serializable instanceof DrawableId)) {
                serializable = null;
            }
            icon = (DrawableId) serializable;
        }
        if (icon == null) {
            Checks.reportError(source + ": notificationIcon was null.");
            return null;
        }
        DrawableId defaultIcon = ru.solrudev.ackpine.session.parameters.a.d.a;
        return new ru.solrudev.ackpine.session.parameters.a((DrawableId) icon, (ResolvableString) title, (ResolvableString) message);
    }

    public static final Object lookupValue(Cache cache, CacheKey key) {
        Object value = cache.store.get(key);
        return value == null ? null : value;
    }

    // Last element of the progression running from value towards min with the given step.
    public static final int roundToStep(int value, int min, int step) {
        if (step > 0) {
            if (value < min) {
                // Java's % keeps the dividend's sign, so both remainders are shifted into [0,
                // step). Example: value 3, min 10, step 4 gives minMod 2 and valueMod 3. The
                // difference (2-3)%4 is -1, which becomes 3, so the result is 7: the largest
                // number not above 10 that matches 3 modulo 4.
                int minRemainder = min % step;
                int minMod = minRemainder < 0 ? minRemainder + step : minRemainder;
                int valueRemainder = value % step;
                int valueMod = valueRemainder < 0 ? valueRemainder + step : valueRemainder;
                int difference = (minMod - valueMod) % step;
                if (difference < 0) {
                    difference += step;
                }
                return min - difference;
            }
        }
        else {
            // This branch is reached only when step is zero.
            if (step >= 0) {
                ArgumentChecks.fail("Step is zero.");
                return 0;
            }
            // A negative step descends, so min acts as a lower bound. Example: value 10, min 3,
            // step -4 gives valueMod 2 and minMod 3, and the difference becomes 3. The result is
            // 6, the smallest number not below 3 that matches 10 modulo 4.
            if (value > min) {
                int positiveStep = -step;
                int valueRemainder = value % positiveStep;
                int valueMod = valueRemainder < 0 ? valueRemainder + positiveStep : valueRemainder;
                int minRemainder = min % positiveStep;
                int minMod = minRemainder < 0 ? minRemainder + positiveStep : minRemainder;
                int difference = (valueMod - minMod) % positiveStep;
                if (difference < 0) {
                    difference += positiveStep;
                }
                return difference + min;
            }
        }
        // If value does not lie before min in the step's direction, min is returned as it is.
        return min;
    }

    public static LimitedInsets createWeakCache(NodeComposer composer) {
        WeakHashMap viewMap = InsetsRegistry.VIEW_MAP;
        // insetsOf is called once for each field read, and the two values are then combined into
        // one.
        InsetsValue systemInsets = EmojiHelper.insetsOf(composer).systemInsets;
        InsetsValue extraInsets = EmojiHelper.insetsOf(composer).extraInsets;
        CombinedInsets combined = new CombinedInsets(systemInsets, extraInsets);
        return new LimitedInsets(combined, 0xf | 0x10);
    }

    public static final boolean isVisibleAt(VisibilityRules rules, int index, int maxValue) {
        rules.getClass();
        // An index above maxValue is hidden outright when skipWhenDescending is set. Otherwise the
        // index is visible only if required is true and the index is not exempt; a null exempt set
        // exempts nothing.
        if (index > maxValue && rules.skipWhenDescending) {
            return false;
        }
        Set exempt = rules.exemptIndices;
        return rules.required && (exempt == null || !exempt.contains(index));
    }

    // Measures unweighted children first, then shares the remaining main-axis space by weight.
    public static LayoutResult measureWeightedRow(LinearMeasurePolicy rowScope, int minWidth, int minHeight, int maxWidth, int maxHeight, int horizontalSpaceBetweenItems, HorizontalArranger horizontalArrangement, List childrenWeights, PlacedItem[] placeables, int indexOfEmptyPlaceable) {
        long spacing = horizontalSpaceBetweenItems;
        // Only the first indexOfEmptyPlaceable children are measured, sized and arranged.
        int[] childSizes = new int[indexOfEmptyPlaceable];
        int crossAxisSize = 0;
        int weightedCount = 0;
        int fixedSpace = 0;
        int lastSpacing = 0;
        float totalWeight = 0.0F;
        for (int index = 0; index < indexOfEmptyPlaceable; index++) {
            Weighted child = (Weighted) childrenWeights.get(index);
            float weight = ShapeOutline.weightOf(ShapeOutline.parentDataOf(child));
            if (weight > 0.0F) {
                totalWeight += weight;
                weightedCount++;
            } else {
                // An unweighted child may use what earlier fixed children left, never below 0. An
                // unbounded maxWidth stays unbounded.
                int remaining = maxWidth - fixedSpace;
                PlacedItem placeable = placeables[index];
                // A placeable passed in already measured is reused instead of being measured
                // again.
                if (placeable == null) {
                    int childMax;
                    if (maxWidth == Integer.MAX_VALUE) {
                        childMax = Integer.MAX_VALUE;
                    } else {
                        childMax = remaining < 0 ? 0 : remaining;
                    }
                    placeable = child.measure(rowScope.createConstraints(0, childMax, maxHeight, false));
                }
                int mainSize = rowScope.mainAxisSize(placeable);
                int crossSize = rowScope.crossAxisSize(placeable);
                childSizes[index] = mainSize;
                int left = remaining - mainSize;
                if (left < 0) {
                    left = 0;
                }
                // The gap after a child is capped by the space left. lastSpacing is kept so the
                // trailing gap can be taken back when no weighted child follows.
                lastSpacing = Math.min(horizontalSpaceBetweenItems, left);
                fixedSpace += mainSize + lastSpacing;
                crossAxisSize = Math.max(crossAxisSize, crossSize);
                placeables[index] = placeable;
            }
        }
        int weightedSpace;
        if (weightedCount == 0) {
            fixedSpace -= lastSpacing;
            weightedSpace = 0;
        } else {
            // Weighted children share what remains after the fixed children and the gaps between
            // weighted ones. An unbounded maxWidth falls back to minWidth.
            long totalSpacing = (weightedCount - 1) * spacing;
            long remainder = (maxWidth != Integer.MAX_VALUE ? maxWidth : minWidth) - fixedSpace - totalSpacing;
            if (remainder < 0L) {
                remainder = 0L;
            }
            float weightUnit = remainder / totalWeight;
            // After every rounded share is subtracted, only the rounding error is left. Example:
            // remainder 10 and three weights of 1 give a unit of 3.33 and shares of 3, leaving 1.
            for (int index = 0; index < indexOfEmptyPlaceable; index++) {
                remainder -= (long) Math.round(ShapeOutline.weightOf(ShapeOutline.parentDataOf((Weighted) childrenWeights.get(index))) * weightUnit);
            }
            int weightedSum = 0;
            for (int index = 0; index < indexOfEmptyPlaceable; index++) {
                if (placeables[index] == null) {
                    Weighted child = (Weighted) childrenWeights.get(index);
                    ParentData parentData = ShapeOutline.parentDataOf(child);
                    float weight = ShapeOutline.weightOf(parentData);
                    if (!(weight > 0.0F)) {
                        StateChecks.fail("All weights <= 0 should have placeables");
                    }
                    // The leftover is handed out one unit at a time. In the example, the first
                    // weighted child gets 4, the others get 3, and the total stays 10.
                    int signum = Long.signum(remainder);
                    remainder -= (long) signum;
                    int childMain = Math.max(0, Math.round(weight * weightUnit) + signum);
                    // When fill is set, or there is no parent data, the first bound equals
                    // childMain, so the child gets exactly that main size. Otherwise the first
                    // bound is 0 and the child may use anything up to childMain.
                    PlacedItem placeable = child.measure(rowScope.createConstraints((parentData != null ? parentData.fill : true) && childMain != Integer.MAX_VALUE ? childMain : 0, childMain, maxHeight, true));
                    int mainSize = rowScope.mainAxisSize(placeable);
                    int crossSize = rowScope.crossAxisSize(placeable);
                    childSizes[index] = mainSize;
                    weightedSum += mainSize;
                    crossAxisSize = Math.max(crossAxisSize, crossSize);
                    placeables[index] = placeable;
                }
            }
            // The weighted total, gaps included, is clamped into [0, maxWidth - fixedSpace].
            weightedSpace = (int) (weightedSum + totalSpacing);
            int available = maxWidth - fixedSpace;
            if (weightedSpace < 0) {
                weightedSpace = 0;
            }
            if (weightedSpace > available) {
                weightedSpace = available;
            }
        }

        int mainAxisSize = weightedSpace + fixedSpace;
        // The width never drops below minWidth. The height is the largest of the tallest child,
        // minHeight, and 0.
        int width = Math.max(mainAxisSize < 0 ? 0 : mainAxisSize, minWidth);
        int height = Math.max(crossAxisSize, Math.max(minHeight, 0));
        int[] positions = new int[indexOfEmptyPlaceable];
        // arrange fills positions from childSizes, and place then uses those positions.
        rowScope.arrange(width, horizontalArrangement, childSizes, positions);
        return rowScope.place(placeables, horizontalArrangement, positions, width, height);
    }

    public static final long getRectSize(BoundsRect rect) {
        // Packs width in the high word and height in the low word, the size format drawRect takes
        // in drawPainter.
        return ((long)Float.floatToRawIntBits(rect.right - rect.left)) << 0x20 | ((long)Float.floatToRawIntBits(rect.bottom - rect.top)) & 0xFFFFFFFFL;
    }

    public static final long multiplySize(long size, long other) {
        float width = Float.intBitsToFloat((int) (size >> 32));
        // The product is taken one component at a time: 4 by 3 times 2 by 0.5 gives 8 by 1.5.
        float scaledWidth = Float.intBitsToFloat((int) (other >> 32)) * width;
        float height = Float.intBitsToFloat((int) (size & 0xFFFFFFFFL));
        float scaledHeight = Float.intBitsToFloat((int) (other & 0xFFFFFFFFL)) * height;
        return Float.floatToRawIntBits(scaledHeight) & 0xFFFFFFFFL | (long) Float.floatToRawIntBits(scaledWidth) << 32;
    }

    // Reads the value as unsigned.
    public static final double unpackToDouble(long value) {
        // value >>> 11 is at most 2^53, so it converts to double exactly, and multiplying by 2048
        // is also exact; only the final addition rounds. For -1 the result is about 1.8447e19, not
        // -1.0.
        return ((double)(value & 2047L)) + ((double)(value >>> 11)) * 2048.0;
    }

    public static final void appendSeparated(StringBuilder builder, String text) {
        // A '+' goes only between parts: appending "a" and then "b" to an empty builder gives
        // "a+b".
        if(builder.length() > 0) {
            builder.append('+');
        }
        builder.append(text);
    }
}
