/*
 * Shows a notice dialog built from the act_about_privacy_and_termsofuse layout, with a toolbar
 * title, a close button that hands the tap to a caller-supplied listener, an exit button that ends
 * the process, and two links that open the terms-of-use and privacy screens. onCreateView builds
 * the view and wires every click handler. onStart then sizes the dialog window relative to the
 * screen. The caller must register the listener through setOnItemClickListener before the close
 * button is tapped.
 */
package com.eldalin.buyer.tabfragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.eldalin.buyer.R;
import com.eldalin.buyer.tabfragment.tab51.AboutPrivacyAct;
import com.eldalin.buyer.tabfragment.tab51.AboutTermsofuseAct;

/**
 * @Title: 温馨提示的dialog
 */
public class MyDialogFragment extends DialogFragment {
    /**
     * Root view kept for the fragment's lifetime, so a second onCreateView call reuses the same
     * widgets and the listeners already set on them.
     */
    private View mRootView;
    /**
     * Receives close-button taps; it is set only through setOnItemClickListener and is null until
     * then.
     */
    private onItemClickListener onItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; after that the stored view is reused and nothing is inflated again.
        // A view kept from an earlier showing leaves that dialog first.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.act_about_privacy_and_termsofuse, container, false);
        } else if (mRootView.getParent() != null) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        TextView textView = mRootView.findViewById(R.id.toolbar_mid_title);
        textView.setText("温馨提示");
        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        Button btn_close = mRootView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here: setOnItemClickListener must be called before the close
                // button can be tapped, also on a notice that recreation brought back.
                onItemClickListener.onItemClick(v);
            }
        });
        Button btn_exit = mRootView.findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ends the whole process with status 0, not just this dialog, so no further
                // activity or fragment callbacks run.
                System.exit(0);
            }
        });
        TextView btv_terms=mRootView.findViewById(R.id.btv_terms);
        btv_terms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(getContext(),AboutTermsofuseAct.class);
                startActivity(intent);
            }
        });
        TextView btv_privacy=mRootView.findViewById(R.id.btv_privacy);
        btv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(getContext(),AboutPrivacyAct.class);
                startActivity(intent);
            }
        });
        return mRootView;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    //接口
    public interface onItemClickListener {
        void onItemClick(View view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is shown as an ordinary embedded fragment
        // rather than as a dialog; the window size is then left alone.
        if (dialog != null) {

            DisplayMetrics d = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
            // Width is 90% of the screen and height is 40% plus 120 pixels, each truncated by the
            // int cast; for a 1080 by 1920 display that gives 972 by 888.
            int width = (int) (d.widthPixels * 0.9);
            int height = (int) (d.heightPixels * 0.4 + 120);
            dialog.getWindow().setLayout(width, height);
        }
    }
}
