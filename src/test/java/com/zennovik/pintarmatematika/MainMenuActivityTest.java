/*
 * Robolectric tests of the main menu activity. They check its views, the quiz screen and click
 * sound each operation button starts, the bottom banner's visibility as ad callbacks arrive, and
 * the rate prompt. The rate-prompt tests build on state that lasts across launches within one
 * test: the "apprater" shared preferences and ShadowDialog's list of shown dialogs. So the two
 * helpers are called in launch order. threeDaysPass edits the recorded first launch between
 * launches, and launchAndGetRatePrompt reports only a dialog that the newest launch added.
 */
package com.zennovik.pintarmatematika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zennovik.pintarmatematika.a.AdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    @Test
    public void launcherShowsMenu() {
        Activity menu = Robolectric.setupActivity(MainMenuActivity.class);

        assertFalse(menu.isFinishing());
        for (int id : new int[] {R.id.add, R.id.sub, R.id.mul, R.id.div}) {
            assertTrue(menu.findViewById(id).isShown());
        }
        TextView policy = menu.findViewById(R.id.privacyPolicy);
        // The policy text must be a Spanned carrying a URLSpan. The cast fails if it is plain
        // text, and links[0] fails if no span exists.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals("https://apps.example/privacy-policy.html", links[0].getURL());
        // Without LinkMovementMethod a TextView does not follow clicks on its spans, so the link
        // would show but not open.
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(((LinearLayout) menu.findViewById(R.id.bottomAd)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void operationButtonsStartQuizWithOperator() throws Exception {
        Activity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // loadedSounds reads the SoundPlayer set up by the launch above and marks its four sounds
        // loaded; without that, the pool would not report the click as played.
        ShadowSoundPool sounds = SoundPlayerTest.loadedSounds();
        // Pairs of button id and expected operator extra: add gives 1, subtraction 3,
        // multiplication 2 and division 4.
        int[][] operators = {{R.id.add, 1}, {R.id.sub, 3}, {R.id.mul, 2}, {R.id.div, 4}};

        for (int[] operator : operators) {
            // Clearing first means each wasResourcePlayed check sees only the click from this
            // iteration's button.
            sounds.clearPlayed();
            menu.findViewById(operator[0]).performClick();

            // getNextStartedActivity removes the intent it returns, so each iteration reads the
            // activity started by its own click.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(PlayScreenActivity.class.getName(), started.getComponent().getClassName());
            // The default of 0 matches no expected operator, so a missing extra fails.
            assertEquals(operator[1], started.getIntExtra("operator", 0));
            assertTrue(sounds.wasResourcePlayed(R.raw.click));
        }
    }

    @Test
    public void bannerShowsOnceLoaded() {
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create();
        // After create alone the banner is GONE. AdView posts its loaded callback on the view, so
        // it runs only once the view is attached, which the visible() call below brings about.
        View banner = ((LinearLayout) controller.get().findViewById(R.id.bottomAd)).getChildAt(0);
        assertEquals(View.GONE, banner.getVisibility());

        controller.start().resume().visible();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerHidesWhenLoadFails() {
        Activity menu = Robolectric.setupActivity(MainMenuActivity.class);
        // A separate AdManager drives a fresh AdView, and its callbacks are called directly, so
        // only the visibility rule is checked, with no real load.
        AdManager adManager = new AdManager(menu);
        AdView banner = new AdView(menu);
        adManager.loadBanner(banner, 2);
        adManager.onAdLoaded();
        assertEquals(View.VISIBLE, banner.getVisibility());

        // Visibility follows the latest callback: a failure after a load hides the banner again.
        adManager.onAdFailedToLoad(3);
        assertEquals(View.GONE, banner.getVisibility());
    }

    /** Moves the first launch that AppRater recorded three days back. */
    private static void threeDaysPass() {
        // Mode 0 is private mode. The read falls back to 0 if no launch is recorded, and commit
        // writes at once so the next launch reads the shifted date.
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        prefs.edit().putLong("date_firstlaunch", firstLaunch - Duration.ofDays(3).toMillis()).commit();
    }

    private static Dialog launchAndGetRatePrompt() {
        // Counting the dialogs first lets the helper return null when the launch adds none, rather
        // than a prompt left over from an earlier launch.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.setupActivity(MainMenuActivity.class);
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void ratePromptNeedsThreeLaunchesAndOpensStore() {
        // First launch gives no prompt. Three days later the second launch still gives none, so
        // the prompt also needs a third launch.
        assertNull(launchAndGetRatePrompt());
        threeDaysPass();
        assertNull(launchAndGetRatePrompt());

        Dialog prompt = launchAndGetRatePrompt();
        prompt.findViewById(R.id.rateBtn).performClick();

        assertFalse(prompt.isShowing());
        // The store intent is started from the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.zennovik.pintarmatematika", store.getDataString());

        // With no app to open the store link, rating only closes the prompt.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // After checkActivities(true), Robolectric fails to start an intent that no activity
        // resolves; this next launch's prompt must still close when rate is clicked.
        prompt = launchAndGetRatePrompt();
        prompt.findViewById(R.id.rateBtn).performClick();
        assertFalse(prompt.isShowing());
    }

    @Test
    public void ratePromptWaitsThreeDaysAndStopsAfterDontAskAgain() {
        // Three launches show no prompt; moving the first-launch date back then lets the fourth
        // launch qualify.
        for (int launch = 1; launch <= 3; launch++) assertNull(launchAndGetRatePrompt());
        threeDaysPass();

        Dialog prompt = launchAndGetRatePrompt();
        // waitBtn only closes the prompt: the very next launch shows it again.
        prompt.findViewById(R.id.waitBtn).performClick();
        assertFalse(prompt.isShowing());

        prompt = launchAndGetRatePrompt();
        prompt.findViewById(R.id.forgetBtn).performClick();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // The count is read after don't-ask-again. The next launch must show no prompt and leave
        // this count unchanged, so launches are no longer counted.
        long launches = prefs.getLong("launch_count", 0);

        assertNull(launchAndGetRatePrompt());
        assertEquals(launches, prefs.getLong("launch_count", 0));
    }
}
