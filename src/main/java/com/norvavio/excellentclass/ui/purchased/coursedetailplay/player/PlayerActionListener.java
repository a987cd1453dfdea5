/*
 * Base listener for player cover actions. Each method is an empty default, and canPlay returns
 * false, so subclasses override only the actions they handle.
 */
package com.norvavio.excellentclass.ui.purchased.coursedetailplay.player;

import android.view.View;

public abstract class PlayerActionListener {

	public boolean canPlay(String s) {
		return false;
	}

	public void startPlay(View view) {
	}

	public void execBuy(PlayerActionListener.BuyType type, View view) {

	}

	public void setTipStatus(PlayerCoverHandler.TipStatus tipStatus) {

	}

	public void goNext(String courseId) {

	}

	public void goPrev(String courseId) {

	}

	public enum BuyType {
		VIP, COURSE
	}
}
