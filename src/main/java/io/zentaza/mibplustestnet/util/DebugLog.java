/*
 * Writes debug and error lines to the Android log under fixed tags, all gated by one switch, and
 * shows short toasts.
 */
package io.zentaza.mibplustestnet.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class DebugLog
{
	/**
	 * Public and mutable: setting it to false silences every log method, but not showToast.
	 */
	public static Boolean enabled = true;
	

	public static void logDebugSection(String message)
	{
		if (enabled)
			Log.d("debug", "Debug ====================\t : " + message);
	}

	public static void logError(String message)
	{
		if (enabled)
			Log.e("debug", "Debug Error ====================\t : " + message);
	}

	public static void logDebug(String message)
	{
		if (enabled)
			Log.d("debug", "----> " + message);
	}

	public static void logWithTag(String tag, String message)
	{
		// Uses the caller's tag, wrapped in equals signs, instead of the shared "debug" tag.
		if (enabled)
			Log.d("========== " + tag + " ==========", message);
	}

	public static void showToast(Context context, String message)
	{
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
