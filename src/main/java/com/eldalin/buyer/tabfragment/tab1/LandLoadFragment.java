/*
 * Fragment with three entry points: publish a listing, manage listings, and a value assessment.
 * Each opens its screen only when isLogin() returns true. ButterKnife binds the three layouts and
 * their click handler in initView and unbinds them in onDestroyView.
 */
package com.eldalin.buyer.tabfragment.tab1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.eldalin.buyer.R;
import com.eldalin.buyer.base.BaseFragment1;

public class LandLoadFragment extends BaseFragment1 {
    
    
    LinearLayout llFabufangyuan;
    LinearLayout llGuanlifnagyuan;
    LinearLayout llWoyaogujia;
  
    public static LandLoadFragment newInstance() {
        Bundle args = new Bundle();

        LandLoadFragment fragment = new LandLoadFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Binding needs the view passed in, since the three bound ids are looked up inside it.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so they are null whenever the fragment has no view.
        ButterKnife.unbind(this);
    }

    

    @Override
    public int getResId() {
        // The base class receives this as the fragment's layout, and it must contain the three ids
        // the binder requires.
        return R.layout.landload_fragment;
    }
    
    /**
     * The binder calls this for each of the three ids; any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_fabufangyuan:
                if (isLogin()){
                    startActivity(new Intent(getContext(), PublishHouse2Activity.class));
                }
                break;
            case R.id.ll_guanlifnagyuan:
                if (isLogin()){
                    startActivity(new Intent(getContext(), ManageHouse2Activity.class));
                }
                break;
            case R.id.ll_woyaogujia:
                if (isLogin()){
                    MyValueAssesmentActivity.goToMyValueAssesmentActivity(getContext());
                }
                break;
        }
    }
}
