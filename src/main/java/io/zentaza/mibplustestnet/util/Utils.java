/*
 * Collects helpers for decimal-string arithmetic, input validation, per-edit input filters,
 * number, ether and date formatting, version comparison, wrappers that turn cipher exceptions into
 * null, and an image download task. The static methods and the shared filter fields keep no state
 * between calls, so one filter can be attached to several fields.
 */
package io.zentaza.mibplustestnet.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URL;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.web3j.utils.Convert;

public class Utils {

    /**
     * Adds two decimal strings exactly with BigDecimal, so "0.1" and "0.2" give "0.3" with no
     * binary rounding; a lone "." on either side gives "0", while empty or other non-numeric text
     * throws NumberFormatException.
     */
    public static String addDecimalStrings(String a, String b) {

        BigDecimal value = null;

        if (a.equals(".") || b.equals(".")) {
            return "0";
        } else {

            BigDecimal one = new BigDecimal(String.valueOf(a));
            BigDecimal two = new BigDecimal(String.valueOf(b));
            value = one.add(two);

            return value.toString();
        }
    }

    public static boolean isValidPassword(String password) {

        boolean valid;
        Pattern pattern;
        Matcher matcher;

        // Allows 8 to 18 characters drawn only from ASCII letters, digits and the listed symbols,
        // so "abc12345" passes while "abc 12345" fails on the space.
        final String PASSWORD_PATTERN = "^[a-zA-Z0-9!@.#$%^&*?_~]{8,18}$";
        pattern = Pattern.compile(PASSWORD_PATTERN);

        matcher = pattern.matcher(password);
        valid = ((matcher.matches() == true) ? true : false);

        return valid;
    }

    // Only accepts an empty source, so any typed text is rejected
    public static InputFilter emptyFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String passwordPattern = "";
            Pattern pattern = Pattern.compile(passwordPattern);

            Matcher mat = pattern.matcher(source);
            if (!mat.matches()) {
                return "";
            }

            return null;
        }
    };

    /**
     * Requires the inserted source to be one or more digits and checks only that source, not the
     * resulting text, so pasting "12a" adds nothing; a deletion has an empty source, fails the
     * match and returns "", which is the same empty replacement, so deletions still go through.
     */
    public static InputFilter digitsOnlyFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String passwordPattern = "^([0-9])*([0-9])+$";
            Pattern pattern = Pattern.compile(passwordPattern);

            Matcher mat = pattern.matcher(source);
            if (!mat.matches()) {
                return "";
            }

            return null;
        }
    };

    /**
     * Accepts an insertion made only of digits and dots; because only the inserted text is
     * checked, it does not limit how many dots the field holds, unlike DecimalInputFilter, which
     * checks the whole result.
     */
    public static InputFilter decimalFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String passwordPattern = "^([0-9])*([0-9.])+$";
            Pattern pattern = Pattern.compile(passwordPattern);

            Matcher mat = pattern.matcher(source);
            if (!mat.matches()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Accepts only insertions made entirely of ASCII letters and digits; accented letters, spaces
     * and symbols drop the whole insertion.
     */
    public static InputFilter alphanumericFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            String passwordPattern = "^([a-zA-Z0-9])+$";
            Pattern pattern = Pattern.compile(passwordPattern);

            Matcher mat = pattern.matcher(source);
            if (!mat.matches()) {
                return "";
            }

            return null;
        }
    };

    static public boolean isValidEmail(String email) {
        boolean checkEmail = true;
        //email
        final String EMAIL_PATTERN = "^([_a-zA-Z0-9-\\.]+)@([a-zA-Z0-9-]+\\.)+([a-zA-Z])+$";
        // Requires a local part of letters, digits, underscore, hyphen or dot, then at least one
        // domain label followed by a dot, then a letters-only ending, so a domain with no dot
        // fails.
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        checkEmail = matcher.matches();

        DebugLog.logDebug("checkEmail : " + checkEmail);

        return checkEmail;
    }

    static public String formatAmount(String value) {

        // Scales by 1000 and rounds to two decimals in the default locale, so "1500" gives "1.50",
        // or "1,50" where the locale uses a decimal comma; non-numeric input throws
        // NumberFormatException.
        Double scaledAmount = Double.valueOf(value) / 1000;
        String roundedAmount = String.format("%.2f", scaledAmount);
        return String.valueOf(roundedAmount);
    }

    /**
     * Converts a wei amount to ether: "1500000000000000000" becomes 1.5, is rounded to
     * "1.50000000" and prints as "1.5", while 1 wei rounds to zero and prints as "0"; any failure
     * returns an empty string.
     */
    static public String formatEther(String value) {

        String etherAmount = "";
        try {
            // Round to 8 decimals, then drop trailing zeros
            Double roundedEther = Double.parseDouble(String.format(Locale.US, "%.8f",
                    Double.parseDouble(String.valueOf(Convert.fromWei(value, Convert.Unit.ETHER)))));

            // This formatter uses the default locale, unlike the US-locale rounding step above, so
            // the printed separator can differ.
            DecimalFormat df = new DecimalFormat("#.#########");
            etherAmount = String.valueOf(df.format(roundedEther));
        } catch (Exception e) {

        }
        return etherAmount;
    }

    static public String formatDateTime(String value, String format) throws ParseException {

        // The input is parsed with the given pattern in the default locale and time zone, while
        // the output always uses US month names; text that does not fit the pattern throws
        // ParseException.
        Date currentDate = new SimpleDateFormat(format).parse(value);
        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate);

        SimpleDateFormat dFormat= new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss",Locale.US);
        return dFormat.format(cal.getTime());
    }

    static public String shiftDateDays(String value, String format, int offset) throws ParseException {

        Date currentDate = new SimpleDateFormat(format).parse(value);
        Calendar cal = new GregorianCalendar();
        cal.setTime(currentDate);

        // Calendar rolls months and years over as needed, and a negative offset moves the date
        // forward.
        cal.add(Calendar.DATE, -offset);   // goes back offset days
        SimpleDateFormat dFormat= new SimpleDateFormat("yyyy-MM-dd",Locale.US);
        return dFormat.format(cal.getTime());
    }

    static public String formatUnixTimestamp(String timestamp) {

        Calendar cal = new GregorianCalendar();
        // The timestamp is in seconds, hence the scaling to milliseconds; the result is shown in
        // the device's time zone.
        cal.setTimeInMillis(Long.parseLong(timestamp) * 1000L);
        String changedTimestamp  = new SimpleDateFormat("MMM dd, yyyy, HH:mm:ss",Locale.US).format(cal.getTime());
        DebugLog.logDebug("timestampchange : " + changedTimestamp);
        return changedTimestamp;
    }

    static public String formatUnixDate(String timestamp) {

        Calendar cal = new GregorianCalendar();
        cal.setTimeInMillis(Long.parseLong(timestamp) * 1000L);
        String changedTimestamp  = new SimpleDateFormat("yyyy-MM-dd",Locale.US).format(cal.getTime());
        DebugLog.logDebug("timestampchange : " + changedTimestamp);
        return changedTimestamp;
    }

    static public String currentDate() {
        long milliSeconds= System.currentTimeMillis();
        Date date = new Date(milliSeconds);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    /**
     * Compares two dotted version names part by part as numbers, so "1.10" is newer than "1.9";
     * a missing part counts as 0 and only a part's leading digits are read.
     */
    static public int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        // Walks up to the longer length, so "1.2" and "1.2.0" compare equal, and "2.0" against
        // "10" returns -1 at the first part.
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Long.compare(versionPart(left, i), versionPart(right, i));
            if (diff != 0) return diff;
        }
        return 0;
    }

    private static long versionPart(String[] parts, int index) {
        // Removes everything from the first non-digit on, so "3rc1" gives 3 and "rc1" gives 0; a
        // part too long for a long throws NumberFormatException.
        String digits = index < parts.length ? parts[index].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    static public String encrypt(String rowValue) {
        // Empty or null input returns null without calling CipherHelper; each listed checked
        // exception is printed and also yields null, so callers cannot tell the two cases apart.
        if (TextUtils.isEmpty(rowValue)) return null;
        String resultString = null;
        try {
            resultString = CipherHelper.encrypt(rowValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return resultString;
    }

    static public String decrypt(String encodedValue) {
        // Mirrors encrypt: empty input and every caught cipher failure both return null.
        if (TextUtils.isEmpty(encodedValue)) return null;
        String resultString = null;
        try {
            resultString = CipherHelper.decrypt(encodedValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Downloads an image off the main thread and shows it in the given ImageView when done;
     * execute() must be called on the main thread to start it.
     */
    public static class DownloadImageTask extends AsyncTask<Void, Void, Bitmap> {
        ImageView imageView;
        String url;

        public DownloadImageTask(ImageView imageView, String url) {
            this.imageView = imageView;
            this.url = url;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap arr = null;
            // try-with-resources closes the stream even when decoding fails; decodeStream returns
            // null for data it cannot decode, and network errors also leave null through the
            // catch.
            try (InputStream input = new URL(url).openStream()) {
                arr = BitmapFactory.decodeStream(input);
            } catch (Exception e) {
                DebugLog.logDebug("DownloadImageTask error " + e.getMessage());
                e.printStackTrace();
            }
            return arr;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            // Runs on the main thread, where the view may be touched; a null bitmap clears the
            // image.
            showBitmap(bitmap);
        }

        /**
         * Protected so a subclass can change how the downloaded result is shown.
         */
        protected void showBitmap(Bitmap bitmap) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
