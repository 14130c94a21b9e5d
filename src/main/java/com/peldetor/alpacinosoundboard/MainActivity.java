package com.peldetor.alpacinosoundboard;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.peldetor.alpacinosoundboard.tabs.Tab1;

/**
 * Hosts the sound grid, Tab1, and plays the sound of a tapped button.
 */
public class MainActivity extends AppCompatActivity {

    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    public void TabOneItemClicked(int position) {
        // One sound at a time: the previous tap's player is released first.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(this, Tab1.soundfiles[position]);
        mediaPlayer.start();
    }
}
