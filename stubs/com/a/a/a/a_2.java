/*
 * Stand-in for the letter-avatar library's colour generator, under the name the app's code uses:
 * b.a() gives a colour from a fixed list.
 */
package com.a.a.a;

import java.util.Random;

public final class a_2 {
   public static final a_2 b = new a_2(0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC);

   private final int[] colours;
   private final Random random = new Random();

   private a_2(int... colours) {
      this.colours = colours;
   }

   public int a() {
      return colours[random.nextInt(colours.length)];
   }
}
