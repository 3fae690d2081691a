package com.quavizo.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.quavizo.app.core.view.transfer.TransferGameListFragment;

/**
 * The launcher: shows the game list, from which every other screen of the transfer points opens.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new TransferGameListFragment())
                    .commit();
        }
    }
}
