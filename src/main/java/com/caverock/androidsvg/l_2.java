/*
 * Walks a trimmed string with cursor b and end c, offering readers for whitespace and comma
 * separators, single chars, literals, numbers, quoted strings, tokens, 0/1 flags and unit
 * suffixes. On failure a reader returns null, NaN or false, but separators already skipped by p or
 * q stay skipped. Numbers come from d, whose field a then holds the index just past the number.
 * Readers that take a previous result give up when that result failed, so a chain of reads stops
 * at its first failure.
 */
package com.caverock.androidsvg;

import java.util.Locale;

public class l_2 {
   public final String a;
   public int b;
   public int c;
   public final Q3.j_2 d;

   public l_2(String text) {
      this.b = 0;
      this.c = 0;
      this.d = new Q3.j_2();
      // Trimming once makes c the trimmed length, so no reader sees leading or trailing
      // whitespace; String.trim strips every char up to space, a wider set than g accepts.
      this.a = text.trim();
      this.c = this.a.length();
   }

   /**
    * True only for space, newline, carriage return and tab (32, 10, 13, 9).
    */
   public static boolean g(int ch) {
      boolean whitespace;
      if (ch != 32 && ch != 10 && ch != 13 && ch != 9) {
         whitespace = false;
      } else {
         whitespace = true;
      }

      return whitespace;
   }

   /**
    * Advances one place and returns the char now under the cursor, or -1 past the end. Example
    * with "ab" and b at 0: it returns 'b' with b at 1, then -1 with b at 2, then -1 again with b
    * unchanged.
    */
   public final int a() {
      int pos = this.b;
      int len = this.c;
      if (pos == len) {
         return -1;
      } else {
         ++pos;
         this.b = pos;
         int next;
         if (pos < len) {
            next = this.a.charAt(pos);
         } else {
            next = -1;
         }

         return next;
      }
   }

   public final boolean d(char expected) {
      boolean consumed = false;
      boolean matches;
      if (this.b >= this.c) {
         matches = false;
      } else {
         char current = this.a.charAt(this.b);
         if (current == expected) {
            matches = true;
         } else {
            matches = false;
         }
      }

      if (matches) {
         ++this.b;
         consumed = true;
      }

      return consumed;
   }

   public final boolean e(String expected) {
      int expectedLength = expected.length();
      int pos = this.b;
      boolean matches;
      // The bound check keeps substring inside the text, so a literal longer than what remains
      // fails without moving b.
      if (pos <= this.c - expectedLength) {
         String candidate = this.a.substring(pos, pos + expectedLength);
         if (candidate.equals(expected)) {
            matches = true;
         } else {
            matches = false;
         }
      } else {
         matches = false;
      }

      if (matches) {
         int newPosition = this.b + expectedLength;
         this.b = newPosition;
      }

      boolean consumed;
      if (matches) {
         consumed = true;
      } else {
         consumed = false;
      }

      return consumed;
   }

   public final boolean f() {
      boolean atEnd;
      if (this.b == this.c) {
         atEnd = true;
      } else {
         atEnd = false;
      }

      return atEnd;
   }

   /**
    * Unlike a(), this returns the char at the cursor and then steps past it; at the end it returns
    * null.
    */
   public final Integer h() {
      int pos = this.b;
      Integer result;
      if (pos == this.c) {
         result = null;
      } else {
         this.b = pos + 1;
         result = Integer.valueOf(this.a.charAt(pos));
      }

      return result;
   }

   /**
    * Allows an optional comma separator before the number. Both o and i move b only when the
    * result is not NaN.
    */
   public final float o() {
      this.p();
      String text = this.a;
      int pos = this.b;
      int len = this.c;
      Q3.j_2 parser = this.d;
      float value = parser.a(text, pos, len);
      if (!Float.isNaN(value)) {
         this.b = parser.a;
      }

      return value;
   }

   public final float i() {
      String text = this.a;
      int pos = this.b;
      int len = this.c;
      Q3.j_2 parser = this.d;
      float value = parser.a(text, pos, len);
      if (!Float.isNaN(value)) {
         this.b = parser.a;
      }

      return value;
   }

   /**
    * A NaN previous result skips parsing, so a chain of reads stops at its first failure.
    */
   public final float c(float previous) {
      float value;
      if (Float.isNaN(previous)) {
         value = Float.NaN;
      } else {
         this.p();
         value = this.i();
      }

      return value;
   }

   /**
    * Returns the content of a single- or double-quoted string. Example: for 'ab' at 0, a() stops
    * at 3, b becomes 4, and the result is substring(1, 3), which is ab. An unterminated quote
    * restores b to start.
    */
   public final String k() {
      if (this.f()) {
         return null;
      } else {
         int start = this.b;
         String text = this.a;
         char quote = text.charAt(start);
         if (quote != '\'' && quote != '"') {
            return null;
         } else {
            int ch;
            for (ch = this.a(); ch != -1 && ch != quote; ch = this.a()) {
            }

            if (ch == -1) {
               this.b = start;
               return null;
            } else {
               int end = this.b + 1;
               this.b = end;
               return text.substring(start + 1, end - 1);
            }
         }
      }
   }

   /**
    * A null previous result propagates. Otherwise it skips a separator and reads a single 0 or 1,
    * advancing only on a match.
    */
   public final Boolean b(Object previous) {
      Boolean result;
      if (previous == null) {
         result = null;
      } else {
         this.p();
         int pos = this.b;
         if (pos == this.c) {
            result = null;
         } else {
            char flag = this.a.charAt(pos);
            if (flag == '0') {
               result = false;
            } else if (flag == '1') {
               result = true;
            } else {
               result = null;
            }

            if (result != null) {
               this.b = pos + 1;
            }
         }
      }

      return result;
   }

   public final String l() {
      return this.m(' ', false);
   }

   /**
    * Reads up to terminator or the end and, unless allowWhitespace is set, up to the first
    * whitespace. It returns null when the first char is the terminator, or is whitespace under
    * that rule. Example: l() on "abc def" returns abc with b at 3.
    */
   public final String m(char terminator, boolean allowWhitespace) {
      if (this.f()) {
         return null;
      } else {
         int pos = this.b;
         String text = this.a;
         char first = text.charAt(pos);
         if (!allowWhitespace && g(first)) {
            return null;
         } else if (first == terminator) {
            return null;
         } else {
            int start = this.b;

            for (int ch = this.a(); ch != -1 && ch != terminator && (allowWhitespace || !g(ch)); ch = this.a()) {
            }

            return text.substring(start, this.b);
         }
      }
   }

   public final SVG.Unit n() {
      if (this.f()) {
         return null;
      } else {
         int pos = this.b;
         String text = this.a;
         if (text.charAt(pos) == '%') {
            ++this.b;
            return SVG.Unit.percent;
         } else {
            int start = this.b;
            if (start > this.c - 2) {
               return null;
            } else {
               try {
                  // Any two chars are lowercased with Locale.US and matched to an SVG.Unit name;
                  // when nothing matches, valueOf throws and the method returns null with b
                  // unchanged.
                  SVG.Unit unit = SVG.Unit.valueOf(text.substring(start, start + 2).toLowerCase(Locale.US));
                  this.b += 2;
                  return unit;
               } catch (IllegalArgumentException e) {
                  return null;
               }
            }
         }
      }
   }

   public final g_2 j() {
      float value = this.i();
      g_2 length;
      if (Float.isNaN(value)) {
         length = null;
      } else {
         SVG.Unit unit = this.n();
         if (unit == null) {
            // A number with no unit suffix counts as px.
            unit = SVG.Unit.px;
            length = new g_2(value, unit);
         } else {
            length = new g_2(value, unit);
         }
      }

      return length;
   }

   /**
    * Whitespace is skipped even when no comma follows, so b can move while the result is false.
    */
   public final boolean p() {
      this.q();
      int pos = this.b;
      if (pos == this.c) {
         return false;
      } else if (this.a.charAt(pos) != ',') {
         return false;
      } else {
         ++this.b;
         this.q();
         return true;
      }
   }

   public final void q() {
      while (true) {
         int pos = this.b;
         if (pos >= this.c || !g(this.a.charAt(pos))) {
            return;
         }

         this.b = pos + 1;
      }
   }
}
