/*
 * Hosts a UnityPlayer as the activity's entire content view and forwards lifecycle callbacks,
 * configuration and focus changes, key, touch and generic motion input, and memory warnings to it.
 * The player field is created in onCreate and used by every later callback, so onCreate must run
 * before any of them.
 */
package com.cylato.dfram.lianyu2;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity
{
    protected UnityPlayer player;

    // Setup activity layout
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        // Window features have to be requested before any content view is set, so this step comes
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        super.onCreate(savedInstanceState);

        player = new UnityPlayer(this);
        setContentView(player);
        // Focus goes to the player view so that input is delivered to it.
        player.requestFocus();

    }

    // Quit Unity
    @Override protected void onDestroy ()
    {
        // The player is shut down before the activity's own teardown runs.
        player.quit();
        super.onDestroy();
    }

    // Pause Unity
    @Override protected void onPause()
    {
        super.onPause();
        player.pause();
    }

    // Resume Unity
    @Override protected void onResume()
    {
        super.onResume();
        player.resume();   
    }

    @Override protected void onStart()
    {
        super.onStart();
        player.start();
    }

    @Override protected void onStop()
    {
        super.onStop();
        player.stop();
    }

    @Override public void onConfigurationChanged(Configuration configuration)
    {
        super.onConfigurationChanged(configuration);
        player.configurationChanged(configuration);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        player.windowFocusChanged(hasFocus);
    }

    @Override public boolean dispatchKeyEvent(KeyEvent event)
	{
	    // ACTION_MULTIPLE events go straight to the player here. Down and up events take the
	    // normal dispatch path and reach the player through onKeyDown and onKeyUp.
	    if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
	        return player.injectEvent(event);
	    return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onTouchEvent(MotionEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public boolean onGenericMotionEvent(MotionEvent event)
    {
        return player.injectEvent(event);
    }

    @Override public void onLowMemory()
    {
    	super.onLowMemory();
    	player.lowMemory();
    }
    
    @Override public void onTrimMemory(int level) {
    	super.onTrimMemory(level);
    	// Only the critical running trim level is passed on, as a low-memory signal. All other
    	// levels are handled by the superclass alone.
    	if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
    		player.lowMemory();
    	}
    }
    
    @Override protected void onNewIntent(Intent intent) {
    	// Keep the latest intent available through getIntent()
    	setIntent(intent); 
    }
}
