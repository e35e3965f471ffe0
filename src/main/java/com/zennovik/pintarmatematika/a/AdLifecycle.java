package com.zennovik.pintarmatematika.a;

/**
 * Both hooks are empty by default, so a subclass overrides only the one it needs.
 */
public abstract class AdLifecycle {

    /**
     * Resume the game, whatever it is
     */
    public void onResume(){
    }

    /**
     * Pause the game, whatever it is
     */
    public void onPause(){
    }
}
