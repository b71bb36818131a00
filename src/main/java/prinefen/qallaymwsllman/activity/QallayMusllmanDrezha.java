/*
 * Shows the entries of one group chosen on the previous screen in a ListView, loaded by
 * QallayMusllmanDrezhaLoader. onCreate reads the Kurdish font from preferences, sets up the
 * toolbar, takes the group id and title from the intent extras and then starts loader 0, which is
 * built with that id. The first delivered list creates the adapter. Later deliveries and a reset
 * swap the data inside that same adapter.
 */
package prinefen.qallaymwsllman.activity;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.util.List;

import prinefen.autotext.AutofitTextView;
import prinefen.qallaymwsllman.R;
import prinefen.qallaymwsllman.adapter.QallayMusllmanAdapter;
import prinefen.qallaymwsllman.loader.QallayMusllmanDrezhaLoader;
import prinefen.qallaymwsllman.model.Zikr;

/**
 * Displays the detail of the item selected from the du3a list
 */
public class QallayMusllmanDrezha extends AppCompatActivity implements LoaderManager.LoaderCallbacks<List<Zikr>>{

 private ListView listView;
 /**
  * Created on the first onLoadFinished and kept for the activity's life; later lists reach it
  * through setData.
  */
 private QallayMusllmanAdapter adapter;
 private Toolbar  toolbar;
 private TextView my_toolbar_duaGroup_number;
 private AutofitTextView my_autofit_toolbar_title;
 private String duaTitleFromDuaListActivity;
 private int duaIdFromDuaListActivity;
    private String prefKurdishFontTypeface;
    /**
     * Loaded in onCreate from the font preference, so a font changed in the settings shows the
     * next time this screen opens.
     */
    private Typeface KurdishTypeface;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_du3a_detail);
     SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
     prefKurdishFontTypeface = sharedPreferences.getString(getBaseContext().getResources().getString(R.string.rekxstn_font_kurdish_typeface), getBaseContext().getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
     if (KurdishTypeface == null) {
      KurdishTypeface = Typeface.createFromAsset(getBaseContext().getAssets(), prefKurdishFontTypeface);
     }
    toolbar      = findViewById(R.id.my_detail_action_bar);
  my_toolbar_duaGroup_number = findViewById(R.id.du3anumberindetails);
  my_autofit_toolbar_title = findViewById(R.id.du3atitleindetails);

  View shadow_toolbar = findViewById(R.id.view_toolbar_shadow);
  setSupportActionBar(toolbar);
  getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  listView       = findViewById(R.id.duaDetailListView);
  // Here I recover the values passed by the previous activity. Also, I write the title
  // to the dua group number and name
  Bundle values = getIntent().getExtras();
  // Precondition: the launching intent carries extras, or getExtras returns null; a missing
  // du3a_id reads as 0 and that id goes to the loader.
  duaIdFromDuaListActivity     =values.getInt("du3a_id");
  duaTitleFromDuaListActivity  =values.getString("du3a_title");
  my_toolbar_duaGroup_number.setText(Integer.toString(duaIdFromDuaListActivity));
  my_autofit_toolbar_title.setText(duaTitleFromDuaListActivity);
     my_autofit_toolbar_title.setTypeface(KurdishTypeface);
  // Blanks the action bar title; the custom toolbar views carry the number and the name.
  setTitle("");

  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
   shadow_toolbar.setVisibility(View.GONE);
  }
  // Runs last so the id field is already set when onCreateLoader builds the loader; an existing
  // loader 0 is reused and its last list is delivered again.
  getSupportLoaderManager().initLoader(0, null,this);
 }

 @Override
 public Loader<List<Zikr>> onCreateLoader(int i, Bundle bundle) {
  return new QallayMusllmanDrezhaLoader(this, duaIdFromDuaListActivity);
 }

 @Override
 public void onLoadFinished(Loader<List<Zikr>> loader, List<Zikr> duaPartList) {

  if (adapter==null)  {
   adapter = new QallayMusllmanAdapter(this, duaPartList,duaTitleFromDuaListActivity);
   listView.setAdapter(adapter);
  } else {
   // Hands the new list to the existing adapter, so the ListView stays attached to the same
   // adapter.
   adapter.setData(duaPartList);
  }
 }

 @Override
 public void onLoaderReset(Loader<List<Zikr>> loader) {
  if (adapter != null) {
   // Passes null so the adapter drops the list from the loader being reset; this is skipped when
   // no list was ever delivered.
   adapter.setData(null);
  }
 }
}
