// Stand-in for the minified name `androidx.recyclerview.widget.v0` of RecyclerView.ViewHolder (recyclerview 1.2.1),
// which the app's row holders extend.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class v0 extends RecyclerView.ViewHolder {
    public v0(View itemView) {
        super(itemView);
    }
}
