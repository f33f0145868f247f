// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview), which no registry serves:
// a dialog with a cancel / title / submit bar over a list of the options. Tapping an option picks
// it; submit picks the first option, where the library's wheel starts. The choice goes to
// onOptionsSelect(index, 0, 0, view): the app uses one level only.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String submitText = "OK";
        private String cancelText = "Cancel";
        private String titleText = "";
        private int buttonSize = 17;
        private int titleSize = 18;
        private int titleColor = 0xff000000;
        private int submitColor = 0xff057dff;
        private int cancelColor = 0xff057dff;
        private int textColorCenter = 0xff2a2a2a;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        /** Text size (sp) of the submit and cancel buttons. */
        public Builder setSubCalSize(int size) { buttonSize = size; return this; }

        public Builder setTitleSize(int size) { titleSize = size; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        /** Colour of the option texts (the library's selected row). */
        public Builder setTextColorCenter(int color) { textColorCenter = color; return this; }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Builder b;
    private List<String> options = new ArrayList<String>();

    private OptionsPickerView(Builder builder) {
        b = builder;
    }

    public void setPicker(List<String> options) {
        this.options = options;
    }

    public void show() {
        Context context = b.context;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button cancel = button(context, b.cancelText, b.cancelColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = button(context, b.submitText, b.submitColor);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit always reports index 0, even after the list has been scrolled, whereas
                // the library reports the item under the wheel's centre.
                pick(dialog, 0, v);
            }
        });
        TextView title = new TextView(context);
        title.setText(b.titleText);
        title.setTextSize(b.titleSize);
        title.setTextColor(b.titleColor);
        title.setGravity(android.view.Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);

        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, options) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(b.textColorCenter);
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a row closes the dialog and reports that row at once, whereas in the
                // library tapping only moves the wheel and the choice waits for submit.
                pick(dialog, position, view);
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(list);
        dialog.setContentView(root);
        dialog.show();
    }

    private Button button(Context context, String text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextSize(b.buttonSize);
        button.setTextColor(color);
        button.setBackgroundColor(0);
        return button;
    }

    private void pick(Dialog dialog, int index, View v) {
        dialog.dismiss();
        if (index < options.size()) {
            b.listener.onOptionsSelect(index, 0, 0, v);
        }
    }
}
