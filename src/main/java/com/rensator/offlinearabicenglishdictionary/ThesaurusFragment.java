/*
 * Shows a thesaurus screen made of an index list beside a list of matching words, with the urdu
 * flag choosing the index array and the "arabic" or "eng" query. Once the activity is created,
 * initializeView finds the views, loads both index arrays and calls setIndexList, which fills the
 * index list and loads entries for its first item. Each load runs AsyncTaskHandler: onPreExecute
 * shows the current language's loader, doInBackground replaces records from
 * DBManager.getThesaurus, and onPostExecute wraps records in a WordsListAdapter. Taps come back
 * through selectedItem, which reloads for an index item or passes a word position up to the host's
 * OnListItemSelectListener.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rensator.adapter.ThesaurusListAdapter;
import com.rensator.adapter.WordsListAdapter;
import com.rensator.helper.DBManager;
import com.rensator.listener.SelectedItemListener;
import com.rensator.model.Record;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Arrays;

public class ThesaurusFragment extends Fragment implements SelectedItemListener {

    // Container Activity must implement
    public OnListItemSelectListener mOnlistItemSelectListener;

    /**
     * true selects urduIndexArray, the "arabic" query, the avi_hindi loader and the Urdu index
     * list; false selects the English counterparts.
     */
    public boolean urdu = false;
    /**
     * Replaced, not appended to, by each background load; openActivity indexes into it.
     */
    public ArrayList<Record> records = new ArrayList<Record>();
    public ListView urduIndexListView, engIndexListView, thesaurusListView;
    public View rootView;
    public String[] indexArray, urduIndexArray;
    public ThesaurusListAdapter thesaurusListAdapter;
    public WordsListAdapter wordsListAdapter;
    public LinearLayout engLoaderLayout, hindiLoaderLayout;
    public AVLoadingIndicatorView engLoader, hindiLoader;

    public ThesaurusFragment() {
        // Required empty public constructor
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeView();
    }



    private void getIndexList() {
        indexArray = getResources().getStringArray(R.array.index_array);
        urduIndexArray = getResources().getStringArray(R.array.urdu_index_array);
    }

    public void initializeView() {
        // Returns before any view lookup when detached; thesaurusListView then stays null, so the
        // later guards also skip their work.
        if(getActivity() == null) return;

        thesaurusListView = rootView.findViewById(R.id.lv_thesaurus);
        engIndexListView = rootView.findViewById(R.id.lv_index_eng);
        urduIndexListView = rootView.findViewById(R.id.lv_index_urdu);

        engLoader = rootView.findViewById(R.id.avi);
        hindiLoader = rootView.findViewById(R.id.avi_hindi);
        engLoaderLayout = rootView.findViewById(R.id.loader_avi_eng);
        hindiLoaderLayout = rootView.findViewById(R.id.loader_avi_hindi);

        //Get the Index List String Array
        getIndexList();
        setIndexList(urdu);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A non-Activity context leaves the listener null.
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            try {
                mOnlistItemSelectListener = (OnListItemSelectListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString() + " must implement OnHeadlineSelectedListener");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps fields such as urdu and records across configuration
        // changes, while onCreateView inflates a new rootView and initializeView finds its views
        // again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_thesaurus, container,false);

        return rootView;

    }

    public void openActivity(int pos) {

        // Guarded so a call before initializeView or after detach does nothing; pos must be a
        // valid index into records.
        if(getActivity() == null || thesaurusListView == null) return;

        Intent i=new Intent(getActivity(), WordDetailActivity.class);
        i.putExtra("URDU", urdu);
        i.putExtra("WORD", records.get(pos));
        getActivity().startActivity(i);

    }

    @Override
    public void selectedItem(boolean isIndex, int idx, Record rec) {
        if(getActivity() == null || thesaurusListView == null) return;

        if(isIndex){
            thesaurusListAdapter.notifyDataSetChanged();
            // idx indexes the array that matches the current language, for example idx 2 with urdu
            // false loads indexArray[2].
            startAsyncTask((urdu) ? urduIndexArray[idx] : indexArray[idx] );
        }else {
            // Word taps are passed up as level 1 with the row position.
            mOnlistItemSelectListener.onSelect(1, idx);
        }
    }

    public void setIndexList(boolean urdu){

        // urdu is updated only after the guard, so a call made before the views exist leaves the
        // language unchanged.
        if(getActivity() == null || thesaurusListView == null) return;

        this.urdu = urdu;
        if (urdu) {
            urduIndexListView.setVisibility(View.VISIBLE);
            engIndexListView.setVisibility(View.GONE);

            thesaurusListAdapter = new ThesaurusListAdapter(getActivity(), Arrays.asList(urduIndexArray), this);
            urduIndexListView.setAdapter(thesaurusListAdapter);
            // Starts with the first index entry; an empty index array would throw here.
            startAsyncTask(urduIndexArray[0]);
        } else {
            urduIndexListView.setVisibility(View.GONE);
            engIndexListView.setVisibility(View.VISIBLE);

            thesaurusListAdapter = new ThesaurusListAdapter(getActivity(), Arrays.asList(indexArray), this);
            engIndexListView.setAdapter(thesaurusListAdapter);
            startAsyncTask(indexArray[0]);
        }
    }

    public void startAsyncTask(String str) {
        new AsyncTaskHandler().execute(str);
    }

    //AsyncTaskHandler to get the data from sqlite
    @SuppressLint("StaticFieldLeak")
    private class AsyncTaskHandler extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... strings) {
            try {
                if(getActivity() != null || thesaurusListView != null) {
                    // urdu is read on the background thread, so the query uses whichever language
                    // is set when the task runs.
                    if (urdu)
                        records = DBManager.getInstance().getThesaurus(DBManager.FLD_WORD_ARABIC, strings[0]);
                    else records = DBManager.getInstance().getThesaurus(DBManager.FLD_WORD_ENG, strings[0]);
                }
            } catch (Exception e) {
                // Errors are only printed; records then keeps its previous list and onPostExecute
                // still shows it.
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String str) {

            if(getActivity() == null || thesaurusListView == null) return;

            // A new adapter is built each time from the current records and language rather than
            // updating the old one.
            wordsListAdapter = (urdu) ? new WordsListAdapter(getActivity(), true, records, ThesaurusFragment.this): new WordsListAdapter(getActivity(), false, records, ThesaurusFragment.this);
            thesaurusListView.setAdapter(wordsListAdapter);

            if(urdu)
                hindiLoader.smoothToHide();
            else engLoader.smoothToHide();

            // Both loader layouts are hidden, whichever one onPreExecute showed.
            hindiLoaderLayout.setVisibility(View.GONE);
            engLoaderLayout.setVisibility(View.GONE);

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if(urdu){
                hindiLoader.smoothToShow();
                hindiLoaderLayout.setVisibility(View.VISIBLE);
            }else {
                engLoader.smoothToShow();
                engLoaderLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    // Calling Activity must implement this interface
    public interface OnListItemSelectListener {
        /**
         * Level tells the host which kind of item was picked; this fragment always sends 1.
         */
        void onSelect(int level, int position);
    }
}
