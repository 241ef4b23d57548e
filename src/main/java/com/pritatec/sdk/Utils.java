package com.pritatec.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pritatec.core.type.Action2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.net.ApiRequest;
import app.net.ApiResponse;
import app.net.HttpSender;

public class Utils {

    /**
     * Renaming this opens a new, empty preferences file, and values stored before are no longer
     * read.
     */
    private static final String STORAGE_NAME = "mili_sdk_storage";

    /**
     * Replaces "{0}", "{1}"... with the arguments in that order.
     */
    public static String Format(String format, Object... args) {
        // Format("{0} of {1}", 3, 5) gives "3 of 5". Every copy of a placeholder is replaced. Text
        // brought in for {0} that holds "{1}" is replaced by the next argument too.
        for (int i = 0; i < args.length; i++) {
            format = format.replace("{" + i + "}", String.valueOf(args[i]));
        }
        return format;
    }

    public static String GetResString(Context context, String name) {
        // getIdentifier gives 0 for a missing name. getString(0) then throws, and the method below
        // turns that into "".
        return GetResString(context, context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    /**
     * "" when the resource is missing.
     */
    public static String GetResString(Context context, int id) {
        try {
            return context.getString(id);
        } catch (Exception e) {
            return "";
        }
    }

    public static String GetAppName(Context context) {
        // String.valueOf because loadLabel returns a CharSequence.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String GetVersionName(Context context) {
        try {
            // Any failure, such as the package not being found, gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String GetDeviceModel() {
        return Build.MODEL;
    }

    public static String GetMacAddress(Context context) {
        try {
            // A missing Wi-Fi service or connection info gives a NullPointerException, caught here
            // as "".
            return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Midnight, local time, of the day that holds millis.
     */
    public static long GetMidnight0MillisTime(long millis) {
        // Local time zone. 14:30:15.250 becomes 00:00:00.000 of the same local day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * This reads the device clock.
     */
    public static long GetServerMillisTime() {
        return System.currentTimeMillis();
    }

    private static SharedPreferences GetStorage(Context context) {
        return context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE);
    }

    public static int GetStorage(Context context, String key, int defValue) {
        // A key must be read with the type it was stored as. getInt on a stored long throws
        // ClassCastException, and the reverse does too.
        return GetStorage(context).getInt(key, defValue);
    }

    public static long GetStorage(Context context, String key, long defValue) {
        return GetStorage(context).getLong(key, defValue);
    }

    public static void SetStorage(Context context, String key, int value) {
        // apply() writes to disk in the background. Reads in this process see the new value at
        // once.
        GetStorage(context).edit().putInt(key, value).apply();
    }

    public static void SetStorage(Context context, String key, long value) {
        GetStorage(context).edit().putLong(key, value).apply();
    }

    /**
     * The descendant views of root, root included, that are instances of cls.
     */
    public static <T> List<T> GetViews(Class<T> cls, View root) {
        List<T> views = new ArrayList<T>();
        // Root comes first, then each child's subtree in child order, depth first.
        if (cls.isInstance(root)) {
            views.add(cls.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                views.addAll(GetViews(cls, group.getChildAt(i)));
            }
        }
        return views;
    }

    public static boolean IsMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // A null list, or no entry for this pid, counts as the main process.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    // Only the process named exactly as the package is the main one. A process
                    // such as "pkg:remote" is not.
                    return context.getPackageName().equals(process.processName);
                }
            }
        }
        return true;
    }

    /**
     * A String class gets the text as it is; other classes are parsed from JSON.
     */
    public static <T> T JsonParser(String text, Class<T> cls) {
        if (cls == String.class) {
            // The unchecked cast holds only because cls is String here.
            return (T) text;
        }
        return JSON.parseObject(text, cls);
    }

    /**
     * Asks for the permissions not yet granted, and says whether it asked.
     */
    public static boolean NeedRequestPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> requests = GetRequestPermissions(activity, permissions);
        // An empty permission list, or all granted, asks nothing and gives false.
        if (requests.size() == 0) {
            return false;
        }
        // Activity.requestPermissions and Context.checkSelfPermission exist only from API 23. The
        // answer arrives in onRequestPermissionsResult with requestCode.
        activity.requestPermissions(requests.toArray(new String[requests.size()]), requestCode);
        return true;
    }

    /**
     * The permissions not granted.
     */
    public static List<String> GetRequestPermissions(Context context, String... permissions) {
        List<String> requests = new ArrayList<String>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                requests.add(permission);
            }
        }
        return requests;
    }

    public static Integer TryParse(String text, Integer defValue) {
        try {
            // " 42 " gives 42. Null text, non-numbers and values out of int range such as
            // "3000000000" all give defValue.
            return Integer.valueOf(text.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static void HttpJsonGet(String url, Action2<Boolean, String> callback) {
        HttpJson(ApiRequest.create(url, ApiRequest.HttpMethod.GET, null, null, true), callback);
    }

    /**
     * Sends data as JSON; the callback gets the body parsed into its second type.
     */
    public static <T> void HttpJsonPost(String url, Object data, Action2<Boolean, T> callback) {
        // The data is serialized with fastjson and sent as UTF-8 bytes.
        byte[] body = JSON.toJSONString(data).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        HttpJson(ApiRequest.create(url, ApiRequest.HttpMethod.POST, body, null, true), callback);
    }

    /**
     * Runs the request off the main thread, then calls back from that thread.
     */
    private static <T> void HttpJson(final ApiRequest request, final Action2<Boolean, T> callback) {
        // Each call starts its own thread. There is no pool and no limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                T result = null;
                try {
                    ApiResponse response = HttpSender.send(MiliControl.context, request);
                    if (response != null) {
                        result = JsonParser(new String(response.getBody(), "utf-8"), callback.GetActType2());
                    }
                } catch (Exception e) {
                    // Any failure, parsing included, is logged, and result stays null.
                    MiliLog.e("http fail:" + request, e);
                }
                // Success means a non-null result, so a body that parses to null is reported as
                // failure. The callback runs on this worker thread, not the main thread.
                callback.act(result != null, result);
            }
        }).start();
    }
}
