/*
 * Defines a support-library Fragment with no views or behaviour of its own; it only declares a
 * private context field.
 */
package com.ralrerix.gears.Fragments;

import android.content.Context;
import android.support.v4.app.Fragment;

public class Example_fragment extends Fragment {

    private Context context; // Контекст
}
