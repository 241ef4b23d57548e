package app.codec;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * WAP checks on the active network: a mobile network whose APN is cmwap, uniwap or ctwap.
 */
public final class NetworkUtils {

	public static boolean isWapConnection(Context context) {
		// Each check asks the connectivity service again, so the three may see different networks
		// if the connection changes between them.
		return isCmwap(context) || isUniwap(context) || isCtwap(context);
	}

	public static boolean isCmwap(Context context) {
		return isApn(context, "cmwap");
	}

	public static boolean isUniwap(Context context) {
		return isApn(context, "uniwap");
	}

	public static boolean isCtwap(Context context) {
		return isApn(context, "ctwap");
	}

	private static boolean isApn(Context context, String apn) {
		// With no active network the info is null, and every APN check gives false.
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getExtraInfo may be null; equalsIgnoreCase then gives false rather than throwing.
		return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE && apn.equalsIgnoreCase(info.getExtraInfo());
	}
}
