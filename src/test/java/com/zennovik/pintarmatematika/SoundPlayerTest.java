/*
 * Checks that SoundPlayer plays each of its four sounds from raw resources, but only after the
 * pool reports them loaded. The loadedSounds helper is shared with the menu tests.
 */
package com.zennovik.pintarmatematika;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    /**
     * Listed in the order of SND_CLICK, SND_CORRECT, SND_WRONG and SND_CONGRAT, so index i pairs
     * each id with its resource.
     */
    static final int[] SOUNDS = {R.raw.click, R.raw.correct, R.raw.incorrect, R.raw.congrat};

    /** The current SoundPlayer's pool, its four sounds reported loaded. */
    static ShadowSoundPool loadedSounds() throws Exception {
        // soundPool is private, so reflection reads it; SoundPlayer.getInstance must already hold
        // a pool, as it does after a menu launch.
        Field field = SoundPlayer.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((SoundPool) field.get(SoundPlayer.getInstance()));
        for (int sound : SOUNDS) pool.notifyResourceLoaded(sound, true);
        return pool;
    }

    @Test
    public void playsEachSoundFromRawOnceLoaded() throws Exception {
        Robolectric.setupActivity(MainMenuActivity.class);
        SoundPlayer.getInstance().playSound(SoundPlayer.SND_CLICK);

        ShadowSoundPool pool = loadedSounds();
        // A play requested before the loads were reported leaves the click unplayed, even after it
        // is loaded.
        assertFalse(pool.wasResourcePlayed(R.raw.click));

        int[] ids = {SoundPlayer.SND_CLICK, SoundPlayer.SND_CORRECT, SoundPlayer.SND_WRONG, SoundPlayer.SND_CONGRAT};
        for (int i = 0; i < ids.length; i++) {
            SoundPlayer.getInstance().playSound(ids[i]);
            assertTrue(pool.wasResourcePlayed(SOUNDS[i]));
        }
    }
}
