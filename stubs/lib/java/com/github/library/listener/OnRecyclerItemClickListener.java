// Stand-in for the com.github.library recycler adapter library (no served artifact): item click callback.
package com.github.library.listener;

import android.view.View;

public interface OnRecyclerItemClickListener {
    /** position is the index in the adapter's data list (a header row is not counted). */
    void onItemClick(View view, int position);
}
