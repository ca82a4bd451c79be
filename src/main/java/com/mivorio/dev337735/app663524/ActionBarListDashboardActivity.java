/*
 * Abstract base for dashboard list screens that also receive list item clicks.
 */
package com.mivorio.dev337735.app663524;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity extends DashboardActivity implements AdapterView.OnItemClickListener {}
