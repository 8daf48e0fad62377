/*
 * Thirty fixed providers, one per kind from 0 to 29, each returning one flag value as an Object
 * through ValueProvider. getValue switches on kind; each branch first reads FlagRegistry.flags,
 * then calls get on one p field, then reads a value with a() and casts it to Long, Integer,
 * Boolean, Double or String. The prefix of each constant's name matches the boxed type its kind
 * returns. No state is kept besides the kind.
 */
package app.task;

import com.google.android.gms.internal.measurement.I4_2;
import com.google.android.gms.internal.measurement.K4_2;
import com.google.android.gms.internal.measurement.e4_2;
import com.google.android.gms.internal.measurement.g4_2;
import com.google.android.gms.internal.measurement.h3_2;
import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.k3_2;

import java.util.List;

public final class FeatureFlag implements ValueProvider {
   /**
    * Each constant's argument is its kind and selects one switch case; kinds 0 to 28 have their
    * own case and 29 uses the default.
    */
   public static final FeatureFlag longFlag1 = new FeatureFlag(0);
   public static final FeatureFlag longFlag2 = new FeatureFlag(1);
   public static final FeatureFlag longFlag3 = new FeatureFlag(2);
   public static final FeatureFlag intFlag1 = new FeatureFlag(3);
   public static final FeatureFlag boolFlag1 = new FeatureFlag(4);
   public static final FeatureFlag longFlag4 = new FeatureFlag(5);
   public static final FeatureFlag longFlag5 = new FeatureFlag(6);
   public static final FeatureFlag intFlag2 = new FeatureFlag(7);
   public static final FeatureFlag intFlag3 = new FeatureFlag(8);
   public static final FeatureFlag boolFlag2 = new FeatureFlag(9);
   public static final FeatureFlag longFlag6 = new FeatureFlag(10);
   public static final FeatureFlag longFlag7 = new FeatureFlag(11);
   public static final FeatureFlag stringFlag1 = new FeatureFlag(12);
   public static final FeatureFlag boolFlag3 = new FeatureFlag(13);
   public static final FeatureFlag intFlag4 = new FeatureFlag(14);
   public static final FeatureFlag intFlag5 = new FeatureFlag(15);
   public static final FeatureFlag doubleFlag1 = new FeatureFlag(16);
   public static final FeatureFlag longFlag8 = new FeatureFlag(17);
   public static final FeatureFlag intFlag6 = new FeatureFlag(18);
   public static final FeatureFlag intFlag7 = new FeatureFlag(19);
   public static final FeatureFlag intFlag8 = new FeatureFlag(20);
   public static final FeatureFlag longFlag9 = new FeatureFlag(21);
   public static final FeatureFlag longFlag10 = new FeatureFlag(22);
   public static final FeatureFlag intFlag9 = new FeatureFlag(23);
   public static final FeatureFlag intFlag10 = new FeatureFlag(24);
   public static final FeatureFlag stringFlag2 = new FeatureFlag(25);
   public static final FeatureFlag boolFlag4 = new FeatureFlag(26);
   public static final FeatureFlag stringFlag3 = new FeatureFlag(27);
   public static final FeatureFlag stringFlag4 = new FeatureFlag(28);
   public static final FeatureFlag stringFlag5 = new FeatureFlag(29);
   /**
    * Never changes after construction; any value outside 0 to 28 falls to the default branch.
    */
   public final int kind;

   /**
    * Public, so a caller can create an instance with any kind; kinds above 29 or below 0 read the
    * same value as kind 29.
    */
   public FeatureFlag(int kind) {
      this.kind = kind;
   }

   // Each kind reads the registry, wakes its flag supplier, then returns the flag's current value.
   @Override
   public final Object getValue() {
      switch (this.kind) {
         case 0: {
            // Reading a static field makes the JVM initialize FlagRegistry first, if it has not
            // been, before the value below is fetched.
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            // A null from a() is returned as null for the Long, Boolean, Double and String kinds.
            return (Long)j3_2.y.a();
         }
         case 1: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.T.a();
         }
         case 2: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.G.a();
         }
         case 3: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            // Integer kinds unbox and then narrow the long, so a null value throws
            // NullPointerException and high bits are dropped: 4294967297 becomes 1, and 2147483648
            // becomes -2147483648.
            return (int)((Long)j3_2.S.a()).longValue();
         }
         case 4: {
            List<?> flags = FlagRegistry.flags;
            // Kind 4 is the only branch that uses I4_2 and K4_2.
            I4_2.p.get();
            return (Boolean)K4_2.b.a();
         }
         case 5: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.s.a();
         }
         case 6: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.P.a();
         }
         case 7: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.n.a()).longValue();
         }
         case 8: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.i.a()).longValue();
         }
         case 9: {
            List<?> flags = FlagRegistry.flags;
            // Kinds 9, 11, 12, 14 and 16 read their values from g4_2 after e4_2.p.get().
            e4_2.p.get();
            return (Boolean)g4_2.a.a();
         }
         case 10: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.w.a();
         }
         case 11: {
            List<?> flags = FlagRegistry.flags;
            e4_2.p.get();
            return (Long)g4_2.d.a();
         }
         case 12: {
            List<?> flags = FlagRegistry.flags;
            e4_2.p.get();
            return (String)g4_2.e.a();
         }
         case 13: {
            List<?> flags = FlagRegistry.flags;
            // Kinds 13 and 26 are the two that pair i3_2 with k3_2.
            i3_2.p.get();
            return (Boolean)k3_2.b.a();
         }
         case 14: {
            List<?> flags = FlagRegistry.flags;
            e4_2.p.get();
            // Same narrowing from long to int as kind 3.
            return (int)((Long)g4_2.c.a()).longValue();
         }
         case 15: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.m.a()).longValue();
         }
         case 16: {
            List<?> flags = FlagRegistry.flags;
            e4_2.p.get();
            // The only Double kind; a value of another type fails this cast with
            // ClassCastException.
            return (Double)g4_2.b.a();
         }
         case 17: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.d.a();
         }
         case 18: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            // Like every integer kind, this keeps only the low 32 bits of the stored long.
            return (int)((Long)j3_2.o.a()).longValue();
         }
         case 19: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.c.a()).longValue();
         }
         case 20: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.k.a()).longValue();
         }
         case 21: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.E.a();
         }
         case 22: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (Long)j3_2.D.a();
         }
         case 23: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.j.a()).longValue();
         }
         case 24: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (int)((Long)j3_2.p.a()).longValue();
         }
         case 25: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            // Strings are returned as stored; kinds 25, 27, 28 and 29 read j3_2, and kind 12 reads
            // g4_2.
            return (String)j3_2.C.a();
         }
         case 26: {
            List<?> flags = FlagRegistry.flags;
            i3_2.p.get();
            return (Boolean)k3_2.a.a();
         }
         case 27: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (String)j3_2.A.a();
         }
         case 28: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (String)j3_2.z.a();
         }
         // Serves kind 29 and any kind with no case of its own.
         default: {
            List<?> flags = FlagRegistry.flags;
            h3_2.p.get();
            return (String)j3_2.f.a();
         }
      }
   }
}
