/*
 * Shows the about layout under a toolbar with an up arrow, and a button in it starts the screen of
 * the maker's other apps.
 */
package prinefen.qallaymwsllman.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import prinefen.qallaymwsllman.R;

/**
 * About the app, with a button to the maker's other apps.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_darbara);
        setSupportActionBar(findViewById(R.id.my_action_bar));
        // The toolbar set on the line above is what getSupportActionBar returns, so it is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.barnamakanytr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AboutActivity.this, BarnamakanyTrm.class));
            }
        });
    }
}
