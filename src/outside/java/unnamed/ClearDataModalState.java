/*
 * Immutable holder of one visibility flag with value equality, so two states are equal exactly
 * when their isVisible flags match.
 */
package unnamed;

public final class ClearDataModalState {
   public final boolean isVisible;

   public ClearDataModalState(boolean isVisible) {
      this.isVisible = isVisible;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         boolean equal = false;
         if (!(other instanceof ClearDataModalState)) {
            return equal;
         } else {
            ClearDataModalState state = (ClearDataModalState) other;
            if (this.isVisible == state.isVisible) {
               equal = true;
            }

            return equal;
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      return Boolean.hashCode(this.isVisible);
   }

   @Override
   public String toString() {
      return "SettingsModalClearDataUiState(isVisible=" + this.isVisible + ")";
   }
}
