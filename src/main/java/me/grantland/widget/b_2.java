/*
 * Holds int constants in a nested class: three indexes, 0 to 2, and a three-element int array that
 * they index.
 */
package me.grantland.widget;

public final class b_2 {

    public static final class a_2 {
        public static final int        AutofitTextView_minTextSize = 0;
        public static final int        AutofitTextView_precision = 1;
        public static final int        AutofitTextView_sizeToFit = 2;
        /**
         * For example, AutofitTextView_precision = 1 selects the second element of this array.
         */
        public static final int[]      AutofitTextView = new int[]{
                2130903265, 2130903282, 2130903306
        };
    }
}
