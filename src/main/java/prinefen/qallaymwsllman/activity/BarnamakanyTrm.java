package prinefen.qallaymwsllman.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import prinefen.qallaymwsllman.R;

/**
 * Acts as the single click listener for all of its buttons and images; onClick tells them apart
 * only by view id.
 */
public class BarnamakanyTrm extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;
    /**
     * Text buttons, each paired by name with an image in the field list below; both views of a
     * pair lead to the same launcher method.
     */
    private Button bestqurankurdish,prayertimesforkurdistan,Buttonhatwan,Buttonyoungdoctors,Buttongoal,Buttonguide,Buttonhardi,Buttonkeyboardtfm ;
    /**
     * Images that mirror the buttons above; they take clicks but get no typeface, since only the
     * buttons show text.
     */
    private ImageView bestqurankurdishh,prayertimesforkurdistann,Imagehatwan,Imageyoungdoctors,Imagegoal,Imageguide,Imagehardi,Imagekeyboardtfm ;
    /**
     * Font asset path read in onCreate under the key from a string resource, falling back to
     * another string resource when nothing is saved.
     */
    private String prefKurdishFontTypeface;
    SharedPreferences sharedPreferences;
    /**
     * Built in onCreate from the asset path above and applied to every button field.
     */
    private Typeface KurdishTypeface;
    /**
     * A button and image pair wired on its own after the main group; both open the same package.
     */
    private Button Bwtaynawdaran;
    private ImageView Iwtaynawdaran;

    /**
     * Adds no items to the menu and returns true so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {

        return true;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window hardware acceleration became available in API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The flag and the mask are the same constant, so only the hardware-acceleration bit
            // of the window flags changes.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        // Must run before the findViewById calls below, which look the views up in this layout.
        setContentView(R.layout.barnamaytr);

        sharedPreferences =  PreferenceManager.getDefaultSharedPreferences(this);
        // Both the preference key and its default come from string resources, so a path saved from
        // the settings screen overrides the default.
        prefKurdishFontTypeface = sharedPreferences.getString(getBaseContext().getResources().getString(R.string.rekxstn_font_kurdish_typeface), getBaseContext().getString(R.string.rekxstn_font_kurdish_typeface_haramaky));
        if(KurdishTypeface == null){
            // createFromAsset throws when the path names no existing asset, so the stored value
            // must be a valid path inside the app's assets.
            KurdishTypeface = Typeface.createFromAsset(getBaseContext().getAssets(), prefKurdishFontTypeface);
        };


        toolbar = findViewById(R.id.my_action_bar);
        // Installs the toolbar as the action bar; the next two calls configure it through
        // getSupportActionBar.
        setSupportActionBar(toolbar);
        // Shows the up arrow, whose click reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("بەرنامەکانی تر");


        bestqurankurdish = findViewById(R.id.bestqurankurdish);
        Buttonhatwan = findViewById(R.id.Buttonhatwan);
        Buttonyoungdoctors = findViewById(R.id.Buttonyoungdoctors);
        Buttongoal = findViewById(R.id.Buttongoal);
        Buttonguide = findViewById(R.id.Buttonguide);
        Buttonhardi = findViewById(R.id.Buttonhardi);
        prayertimesforkurdistan = findViewById(R.id.prayertimesforkurdistan);

        bestqurankurdishh = findViewById(R.id.bestqurankurdishh);
        Imagehatwan = findViewById(R.id.Imagehatwan);
        Imageyoungdoctors = findViewById(R.id.Imageyoungdoctors);
        Imagegoal = findViewById(R.id.Imagegoal);
        Imageguide = findViewById(R.id.Imageguide);
        Imagehardi = findViewById(R.id.Imagehardi);
        prayertimesforkurdistann = findViewById(R.id.prayertimesforkurdistann);


        // Every view registered here needs a case in onClick; an id with no case falls through the
        // switch and does nothing.
        bestqurankurdish.setOnClickListener(this);
        bestqurankurdishh.setOnClickListener(this);
        prayertimesforkurdistan.setOnClickListener(this);
        prayertimesforkurdistann.setOnClickListener(this);
        Imagehatwan.setOnClickListener(this);
        Imageyoungdoctors.setOnClickListener(this);
        Buttonhatwan.setOnClickListener(this);
        Buttonyoungdoctors.setOnClickListener(this);

        Imagegoal.setOnClickListener(this);
        Imageguide.setOnClickListener(this);
        Imagehardi.setOnClickListener(this);
        Buttongoal.setOnClickListener(this);
        Buttonguide.setOnClickListener(this);
        Buttonhardi.setOnClickListener(this);



        // This pair and the keyboard pair below follow the same steps as the main group: look up,
        // set the listener, set the font.
        Bwtaynawdaran = findViewById(R.id.Bwtaynawdaran);
        Iwtaynawdaran = findViewById(R.id.Iwtaynawdaran);
        Bwtaynawdaran.setOnClickListener(this);
        Iwtaynawdaran.setOnClickListener(this);

        Bwtaynawdaran.setTypeface(KurdishTypeface);


        Buttonkeyboardtfm = findViewById(R.id.Buttonkeyboardtfm);
        Imagekeyboardtfm = findViewById(R.id.Imagekeyboardtfm);
        Imagekeyboardtfm.setOnClickListener(this);
        Buttonkeyboardtfm.setOnClickListener(this);
        Buttonkeyboardtfm.setTypeface(KurdishTypeface);


        // Applies the preference font to the remaining buttons; with the two calls above, every
        // button field gets it.
        bestqurankurdish.setTypeface(KurdishTypeface);
        Buttonhatwan.setTypeface(KurdishTypeface);
        prayertimesforkurdistan.setTypeface(KurdishTypeface);
        Buttonyoungdoctors.setTypeface(KurdishTypeface);
        Buttongoal.setTypeface(KurdishTypeface);
        Buttonguide.setTypeface(KurdishTypeface);
        Buttonhardi.setTypeface(KurdishTypeface);


    }


    public void onClick(View view)
    {
        // Dispatches on view id; each case of a pair calls the same private method, and any other
        // id matches no case.
        switch (view.getId()) {
            case R.id.bestqurankurdishh: {
                this.bestqurankurdish();
                break;
            }
            case R.id.bestqurankurdish: {
                this.bestqurankurdish();
                break;
            }


            case R.id.Imagehatwan: {
                this.hatwanipzishky();
                break;
            }
            case R.id.Buttonhatwan: {
                this.hatwanipzishky();
                break;
            }


            case R.id.Imageyoungdoctors: {
                this.YoungDoctors();
                break;
            }
            case R.id.Buttonyoungdoctors: {
                this.YoungDoctors();
                break;
            }



            case R.id.prayertimesforkurdistann: {
                this.prayertimesforkurdistan();
                break;
            }
            case R.id.prayertimesforkurdistan: {
                this.prayertimesforkurdistan();
                break;
            }


            case R.id.Imagegoal: {
                this.goal();
                break;
            }
            case R.id.Buttongoal: {
                this.goal();
                break;
            }



            case R.id.Imageguide: {
                this.Guidefordoctors();
                break;
            }
            case R.id.Buttonguide: {
                this.Guidefordoctors();
                break;
            }


            case R.id.Imagehardi: {
                this.Hardidict();
                break;
            }
            case R.id.Buttonhardi: {
                this.Hardidict();
                break;
            }


            case R.id.Iwtaynawdaran: {
                this.wtaynawdaran();
                break;
            }
            case R.id.Bwtaynawdaran: {
                this.wtaynawdaran();
                break;
            }

            case R.id.Imagekeyboardtfm: {
                this.keyboardtfm();
                break;
            }
            case R.id.Buttonkeyboardtfm: {
                this.keyboardtfm();
                break;
            }

        }
    }


    private void keyboardtfm() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.tfmkurdishkeyboard");
        if (intent != null) {
            // NEW_TASK starts the other app in its own task instead of on top of this activity's
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            // The fallback reuses the variable; the URI points at the details page for the same
            // package, for example id=examplemaker.tfmkurdishkeyboard.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.tfmkurdishkeyboard"));
            startActivity(intent);
        }
    }



    /**
     * Same launch-or-store steps as keyboardtfm, with its own package string.
     */
    private void wtaynawdaran() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.wtaynawdaran");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.wtaynawdaran"));
            startActivity(intent);
        }
    }





    /**
     * Same launch-or-store steps; the package string is the only difference.
     */
    private void Guidefordoctors() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.guidefordoctors");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.guidefordoctors"));
            startActivity(intent);
        }
    }




    /**
     * Same launch-or-store steps, for the package string below.
     */
    private void Hardidict() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.hardidictionary");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.hardidictionary"));
            startActivity(intent);
        }
    }




    /**
     * Same launch-or-store steps, for the package string below.
     */
    private void goal() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.goal");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.goal"));
            startActivity(intent);
        }
    }


    /**
     * Same launch-or-store steps, for the package string below.
     */
    private void YoungDoctors() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.youngdoctors");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.youngdoctors"));
            startActivity(intent);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow: finishing returns to the previous screen.
        if (item.getItemId() == android.R.id.home)
            finish();
        // The event still goes to the superclass, even after finish for the up arrow.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same launch-or-store steps; the package string differs in spelling from the method name.
     */
    private void hatwanipzishky() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.hatwanipzishkytfm");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.hatwanipzishkytfm"));
            startActivity(intent);
        }
    }




    /**
     * Same launch-or-store steps, used by both the bestqurankurdish button and its image.
     */
    private void bestqurankurdish() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.bestqurankurdish");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.bestqurankurdish"));
            startActivity(intent);
        }
    }



    /**
     * The package string differs from the method name; both the prayer-times button and its image
     * open this package.
     */
    private void prayertimesforkurdistan() {
        PackageManager pm = this.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("examplemaker.katakanibangbokurdistan");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=" + "examplemaker.katakanibangbokurdistan"));
            startActivity(intent);
        }
    }

}
