package com.brirenex.enchantlimits;

/**
 * Per-thread nesting counters marking a natural enchanting pass, which can be temporarily
 * suppressed. {@link #active()} holds while at least one pass is open and none is suppressed.
 */
public final class NaturalEnchantGuard {
   /**
    * A one-element array lets the counter change in place without calling set on the ThreadLocal.
    */
   private static final ThreadLocal<int[]> NATURAL = ThreadLocal.withInitial(() -> new int[1]);
   private static final ThreadLocal<int[]> SUPPRESSED = ThreadLocal.withInitial(() -> new int[1]);

   private NaturalEnchantGuard() {
   }

   public static void begin() {
      NATURAL.get()[0]++;
   }

   public static void end() {
      decrement(NATURAL);
   }

   public static void suppress() {
      SUPPRESSED.get()[0]++;
   }

   public static void unsuppress() {
      decrement(SUPPRESSED);
   }

   /**
    * Any open suppression hides every open pass.
    */
   public static boolean active() {
      return NATURAL.get()[0] > 0 && SUPPRESSED.get()[0] == 0;
   }

   /**
    * The counter is clamped at zero, so an unmatched end or unsuppress is ignored and never leaves
    * a negative depth.
    */
   private static void decrement(ThreadLocal<int[]> counter) {
      int[] depth = counter.get();
      if (depth[0] > 0) {
         depth[0]--;
      }
   }
}
