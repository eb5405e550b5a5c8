/*
 * Restricts a text field to a signed decimal with capped integer and fraction digits by testing
 * the text each edit would produce.
 */
package io.zentaza.mibplustestnet.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    private Pattern pattern;

    private int integerDigits;
    private int fractionDigits;


    public DecimalInputFilter(Integer integerDigits, Integer fractionDigits) {

        this.integerDigits = (integerDigits != null ? integerDigits : 100);
        this.fractionDigits = (fractionDigits != null ? fractionDigits : 100);

        // Matches an optional minus, up to integerDigits digits and an optional dot with up to
        // fractionDigits digits, or an empty or lone-dot text; with limits 3 and 2, "-12.34"
        // passes and "1234" fails.
        pattern = Pattern.compile("-?[0-9]{0," + (this.integerDigits) + "}+((\\.[0-9]{0," + (this.fractionDigits) + "})?)||(\\.)?");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String input = source.subSequence(start, end).toString();
        // Splices the inserted text over the replaced range of the current text, giving the full
        // value the field would hold.
        String result = dest.subSequence(0, dstart).toString() +
                input +
                dest.subSequence(dend, dest.length()).toString();

        Matcher matcher = pattern.matcher(result);

        // Return null if input is accepted
        if (matcher.matches()) {
            return null;
        }
        // A rejected deletion has an empty source, so returning the removed range puts it back,
        // while a rejected insertion is replaced by nothing.
        if (TextUtils.isEmpty(source)) {
            return dest.subSequence(dstart, dend);
        } else {
            return "";
        }
    }
}
