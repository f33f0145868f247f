/*
 * Abstract Fragment base that holds a cached root view and empty startFragment hooks for the two
 * fragment base types.
 */
package com.eldalin.buyer.base;

import android.view.View;

import androidx.fragment.app.Fragment;

public abstract class BaseFragmentGroup extends Fragment {
    protected View bufView;
    public static BaseFragmentGroup getInstance(){
        return null;
    }

    public void startFragment(BaseFragment f){};
    public void startFragment(BaseListViewFragment f){};
}
