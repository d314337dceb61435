/*
 * Runs one command line as a child process on a background thread and collects everything it
 * prints. The exit code then becomes a success or failure call on the listener. onStart runs on
 * the main thread before the process starts. onSuccess or onFailure, and then onFinish, run on the
 * main thread once it ends or is cancelled.
 */
package com.zentenex.voicechanger;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * One run of the ffmpeg program in a process; tells the handler of its start, of success or
 * failure by the exit code, and of its finish.
 */
public class FfmpegAsyncTask extends AsyncTask<Void, Void, Integer> implements FfmpegTask {
    public final String[] command;
    public final FfmpegRunner.Listener handler;
    public volatile Process process;
    public final StringBuilder output = new StringBuilder();

    public FfmpegAsyncTask(String[] command, FfmpegRunner.Listener handler) {
        this.command = command;
        this.handler = handler;
    }

    @Override
    protected void onPreExecute() {
        handler.onStart();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            // Sending stderr into stdout lets the single reader below see ffmpeg's diagnostics
            // too, and keeps a second, unread pipe from filling up and stalling the process.
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                // The loop ends only when the process closes its output, so waitFor below is
                // reached at or near the process's exit.
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                }
            }
            return process.waitFor();
        } catch (IOException | InterruptedException e) {
            output.append(e);
            // -1 is not 0, so a failure to start or to wait is reported through onFailure, with
            // the exception text added to the output.
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Integer exitCode) {
        if (exitCode == 0) {
            handler.onSuccess(output.toString());
        } else {
            handler.onFailure(output.toString());
        }
        handler.onFinish();
    }

    @Override
    protected void onCancelled(Integer exitCode) {
        // A cancelled run reaches here instead of onPostExecute; the listener gets the word
        // cancelled rather than the output gathered so far.
        handler.onFailure("cancelled");
        handler.onFinish();
    }
}
