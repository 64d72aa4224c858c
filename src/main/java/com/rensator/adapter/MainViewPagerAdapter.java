/*
 * Pages three fragments that are built once in the constructor. Each page's title comes from the
 * HEADINGS array. changeData and openActivity forward calls to those same fragment instances, so
 * they reach the fragments even before the pager has asked for them.
 */
package com.rensator.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.rensator.offlinearabicenglishdictionary.DictionaryFragment;
import com.rensator.offlinearabicenglishdictionary.ThesaurusFragment;
import com.rensator.offlinearabicenglishdictionary.TranslatorFragment;

@SuppressWarnings("ALL")
public class MainViewPagerAdapter extends FragmentPagerAdapter {

    public DictionaryFragment dictionaryFragment;
    public TranslatorFragment translatorFragment;
    public ThesaurusFragment thesaurusFragment;

    public String[] HEADINGS;

    /**
     * All three fragments are created here, so changeData and openActivity always have instances
     * to call.
     */
    public MainViewPagerAdapter(FragmentManager fm, String[] HEADINGS) {
        super(fm);
        this.HEADINGS = HEADINGS;
        dictionaryFragment = new DictionaryFragment();
        translatorFragment = new TranslatorFragment();
        thesaurusFragment = new ThesaurusFragment();
    }

    public void changeData(boolean isUrdu) {
        dictionaryFragment.changeView(isUrdu);
        translatorFragment.changeView(isUrdu);
        thesaurusFragment.setIndexList(isUrdu);
    }

    @Override
    public int getCount() {
        // The page count follows HEADINGS.length, while getItem maps only positions 0, 1 and 2 to
        // fragments and returns null for any other.
        return HEADINGS.length;
    }

    @Override
    public Fragment getItem(int position) {

        // The modulo keeps the index in range, so position 4 with three headings reads index 1;
        // the text is used only in the log line.
        String toastText = HEADINGS[position % HEADINGS.length];
        Log.v("Pager Value",String.valueOf(position) + ", " + toastText);

        if (position == 0)
            return dictionaryFragment;
        if (position == 1)
            return translatorFragment;
        if (position == 2)
            return thesaurusFragment;
        return null;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        //Generate title based on item position
        return HEADINGS[position % HEADINGS.length];
    }

    /**
     * fragPos is not a page index: 0 goes to the dictionary fragment and 1 to the thesaurus
     * fragment, which is page 2. Any other value does nothing.
     */
    public void openActivity(int fragPos, int index){
        switch (fragPos){
            case 0:
                dictionaryFragment.openActivity(index);
                break;
            case 1:
                thesaurusFragment.openActivity(index);
                break;
        }
    }
}
