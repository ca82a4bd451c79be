package com.mivorio.dev337735.app663524;

import android.app.Application;

/**
 * Stand-in for the push service's application base. No push service runs here.
 */
public class AirBopApplication extends Application {
}
