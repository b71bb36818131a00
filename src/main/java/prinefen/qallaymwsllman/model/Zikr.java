package prinefen.qallaymwsllman.model;

/**
 * One row of the lists: a group (reference and title) or an entry of a group (number, Arabic
 * text, translation and whether it is a favourite).
 */
public class Zikr {

    private final int mReference;
    private String mTitle;
    private String mArabic;
    private String mTranslation;
    private boolean mFav;

    public Zikr(int reference, String title) {
        mReference = reference;
        mTitle = title;
    }

    public Zikr(int reference, String arabic, String translation, boolean fav) {
        mReference = reference;
        mArabic = arabic;
        mTranslation = translation;
        mFav = fav;
    }

    public int getReference() {
        return mReference;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getArabic() {
        return mArabic;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public boolean getFav() {
        return mFav;
    }

    public void setFav(boolean fav) {
        mFav = fav;
    }
}
