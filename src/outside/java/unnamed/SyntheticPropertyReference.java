/*
 * A property reference over bk2, built from the given name and signature, whose reflective uses
 * end in explanatory errors.
 */
package unnamed;

public final class SyntheticPropertyReference extends c62 implements t61, u61 {
   public SyntheticPropertyReference(String name, String signature) {
      super(eu.e, bk2.class, name, signature, 1);
   }

   @Override
   public final n61 c() {
      return this;
   }

   @Override
   public final Object h(Object value) {
      this.ensureSupported();
      throw null;
   }

   /**
    * When k is false, g() is checked: if it returns this object, a k70 reports that Kotlin
    * reflection is missing; otherwise the same check repeats on the returned reference. When k is
    * true, jh0.r reports that synthetic Java properties are unsupported.
    */
   public final void ensureSupported() {
      if (!k) {
         n61 reflected = this.g();
         if (reflected == this) {
            throw new k70("Kotlin reflection implementation is not found at runtime. Make sure you have kotlin-reflect.jar in the classpath");
         } else {
            ((SyntheticPropertyReference) (u61) reflected).ensureSupported();
         }
      } else {
         jh0.r("Kotlin reflection is not yet supported for synthetic Java properties. Please follow/upvote https://youtrack.jetbrains.com/issue/KT-55980");
      }
   }

   @Override
   public final Object get(Object value) {
      throw null;
   }
}
