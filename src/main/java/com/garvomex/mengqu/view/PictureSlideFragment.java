/*
 * Declares a Fragment subclass that adds no views or behavior.
 */
package com.garvomex.mengqu.view;

import android.support.v4.app.Fragment;

public class PictureSlideFragment extends Fragment {

}
