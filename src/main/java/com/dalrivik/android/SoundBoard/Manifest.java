package com.dalrivik.android.SoundBoard;

/**
 * Holds the package's C2D_MESSAGE permission name as a string constant.
 */
public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.dalrivik.android.SoundBoard.permission.C2D_MESSAGE";
    }
}
