/*
 * Builds a static table indexed by AdSourceType ordinal that maps SDKXAD to case 1 and leaves
 * every other constant at 0.
 */
package app.ui2;

// Lookup table for switching over AdSdkType.
public abstract class AdSdkSwitchMap {
   public static final int[] $SwitchMap$app$ui2$AdSdkType;

   static {
      int[] map = new int[AdSourceType.values().length];
      try {
         // If SDKXAD is absent at runtime, the error is swallowed and its slot stays 0.
         map[AdSourceType.SDKXAD.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$ui2$AdSdkType = map;
   }
}
