/*
 * Maps a letter to its zero-based position; getNum("C") returns 2, while "c" or "AA" throws
 * IllegalArgumentException.
 */
package com.brinovik.agcourse.general;

// Option letters; getNum("A") == 0
public enum Alphabet {
    A, B, C, D, E, F, G, H, I, J, K, L, M, N, O, P, Q, R, S, T, U, V, W, X, Y, Z;

    public static int getNum(String letter) {
        return valueOf(letter).ordinal();
    }
}
