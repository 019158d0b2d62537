package com.brinovik.agcourse.profile;

import androidx.fragment.app.Fragment;

/**
 * Declares no views or state of its own; it has only the no-argument constructor.
 */
public class ProfileFragment extends Fragment {

    public ProfileFragment() {
        // Required empty public constructor
    }
}
