/*
 * Gate screen that checks for a network when it opens and again on each button press; if the
 * device is connected it starts MainActivity, otherwise it shows a short toast. isOnline reads the
 * active network from ConnectivityManager, and checkConnection acts on that answer.
 */
package com.peldetor.alpacinosoundboard;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class Internet extends AppCompatActivity {

    private Button checkInternetButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet);

        checkInternetButton = findViewById(R.id.checkInternetButton);
        checkInternetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkConnection();
            }
        });

        // Runs once at creation, so a device that is already online goes straight on without a
        // tap.
        checkConnection();

    }

    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null result means there is no active network; counting "connecting" as online lets the
        // app proceed while a link is still coming up.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void checkConnection() {
        if (isOnline()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, "You are not connected to Internet", Toast.LENGTH_SHORT).show();
        }
    }


}
