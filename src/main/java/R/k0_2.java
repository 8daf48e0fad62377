package R;

import androidx.core.view.WindowInsetsCompat;

/** androidx WindowInsetsCompat under the name the code uses: a holds the insets' state, d()/a() the top and bottom. */
public final class k0_2 {
    public final WindowInsetsCompat insets;
    public final Impl a;

    public k0_2(WindowInsetsCompat insets) {
        this.insets = insets;
        this.a = new Impl(insets);
    }

    public int d() {
        return insets.getSystemWindowInsetTop();
    }

    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k0_2 && insets.equals(((k0_2) other).insets);
    }

    @Override
    public int hashCode() {
        return insets.hashCode();
    }

    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        public boolean m() {
            return insets.isConsumed();
        }

        public Sides f(int typeMask) {
            return new Sides(insets.getInsets(typeMask));
        }
    }

    /** androidx Insets: a, b, c, d are left, top, right, bottom. */
    public static final class Sides {
        public final int a;
        public final int b;
        public final int c;
        public final int d;

        Sides(androidx.core.graphics.Insets insets) {
            this.a = insets.left;
            this.b = insets.top;
            this.c = insets.right;
            this.d = insets.bottom;
        }
    }
}
