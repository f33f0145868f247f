/*
 * A horizontal menu of four entries, each a clickable container with a label and an icon, inflated
 * into this LinearLayout; the views are public so callers attach their own click listeners.
 * setSelected stores the 1-based index, resets all four entries to the unselected look through
 * resst, and then highlights only the chosen entry. Indexes outside 1 to 4 are still stored but
 * leave every entry unselected.
 */
package com.eldalin.buyer.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eldalin.buyer.R;

/**
 * 四按钮菜单，选中项高亮
 * 
 */
public class ForeBtnMenu extends LinearLayout {
	
	/**
	 * These are numbered 1 to 4 to match setSelected; for example, index 3 recolours menuTx3 and
	 * swaps menuIcon3 to icon_up.
	 */
	public View menuBtn1, menuBtn2, menuBtn3, menuBtn4;
	public TextView menuTx1, menuTx2, menuTx3, menuTx4;
	public ImageView menuIcon1, menuIcon2, menuIcon3, menuIcon4;

	protected int selecetedIndex;

	public ForeBtnMenu(Context context) {
		super(context);
		init();
	}

	public ForeBtnMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		inflate(getContext(), R.layout.fore_btn_menu, this);
		menuBtn1 = findViewById(R.id.fore_btn_menu_lay1);
		menuBtn2 = findViewById(R.id.fore_btn_menu_lay2);
		menuBtn3 = findViewById(R.id.fore_btn_menu_lay3);
		menuBtn4 = findViewById(R.id.fore_btn_menu_lay4);
		
		menuTx1 = (TextView) findViewById(R.id.fore_btn_menu_title1);
		menuTx2 = (TextView) findViewById(R.id.fore_btn_menu_title2);
		menuTx3 = (TextView) findViewById(R.id.fore_btn_menu_title3);
		menuTx4 = (TextView) findViewById(R.id.fore_btn_menu_title4);
		
		menuIcon1 = (ImageView) findViewById(R.id.fore_btn_menu_icon1);
		menuIcon2 = (ImageView) findViewById(R.id.fore_btn_menu_icon2);
		menuIcon3 = (ImageView) findViewById(R.id.fore_btn_menu_icon3);
		menuIcon4 = (ImageView) findViewById(R.id.fore_btn_menu_icon4);
	}
	
	public void setSelected(int index){
		selecetedIndex=index;
		// Resetting first leaves exactly one entry highlighted; without it, the previously
		// selected entry would keep its highlight.
		resst();
		switch (index) {
		case 1:
			menuTx1.setTextColor(0xFFFF4B24);
			menuIcon1.setBackgroundResource(R.drawable.icon_up);
			break;
		case 2:
			menuTx2.setTextColor(0xFFFF4B24);
			menuIcon2.setBackgroundResource(R.drawable.icon_up);
			break;
		case 3:
			menuTx3.setTextColor(0xFFFF4B24);
			menuIcon3.setBackgroundResource(R.drawable.icon_up);
			break;
		case 4:
			menuTx4.setTextColor(0xFFFF4B24);
			menuIcon4.setBackgroundResource(R.drawable.icon_up);
		default:
			break;
		}
	}
	
	/**
	 * Puts every label back to the default text colour and every icon back to icon_down. Called on
	 * its own, it clears the highlight but leaves selecetedIndex unchanged.
	 */
	public void resst(){
		menuTx1.setTextColor(0xFF2B2B2B);
		menuTx2.setTextColor(0xFF2B2B2B);
		menuTx3.setTextColor(0xFF2B2B2B);
		menuTx4.setTextColor(0xFF2B2B2B);
		
		menuIcon1.setBackgroundResource(R.drawable.icon_down);
		menuIcon2.setBackgroundResource(R.drawable.icon_down);
		menuIcon3.setBackgroundResource(R.drawable.icon_down);
		menuIcon4.setBackgroundResource(R.drawable.icon_down);
	}

	/**
	 * Returns the last index passed to setSelected, or 0 if setSelected has never been called.
	 */
	public int getSelecetedIndex() {
		return selecetedIndex;
	}
	
	
}
