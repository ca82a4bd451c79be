package com.mivorio.dev337735.app663524;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the handlers that put a panel in a screen.
 */
public abstract class PanelHandler {

	protected abstract boolean isEnabled();

	protected abstract boolean setUp(Activity activity, View view);

	public abstract boolean show(Activity activity, ViewGroup parent, int res);

	protected abstract int getPanelId();
}
