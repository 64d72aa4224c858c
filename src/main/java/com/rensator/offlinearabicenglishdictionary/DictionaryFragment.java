/*
 * Dictionary list with two search boxes, English and Urdu, of which only one shows at a time; both
 * filter a WordsListAdapter built over Constants.wordsArr. onCreateView inflates rootView, and
 * onActivityCreated finds views in it, wires listeners and calls changeView to pick the box and
 * build the adapter. selectedItem stores the tapped record and notifies the host, and openActivity
 * sends that record to WordDetailActivity. The host must be a MainTabActivity and implement
 * OnListItemSelectListener.
 */
package com.rensator.offlinearabicenglishdictionary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.rensator.adapter.WordsListAdapter;
import com.rensator.helper.Utility;
import com.rensator.listener.SelectedItemListener;
import com.rensator.model.Record;

public class DictionaryFragment extends Fragment implements SelectedItemListener {

    public EditText etEngSearch, etUrduSearch;
    public WordsListAdapter wordsAdapter;
    public View rootView;
    public RelativeLayout engSearchLayout, urduSearchLayout;
    public ListView recordsList;
    public ImageButton engCrossButton, urduCrossButton;
    /**
     * True shows the Urdu box and false the English one. The value is also passed to the adapter
     * and to WordDetailActivity.
     */
    public boolean isUrdu = false;
    /**
     * Set by selectedItem and read by openActivity. It is null until a row has been selected.
     */
    public Record selectedRecord;
    public OnListItemSelectListener mOnlistItemSelectListener;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on rootView from onCreateView, which the fragment lifecycle runs before this
        // method.
        recordsList = rootView.findViewById(R.id.lv_records);
        etEngSearch = rootView.findViewById(R.id.et_eng_search);
        etUrduSearch = rootView.findViewById(R.id.et_urdu_search);
        engCrossButton = rootView.findViewById(R.id.img_eng_cross);
        urduCrossButton = rootView.findViewById(R.id.img_urdu_cross);
        engSearchLayout = rootView.findViewById(R.id.layout_eng_search);
        urduSearchLayout = rootView.findViewById(R.id.layout_urdu_search);
        ((MainTabActivity) getActivity()).initializeInAppKeyboard(etUrduSearch);
        urduCrossButton.setOnClickListener(view ->
        {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            etUrduSearch.setText("");
        });
        engCrossButton.setOnClickListener(view ->
        {
            Utility.getInstance().hideSoftKeyboard(getActivity(),etEngSearch);
            etEngSearch.setText("");

        });
        // Both watchers filter the same adapter with the box's full current text on every change.
        // Clearing a box passes an empty string.
        etUrduSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (wordsAdapter != null) {
                    wordsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etEngSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (wordsAdapter != null) {
                    wordsAdapter.getFilter().filter(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Applies the current mode and creates the first adapter. Until then wordsAdapter is null
        // and the watchers skip filtering.
        changeView(isUrdu);
        recordsList.setTextFilterEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides both the in-app and the system keyboards so neither stays up after the fragment is
        // paused.
        if (getActivity() != null) {
            ((MainTabActivity) getActivity()).hideInAppKeyboard();
            Utility.getInstance().hideSoftKeyboard(getActivity(),etEngSearch);
        }
    }

    private void initializeView() {
        if (getActivity() == null || recordsList == null) {
            return;
        }
        wordsAdapter = new WordsListAdapter(getActivity(), isUrdu, Constants.wordsArr, this);
        recordsList.setAdapter(wordsAdapter);

    }

    public void changeView(boolean isurdu) {
        // Calls made before onActivityCreated has bound the views return here without recording
        // the new mode.
        if (getActivity() == null || recordsList == null) {
            return;
        }
        isUrdu = isurdu;
        // Clearing both boxes fires their watchers against the old adapter before initializeView
        // replaces it.
        etUrduSearch.setText("");
        etEngSearch.setText("");
        ((MainTabActivity) getActivity()).hideInAppKeyboard();
        Utility.getInstance().hideSoftKeyboard(getActivity(),etEngSearch);
        if (isUrdu) {
            etUrduSearch.requestFocus();
            engSearchLayout.setVisibility(View.GONE);
            urduSearchLayout.setVisibility(View.VISIBLE);
        } else {
            urduSearchLayout.setVisibility(View.GONE);
            engSearchLayout.setVisibility(View.VISIBLE);
        }
        initializeView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                mOnlistItemSelectListener = (OnListItemSelectListener) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity.toString()
                        + " must implement OnHeadlineSelectedListener");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dictionary, container, false);
        return rootView;
    }

    /**
     * Sends the record saved by the last selectedItem call, not one looked up from pos, together
     * with the current mode. If nothing was selected, the WORD extra is null.
     */
    public void openActivity(int pos) {
        if (getActivity() == null || recordsList == null) {
            return;
        }
        Intent i = new Intent(getActivity(), WordDetailActivity.class);
        i.putExtra("URDU", isUrdu);
        i.putExtra("WORD", selectedRecord);
        getActivity().startActivity(i);
    }

    @Override
    public void selectedItem(boolean isDialog, int pos, Record selectedRecord) {
        if (getActivity() == null || recordsList == null) {
            return;
        }
        this.selectedRecord = selectedRecord;
        // The host is notified with a fixed id of 0 and the row position.
        mOnlistItemSelectListener.onSelect(0, pos);
    }

    /**
     * onAttach casts the host activity to this interface and throws ClassCastException if it does
     * not implement it.
     */
    public interface OnListItemSelectListener {
        void onSelect(int id, int pos);
    }

}
