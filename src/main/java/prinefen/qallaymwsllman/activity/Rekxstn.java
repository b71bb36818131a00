/*
 * Hosts the settings as a PreferenceFragmentCompat built from the rekxstn XML resource, under a
 * toolbar with an up arrow.
 */
package prinefen.qallaymwsllman.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import prinefen.qallaymwsllman.R;

/**
 * The settings screen. It writes the default shared preferences: fonts, text sizes, keep screen
 * on and the exit confirmation.
 */
public class Rekxstn extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rekxstn);
        setSupportActionBar(findViewById(R.id.my_action_bar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.rekxstn_container, new RekxstnFragment())
                    .commit();
        }
    }

    public static class RekxstnFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // rootKey is null for the top screen, so the whole XML hierarchy is shown.
            setPreferencesFromResource(R.xml.rekxstn, rootKey);
        }
    }
}
