/*
 * Calls the abstract setToolbarForFragment from onActivityCreated, so each subclass sets its host
 * activity's toolbar once that activity exists.
 */
package com.beltalin.IERL.tower.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    public abstract void setToolbarForFragment();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbarForFragment();
    }
}
