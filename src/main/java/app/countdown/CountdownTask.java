package app.countdown;

import android.os.AsyncTask;

import com.dallavex.frame.mylibrary.view.MyButton;

/**
 * Counts a button down once per step (the execute argument, in ms): the button is disabled and
 * shows the string resource with the seconds left, then gets its text back and is enabled.
 */
public class CountdownTask extends AsyncTask<Integer, Integer, Void> {

    private final MyButton button;
    private final int seconds;
    private final int textResId;
    private final CharSequence originalText;

    public CountdownTask(MyButton button, int seconds, int textResId) {
        this.button = button;
        this.seconds = seconds;
        this.textResId = textResId;
        this.originalText = button.getText();
    }

    @Override
    protected void onPreExecute() {
        button.setEnabled(false);
        showSeconds(seconds);
    }

    @Override
    protected Void doInBackground(Integer... stepMillis) {
        for (int left = seconds - 1; left >= 0 && !isCancelled(); left--) {
            try {
                Thread.sleep(stepMillis[0]);
            } catch (InterruptedException e) {
                return null;
            }
            if (left > 0) {
                publishProgress(left);
            }
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... left) {
        showSeconds(left[0]);
    }

    @Override
    protected void onPostExecute(Void result) {
        button.setText(originalText);
        button.setEnabled(true);
    }

    private void showSeconds(int left) {
        button.setText(button.getContext().getString(textResId) + "(" + left + "s)");
    }
}
