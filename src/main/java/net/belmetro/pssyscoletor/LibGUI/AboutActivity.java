package net.belmetro.pssyscoletor.LibGUI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.belmetro.pssyscoletor.R;

/**
 * Shows the about screen. It inflates activity_about and installs that layout's toolbar as the
 * action bar, so titles and menu items appear on it.
 */
public class AboutActivity extends AppCompatActivity {

    private Toolbar toolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        toolBar = findViewById(R.id.toolbar);
        setSupportActionBar(toolBar);
    }
}
