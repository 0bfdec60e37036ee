package com.albedor.ads.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the subclass's own onCreate body, so before its setContentView and view
        // binding.
        setStatusBar();
    }

    /**
     * Screens that tint the status bar override this; the default leaves it as the theme sets it.
     */
    protected void setStatusBar() {
    }
}
