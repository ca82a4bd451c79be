/*
 * A PanelHandler that does nothing: it reports itself disabled, never sets up or shows a panel
 * (all return false), and gives panel id 0.
 */
package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullPanelHandlerB extends PanelHandler {

	@Override
	protected final boolean isEnabled() {
		return false;
	}

	@Override
	protected final boolean setUp(Activity activity, View view) {
		return false;
	}

	@Override
	public final boolean show(Activity activity, ViewGroup parent, int res) {
		return false;
	}

	@Override
	protected final int getPanelId() {
		return 0;
	}
}
