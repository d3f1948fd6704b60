/*
 * Stand-in for the letter-avatar library's ColorGenerator: MATERIAL.getRandomColor() gives a colour
 * from a fixed list.
 */
package com.amulyakhare.textdrawable.util;

import java.util.Random;

public final class ColorGenerator {
   public static final ColorGenerator MATERIAL = new ColorGenerator(0xFFE57373, 0xFF64B5F6, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFF4DB6AC);

   private final int[] colours;
   private final Random random = new Random();

   private ColorGenerator(int... colours) {
      this.colours = colours;
   }

   public int getRandomColor() {
      return colours[random.nextInt(colours.length)];
   }
}
