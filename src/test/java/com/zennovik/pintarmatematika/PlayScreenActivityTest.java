/*
 * Robolectric tests of the quiz screen. Each test opens PlayScreenActivity with an operator extra
 * and presses play on the how-to-play dialog. It then reads the question, counter, score and timer
 * texts, and drives the main looper's clock to follow countdowns, the pause after an answer, the
 * result dialog, saved best scores and leaving by back. The helpers parse the question text as "a
 * op b" to compute the right answer, so choice can pick a right or wrong button without knowing
 * how questions are made. Time moves only through idle. The tests rely on 15000 ms per question
 * and a 600 ms pause after each answer.
 */
package com.zennovik.pintarmatematika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayScreenActivityTest {

    private static final int[] CHOICES = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4};

    /**
     * ScorePrefs reads and writes best scores through this context; the quiz test finds the
     * activity's saved score here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static ActivityController<PlayScreenActivity> open(int operator) {
        // setup runs create, start and resume, so the how-to-play dialog is already showing when
        // it returns.
        return Robolectric.buildActivity(PlayScreenActivity.class, new Intent().putExtra("operator", operator)).setup();
    }

    /** Opens the play screen and presses play on its how-to-play dialog. */
    private static PlayScreenActivity startQuiz(int operator) {
        PlayScreenActivity activity = open(operator).get();
        // The latest shown dialog is taken to be the how-to-play dialog just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.playBtn).performClick();
        return activity;
    }

    private static void idle(long millis) {
        // Runs tasks and timers due within the given time on the paused main looper; countdown
        // ticks and delayed steps happen only here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int[] operands(Activity activity) {
        // Splits on single spaces: parts 0 and 2 are the operands and part 1 is the operator sign.
        String[] parts = text(activity, R.id.question).split(" ");
        return new int[] {Integer.parseInt(parts[0]), Integer.parseInt(parts[2])};
    }

    private static int answer(Activity activity) {
        int[] operands = operands(activity);
        // Signs +, - and x are matched; any other sign counts as division, so operands 12 and 4
        // give 3, and integer division drops any remainder.
        switch (text(activity, R.id.question).split(" ")[1]) {
            case "+": return operands[0] + operands[1];
            case "-": return operands[0] - operands[1];
            case "x": return operands[0] * operands[1];
            default: return operands[0] / operands[1];
        }
    }

    private static Set<String> choices(Activity activity) {
        // A set, so four distinct texts give size 4 and any repeated choice lowers it.
        Set<String> choices = new HashSet<>();
        for (int id : CHOICES) choices.add(((Button) activity.findViewById(id)).getText().toString());
        return choices;
    }

    private static Button choice(Activity activity, boolean right) {
        String answer = String.valueOf(answer(activity));
        for (int id : CHOICES) {
            Button button = activity.findViewById(id);
            // With right true this returns the button showing the answer. With false it returns
            // the first button in CHOICES order whose text differs.
            if (answer.equals(button.getText().toString()) == right) return button;
        }
        // Reached only if no button matches, for example when the answer is not among the choices.
        throw new AssertionError("no such choice");
    }

    private static int background(Button button) {
        // The resource id the background drawable was created from, which tells the correct and
        // wrong styles apart.
        return shadowOf(button.getBackground()).getCreatedFromResId();
    }

    private static String dialogMessage() {
        // Reads the message view of whichever dialog showed last, either how-to-play or result.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void howToPlayShowsOperatorsBestScoreAndStartsQuiz() {
        // A best score saved for operator 4 appears in brackets in its how-to-play text.
        ScorePrefs.putInt(context, "best_score4", 900);
        open(4);
        assertTrue(dialogMessage().contains("(900)"));

        // With nothing saved for operator 2, the dialog and the score's denominator both show 500.
        ActivityController<PlayScreenActivity> controller = open(2);
        Dialog howToPlay = ShadowDialog.getLatestDialog();
        assertTrue(dialogMessage().contains("(500)"));
        // The question stays invisible until play is pressed.
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.question).getVisibility());

        howToPlay.findViewById(R.id.playBtn).performClick();
        assertFalse(howToPlay.isShowing());
        assertTrue(controller.get().findViewById(R.id.question).isShown());
        assertEquals("1/15", text(controller.get(), R.id.counter));
        assertEquals("0/500", text(controller.get(), R.id.score));
    }

    @Test
    public void quizOfFifteenRisingQuestionsEndsInSavedResult() {
        PlayScreenActivity quiz = startQuiz(1);
        boolean hardQuestionSeen = false;

        for (int question = 1; question <= 15; question++) {
            assertEquals(question + "/15", text(quiz, R.id.counter));
            int[] operands = operands(quiz);
            // Difficulty rises in three bands of five. First, both operands are at most 9. Next,
            // the first operand is 2 to 15 and the second 4 to 9. In the last band, at least one
            // question has an operand over 15.
            if (question <= 5) {
                assertTrue(operands[0] <= 9 && operands[1] <= 9);
            } else if (question <= 10) {
                assertTrue(operands[0] >= 2 && operands[0] <= 15 && operands[1] >= 4 && operands[1] <= 9);
            } else {
                hardQuestionSeen |= operands[0] > 15 || operands[1] > 15;
            }
            assertEquals(4, choices(quiz).size());

            Button right = choice(quiz, true);
            right.performClick();
            // An instant answer earns 200, so after n instant right answers the score reads 200n,
            // reaching 3000 after 15.
            assertEquals(200 * question + "/500", text(quiz, R.id.score));
            assertEquals(R.drawable.correct_button_style, background(right));
            assertEquals(Color.WHITE, right.getCurrentTextColor());
            // After an answer the counter holds for 600 ms: unchanged at 599 ms, next question at
            // 600. No idle follows the 15th answer, so the result dialog must already be showing.
            if (question < 15) {
                idle(599);
                assertEquals(question + "/15", text(quiz, R.id.counter));
                idle(1);
            }
        }
        assertTrue(hardQuestionSeen);

        String result = dialogMessage();
        // The result lists the previous best of 500, the new score of 3000, and counts of 15
        // right, 0 wrong and 0 unanswered.
        assertTrue(result, result.contains("Skor terbaik: 500\n\nSkor Anda: 3000\nBenar : 15\nSalah : 0\nTidak dijawab : 0"));
        // Only operator 1's best is saved; operator 2 still has no entry.
        assertEquals(3000, ScorePrefs.getInt(context, "best_score1", 0));
        assertEquals(-1, ScorePrefs.getInt(context, "best_score2", -1));

        // Replay restarts at question 1, and the denominator now shows the new best of 3000.
        ShadowDialog.getLatestDialog().findViewById(R.id.replayBtn).performClick();
        assertEquals("1/15", text(quiz, R.id.counter));
        assertEquals("0/3000", text(quiz, R.id.score));
        assertTrue(quiz.findViewById(R.id.question).isShown());
    }

    @Test
    public void scoreFollowsTimeLeftAndWrongAnswerCostsHundred() {
        PlayScreenActivity quiz = startQuiz(2);
        // The first, instant answer gives 200. Each idle(600) below ends the pause, so the
        // following idle is time spent on the question: 5 s on it adds 150 (350), and 10 s adds
        // 100 (450).
        choice(quiz, true).performClick();
        // The next question's countdown starts once the 600 ms have passed.
        idle(600);
        idle(5000);
        choice(quiz, true).performClick();
        assertEquals("350/500", text(quiz, R.id.score));
        idle(600);
        idle(10000);
        choice(quiz, true).performClick();
        assertEquals("450/500", text(quiz, R.id.score));
        idle(600);

        // Both buttons are taken before the click, while their texts still match this question.
        Button right = choice(quiz, true);
        Button wrong = choice(quiz, false);
        // A wrong answer takes 100 off (450 to 350), marks the clicked button wrong, and shows the
        // right button in the correct style.
        wrong.performClick();
        assertEquals("350/500", text(quiz, R.id.score));
        assertEquals(R.drawable.wrong_button_style, background(wrong));
        assertEquals(R.drawable.correct_button_style, background(right));

        // An answer in the last second ends that question's countdown, so none is skipped.
        idle(600);
        // With 14.5 s gone a right answer still adds 100 (350 to 450). After the pause the counter
        // reads 6/15 after five answers, not 7/15.
        idle(14500);
        choice(quiz, true).performClick();
        assertEquals("450/500", text(quiz, R.id.score));
        idle(600);
        assertEquals("6/15", text(quiz, R.id.counter));
    }

    @Test
    public void choicesForSmallAnswersCountUpFromTheAnswer() {
        // Operator 3 is subtraction by the menu's mapping, which can give answers below 4.
        PlayScreenActivity quiz = startQuiz(3);
        boolean smallAnswerSeen = false;
        for (int question = 1; question <= 15 && !smallAnswerSeen; question++) {
            int answer = answer(quiz);
            if (answer < 4) {
                smallAnswerSeen = true;
                Set<String> choices = choices(quiz);
                // For an answer below 4, say 2, the choices must be 2, 3, 4 and 5.
                for (int offset = 0; offset < 4; offset++) assertTrue(choices.contains(String.valueOf(answer + offset)));
            }
            // No answer is clicked; 15 s of idle lets the countdown move to the next question, at
            // most 15 times.
            idle(15000);
        }
        assertTrue(smallAnswerSeen);
    }

    @Test
    public void countdownMovesOnAndCountsEveryMiss() {
        PlayScreenActivity quiz = startQuiz(1);
        // At 14999 ms the first question remains; at 15000 ms it times out, and question 2 follows
        // with no 600 ms pause.
        idle(14999);
        assertEquals("1/15", text(quiz, R.id.counter));
        idle(1);
        assertEquals("2/15", text(quiz, R.id.counter));
        // Each remaining question times out after 15 s, and the 15th timeout brings the result.
        for (int question = 2; question <= 15; question++) idle(15000);

        // All 15 count as unanswered, and a score of 0 saves no best for operator 1.
        assertTrue(dialogMessage().contains("Benar : 0\nSalah : 0\nTidak dijawab : 15"));
        assertEquals(-1, ScorePrefs.getInt(context, "best_score1", -1));

        ShadowDialog.getLatestDialog().findViewById(R.id.menuBtn).performClick();
        Intent menu = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
        // The menu intent carries exactly CLEAR_TOP and SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, menu.getFlags());
    }

    @Test
    public void pauseStopsTimerAndRestartGoesOnFromSecondsLeft() {
        ActivityController<PlayScreenActivity> controller = open(1);
        // No countdown runs before the quiz starts.
        controller.pause().stop().restart().resume();
        idle(5000);
        assertEquals("", text(controller.get(), R.id.timer));

        ShadowDialog.getLatestDialog().findViewById(R.id.playBtn).performClick();
        idle(5000);
        // Five seconds into the first question the timer reads 00:09.
        assertEquals("00:09", text(controller.get(), R.id.timer));

        controller.pause().stop();
        // While the activity is stopped, 30 s pass without the question timing out.
        idle(30000);
        assertEquals("1/15", text(controller.get(), R.id.counter));

        controller.restart().resume();
        // After restart the countdown resumes from the seconds left, so the question changes after
        // 9000 ms rather than a full 15000.
        idle(8999);
        assertEquals("1/15", text(controller.get(), R.id.counter));
        idle(1);
        assertEquals("2/15", text(controller.get(), R.id.counter));

        // Nor after the result has come.
        for (int question = 2; question <= 15; question++) idle(15000);
        // After the result, a pause-resume cycle must show no new dialog and leave the result
        // message in place.
        int dialogs = ShadowDialog.getShownDialogs().size();
        controller.pause().stop().restart().resume();
        idle(15000);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(dialogMessage().contains("Tidak dijawab : 15"));
    }

    @Test
    public void backShowsLoadedInterstitialAndLeavesWhenItCloses() {
        PlayScreenActivity quiz = startQuiz(1);
        // Back shows the loaded interstitial and does not finish yet.
        quiz.onBackPressed();
        assertFalse(quiz.isFinishing());

        // idle(0) runs the ad's already-posted close, and the activity then finishes. The
        // countdown has also stopped, since 15 s more leave the counter at 1/15.
        idle(0);
        assertTrue(quiz.isFinishing());
        idle(15000);
        assertEquals("1/15", text(quiz, R.id.counter));
    }

    @Test
    public void backWithoutLoadedInterstitialLeavesAtOnce() {
        // Built with no intent extras and only created, so back finds no loaded interstitial.
        PlayScreenActivity quiz = Robolectric.buildActivity(PlayScreenActivity.class).create().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.playBtn).performClick();
        // Back during the pause after an answer drops the next question too.
        choice(quiz, true).performClick();
        // Back during the 600 ms pause finishes at once, and the pending next question never
        // arrives: 15 s later the counter still reads 1/15.
        quiz.onBackPressed();
        assertTrue(quiz.isFinishing());
        idle(15000);
        assertEquals("1/15", text(quiz, R.id.counter));
    }
}
