/*
 * Singleton that turns named events into chains of configured options and spreads ad, tracking,
 * account, payment and lifecycle calls across registered handlers. event(id) reads the event's
 * options from Config and queues one closure per option, with the caller's callback last. Each
 * closure checks the option's dependency, event count and location, then runs it on the handler
 * thread after its delay through runOption. runOption dispatches by type: ads go through eventAd,
 * where full-screen ads are shown one at a time via adQueue and isRunningEventAd, and other types
 * go to the handler chosen for the option's channel. onInit must finish before events, onCreate,
 * onPause, onResume, onStop or onDestroy do anything.
 */
package com.pritatec.sdk;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.control.Event;
import com.pritatec.sdk.control.IHandler;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionDepend;
import com.pritatec.sdk.open.control.OptionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * Implements IHandler itself, so callers use the same interface it forwards to the registered
 * handlers.
 */
public class MiliControl implements IHandler {

    /**
     * Overwritten by every GetInstance call, so the latest caller's context is used for dialogs,
     * toasts, Config lookups and the Activity cast in eventKitExit.
     */
    public static Context context;
    private static MiliControl instance = null;

    /**
     * Creates the instance lazily on first call; later calls return the same instance but still
     * replace the shared context.
     */
    public static MiliControl GetInstance(Context pcontext) {
        context = pcontext;
        if (null == instance) {
            instance = new MiliControl();
        }
        return instance;
    }

    /**
     * Set to true only by the last step of onInit; until then event and the lifecycle methods
     * return at once without calling anything.
     */
    public boolean isInitialized = false;//是否初始化
    /**
     * A Handler made with no Looper argument binds to the Looper of the thread that builds this
     * singleton; runOnMainThread posts there.
     */
    private Handler uiHandler = new Handler();
    /**
     * Maps a key to its pending wrapper runnable, so a later post with the same key can cancel the
     * earlier one.
     */
    private Map<String, Runnable> cachedUiHandlerMap = new HashMap<>();

    /**
     * With a non-empty key, a runnable still pending under that key is removed before the new one
     * is posted, so only the newest survives. event uses the event id as key: if the same event
     * fires again before an option's delay ends, the earlier pending option never runs and its
     * chain stops there.
     */
    private void runOnMainThread(final String key, final Runnable runnable, long delayMillis) {
        final Runnable toRun;
        if (!TextUtils.isEmpty(key)) {
            if (cachedUiHandlerMap.containsKey(key)) {
                uiHandler.removeCallbacks(cachedUiHandlerMap.get(key));
                cachedUiHandlerMap.remove(key);
            }
            toRun = new Runnable() {
                @Override
                public void run() {
                    // The entry is removed before the runnable runs; if the runnable posts again
                    // under the same key, removing afterwards would drop the new entry.
                    cachedUiHandlerMap.remove(key);
                    runnable.run();
                }
            };
            cachedUiHandlerMap.put(key, toRun);
        } else {
            // A null or empty key posts the runnable as is, and it cannot be cancelled later.
            toRun = runnable;
        }
        uiHandler.postDelayed(toRun, delayMillis);
    }

    /**
     * Returns how often event has counted this id so far, or 0 when the map has not been created
     * or the id has never been seen.
     */
    protected int getEventCounter(String id) {
        return eventCounterMap != null && eventCounterMap.containsKey(id) ? eventCounterMap.get(id) : 0;
    }

    /**
     * Per-id trigger counts held in memory only, created on first write; an event is counted only
     * once it has passed the init and empty-id checks.
     */
    private Map<String, Integer> eventCounterMap;//事件触发次数

    private void setEventCount(String id, int count) {
        if (eventCounterMap == null) eventCounterMap = new HashMap<String, Integer>();
        eventCounterMap.put(id, count);
    }

    public void event(String id) {
        event(id, null, "");
    }

    public void event(String id, Action1<Boolean> callback) {
        event(id, callback, "");
    }

    public void event(String id, String data) {
        event(id, null, data);
    }

    public void event(String id, Map<String, String> data) {
        event(id, null, data);
    }

    private Action1<Boolean> emptyEventCallback = new Action1<Boolean>() {
        @Override
        public void act(Boolean aBoolean) {

        }
    };

    /**
     * Each queued closure receives the previous step's result and must poll exactly one next
     * element, so the queue head is always the next option, and the caller's callback receives the
     * result of the last option.
     */
    public <T> void event(final String id, final Action1<Boolean> callback, final T data) {
        // Before init the callback is never called, so a caller waiting on it does not continue.
        if (!isInitialized) return;

        final Action1<Boolean> eventCallback = callback != null ? callback : emptyEventCallback;

        // An empty id reports success at once and is not counted.
        if (TextUtils.isEmpty(id)) {
            eventCallback.act(true);
            return;
        }

        // The count is read before it is incremented, so the first trigger sees 0; that value is
        // what isEnableChecked receives for every option.
        final int eventCounter = getEventCounter(id);
        setEventCount(id, eventCounter + 1);

        Option[] options = Config.GetInstance(context).getOptions(id);

        if (MiliLog.DEBUG) {
            MiliLog.d(">>event:[%s:%s] options:%d", id, data == null ? "" : JSON.toJSONString(data), options.length);
        }

        // With no configured options the event is sent to tracking under its own id with its data,
        // then reported as success.
        if (options.length == 0) {
            eventTrace(id, data);
            eventCallback.act(true);
        } else {
            final Queue<Action1<Boolean>> queue = new LinkedList<Action1<Boolean>>();
            for (int i = 0; i < options.length; i++) {
                final Option curOption = options[i];
                queue.offer(new Action1<Boolean>() {
                    @Override
                    public void act(Boolean isSuccess) {
                        // An option with depend yes runs only after a true result, and one with
                        // depend no only after a false result. Otherwise it is skipped and the
                        // previous result passes on unchanged; for example yes after false
                        // forwards false. undefined always runs.
                        if (curOption.depend != OptionDepend.undefined && curOption.depend != (isSuccess ? OptionDepend.yes : OptionDepend.no)) {
                            MiliLog.d(">>option:[%s:%s] pass. depend:%s result:%b", curOption.type, curOption.value, curOption.depend, isSuccess);
                            queue.poll().act(isSuccess);
                        } else if (!curOption.isEnableChecked(eventCounter)) {
                            MiliLog.d(">>option:[%s:%s] disabled by event count:%d", curOption.type, curOption.value, eventCounter);
                            // An option disabled by the event count is skipped as if it had
                            // succeeded.
                            queue.poll().act(true);
                        } else if (!curOption.isLocationEnabled()) {
                            MiliLog.d(">>option:[%s:%s] disabled by location [%s].", curOption.type, curOption.value, curOption.location);
                            // An option disabled by location is skipped as a failure, so a
                            // following option with depend no will run.
                            queue.poll().act(false);
                        } else {
                            // The event id is the cancel key, so a repeat of the same event during
                            // this delay removes this pending step.
                            runOnMainThread(id, new Runnable() {
                                @Override
                                public void run() {
                                    Action1<Boolean> nextOption;
                                    //redirect类型使用原有回调
                                    if (curOption.type == OptionType.redirect) {
                                        // The remaining queued options of this event are dropped;
                                        // the redirected event's final result goes straight to the
                                        // caller.
                                        nextOption = eventCallback;
                                    } else {
                                        // Every other type, hover included, continues with the
                                        // next queued option.
                                        nextOption = queue.poll();
                                    }
                                    runOption(id, data, curOption, nextOption);
                                }
                            }, curOption.delay);
                        }
                    }
                });
            }
            // The caller's callback goes last, so it receives the result of the final option.
            queue.offer(eventCallback);

            // The chain starts with true, so a first option with depend no is skipped.
            queue.poll().act(true);
        }
    }

    /**
     * Dispatches by option type; in each branch the callback is handed on to whatever reports this
     * option's result, which is how the event chain moves forward.
     */
    private <T> void runOption(String id, T data, Option option, Action1<Boolean> callback) {
        MiliLog.d(">>option:[%s:%s] excute. callback:[%s]", option.type, option.value, callback);

        switch (option.type) {
            case banner:
            case n_banner:
            case boat: {
                // One-element array so the anonymous callback can record that complete arrived.
                // Banner-like ads continue the chain at open: complete then open gives true, while
                // open alone gives false.
                final Boolean[] callbackArgs = {false};
                eventAd(data, option, new Action1<AdResult>() {
                    @Override
                    public void act(AdResult result) {
                        switch (result) {
                            case complete: {
                                callbackArgs[0] = true;
                            }
                            break;
                            // No break: after the optional toast, error falls through to the open
                            // case and continues the chain with the stored value.
                            case error: {
                                if (!TextUtils.isEmpty(option.getError())) {
                                    Toast.makeText(context, option.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            case open:
                            case undefined: {
                                callback.act(callbackArgs[0]);
                            }
                            break;
                        }
                    }
                });
            }
            break;
            case splash:
            case n_insert:
            case insert:
            case video:
            case reward: {
                // Full-screen ads continue the chain at close, not open, so the next option waits
                // until the ad is gone. For example, a reward that completes and then closes gives
                // true; one closed early gives false.
                final Boolean[] callbackArgs = {false};
                eventAd(data, option, new Action1<AdResult>() {
                    @Override
                    public void act(AdResult result) {
                        switch (result) {
                            case complete: {
                                callbackArgs[0] = true;
                            }
                            break;
                            // No break: error falls through to close and continues the chain.
                            case error: {
                                if (!TextUtils.isEmpty(option.getError())) {
                                    Toast.makeText(context, option.getError(), Toast.LENGTH_SHORT).show();
                                }
                            }
                            case undefined:
                            case close: {
                                callback.act(callbackArgs[0]);
                            }
                            break;
                        }
                    }
                });
            }
            break;
            // Close types reach every handler and report success at once, whatever the handlers
            // do.
            case c_banner: {
                destroyAdBanner();
                callback.act(true);
            }
            break;
            case c_insert: {
                destroyAdInsert();
                callback.act(true);
            }
            break;
            case c_boat:
                destroyAdBoat();
                callback.act(true);
                break;
            case hover:
            // Starts the event named by the redirect id with this callback, so that nested event's
            // final result is what continues here.
            case redirect: {
                event(option.getRedirectId(), callback, data);
            }
            break;
            case trace:
            case levelstart:
            case levelend:
            case levelfail:
            case playerlevel: {
                // The option derives the tracking key and value from the event id and data;
                // success is reported whatever tracking does.
                eventTrace(option.getTraceKey(id), option.getTraceValue(data));
                callback.act(true);
            }
            break;
            case rater: {
                eventKitRater(option, callback);
            }
            break;
            case exit: {
                eventKitExit(option, callback);
            }
            break;
            // Passes true to the callback while today's count is under the limit; see
            // dailyCheckMax.
            case daily_max_check: {
                dailyCheckMax(option, callback);
            }
            break;
            case daily_max_count: {
                dailyCountMax(option, callback);
            }
            break;
            case pay: {
                eventPay(option, data, callback);
            }
            break;
            case login: {
                eventLogin(option, data, callback);
            }
            break;
            case logout: {
                eventLogout(option, callback);
            }
            break;
            case prelogin: {
                eventPrelogin(option, data, callback);
            }
            break;
            case bind: {
                eventBind(option, data, callback);
            }
            break;
            case unbind: {
                eventUnbind(option, callback);
            }
            break;
            // Unknown types are logged and treated as success, so the chain keeps running.
            default: {
                MiliLog.d("invalid option. id:%s type:%s", id, option.type);
                callback.act(true);
            }
            break;
        }
    }

    /**
     * Pending full-screen ad requests, each stored as [data, option, callback]; created on first
     * use.
     */
    private Queue<Object[]> adQueue;
    /**
     * True while a queued ad is in progress; cleared by close, undefined or error from that ad, or
     * by the permission failure, each of which then pulls the next queued request.
     */
    private boolean isRunningEventAd;

    /**
     * With an empty value, complete and then undefined are reported, which ends both callback
     * styles in runOption with true.
     */
    private void eventAd(final Object data, Option option, final Action1<AdResult> callback) {
        if (TextUtils.isEmpty(option.getValue())) {
            MiliLog.d(">>eventAd:[eventAd:%s]'s value is empty.", option.type);
            callback.act(AdResult.complete);
            callback.act(AdResult.undefined);
            return;
        }

        Object[] eventAds = new Object[]{
                data,
                option,
                callback
        };
        // Banner-like ads run at once and bypass the queue; every other ad type waits its turn in
        // adQueue.
        switch (option.type) {
            case boat:
            case banner:
            case n_banner: {
                runEventAd(eventAds);
            }
            break;
            default: {
                if (adQueue == null) adQueue = new LinkedList<Object[]>();
                adQueue.offer(eventAds);
                runEventAd(null);
            }
        }
    }

    private void runEventAd(Object[] eventAds) {
        // A null argument means take the next request from adQueue rather than run the one given.
        final boolean useQueue = eventAds == null;
        if (useQueue) {
            // Returns while another queued ad is in progress or nothing is waiting; the running
            // ad's final result calls this again.
            if (isRunningEventAd || adQueue.size() == 0) return;

            isRunningEventAd = true;

            eventAds = adQueue.poll();
        }
        final Object data = eventAds[0];
        final Option option = (Option) eventAds[1];
        final Action1<AdResult> originCallback = (Action1<AdResult>) eventAds[2];

        MiliLog.d(">>eventAd:'%s' [type:%s value:%s] excute.", useQueue ? "eventAd.queue" : "eventAd.direct", option.type, option.getValue());

        // Results already forwarded for this request; each AdResult value reaches the original
        // callback at most once, even if a handler reports it more than once.
        final List repeatCheck = new ArrayList<Object>();

        Action1<AdResult> repeatCheckCallback = new Action1<AdResult>() {
            @Override
            public void act(AdResult value) {
                if (repeatCheck.contains(value)) return;

                repeatCheck.add(value);

                originCallback.act(value);

                // A per-result follow-up option runs on the handler thread with no cancel key,
                // under an id such as "insert-close" built from type and result; its outcome is
                // ignored.
                final Option adOption = option.getAdOption(value);
                if (adOption != null) {
                    runOnMainThread(null, new Runnable() {
                        @Override
                        public void run() {
                            String adKey = String.format("%s-%s", option.type, value);
                            runOption(adKey, data, adOption, emptyEventCallback);
                        }
                    }, 0);
                }
            }
        };

        // When the returned list is not empty, the ad is not requested and the request ends with
        // error.
        List<String> requestPermissions = Utils.GetRequestPermissions(context, getRequestPermissions());
        if (requestPermissions.size() > 0) {
            if (!TextUtils.isEmpty(option.getError())) {
                Toast.makeText(context, option.getError(), Toast.LENGTH_SHORT).show();
            }

            // This goes through the duplicate filter only, since the queue wrapper below does not
            // exist yet, so the queue is released by hand here.
            repeatCheckCallback.act(AdResult.error);
            MiliLog.e("request permission:" + TextUtils.join(",", requestPermissions));
            // A queued ad ends here, so the next one may run.
            if (useQueue) {
                isRunningEventAd = false;
                runEventAd(null);
            }
            return;
        }

        // A loading dialog is shown only for queued ads whose option asks for loading; direct
        // banner-like ads never show one.
        final ProgressDialog dialog = useQueue ? (option.isLoading() ? new ProgressDialog(context) : null) : null;
        if (dialog != null) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("loading");
            dialog.show();
        }
        // For queued ads the callback is wrapped: open dismisses the dialog, and close, undefined
        // or error also clear isRunningEventAd and start the next queued ad before the result is
        // forwarded.
        if (useQueue) {
            final Action1<AdResult> checkedCallback = repeatCheckCallback;
            repeatCheckCallback = new Action1<AdResult>() {
                @Override
                public void act(AdResult value) {
                    switch (value) {
                        case open: {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        break;
                        case close:
                        case undefined:
                        case error: {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            isRunningEventAd = false;
                            runEventAd(null);
                        }
                        break;
                    }

                    checkedCallback.act(value);
                }
            };
        }

        // Only ad types reach here, since runOption calls eventAd only for these types.
        switch (option.type) {
            case boat:
                eventAdBoat(option, repeatCheckCallback);
                break;
            case banner:
                eventAdBanner(option, repeatCheckCallback);
                break;
            case n_banner:
                eventAdNativeBanner(option, repeatCheckCallback);
                break;
            case splash:
                eventAdSplash(option, repeatCheckCallback);
                break;
            case insert:
                eventAdInsert(option, repeatCheckCallback);
                break;
            case n_insert:
                eventAdNativeInsert(option, repeatCheckCallback);
                break;
            case reward:
                eventAdReward(option, repeatCheckCallback);
                break;
            case video:
                eventAdVideo(option, repeatCheckCallback);
                break;
        }
    }

    /**
     * False when Config has no event for the id.
     */
    public boolean isVisible(String id) {
        Event event = Config.GetInstance(context).getEvent(id);
        return event != null && event.visible;
    }

    /**
     * Registration order sets the order of init and broadcasts; the first entry is the fallback in
     * getEventHandler.
     */
    private List<IHandler> handlers = new ArrayList<IHandler>();//处理器

    /**
     * A handler already registered is ignored entirely, including the types it lists. A later
     * handler mapped to the same channel and type replaces the earlier mapping.
     */
    public void register(IHandler handler, OptionChannel channel, OptionType... types) {
        if (!handlers.contains(handler)) {
            handlers.add(handler);
            if (!defaultHandlerMap.containsKey(channel)) {
                defaultHandlerMap.put(channel, new HashMap<OptionType, IHandler>());
            }
            Map<OptionType, IHandler> channelHandlerMap = defaultHandlerMap.get(channel);
            for (OptionType type : types) {
                channelHandlerMap.put(type, handler);
            }
        }
    }

    private Map<OptionChannel, Map<OptionType, IHandler>> defaultHandlerMap = new HashMap<OptionChannel, Map<OptionType, IHandler>>();

    /**
     * Uses the handler mapped to this channel and type, otherwise the first registered one. At
     * least one handler must be registered; with none, handlers.get(0) throws
     * IndexOutOfBoundsException.
     */
    private IHandler getEventHandler(OptionChannel channel, OptionType type) {
        IHandler handler = handlers.get(0);

        if (defaultHandlerMap.containsKey(channel)) {
            Map<OptionType, IHandler> channelHandlerMap = defaultHandlerMap.get(channel);
            if (channelHandlerMap.containsKey(type)) {
                handler = channelHandlerMap.get(type);
            }
        }

        MiliLog.d(">>handler:[%s:%s.%s]", handler, channel, type);

        return handler;
    }

    @Override
    public void onApplicationInit() {
        // Unlike the other lifecycle calls, this runs even before onInit has finished.
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            handlers.get(i).onApplicationInit();
        }
    }

    /**
     * Shows a non-cancelable progress dialog, then runs the Guda step and each handler's onInit in
     * registration order, each receiving the next step as its callback. The final step dismisses
     * the dialog, sets isInitialized and passes on the last handler's result; earlier results are
     * ignored.
     */
    @Override
    public void onInit(final Action1<Boolean> callback) {
        final ProgressDialog initProgress = new ProgressDialog(context);
        initProgress.setCancelable(false);
        initProgress.setMessage("loading");
        initProgress.show();

        final Queue<Action1<Boolean>> queue = new LinkedList<Action1<Boolean>>();
        int size = handlers.size();
        for (int i = 0; i < size; i++) {
            final IHandler handler = handlers.get(i);
            queue.offer(new Action1<Boolean>() {
                @Override
                public void act(Boolean aBoolean) {
                    MiliLog.d(">>handler init:" + handler.toString());
                    // The next step is polled when this step runs, so a handler that never calls
                    // its callback leaves init unfinished and isInitialized false.
                    handler.onInit(queue.poll());
                }
            });
        }
        queue.offer(new Action1<Boolean>() {
            @Override
            public void act(Boolean aBoolean) {
                MiliLog.d(">>handler init done.");
                initProgress.dismiss();
                isInitialized = true;
                callback.act(aBoolean);
            }
        });

        // The custom flag guda.init.mute skips the GudaControl init; it also keeps Guda's
        // permissions out of getCheckPermissions.
        if (Config.GetInstance(context).getCustom("guda.init.mute", false)) {
            queue.poll().act(true);
        } else {
            GudaControl.GetInstance(context).init(new GudaControl.InitCallback() {
                @Override
                public void act() {
                    queue.poll().act(true);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lifecycle calls are forwarded only after init; permission and activity results below
        // are forwarded at any time.
        if (!isInitialized) return;

        for (IHandler handler : handlers) {
            handler.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onPause() {
        if (!isInitialized) return;

        for (IHandler handler : handlers) {
            handler.onPause();
        }
    }

    @Override
    public void onResume() {
        if (!isInitialized) return;

        for (IHandler handler : handlers) {
            handler.onResume();
        }
    }

    @Override
    public void onStop() {
        if (!isInitialized) return;

        for (IHandler handler : handlers) {
            handler.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!isInitialized) return;

        for (IHandler handler : handlers) {
            handler.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (IHandler handler : handlers) {
            handler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (IHandler handler : handlers) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public String[] getRequestPermissions() {
        // Union of all handlers' permissions, in first-seen order, each listed once.
        List<String> permissions = new ArrayList<String>();
        for (IHandler handler : handlers) {
            for (String v : handler.getRequestPermissions()) {
                if (!permissions.contains(v)) {
                    permissions.add(v);
                }
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    @Override
    public String[] getCheckPermissions() {
        List<String> permissions = new ArrayList<String>();
        // Guda's permissions come first unless muted; handler permissions are then added if not
        // already present.
        if (!Config.GetInstance(context).getCustom("guda.init.mute", false)) {
            permissions.addAll(Arrays.asList(GudaControl.GetInstance(context).getCheckPermissions()));
        }
        for (IHandler handler : handlers) {
            for (String v : handler.getCheckPermissions()) {
                if (!permissions.contains(v)) {
                    permissions.add(v);
                }
            }
        }
        return permissions.toArray(new String[permissions.size()]);
    }

    //开屏广告
    @Override
    public void eventAdSplash(Option option, Action1<AdResult> callback) {
        // Each ad request goes to the single handler for its channel and type, while the destroy
        // methods below reach every handler.
        getEventHandler(option.channel, OptionType.splash).eventAdSplash(option, callback);
    }

    //广幅广告
    @Override
    public void eventAdBanner(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.banner).eventAdBanner(option, callback);
    }

    //广幅广告（原生）
    @Override
    public void eventAdNativeBanner(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.n_banner).eventAdNativeBanner(option, callback);
    }

    //插屏广告
    @Override
    public void eventAdInsert(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.insert).eventAdInsert(option, callback);
    }

    //插屏广告（原生）
    @Override
    public void eventAdNativeInsert(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.n_insert).eventAdNativeInsert(option, callback);
    }

    //视频广告
    @Override
    public void eventAdVideo(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.video).eventAdVideo(option, callback);
    }

    //激励广告
    @Override
    public void eventAdReward(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.reward).eventAdReward(option, callback);
    }

    //漂浮广告
    @Override
    public void eventAdBoat(Option option, Action1<AdResult> callback) {
        getEventHandler(option.channel, OptionType.boat).eventAdBoat(option, callback);
    }

    //关闭漂浮广告
    @Override
    public void destroyAdBoat() {
        // Broadcast: each handler is asked to remove its floating ad, since any of them may have
        // shown it.
        for (IHandler handler : handlers) {
            MiliLog.d(">>handler:[%s:%s.%s]", handler, "", OptionType.c_boat);
            handler.destroyAdBoat();
        }
    }

    //关闭广幅广告
    @Override
    public void destroyAdBanner() {
        for (IHandler handler : handlers) {
            MiliLog.d(">>handler:[%s:%s.%s]", handler, "", OptionType.c_banner);
            handler.destroyAdBanner();
        }
    }

    //关闭插屏广告
    @Override
    public void destroyAdInsert() {
        for (IHandler handler : handlers) {
            MiliLog.d(">>handler:[%s:%s.%s]", handler, "", OptionType.c_insert);
            handler.destroyAdInsert();
        }
    }

    //关闭视频广告
    @Override
    public void destroyAdVideo() {
        for (IHandler handler : handlers) {
            handler.destroyAdVideo();
        }
    }

    /**
     * Only String or Map data is tracked; anything else, null included, is only logged as an
     * error.
     */
    private <T> void eventTrace(String key, T data) {
        if (data instanceof String) {
            eventTraceCustom(key, String.valueOf(data));
        } else if (data instanceof Map) {
            eventTraceCustom(key, (Map) data);
        } else {
            MiliLog.e("invalid trace type:%s", data == null ? null : data.getClass());
        }
    }

    //统计数据
    @Override
    public void eventTraceCustom(String key, String data) {
        // Tracking goes to every registered handler, not just one per channel.
        for (IHandler handler : handlers) {
            MiliLog.d(">>handler:[%s:%s.%s]", handler, "", OptionType.trace);
            handler.eventTraceCustom(key, data);
        }
    }

    //统计数据
    @Override
    public void eventTraceCustom(String key, Map data) {
        for (IHandler handler : handlers) {
            MiliLog.d(">>handler:[%s:%s.%s]", handler, "", OptionType.trace);
            handler.eventTraceCustom(key, data);
        }
    }

    //退出游戏
    @Override
    public void eventKitExit(Option option, final Action1<Boolean> callback) {
        // With a non-empty value, a true result is forwarded and then the context, cast to
        // Activity, is finished. A failure such as a non-Activity context is printed and ignored.
        // With an empty value the result passes on unchanged.
        Action1<Boolean> eventCallback;
        if (!TextUtils.isEmpty(option.getValue())) {
            eventCallback = new Action1<Boolean>() {
                @Override
                public void act(Boolean aBoolean) {
                    callback.act(aBoolean);
                    if (aBoolean) {
                        try {
                            ((Activity) context).finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
        } else {
            eventCallback = callback;
        }
        getEventHandler(option.channel, OptionType.exit).eventKitExit(option, eventCallback);
    }

    //评价游戏
    @Override
    public void eventKitRater(Option option, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.rater).eventKitRater(option, callback);
    }

    //游戏内支付
    @Override
    public void eventPay(Option option, Object data, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.pay).eventPay(option, data, callback);
    }

    @Override
    public void dailyCheckMax(Option option, Action1<Boolean> callback) {
        // Value has the form name|limit, with counters stored under dailymaxcount_name and
        // dailymaxtime_name. A missing limit is 0, so the check always fails; a non-numeric limit
        // makes parseInt throw NumberFormatException.
        String[] values = option.getValue().split("\\|");
        String k_count = "dailymaxcount_" + values[0];
        String k_time = "dailymaxtime_" + values[0];
        int value = values.length > 1 ? Integer.parseInt(values[1]) : 0;
        long today = Utils.GetMidnight0MillisTime(Utils.GetServerMillisTime());
        int count = 0;
        long time = Utils.GetStorage(context, k_time, 0L);
        // The stored count counts only if it was written at or after today's midnight by server
        // time; otherwise it is taken as 0. For example, with shop|3, count 2 gives true and count
        // 3 gives false.
        if (time >= today) {
            count = Utils.GetStorage(context, k_count, 0);
        }
        callback.act(count < value);
    }

    @Override
    public void dailyCountMax(Option option, Action1<Boolean> callback) {
        // Same name|amount format, but a missing amount adds 1. The count is reset when last
        // written before today's midnight: with shop|2 and yesterday's count of 5, the stored
        // count becomes 2.
        String[] values = option.getValue().split("\\|");
        String k_count = "dailymaxcount_" + values[0];
        String k_time = "dailymaxtime_" + values[0];
        int value = values.length > 1 ? Integer.parseInt(values[1]) : 1;
        long today = Utils.GetMidnight0MillisTime(Utils.GetServerMillisTime());
        int count = 0;
        long time = Utils.GetStorage(context, k_time, 0L);
        if (time >= today) {
            count = Utils.GetStorage(context, k_count, 0);
        }
        Utils.SetStorage(context, k_count, count + value);
        // Stores the current server time so that the next check treats this count as today's;
        // success is always reported.
        Utils.SetStorage(context, k_time, Utils.GetServerMillisTime());
        callback.act(true);
    }

    //登陆
    @Override
    public void eventLogin(Option option, Object data, Action1<Boolean> callback) {
        // Routed to the one handler for the option's channel and login type.
        getEventHandler(option.channel, OptionType.login).eventLogin(option, data, callback);
    }

    //退出登陆
    @Override
    public void eventLogout(Option option, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.logout).eventLogout(option, callback);
    }

    //匿名绑定
    @Override
    public void eventPrelogin(Option option, Object data, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.prelogin).eventPrelogin(option, data, callback);
    }

    //第三方帐号绑定
    @Override
    public void eventBind(Option option, Object data, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.bind).eventBind(option, data, callback);
    }

    //取消第三方帐号绑定
    @Override
    public void eventUnbind(Option option, Action1<Boolean> callback) {
        getEventHandler(option.channel, OptionType.unbind).eventUnbind(option, callback);
    }
}
