/*
 * The host activity must implement NavigationDrawerCallbacks, because onAttach casts it to that
 * interface. The host must also call setUp to hand over the DrawerLayout and the drawer's
 * container view. Clicks on the nine-row list and the start-up choice both go through selectItem,
 * which closes the drawer only once setUp has run and then reports the position.
 */
package com.zalridor.ui.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import core.gnext.com.gnext.R;

/**
 * The navigation drawer: a list of the app's sections. Choosing one tells the activity and
 * closes the drawer; the first section is chosen at start.
 */
public class NavigationDrawerFragment extends Fragment {

    public interface NavigationDrawerCallbacks {
        void onNavigationDrawerItemSelected(int position);
    }

    private NavigationDrawerCallbacks mCallbacks;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails here with a ClassCastException,
        // before any selection is made.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when state is restored, so recreation does not report position 0 again. If setUp
        // has not run yet, only the callback fires.
        if (savedInstanceState == null) {
            selectItem(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is built in code, with no layout file. Positions 0 to 8 follow title_section0
        // to title_section8 in order, and AppTest relies on this ListView being the fragment's
        // root view.
        ListView drawerListView = new ListView(getActivity());
        drawerListView.setBackgroundColor(Color.WHITE);
        drawerListView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                new String[]{
                        getString(R.string.title_section0),
                        getString(R.string.title_section1),
                        getString(R.string.title_section2),
                        getString(R.string.title_section3),
                        getString(R.string.title_section4),
                        getString(R.string.title_section5),
                        getString(R.string.title_section6),
                        getString(R.string.title_section7),
                        getString(R.string.title_section8),
                }));
        drawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        return drawerListView;
    }

    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // The view is looked up in the activity, so the activity's content must already hold
        // fragmentId when this is called.
        mFragmentContainerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    private void selectItem(int position) {
        // Both fields are set together in setUp, so this guard also keeps closeDrawer from getting
        // a null view.
        if (mDrawerLayout != null) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        mCallbacks.onNavigationDrawerItemSelected(position);
    }
}
