/*
 * Wraps a MATCH_PARENT-sized PopupWindow whose content is this frame, and exposes the usual
 * PopupWindow calls with several arguments ignored: size stays MATCH_PARENT, showAtLocation always
 * centers, and the outside-touch setter always passes false. The constructor builds the window
 * with a transparent background and, through reflection, the LAST_SUB_WINDOW layout type.
 * setAnchor puts a view in as the frame's only child. The listener hears of show and dismiss
 * through this view's attach and detach callbacks rather than through the window. Most calls catch
 * and log exceptions instead of throwing.
 */
package com.miui.zeus.mimo.sdk.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.miui.zeus.log.Logger;

import java.lang.reflect.Method;

public final class PopupFrame extends FrameLayout implements DialogInterface {
    private static final String TAG = "PopupWindow";
    private Context context;
    private PopupWindow popup;
    private PopupListener listener;
    /**
     * Set only by setAnchor; the view is added as this frame's child and also selects which
     * PopupWindow constructor resetWindow and createPopupWindow use.
     */
    private View anchor;

    public interface PopupListener {
        void onDismiss(PopupFrame popupFrame);

        void onShow(PopupFrame popupFrame);
    }

    public PopupFrame(Context context) {
        super(context);
        this.context = getContext();
        // anchor is still null at this point, so the window here is always built from the context.
        PopupWindow popupWindow = this.anchor == null ? new PopupWindow(this.context) : new PopupWindow(this.anchor);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this);
        popupWindow.getBackground().getPadding(new Rect());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowType(popupWindow, WindowManager.LayoutParams.LAST_SUB_WINDOW);
        this.popup = popupWindow;
    }

    private void resetWindow() {
        this.context = getContext();
        // Same setup as the constructor, but a view set by setAnchor is passed to the PopupWindow
        // constructor instead of the context.
        PopupWindow popupWindow = this.anchor == null ? new PopupWindow(this.context) : new PopupWindow(this.anchor);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this);
        popupWindow.getBackground().getPadding(new Rect());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowType(popupWindow, WindowManager.LayoutParams.LAST_SUB_WINDOW);
        this.popup = popupWindow;
    }

    public final boolean isShowing() {
        try {
            // Any exception while querying the window is treated as not showing.
            return this.popup.isShowing();
        } catch (Exception e) {
            Logger.error(TAG, "isShowing e : ", e);
            return false;
        }
    }

    /**
     * The popup height stays MATCH_PARENT whatever value is passed.
     */
    public final void setHeight(int height) {
        try {
            this.popup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            Logger.error(TAG, "setHeight e : ", e);
        }
    }

    /**
     * The popup width stays MATCH_PARENT whatever value is passed.
     */
    public final void setWidth(int width) {
        try {
            this.popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
            Logger.error(TAG, "setWidth e : ", e);
        }
    }

    public final void setOutsideTouchable(boolean touchable) {
        // Always passes false, overriding the true set when the window was built, whatever
        // argument is given.
        this.popup.setOutsideTouchable(false);
    }

    public final void setListener(PopupListener popupListener) {
        this.listener = popupListener;
    }

    @Override
    public final void setBackgroundDrawable(Drawable drawable) {
        // popup is null until the constructor assigns it, so a call made before then is ignored.
        // The drawable goes to the window, not to this view's own background.
        if (this.popup != null) {
            this.popup.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Builds a window configured like the constructor's, but from the given context and with the
     * reflection inlined, and returns it without storing it in popup.
     */
    private PopupWindow createPopupWindow(Context context) {
        PopupWindow popupWindow = this.anchor == null ? new PopupWindow(context) : new PopupWindow(this.anchor);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(this);
        popupWindow.getBackground().getPadding(new Rect());
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
            method.invoke(popupWindow, WindowManager.LayoutParams.LAST_SUB_WINDOW);
        } catch (Exception e) {
            Logger.error(TAG, "setWindowType e : ", e);
        }
        return popupWindow;
    }

    /**
     * setWindowLayoutType is reached by reflection, and LAST_SUB_WINDOW is always passed, whatever
     * type is. On failure the error is logged and the popup keeps its default window type.
     */
    private static void setWindowType(PopupWindow popupWindow, int type) {
        try {
            Method method = PopupWindow.class.getDeclaredMethod("setWindowLayoutType", Integer.TYPE);
            method.invoke(popupWindow, WindowManager.LayoutParams.LAST_SUB_WINDOW);
        } catch (Exception e) {
            Logger.error(TAG, "setWindowType e : ", e);
        }
    }

    /**
     * Always centers the popup (Gravity.CENTER) with zero offset, whatever is passed. Failures are
     * only debug-logged.
     */
    public final void showAtLocation(View view, int gravity, int x, int y) {
        try {
            this.popup.showAtLocation(view, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            Logger.debug(TAG, "showAtLocation e : ", e);
        }
    }

    private void showAsDropDown(View view, int xoff, int yoff) {
        try {
            // Unlike showAtLocation, the offsets passed in are used as given.
            this.popup.showAsDropDown(view, xoff, yoff);
        } catch (Exception e) {
            Logger.debug(TAG, "showAsDropDown e : ", e);
        }
    }

    public final PopupFrame setAnchor(View view) {
        // Clearing first keeps at most one child. If the view already has another parent, addView
        // throws IllegalStateException.
        this.removeAllViews();
        this.anchor = view;
        this.addView(this.anchor);
        return this;
    }

    @Override
    public final void dismiss() {
        try {
            this.popup.dismiss();
        } catch (Exception e) {
            Logger.error(TAG, "dismiss e : ", e);
        }
    }

    @Override
    public final void cancel() {
        // The window is dismissed before the children are removed, so the anchor view is cleared
        // as well, and showing content again needs another setAnchor call.
        this.dismiss();
        this.removeAllViews();
    }

    @Override
    protected final void onDetachedFromWindow() {
        // Detaching happens when the window closes, so onDismiss is reported here; a listener
        // exception is logged, not rethrown.
        super.onDetachedFromWindow();
        try {
            if (this.listener != null) {
                this.listener.onDismiss(this);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDetachedFromWindow e : ", e);
        }
    }

    @Override
    protected final void onAttachedToWindow() {
        // Attaching happens when the window shows this frame, so onShow is reported here.
        super.onAttachedToWindow();
        try {
            if (this.listener != null) {
                this.listener.onShow(this);
            }
        } catch (Exception e) {
            Logger.error(TAG, "onAttachedToWindow e : ", e);
        }
    }
}
