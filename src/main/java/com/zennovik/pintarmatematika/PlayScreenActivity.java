/*
 * Runs a timed fifteen-question arithmetic quiz for the operator code passed in the intent (1 +, 2
 * x, 3 -, 4 :). onCreate only shows the rules dialog; its OK, or replay from the result dialog,
 * calls resetGame, which starts the chain nextQuestion, generateOptions, startTimer. An answer
 * click scores through handleAnswer, cancels the countdown and posts the next question after a
 * short delay. An expired countdown counts the question as unanswered and moves on by itself. The
 * timer's onTick writes correctPoints and secondsPerQuestion, which handleAnswer and a restart
 * read; after the last question showResultDialog sets finished and saves a higher best score per
 * operator.
 */
package com.zennovik.pintarmatematika;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zennovik.pintarmatematika.a.AdLifecycle;
import com.zennovik.pintarmatematika.a.AdManager;
import com.zennovik.pintarmatematika.b.OkDialog;
import com.zennovik.pintarmatematika.b.OnOkListener;
import com.zennovik.pintarmatematika.b.ResultDialog;
import com.zennovik.pintarmatematika.b.ResultDialogListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class PlayScreenActivity extends BaseActivity implements View.OnClickListener, OnOkListener, ResultDialogListener {

    /**
     * Questions per game; both the answer path and the timeout path stop after this many.
     */
    private static final int QUESTION_PER_QUIZ = 15;
    private static final String BEST_SCORE = "best_score";
    /**
     * Milliseconds between an answer and the next question, during which the answer colours stay
     * visible and the buttons stay disabled.
     */
    private static final int TRANSITION_DELAY = 600;
    private static final int INITIAL_SECONDS = 15;
    /**
     * Best score assumed for an operator with nothing saved yet.
     */
    private static final int INITIAL_BEST_SCORE = 500;
    private static final int WRONG_POINTS = 100;

    private TextView questionView;
    private TextView counterView;
    private TextView timerView;
    private TextView scoreView;

    private Button answerButton1;
    private Button answerButton2;
    private Button answerButton3;
    private Button answerButton4;
    private Button correctButton;
    private int answer;
    private int score;
    private int wrongCount;
    private int unansweredCount;
    private int difficulty = 1;
    private int bestScore;
    /**
     * Points for a correct answer, rewritten on each timer tick from the seconds left: 200, 150 or
     * 100.
     */
    private int correctPoints = 200;
    private OkDialog infoDialog;
    private Handler handler;
    private Random random;
    private CountDownTimer countDown = null;
    private String timeText;
    private int correctCount;
    /**
     * Seconds left in the running countdown, decremented by onTick.
     */
    private int timeLeft;
    private int questionNumber;
    private int minutes;
    private int seconds;

    /**
     * True while no question's countdown should run: before the quiz starts and once its result is
     * shown.
     */
    private boolean finished = true;

    private int operator =1;
    private boolean paused = false;
    private ArrayList<Integer> options;
    /**
     * Length of the next countdown: nextQuestion resets it to 15 and onTick lowers it to the
     * seconds left, so a restart resumes rather than starting over.
     */
    private int secondsPerQuestion = INITIAL_SECONDS;
    private AdManager adManager;

    /**
     * Both bounds are inclusive: nextInt(max - min + 1) yields 0 to max - min, so randomInRange(1,
     * 9) gives 1 through 9; max must not be below min.
     */
    private int randomInRange(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    private void handleAnswer(Button button) {

        button.setTextColor(Color.WHITE);

        // Below Jelly Bean only the deprecated setBackgroundDrawable is available, since
        // setBackground arrived in API 16.
        int apiVersion = Build.VERSION.SDK_INT;

        if (button == correctButton) {
            SoundPlayer.getInstance().playSound(SoundPlayer.SND_CORRECT);
            if (apiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection deprecation
                button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.correct_button_style));
            } else {
                button.setBackground(ContextCompat.getDrawable(this, R.drawable.correct_button_style));
            }
            // Faster answers score more: correctPoints reflects the seconds left when the answer
            // was given.
            score += correctPoints;
            scoreView.setText(score + "/" + bestScore);
            correctCount++;
        } else {
            SoundPlayer.getInstance().playSound(SoundPlayer.SND_WRONG);
            if (apiVersion < Build.VERSION_CODES.JELLY_BEAN) {
                //noinspection  deprecation
                button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.wrong_button_style));
                //noinspection deprecation
                correctButton.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.correct_button_style));
            } else {
                button.setBackground(ContextCompat.getDrawable(PlayScreenActivity.this, R.drawable.wrong_button_style));
                correctButton.setBackground(ContextCompat.getDrawable(PlayScreenActivity.this, R.drawable.correct_button_style));
            }
            // A wrong answer costs 100 and also highlights the correct button; the score can drop
            // below zero, e.g. three misses from 0 give -300.
            score -= WRONG_POINTS;
            scoreView.setText(score + "/" + bestScore);
            wrongCount++;
        }
    }

    private void setAnswerButtonsHidden(boolean hidden) {
        questionView.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        answerButton1.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        answerButton2.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        answerButton3.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        answerButton4.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    private void resetButtonStyle(Button button) {
        button.setTextColor(Color.BLACK);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            button.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.normal_button_style));
        } else {
            button.setBackground(ContextCompat.getDrawable(this, R.drawable.normal_button_style));
        }
    }

    private void setAnswerButtonsEnabled(boolean enabled) {
        answerButton1.setEnabled(enabled);
        answerButton2.setEnabled(enabled);
        answerButton3.setEnabled(enabled);
        answerButton4.setEnabled(enabled);
    }

    private void generateOptions() {

        // The correct answer is always one of the four options.
        options.clear();

        options.add(answer);

        // Distractors depend on the answer's size and never equal it: below 4 they are +1, +2, +3;
        // below 30 they are +1 or +2, -1 or -2, and -3 (answer 12 gives e.g. 14, 11, 9); from 30
        // they are +10, -10, -5. Even the smallest answers in the middle and upper ranges (4 and
        // 30) keep every option positive.
        if (answer < 4) {
            options.add(answer + 1);
            options.add(answer + 2);
            options.add(answer + 3);
        } else if (answer < 30) {
            options.add(answer + randomInRange(1, 2));
            options.add(answer - randomInRange(1, 2));
            options.add(answer - 3);

        } else {
            options.add(answer + 10);
            options.add(answer - 10);
            options.add(answer - 5);
        }

        // After shuffling, the checks below mark as correctButton the one slot equal to answer,
        // comparing values because each Integer is unboxed. Each button's style is also reset from
        // the previous question.
        Collections.shuffle(options);

        answerButton1.setText(String.valueOf(options.get(0)));
        resetButtonStyle(answerButton1);
        if (options.get(0) == answer) {
            correctButton = answerButton1;
        }
        answerButton2.setText(String.valueOf(options.get(1)));
        resetButtonStyle(answerButton2);
        if (options.get(1) == answer) {
            correctButton = answerButton2;
        }
        answerButton3.setText(String.valueOf(options.get(2)));
        resetButtonStyle(answerButton3);
        if (options.get(2) == answer) {
            correctButton = answerButton3;
        }
        answerButton4.setText(String.valueOf(options.get(3)));
        resetButtonStyle(answerButton4);
        if (options.get(3) == answer) {
            correctButton = answerButton4;
        }
    }


    private void showResultDialog() {
        finished = true;
        // Questions and buttons stay hidden until a replay calls resetGame.
        setAnswerButtonsHidden(true);
        SoundPlayer.getInstance().playSound(SoundPlayer.SND_CONGRAT);

        ResultDialog dialog = new ResultDialog(this);
        dialog.setListener(this);
        dialog.setIconResource(R.drawable.piala3);
        dialog.setTitle("Hasil");
        String message = "Skor terbaik: " + bestScore + "\n\n" +
                "Skor Anda: " + score + "\n" +
                "Benar : " + correctCount + "\n" +
                "Salah : " + wrongCount + "\n" +
                "Tidak dijawab : " + unansweredCount + "\n";

        dialog.setMessage(message);
        dialog.show();

        // The key joins the prefix with the operator, e.g. best_score3 for subtraction, so each
        // operation keeps its own best. The message above still shows the previous best; resetGame
        // reloads the saved value.
        if (score > bestScore)
            ScorePrefs.putInt(PlayScreenActivity.this, BEST_SCORE + operator, score);
    }


    private void addBannerAd() {

        AdView mAdView = new AdView(this);
        LinearLayout container = (LinearLayout) findViewById(R.id.bottomAd);
        container.addView(mAdView);
        adManager.loadBanner(mAdView, 2);
    }

    public void nextQuestion() {

        // play sound
        SoundPlayer.getInstance().playSound(SoundPlayer.SND_CLICK);

        // reset seconds per question
        secondsPerQuestion = INITIAL_SECONDS;

        // Operands start in 1 to 9; only addition and subtraction widen them with difficulty, so
        // multiplication and division stay single-digit.
        int operand1 = randomInRange(1, 9);
        int operand2 = randomInRange(1, 9);

        String question = "";

        if (operator == 1 || operator == 3) {
            if (difficulty == 2) {
                operand1 = randomInRange(2, 15);
                operand2 = randomInRange(4, 9);
            } else if (difficulty == 3) {
                operand1 = randomInRange(2, 99);
                operand2 = randomInRange(2, 99);
            }
        }

        if (operator == 1) {
            answer = operand1 + operand2;
            question = operand1 + " + " + operand2;
        } else if (operator == 2) {
            answer = operand1 * operand2;
            question = operand1 + " x " + operand2;
        } else if (operator == 3) {
            // Subtracting the smaller from the larger keeps the answer at zero or above; equal
            // operands give 0, which takes the below-4 option branch.
            int max = Math.max(operand1, operand2);
            int min = Math.min(operand1, operand2);

            answer = max - min;
            question = max + " - " + min;
        } else if (operator == 4) {
            // The dividend is built as a product, so the quotient is exactly operand1 with no
            // remainder, and operand2 is at least 1.
            int product = operand1 * operand2;
            answer = product / operand2;
            question = product + " : " + operand2;
        }

        questionView.setText(question);

        generateOptions();

        questionNumber++;

        counterView.setText(questionNumber + "/" + QUESTION_PER_QUIZ);

        // Difficulty changes after the counter advances, so question 5 still uses level 1, level 2
        // starts at question 6 and level 3 at question 11.
        if (questionNumber == 5)
            difficulty = 2;
        else if (questionNumber == 10)
            difficulty = 3;

        // start countDown
        startTimer();
    }

    public void startTimer() {

        // Only one countdown runs at a time: the previous one is cancelled before a new one
        // replaces it.
        cancelTimer();

        timeLeft = secondsPerQuestion;
        timerView.setText("00:" + timeLeft);
        finished = false;

        // destroy countDown, make new countDown
        countDown = new CountDownTimer(timeLeft * 1000, 1000) {

            @Override
            public void onFinish() {
                timerView.setText("00:00");

                // The miss is counted first; then at the last question the quiz ends, otherwise
                // the next question starts.
                unansweredCount++;
                if (questionNumber == QUESTION_PER_QUIZ) {
                    showResultDialog();
                    cancelTimer();
                } else {
                    nextQuestion();
                }

                setAnswerButtonsEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft--;
                minutes = timeLeft / 60;
                // timeLeft is at most 15 here, so minutes stays 0; single digits are zero-padded,
                // 7 seconds showing as 00:07.
                seconds = timeLeft % 60;

                String m = "" + minutes, s = "" + seconds,
                        minuteText = (m.length() == 1) ? "0" + m : m,
                        secondText = (s.length() == 1) ? "0" + s : s;

                timeText = minuteText + ":" + secondText;

                timerView.setText(timeText);

                // calculate the points for a correct answer
                correctPoints = seconds >= 10 ? 200 : seconds >= 5 ? 150 : 100;
                // With 12 seconds left a correct answer earns 200, with 7 it earns 150, with 3 it
                // earns 100. Storing the remaining seconds lets onRestart resume from here, so a
                // stop at 00:07 restarts as a 7-second countdown.
                secondsPerQuestion = seconds;
            }
        };

        countDown.start();
    }

    void cancelTimer() {
        if (countDown != null)
            countDown.cancel();
    }

    public void resetGame() {
        correctCount = 0;
        wrongCount = 0;
        unansweredCount = 0;
        difficulty = 1;
        questionNumber = 0;
        score = 0;
        secondsPerQuestion = INITIAL_SECONDS;
        // The best score is reloaded, so a record saved by the last game shows in the score line.
        bestScore = ScorePrefs.getInt(this, BEST_SCORE + operator, INITIAL_BEST_SCORE);

        counterView.setText("0/" + QUESTION_PER_QUIZ);
        scoreView.setText("0/" + bestScore);

        setAnswerButtonsHidden(false);

        nextQuestion();
        // nextQuestion already started a countdown; startTimer cancels that one first, so only one
        // runs.
        startTimer();
        setAnswerButtonsEnabled(true);
    }

    @Override
    public void onMenuSelected() {

    }

    @Override
    public void onBackPressed() {

        cancelTimer();
        // The next question waiting after an answer is dropped as well.
        handler.removeCallbacksAndMessages(null);
        // When isLoaded() is true, leaving waits for the ad flow's onResume callback before finishing.
        if (adManager.getInterstitialAd().isLoaded()) {
            adManager.setAdLifecycle(new AdLifecycle() {
                @Override
                public void onResume() {
                    // The qualified super is needed because a bare super inside the anonymous
                    // class would refer to AdLifecycle's supertype, not the activity's.
                    PlayScreenActivity.super.onBackPressed();
                    finish();
                }
            });
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        Button button = null;

        switch (v.getId()) {
            case R.id.btn1:
                button = answerButton1;
                break;
            case R.id.btn2:
                button = answerButton2;
                break;
            case R.id.btn3:
                button = answerButton3;
                break;
            case R.id.btn4:
                button = answerButton4;
                break;
            default:
                break;
        }

        if (button != null)
            handleAnswer(button);
        // All four buttons are disabled right away, so a second tap cannot score the same question
        // again.
        setAnswerButtonsEnabled(false);

        // questionNumber counts the questions already shown, so reaching 15 here means the last
        // question was just answered.
        if (questionNumber < QUESTION_PER_QUIZ) {
            // An answered question's countdown must not also move on to the next question.
            cancelTimer();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextQuestion();
                    setAnswerButtonsEnabled(true);
                }
            }, TRANSITION_DELAY);
        } else {
            difficulty = 1;
            cancelTimer();
            showResultDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_screen);

        adManager = new AdManager(this);
        // The interstitial starts loading at creation; onBackPressed later checks isLoaded on it.
        adManager.loadInterstitial();
        addBannerAd();
        SoundPlayer.init(this);

        // A missing extra falls back to 1, the addition code.
        operator = getIntent().getIntExtra("operator", 1);

        handler = new Handler();
        random = new Random();
        options = new ArrayList<>();

        questionView = (TextView) findViewById(R.id.question);
        counterView = (TextView) findViewById(R.id.counter);
        counterView.setText("1/" + QUESTION_PER_QUIZ);

        timerView = (TextView) findViewById(R.id.timer);

        scoreView = (TextView) findViewById(R.id.score);


        answerButton1 = (Button) findViewById(R.id.btn1);
        answerButton2 = (Button) findViewById(R.id.btn2);
        answerButton3 = (Button) findViewById(R.id.btn3);
        answerButton4 = (Button) findViewById(R.id.btn4);

        answerButton1.setOnClickListener(this);
        answerButton2.setOnClickListener(this);
        answerButton3.setOnClickListener(this);
        answerButton4.setOnClickListener(this);

        // Read here only for the rules message; resetGame reads it again before play.
        bestScore = ScorePrefs.getInt(this, BEST_SCORE + operator, INITIAL_BEST_SCORE);

        // info dialog
        infoDialog = new OkDialog(this);
        infoDialog.setIconResource(R.drawable.ic_info);
        infoDialog.setListener(this);
        infoDialog.setTitle("Cara Bermain");
        String message = "Hitung " + QUESTION_PER_QUIZ + " soal,setiap soal membutuhkan waktu " + INITIAL_SECONDS + " detik untuk dijawab, semakin cepat kamu menjawab, maka skor yang kamu peroleh akan semakin tinggi " +
                "\n\nRaih skor setinggi-tingginya untuk mengalahkan skor terbaik !";
        message += "\n\nSkor terbaik saat ini adalah (" + bestScore + ")";
        infoDialog.setMessage(message);

        // Questions stay hidden and no countdown runs until the rules dialog's OK calls resetGame.
        setAnswerButtonsHidden(true);

        // show info dialog
        infoDialog.show();
    }

    // Suspend timer when the activity is paused
    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Only onRestart resumes the timer, so a pause that does not stop the activity leaves the
        // timer cancelled; it stays off before the quiz starts and after its result.
        if (!finished)
            startTimer();
    }

    @Override
    public void onReplaySelected() {
        // Replay and OK both start a fresh game from zero with the same operator.
        resetGame();
    }

    @Override
    public void onOkClicked() {
        resetGame();
    }
}
