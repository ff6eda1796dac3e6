/*
 * Shows the about screen from its layout, whose back button finishes the activity to return to the
 * caller.
 */
package com.selsalor.go_ping_host_checker;

import android.os.Bundle;
import android.view.View;

import app.host.checker.BaseActivity;

public class About extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_about);

        View buttonBack = findViewById(R.id.button_back);
        buttonBack.setOnClickListener(view -> finish());
    }

}
