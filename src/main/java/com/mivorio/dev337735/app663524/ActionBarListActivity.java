/*
 * Abstract base for list screens: a MivorioActivity that also receives list item clicks.
 */
package com.mivorio.dev337735.app663524;

import android.widget.AdapterView;

public abstract class ActionBarListActivity extends MivorioActivity implements AdapterView.OnItemClickListener {}
