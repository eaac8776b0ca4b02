/*
 * Packs many small unrelated one-argument functions into one class, with the int kind choosing
 * which one invoke runs. Some format values into strings, such as ranges, settings and preference
 * entries. Others read navigation routes and pages, unwrap Android contexts, register two
 * singleton bindings in a registry, or list the activities that can handle ACTION_PROCESS_TEXT.
 * The default branch fills in a rotation keyframe curve. Two constructors ignore their arguments
 * and fix kind to 6 or 25.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class AppTaskDispatcher implements Function1 {

   /**
    * Chooses the branch in invoke; any value without its own case, including 1 to 4, falls to the
    * default curve branch.
    */
   public final int kind;

   public AppTaskDispatcher(int kind) {
      this.kind = kind;
   }

   /**
    * Both arguments are ignored; kind 6 makes invoke only cast its argument to Marker and return
    * Unit.
    */
   public AppTaskDispatcher(int index, Environment env) {
      kind = 6;
   }

   /**
    * The cast argument is ignored; kind 25 makes every invoke throw ClassCastException.
    */
   public AppTaskDispatcher(UnsupportedCast cast) {
      kind = 25;
   }

   @Override
   public Object invoke(Object arg1) {
      return switch (kind) {
         case 0 -> {
            var scope = (Receiver) arg1;
            // The receiver is called with a null argument, and the result is Unit.
            scope.accept(null);
            yield Unit.INSTANCE;
         }
         case 5 -> {
            var pair = (List<?>) arg1;
            // Only the first two elements are used, each narrowed to int: [3, 4.9] gives
            // IntPair(3, 4), and a list shorter than two throws.
            yield new IntPair(((Number) pair.get(0)).intValue(), ((Number) pair.get(1)).intValue());
         }
         case 6 -> {
            var entry = (Marker) arg1;
            yield Unit.INSTANCE;
         }
         case 7 -> {
            var publisher = (Setting) arg1;
            // Returns the parent only when it is itself a Setting; any other parent, or none,
            // gives null.
            yield publisher.parent instanceof Setting segment ? segment : null;
         }
         case 8 -> {
            var relativePath = (Setting) arg1;
            // Produces "name=value"; for example, name "a" and value 1 give "a=1".
            yield relativePath.name + "=" + relativePath.value;
         }
         case 9 -> {
            var li = (Long) arg1;
            yield Unit.INSTANCE;
         }
         case 10 -> {
            var li = (Range) arg1;
            // Formats a half-open range; start 2 and end 5 give "[2, 5)".
            yield new StringBuilder().append("[").append(li.start).append(", ").append(li.end).append(')').toString();
         }
         case 11 -> {
            var entry = (Map.Entry<?, ?>) arg1;
            String tmp;
            Object tmp1;
            // Byte arrays are spelled out element by element, because String.valueOf on an array
            // prints an identity string, not its contents; {1, -2} gives "[1, -2]", with bytes
            // shown signed.
            if ((tmp1 = entry.getValue()) instanceof byte[]) {
               var line = (byte[]) tmp1;
               final var stringBuilder = new StringBuilder();
               stringBuilder.append("[");
               int count = 0;
               for (int i = 0, length = line.length; i < length; i++) {
                  final var item = line[i];
                  count++;
                  // count reaches 2 from the second element on, so the separator goes between
                  // elements and never before the first.
                  boolean largestRemainder = count > 1;
                  if (largestRemainder) {
                     stringBuilder.append(", ");
                  }
                  stringBuilder.append(String.valueOf(item));
               }
               stringBuilder.append("]");
               tmp = stringBuilder.toString();
            } else {
               tmp = String.valueOf(entry.getValue());
            }
            // Each entry becomes one indented line, e.g. "  volume = 5", with the key cast to
            // PreferenceKey for its name.
            yield "  " + ((PreferenceKey) entry.getKey()).name + " = " + tmp;
         }
         case 12 -> {
            var scope = (Scope) arg1;
            final Flow flow = FlowConverter.convert(scope);
            yield new FlowWrapper(flow);
         }
         case 13 -> {
            var scope = (Scope) arg1;
            // Same conversion as kind 12; only the wrapper type put around the flow differs.
            final Flow flow = FlowConverter.convert(scope);
            yield new FlowBox(flow);
         }
         case 14 -> {
            var emitter = (Context) arg1;
            // Unwraps a single ContextWrapper layer; a Context that is not a wrapper gives null.
            yield emitter instanceof ContextWrapper result ? result.getBaseContext() : null;
         }
         case 15 -> {
            var db = (Route) arg1;
            final Page result = db.active;
            // The active page is returned only when its target key equals the route spec id; kind
            // 16 repeats this check exactly.
            yield result != null && result.target.key == db.spec.id ? result : null;
         }
         case 16 -> {
            var db = (Route) arg1;
            final Page result = db.active;
            yield result != null && result.target.key == db.spec.id ? result : null;
         }
         case 17 -> {
            var state = (Route) arg1;
            yield state.spec.id;
         }
         case 18 -> {
            var scope = (Scope) arg1;
            yield new Unused();
         }
         case 19 -> {
            var state = (Route) arg1;
            yield state.active;
         }
         case 20 -> {
            var db = (Route) arg1;
            final Page f = db instanceof Page page ? page : null;
            // Only a Route that is also a Page gives a value: its target looked up under the
            // target's own key; anything else gives null.
            yield f != null ? f.target.get(f.target.key) : null;
         }
         case 21 -> {
            var backing = (Record) arg1;
            yield backing.item;
         }
         case 22 -> {
            // The holder's record spec is cast to Group, every route in its mapped flow is stepped
            // through, and the branch yields null.
            final Route observer = ((Record) ((Holder) arg1).get()).spec;
            var target = (Group) observer;
            final var flow = ComposeUiHelpers.mapToFlow(target);
            Iterator iterator = flow.iterator();
            while (iterator.hasNext()) {
               final Route route = (Route) iterator.next();
            }
            yield null;
         }
         case 23 -> {
            var env = (Cleanup) arg1;
            final Releasable releasable = env.releasable;
            // The null check lets a Cleanup with nothing to release pass without error.
            if (releasable != null) {
               releasable.release();
            }
            yield Unit.INSTANCE;
         }
         case 24 -> {
            var result = (Brush) arg1;
            final Context context = (Context) Locals.read(result, Keys.CONTEXT);
            final Density density = (Density) Locals.read(result, Units.DENSITY);
            final Info info = (Info) Locals.read(result, Slots.SIZE);
            // Context, density and size info are read from composition locals; without size info
            // the result is null, otherwise a Pipeline built from the info's id and timestamp.
            yield info != null ? new Pipeline(context,density,info.id,info.timestamp) : null;
         }
         case 25 -> {
            throw new ClassCastException();
         }
         case 26 -> {
            final Context context = (Context) arg1;
            // The context is cast but not used; the result is always the empty list.
            yield EmptyList.INSTANCE;
         }
         case 27 -> {
            var captures = (Registry) arg1;
            final Store store = new Store();
            // Both factories share one Store and differ only in the index 0 or 1, so the
            // Interceptor and Contract singletons are built over the same state.
            final Factory impl = new Factory(store, 0);
            var _kClass = Reflection.getKClass(Interceptor.class);
            var _qualifier = Qualifiers.ANY;
            var _definition = new Definition(_qualifier, _kClass, impl, Lifecycle.Singleton);
            var _item = new Binding(_definition);
            captures.register(_item);
            var li = Reflection.getKClass(Interceptor.class);
            _definition.boundTypes = Utils.addType(_definition.boundTypes, li);
            // Bindings are keyed by class name, "::" and qualifier, with the ANY qualifier used
            // for both types here.
            var _mapKey = ClassNames.nameOf(li) + "::" + _qualifier;
            captures.bindings.put(_mapKey, _item);
            final Factory impl2 = new Factory(store, 1);
            var _kClass2 = Reflection.getKClass(Contract.class);
            var _definition2 = new Definition(_qualifier, _kClass2, impl2, Lifecycle.Singleton);
            var _item2 = new Binding(_definition2);
            captures.register(_item2);
            var li2 = Reflection.getKClass(Contract.class);
            _definition2.boundTypes = Utils.addType(_definition2.boundTypes, li2);
            var _mapKey2 = ClassNames.nameOf(li2) + "::" + _qualifier;
            captures.bindings.put(_mapKey2, _item2);
            yield Unit.INSTANCE;
         }
         case 28 -> {
               final Context context = (Context) arg1;
               // Asks the package manager for activities that take ACTION_PROCESS_TEXT with type
               // text/plain, using flags 0.
               final List<ResolveInfo> resolveInfoList = context.getPackageManager().queryIntentActivities(
                     new Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0);
               // The list is sized up front for the worst case, in which every match is kept.
               ArrayList<ResolveInfo> map = new ArrayList<>(resolveInfoList.size());
               for (ResolveInfo info : resolveInfoList) {
                  // Activities in this app are always kept; another app's activity is skipped if
                  // it is not exported, or if it declares a permission this app has not been
                  // granted.
                  if (!context.getPackageName().equals(info.activityInfo.packageName) &&
                        (!info.activityInfo.exported ||
                              (info.activityInfo.permission != null && context.checkSelfPermission(info.activityInfo.permission) !=
                                    PackageManager.PERMISSION_GRANTED))) {
                     continue;
                  }
                  map.add(info);
               }
               yield map;
            }
         // Builds a 6000 ms loop of four quarter turns: each 90-degree step takes 300 ms, linear
         // for the first, and then holds for 1200 ms, e.g. 90 at 300 ms, held to 1500 ms, 180 at
         // 1800 ms, through to 360 at 4800 ms, held to 6000 ms.
         default -> {
            ((Curve) arg1).duration = 6000;
            ((Curve) arg1).keyframe(90.0F, 300).easing = Easing.LINEAR;
            ((Curve) arg1).keyframe(90.0F, 1500);
            ((Curve) arg1).keyframe(180.0F, 1800);
            ((Curve) arg1).keyframe(180.0F, 3000);
            ((Curve) arg1).keyframe(270.0F, 3300);
            ((Curve) arg1).keyframe(270.0F, 4500);
            ((Curve) arg1).keyframe(360.0F, 4800);
            ((Curve) arg1).keyframe(360.0F, 6000);
            yield Unit.INSTANCE;
         }
      };
   }

}
