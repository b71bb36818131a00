/*
 * Shows a four-page swipeable introduction built with the PaperOnboarding library, then hands off
 * to the main list screen. onCreate inflates the layout and passes the pages from
 * getDataForOnboarding to a PaperOnboardingEngine bound to the root view. It then registers two
 * listeners: a page-change listener with an empty body, and a right-out listener that starts
 * QallayMusllmanSarata and finishes this activity.
 */
package prinefen.qallaymwsllman.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.ramotion.paperonboarding.PaperOnboardingEngine;
import com.ramotion.paperonboarding.PaperOnboardingPage;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnChangeListener;
import com.ramotion.paperonboarding.listeners.PaperOnboardingOnRightOutListener;

import java.util.ArrayList;

import prinefen.qallaymwsllman.R;

public class OnboardingActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.onboarding_main_layout);
        // The layout must be set first, because findViewById on an Activity returns null before
        // setContentView has inflated the root view.
        PaperOnboardingEngine engine = new PaperOnboardingEngine(findViewById(R.id.onboardingRootView), getDataForOnboarding(), getApplicationContext());
        engine.setOnChangeListener(new PaperOnboardingOnChangeListener() {
            @Override
            public void onPageChanged(int oldElementIndex, int newElementIndex) {

            }
        });
        engine.setOnRightOutListener(new PaperOnboardingOnRightOutListener() {
            @Override
            public void onRightOut() {
                // Swiping past the last page opens the main screen
                Intent mainIntent = new Intent(getApplicationContext(), QallayMusllmanSarata.class);
                startActivity(mainIntent);
                // Finishing removes the onboarding from the back stack, so back on the main screen
                // does not return here.
                finish();
            }
        });
    }
    /**
     * Each page gets a title, a description, a background colour parsed from a hex string, and two
     * drawable resources.
     */
    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        // prepare data
        PaperOnboardingPage scr1 = new PaperOnboardingPage("قەڵای موسڵمان",
                "قەڵایەک بۆ موسڵمانان خۆپاراستن لە شەیتان و دوژمنان",
                Color.parseColor("#678FB4"), R.drawable.qallaymwsllman, R.drawable.b_qalla);
        PaperOnboardingPage scr2 = new PaperOnboardingPage("قەڵای موسڵمان",
                "ئەپڵیکەیشنی قەڵای موسڵمان کۆکراوەی زیکر و دوعاکانە بۆ حاڵەت و کاتە جیاوازەکان",
                Color.parseColor("#65B0B4"), R.drawable.w1, R.drawable.b_w1);
        PaperOnboardingPage scr3 = new PaperOnboardingPage("قەڵای موسڵمان",
                "دەتوانی زیکر و دوعاکان بڵاوبکەیتەوە",
                Color.parseColor("#9B90BC"), R.drawable.w2, R.drawable.b_w2);
        PaperOnboardingPage scr4 = new PaperOnboardingPage("قەڵای موسڵمان",
                "لەبەشی ڕێکخستنی بەرنامەکە دەتوانی قەبارەی فۆنت و فۆنت بگۆڕی لەگەڵ چەند ڕێکخستنێکی تر",
                Color.parseColor("#ff7997"), R.drawable.w3, R.drawable.b_w3);


        // List order is display order: scr1 shows first and scr4 last, and one more swipe past
        // scr4 fires the right-out listener.
        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        elements.add(scr1);
        elements.add(scr2);
        elements.add(scr3);
        elements.add(scr4);

        return elements;
    }
}
