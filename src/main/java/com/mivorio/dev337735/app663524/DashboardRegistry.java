package com.mivorio.dev337735.app663524;

/**
 * App-wide dashboard singleton, created when MivorioApplication starts.
 */
final class DashboardRegistry {

    static final class Holder {
        static final DashboardRegistry INSTANCE = new DashboardRegistry();
    }
}
