/*
 * A composable body that captures sixteen values and passes fifteen of them, all except
 * localProvider, into an op content lambda. When the composer accepts the changed flags, it
 * renders that content inside the lz2 provider; otherwise it skips the group. The content is
 * rebuilt on every accepted call from the same immutable fields.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentHost implements Function2 {
   public final r03 themeState;
   public final j23 windowState;
   public final boolean isVisible;
   public final fh2 styleConfig;
   public final boolean isLoading;
   public final z23 sheetState;
   public final cv1 lazyState;
   public final n13 coroutineScope;
   public final h71 focusRequester;
   public final es callbacks;
   public final s53 dataSource;
   public final v43 keyboardHost;
   public final q12 modifierChain;
   public final boolean isEnabled;
   public final boolean isReadOnly;
   public final lz2 localProvider;

   /**
    * The parameter order differs from the field order, and op later receives the captured values
    * in this parameter order, without localProvider.
    */
   public ComposeContentHost(
         lz2 localProvider,
         r03 themeState,
         j23 windowState,
         z23 sheetState,
         boolean isEnabled,
         boolean isVisible,
         s53 dataSource,
         n13 coroutineScope,
         es callbacks,
         boolean isLoading,
         fh2 styleConfig,
         cv1 lazyState,
         v43 keyboardHost,
         q12 modifierChain,
         boolean isReadOnly,
         h71 focusRequester
      ) {
      this.localProvider = localProvider;
      this.themeState = themeState;
      this.windowState = windowState;
      this.sheetState = sheetState;
      this.isEnabled = isEnabled;
      this.isVisible = isVisible;
      this.dataSource = dataSource;
      this.coroutineScope = coroutineScope;
      this.callbacks = callbacks;
      this.isLoading = isLoading;
      this.styleConfig = styleConfig;
      this.lazyState = lazyState;
      this.keyboardHost = keyboardHost;
      this.modifierChain = modifierChain;
      this.isReadOnly = isReadOnly;
      this.focusRequester = focusRequester;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      int changed = (Integer) changedArg;
      // The body runs when composer.shouldExecute accepts bit 0 of changed and whether changed & 3 differs
      // from 2. For example, changed 2 passes false and changed 3 passes true. Otherwise R is
      // called instead.
      if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
         lz2 provider = this.localProvider;
         // A null localProvider falls back to dx.f, so rendering still goes through a wrapper.
         lz2 wrapper = provider == null ? dx.f : provider;
         op content = new op(this.themeState, this.windowState, this.sheetState, this.isEnabled, this.isVisible, this.dataSource, this.coroutineScope, this.callbacks, this.isLoading, this.styleConfig, this.lazyState, this.keyboardHost, this.modifierChain, this.isReadOnly, this.focusRequester);
         // The content is registered through ki1.composableLambda under a fixed key with the same
         // composer, and the wrapper's a receives it along with 6.
         wrapper.a(ki1.composableLambda(1969169726, content, composer), composer, 6);
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
