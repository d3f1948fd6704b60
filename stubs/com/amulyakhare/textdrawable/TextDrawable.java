/*
 * Stand-in for the letter-avatar library's TextDrawable: builder().buildRound(text, colour) gives a
 * round drawable in the colour with the text in white at its centre.
 */
package com.amulyakhare.textdrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class TextDrawable extends Drawable {
   private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private final String text;
   private final int colour;

   private TextDrawable(String text, int colour) {
      this.text = text;
      this.colour = colour;
   }

   public static Builder builder() {
      return new Builder();
   }

   @Override
   public void draw(Canvas canvas) {
      Rect r = getBounds();
      paint.setColor(colour);
      canvas.drawCircle(r.exactCenterX(), r.exactCenterY(), Math.min(r.width(), r.height()) / 2f, paint);
      paint.setColor(0xFFFFFFFF);
      // This stub sets the text size to half the bounds' height, while the library by default uses
      // half the smaller of width and height, so the text size differs on non-square bounds.
      paint.setTextSize(r.height() / 2f);
      paint.setTextAlign(Paint.Align.CENTER);
      canvas.drawText(text, r.exactCenterX(), r.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
   }

   @Override
   public void setAlpha(int alpha) {
      paint.setAlpha(alpha);
   }

   @Override
   public void setColorFilter(ColorFilter filter) {
      paint.setColorFilter(filter);
   }

   @Override
   public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }

   public static final class Builder {
      public TextDrawable buildRound(String text, int colour) {
         return new TextDrawable(text, colour);
      }
   }
}
