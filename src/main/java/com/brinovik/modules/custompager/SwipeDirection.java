/*
 * Swipe modes FlashViewPager checks before passing touches on.
 */
package com.brinovik.modules.custompager;

public enum SwipeDirection {
    all,
    left,
    right,
    down,
    up,
    none
}
