/*
 * Builds any Fragment subclass by reflection and attaches a Bundle to it, and copies those
 * arguments into args in onCreate so subclasses can read them after super.onCreate.
 */
package com.briveria.mobilecockpit.widget.keyboard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    protected Bundle args;

    
    /**
     * The class needs a public no-argument constructor, because clazz.newInstance calls it.
     */
    public static <T extends Fragment> T newInstance(Class clazz, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clazz.newInstance();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = this.getArguments();
    }
}
