package com.mivorio.dev337735.app663524;

/**
 * Stand-in for the ad service's settings: the placements the screens name.
 */
final class AdConfig {

    enum Placement {
        CONTENT
    }
}
